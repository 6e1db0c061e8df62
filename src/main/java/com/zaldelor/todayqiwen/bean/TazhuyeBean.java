/*
 * Read-only holder for one parsed profile response: a status code and a single DataBean. Neither
 * class has setters or a constructor, so its fields are filled only from outside.
 */
package com.zaldelor.todayqiwen.bean;

/**
 * 他人主页的用户资料（user/get_user_detail）；is_follow 为 1 表示我已关注
 */
public class TazhuyeBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String profile_pic_path;
        private String background_pic;
        private String mobile;
        private String sex;
        /**
         * The counts are plain ints, so any count not filled stays 0 rather than null.
         */
        private int fans_count;
        private int follow_count;
        private int message_count;
        private String introduction;
        /**
         * The class comment defines only the value 1 (followed). No other value has a meaning
         * defined here, so test for 1 rather than for non-zero.
         */
        private int is_follow;

        public String getNickname() {
            return nickname;
        }

        public String getProfile_pic_path() {
            return profile_pic_path;
        }

        public String getBackground_pic() {
            return background_pic;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSex() {
            return sex;
        }

        public int getFans_count() {
            return fans_count;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public int getMessage_count() {
            return message_count;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getIs_follow() {
            return is_follow;
        }
    }
}
