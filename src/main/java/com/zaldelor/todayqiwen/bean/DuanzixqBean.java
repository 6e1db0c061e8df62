/*
 * Holds an int status and a single DataBean, not a list, that describes one item: text, counts
 * kept as strings, user fields, image paths and flags. Accessors read and write fields directly
 * without checks, so lists are shared with callers by reference and references that were never set
 * stay null. Unlike the item types in ContentBean and JinghuaBean, id here is a String.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class DuanzixqBean {

    /**
     * A single object that stays null until setData runs, so a chained call like
     * getData().getContent() on an unfilled bean throws NullPointerException.
     */
    private DataBean data;
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * Counts are Strings, so numeric use needs parsing first, and parsing fails on null or
         * non-numeric text.
         */
        private String click_count;
        private String comment_count;
        private String content;
        private String create_time;
        /**
         * id is a String here, while ContentBean.DataBean and JinghuaBean.DataBean hold it as an
         * int, so code that moves values between them must convert.
         */
        private String id;
        /**
         * image_name and void_name are declared Object, so they can hold a value of any type.
         * Readers must check the type with instanceof or cast it, and a wrong cast throws
         * ClassCastException.
         */
        private Object image_name;
        private int is_hate;
        private int is_like;
        private String nickname;
        private String profile_pic;
        private String profile_pic_path;
        private String share_count;
        private String step_on_count;
        private String top_count;
        /**
         * type is an int that defaults to 0, while ContentBean.DataBean stores type as a String.
         */
        private int type;
        private int user_id;
        private String void_first_pic_path;
        private Object void_name;
        private String void_name_path;
        /**
         * image_name_path and is_long are independent lists. Nothing here requires their lengths
         * to match, and both stay null until set.
         */
        private List<String> image_name_path;
        private List<Integer> is_long;

        public String getClick_count() {
            return click_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the raw Object. For example, if a String was stored, (String) getImage_name()
         * works, while (Integer) getImage_name() throws ClassCastException.
         */
        public Object getImage_name() {
            return image_name;
        }

        public int getIs_hate() {
            return is_hate;
        }

        public int getIs_like() {
            return is_like;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public String getProfile_pic_path() {
            return profile_pic_path;
        }

        public String getShare_count() {
            return share_count;
        }

        public String getStep_on_count() {
            return step_on_count;
        }

        public String getTop_count() {
            return top_count;
        }

        public int getType() {
            return type;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getVoid_first_pic_path() {
            return void_first_pic_path;
        }

        public Object getVoid_name() {
            return void_name;
        }

        public String getVoid_name_path() {
            return void_name_path;
        }

        public List<String> getImage_name_path() {
            return image_name_path;
        }

        public List<Integer> getIs_long() {
            return is_long;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage_name(Object image_name) {
            this.image_name = image_name;
        }

        public void setIs_hate(int is_hate) {
            this.is_hate = is_hate;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setProfile_pic(String profile_pic) {
            this.profile_pic = profile_pic;
        }

        public void setProfile_pic_path(String profile_pic_path) {
            this.profile_pic_path = profile_pic_path;
        }

        public void setShare_count(String share_count) {
            this.share_count = share_count;
        }

        public void setStep_on_count(String step_on_count) {
            this.step_on_count = step_on_count;
        }

        public void setTop_count(String top_count) {
            this.top_count = top_count;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setVoid_first_pic_path(String void_first_pic_path) {
            this.void_first_pic_path = void_first_pic_path;
        }

        public void setVoid_name(Object void_name) {
            this.void_name = void_name;
        }

        public void setVoid_name_path(String void_name_path) {
            this.void_name_path = void_name_path;
        }

        /**
         * Stores the caller's list itself, so later edits by the caller are visible through
         * getImage_name_path.
         */
        public void setImage_name_path(List<String> image_name_path) {
            this.image_name_path = image_name_path;
        }

        public void setIs_long(List<Integer> is_long) {
            this.is_long = is_long;
        }
    }
}
