/*
 * Holds a status plus a list of user entries, each with an id, a nickname, avatar fields, two
 * counters and an int follow flag, stored and returned without checks.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class UserListBean {

    private int status;
    /**
     * Null until setData runs; the getter returns the stored list itself, not a copy.
     */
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

        /**
         * user_id is a String here, while TuiUserBean.DataBean keeps it as an int; moving an id
         * between the two needs Integer.parseInt or String.valueOf, and parsing throws on
         * non-numeric text.
         */
        private String user_id;
        private String nickname;
        private String profile_pic;
        private String profile_pic_path;
        private int fans_count;
        private String content_count;
        /**
         * is_follow has no range check, so the class does not limit it to 0 and 1.
         */
        private int is_follow;

        public String getUser_id() {
            return user_id;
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

        public int getFans_count() {
            return fans_count;
        }

        public String getContent_count() {
            return content_count;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public void setContent_count(String content_count) {
            this.content_count = content_count;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
