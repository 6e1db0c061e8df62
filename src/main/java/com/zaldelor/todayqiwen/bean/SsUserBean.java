/*
 * Holds the user search reply: an int status and users with a text id, nickname, avatar path, int
 * fans count and is_follow flag.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 搜索用户（content/content_search type 3）的返回；is_follow 为 1 表示我已关注
 */
public class SsUserBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String nickname;
        private String profile_pic_path;
        private int fans_count;
        private int is_follow;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProfile_pic_path() {
            return profile_pic_path;
        }

        public int getFans_count() {
            return fans_count;
        }

        public int getIs_follow() {
            return is_follow;
        }

        /**
         * is_follow is the only settable field. A row can switch the follow state in place, for
         * example from 0 to 1 after a follow, without searching again. The fans count is not
         * updated with it.
         */
        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
