/*
 * Holds a top-level count and status plus a list of DataBean entries, each a flat record with
 * author, text, media paths, per-image sizes and counters. Values go in only through the setters
 * and come out through the getters unchanged, with no validation, conversion or copying, so the
 * object is only as consistent as whatever filled it. The field names keep their underscored
 * spelling, and anything that binds data to these fields by name depends on that exact spelling.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class TeiziMeBean {

    /**
     * count is stored separately from data, and nothing here ties it to data.size(), so the two
     * can disagree; size loops from the list itself.
     */
    private int count;
    private int status;
    /**
     * Null until setData is called; getData returns this same list object, so changes made through
     * it are seen by every holder of this bean.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One element of data. Any value never set reads as Java's default, 0 for the int fields and
     * null for the rest, so a missing id reads as 0 rather than failing.
     */
    public static class DataBean {

        private int id;
        private int user_id;
        private String profile_pic;
        private String nickname;
        private String content;
        private int type;
        private String create_time;
        /**
         * void_name and image_name are typed Object, so any value can be stored in them; check the
         * runtime type, for example with instanceof String, before casting.
         */
        private Object void_name;
        private String void_name_path;
        private String void_first_pic_path;
        /**
         * These three counters are Strings while is_like and is_hate are ints; using them as
         * numbers needs Integer.parseInt, which throws NumberFormatException on null or on text
         * that is not a plain integer.
         */
        private String click_count;
        private String top_count;
        private String comment_count;
        /**
         * is_like and is_hate have no range check, so any int passes through unchanged.
         */
        private int is_like;
        private int is_hate;
        private String profile_pic_path;
        /**
         * image_name_path, image_height, image_width and is_long are four separate lists set
         * independently, and nothing keeps their sizes equal; code reading index i from all four
         * must check each size first, since three paths with only two heights throws at index 2.
         */
        private List<String> image_name_path;
        private Object image_name;
        private List<Integer> image_height;
        private List<Integer> image_width;
        private List<Integer> is_long;
        /**
         * step_on_count and share_count are Strings like the counters above and need the same
         * parsing before arithmetic.
         */
        private String step_on_count;
        private String share_count;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public Object getVoid_name() {
            return void_name;
        }

        public String getVoid_name_path() {
            return void_name_path;
        }

        public String getVoid_first_pic_path() {
            return void_first_pic_path;
        }

        public String getClick_count() {
            return click_count;
        }

        public String getTop_count() {
            return top_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getIs_hate() {
            return is_hate;
        }

        public String getProfile_pic_path() {
            return profile_pic_path;
        }

        public List<String> getImage_name_path() {
            return image_name_path;
        }

        public Object getImage_name() {
            return image_name;
        }

        public List<Integer> getImage_height() {
            return image_height;
        }

        public List<Integer> getImage_width() {
            return image_width;
        }

        public List<Integer> getIs_long() {
            return is_long;
        }

        public String getStep_on_count() {
            return step_on_count;
        }

        public String getShare_count() {
            return share_count;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setProfile_pic(String profile_pic) {
            this.profile_pic = profile_pic;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setVoid_name(Object void_name) {
            this.void_name = void_name;
        }

        public void setVoid_name_path(String void_name_path) {
            this.void_name_path = void_name_path;
        }

        public void setVoid_first_pic_path(String void_first_pic_path) {
            this.void_first_pic_path = void_first_pic_path;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public void setTop_count(String top_count) {
            this.top_count = top_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setIs_hate(int is_hate) {
            this.is_hate = is_hate;
        }

        public void setProfile_pic_path(String profile_pic_path) {
            this.profile_pic_path = profile_pic_path;
        }

        /**
         * Stores the caller's list itself, not a copy, so later edits to that list show up through
         * getImage_name_path.
         */
        public void setImage_name_path(List<String> image_name_path) {
            this.image_name_path = image_name_path;
        }

        public void setImage_name(Object image_name) {
            this.image_name = image_name;
        }

        public void setImage_height(List<Integer> image_height) {
            this.image_height = image_height;
        }

        public void setImage_width(List<Integer> image_width) {
            this.image_width = image_width;
        }

        public void setIs_long(List<Integer> is_long) {
            this.is_long = is_long;
        }

        public void setStep_on_count(String step_on_count) {
            this.step_on_count = step_on_count;
        }

        public void setShare_count(String share_count) {
            this.share_count = share_count;
        }
    }
}
