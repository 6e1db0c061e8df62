/*
 * Holds an int status and a list of DataBean items, each with text, counts kept as strings, id and
 * user fields, lists of image data and a list of CommentsBean entries. Every accessor is a plain
 * field read or write, so lists pass between the bean and its callers by reference, and no setter
 * validates or copies its input. References that were never set stay null and ints that were never
 * set stay 0.
 */
package com.zaldelor.todayqiwen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * This class and its nested DataBean and CommentsBean are Serializable, so an instance with a
 * non-empty data list can be serialized as a whole.
 */
public class ContentBean implements Serializable {

    /**
     * Reads 0 until setStatus is called, so a bean that was never filled cannot be told apart from
     * one given status 0.
     */
    private int status;
    /**
     * Serializing this bean also writes every list it reaches, so each List assigned here and in
     * the nested beans must itself be Serializable, or writeObject throws
     * NotSerializableException.
     */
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
     * None of the three classes declares a serialVersionUID, so Java computes one from each
     * class's shape; adding, removing or retyping a field makes bytes written before the change
     * fail to read back.
     */
    public static class DataBean implements Serializable {

        /**
         * These counts are Strings, not numbers, so arithmetic or numeric sorting needs parsing
         * first; for example Integer.parseInt("12") gives 12, while null or "abc" throws
         * NumberFormatException.
         */
        private String click_count;
        private String comment_count;
        private String content;
        private String create_time;
        /**
         * id and user_id are ints that default to 0, so 0 is also what an item that was never
         * filled in reports.
         */
        private int id;
        private String image_name;
        private String nickname;
        private String profile_pic;
        private String profile_pic_path;
        private String share_count;
        private String step_on_count;
        private String top_count;
        private String type;
        private int user_id;
        private String void_first_pic_path;
        private String void_name;
        private String void_name_path;
        /**
         * Each list field starts null. Nothing here keeps image_height, image_name_path and
         * image_width the same length, so code that indexes one list by a position taken from
         * another must check sizes itself.
         */
        private List<CommentsBean> comments;
        private List<Integer> image_height;
        private List<String> image_name_path;
        private List<Integer> image_width;
        /**
         * is_hate and is_like are ints rather than booleans, so any int value can be stored; both
         * default to 0.
         */
        private int is_hate;
        private int is_like;
        /**
         * Elements are Integer objects and may be null, and unboxing a null element into an int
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

        public String getImage_name() {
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

        public String getType() {
            return type;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getVoid_first_pic_path() {
            return void_first_pic_path;
        }

        public String getVoid_name() {
            return void_name;
        }

        public String getVoid_name_path() {
            return void_name_path;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements changes this
         * item.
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

        public void setImage_name(String image_name) {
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

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setVoid_first_pic_path(String void_first_pic_path) {
            this.void_first_pic_path = void_first_pic_path;
        }

        public void setVoid_name(String void_name) {
            this.void_name = void_name;
        }

        public void setVoid_name_path(String void_name_path) {
            this.void_name_path = void_name_path;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to it appear
         * here; passing null clears the field.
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
         * Must stay Serializable for a DataBean that holds comments to serialize. like_count is a
         * String, like the counts above, and user_id defaults to 0.
         */
        public static class CommentsBean implements Serializable {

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
