/*
 * Holds a status and a list of entries. Each DataBean points at other records through the int
 * fields content_id, user_id and parent_id, and carries text, author details, a like count and an
 * is_like flag, all stored as given.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class XinPinglunBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private int content_id;
        private int user_id;
        /**
         * parent_id reads 0 when unset, the same as an explicit 0, so this field alone cannot tell
         * the two apart.
         */
        private int parent_id;
        private String content;
        private int sex;
        private String nickname;
        private String profile_pic;
        private String profile_pic_path;
        /**
         * like_count is a String while is_like is an int; bumping the count locally, for example
         * from "4" to "5", needs Integer.parseInt then String.valueOf, and parseInt throws on
         * null.
         */
        private String like_count;
        private int is_like;

        /**
         * create_time stays raw text; nothing here parses it or applies a time zone.
         */
        private String create_time;

        public int getId() {
            return id;
        }

        public int getContent_id() {
            return content_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getParent_id() {
            return parent_id;
        }

        public String getContent() {
            return content;
        }

        public int getSex() {
            return sex;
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

        public String getLike_count() {
            return like_count;
        }

        public int getIs_like() {
            return is_like;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setContent_id(int content_id) {
            this.content_id = content_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSex(int sex) {
            this.sex = sex;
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

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
