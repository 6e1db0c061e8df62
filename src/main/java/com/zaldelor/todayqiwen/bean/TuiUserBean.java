/*
 * Wraps one user record, a DataBean with id, nickname, avatar fields and two counters, together
 * with an int status. The outer bean and DataBean both implement Serializable, so the whole object
 * graph can be written out as one unit.
 */
package com.zaldelor.todayqiwen.bean;

import java.io.Serializable;

/**
 * Serializable, so it can be put into an Intent or Bundle. Its nested DataBean is Serializable
 * too.
 */
public class TuiUserBean implements Serializable {

    /**
     * Neither class declares a serialVersionUID, so Java derives one from the class structure;
     * adding, removing or retyping a field changes it, and reading back an older serialized copy
     * then fails with InvalidClassException.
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

    public static class DataBean implements Serializable {

        private int user_id;
        private String nickname;
        private String profile_pic;
        private String profile_pic_path;
        private int fans_count;
        /**
         * fans_count is an int but content_count is a String, so the two counters need different
         * handling when shown, compared or summed.
         */
        private String content_count;

        public int getUser_id() {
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

        public void setUser_id(int user_id) {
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
    }
}
