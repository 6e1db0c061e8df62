/*
 * Parsed message list: a status code plus DataBean entries, each with a type, a user id, a name,
 * an avatar, text and a creation time, all exposed only through getters.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 我的消息（user/get_user_message）；type 6 为系统消息，其余来自 user_id 这位用户
 */
public class XiaoxiBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Check type before using the sender fields. Per the class note, only entries whose type
         * is not 6 come from the user in user_id.
         */
        private int type;
        private int user_id;
        private String nickname;
        private String profile_pic_path;
        private String content;
        /**
         * Kept as the raw response string; no parsing or time zone is applied here.
         */
        private String create_time;

        public int getType() {
            return type;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProfile_pic_path() {
            return profile_pic_path;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
