/*
 * Holds an int status and a list of DataBean items, each with text, counts kept as strings, user
 * fields, image lists and a list of CommentsBean entries. Every accessor is a direct field read or
 * write, so lists pass between the bean and its callers by reference, and nothing is copied or
 * validated. The fields match ContentBean's, except that none of these classes is Serializable,
 * type is an int, and image_name and void_name are typed Object.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class JinghuaBean {

    /**
     * status reads 0 until set, and data stays null until setData runs, so iterate only after a
     * null check.
     */
    private int status;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Not Serializable, unlike ContentBean.DataBean, so writing an instance through
     * ObjectOutputStream throws NotSerializableException.
     */
    public static class DataBean {

        /**
         * Counts are Strings and must be parsed before arithmetic; for example "7" parses to 7,
         * while null throws NumberFormatException.
         */
        private String click_count;
        private String comment_count;
        private String content;
        private String create_time;
        /**
         * id is an int that defaults to 0 when never set.
         */
        private int id;
        /**
         * image_name and void_name are typed Object, so any value fits. Readers must test with
         * instanceof or cast, and a cast to the wrong type throws ClassCastException.
         */
        private Object image_name;
        private String nickname;
        private String profile_pic;
        private String profile_pic_path;
        private String share_count;
        private String step_on_count;
        private String top_count;
        /**
         * type is an int here, defaulting to 0, whereas ContentBean stores it as a String.
         */
        private int type;
        private int user_id;
        private String void_first_pic_path;
        private Object void_name;
        private String void_name_path;
        /**
         * Stays null until setComments runs, and an empty list can also be stored, so readers
         * should handle both null and an empty list.
         */
        private List<CommentsBean> comments;
        /**
         * Nothing here keeps image_height, image_name_path and image_width the same length. Code
         * that pairs entries by index must compare sizes first, or get throws
         * IndexOutOfBoundsException.
         */
        private List<Integer> image_height;
        private List<String> image_name_path;
        private List<Integer> image_width;
        private int is_hate;
        private int is_like;
        /**
         * Elements are Integer objects that may be null, and unboxing a null element into an int
         * throws NullPointerException.
         */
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

        public int getId() {
            return id;
        }

        public Object getImage_name() {
            return image_name;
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

        /**
         * Returns the stored list itself, so callers that modify it change this item.
         */
        public List<CommentsBean> getComments() {
            return comments;
        }

        public List<Integer> getImage_height() {
            return image_height;
        }

        public List<String> getImage_name_path() {
            return image_name_path;
        }

        public List<Integer> getImage_width() {
            return image_width;
        }

        public int getIs_hate() {
            return is_hate;
        }

        public int getIs_like() {
            return is_like;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_name(Object image_name) {
            this.image_name = image_name;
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
         * Keeps the caller's list by reference rather than copying it; passing null clears the
         * field.
         */
        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public void setImage_height(List<Integer> image_height) {
            this.image_height = image_height;
        }

        public void setImage_name_path(List<String> image_name_path) {
            this.image_name_path = image_name_path;
        }

        public void setImage_width(List<Integer> image_width) {
            this.image_width = image_width;
        }

        public void setIs_hate(int is_hate) {
            this.is_hate = is_hate;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setIs_long(List<Integer> is_long) {
            this.is_long = is_long;
        }

        /**
         * A static nested class, created as new JinghuaBean.DataBean.CommentsBean() with no outer
         * instance. It has the same four fields as ContentBean's CommentsBean but does not
         * implement Serializable.
         */
        public static class CommentsBean {

            private String content;
            private String like_count;
            private String nickname;
            private int user_id;

            public String getContent() {
                return content;
            }

            public String getLike_count() {
                return like_count;
            }

            public String getNickname() {
                return nickname;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setLike_count(String like_count) {
                this.like_count = like_count;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }
}
