/*
 * Holds a message, an int status and a list of DataBean entries. Each entry has a creation time, a
 * fans_count, an is_follow value, a nickname, two picture fields, a type string and a user_id.
 * Every accessor is a plain field read or write, so getData returns the same list that setData
 * stored.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class MyGuanzhuBean {

    private String msg;
    private int status;
    /**
     * Stays null until setData is called.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        private String create_time;
        /**
         * fans_count is an int, unlike the String counts in ContentBean, so it can be used in
         * arithmetic without parsing; it defaults to 0.
         */
        private int fans_count;
        /**
         * is_follow is an int rather than a boolean, so any int can be stored; it reads 0 until
         * set.
         */
        private int is_follow;
        private String nickname;
        private String profile_pic;
        private String profile_pic_path;
        private String type;
        /**
         * user_id is 0 until set, so a value of 0 cannot distinguish an unset entry from one set
         * to 0.
         */
        private int user_id;

        public String getCreate_time() {
            return create_time;
        }

        public int getFans_count() {
            return fans_count;
        }

        public int getIs_follow() {
            return is_follow;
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

        public String getType() {
            return type;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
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

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
