/*
 * Holds an int count, an int status and a list of DataBean entries. Each entry pairs comment
 * fields (comment_content, comment_count, comment_id) with item fields such as content, id, type,
 * a nickname and two picture fields. Accessors read and write fields directly with no checks, so
 * the list is shared by reference. Every number in DataBean is an int, so none needs parsing.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class PinglunMeBean {

    /**
     * count is set separately from data, and nothing here keeps it equal to data.size(); for
     * example, count may be 5 while data holds 2 entries or is null.
     */
    private int count;
    private int status;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, which is null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String comment_content;
        /**
         * comment_count is an int here, unlike the String comment_count in ContentBean.DataBean,
         * so it needs no parsing; it defaults to 0.
         */
        private int comment_count;
        /**
         * comment_id and id are separate ints, both 0 until set.
         */
        private int comment_id;
        private String content;
        private String create_time;
        private int id;
        /**
         * is_like is an int that can hold any value and reads 0 until set.
         */
        private int is_like;
        private String nickname;
        private String profile_pic;
        private String profile_pic_path;
        /**
         * type is an int that defaults to 0, while ContentBean.DataBean keeps type as a String.
         */
        private int type;
        private int user_id;

        public String getComment_content() {
            return comment_content;
        }

        public int getComment_count() {
            return comment_count;
        }

        public int getComment_id() {
            return comment_id;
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

        public int getType() {
            return type;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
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

        public void setType(int type) {
            this.type = type;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
