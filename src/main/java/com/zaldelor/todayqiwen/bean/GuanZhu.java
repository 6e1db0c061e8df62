/*
 * Holds the follow or fans list reply, with status and message both as text. Each entry gives a
 * user's uid, nickname, avatar address and a mutual flag kept as the text "true" or another value.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 关注 / 粉丝列表（follow/gf）：mutual 为 "true" 表示互相关注
 */
public class GuanZhu {
    private String status;
    private String msg;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String uid;
        private String nickname;
        private String img;
        private String mutual;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImg() {
            return img;
        }

        public String getMutual() {
            return mutual;
        }

        /**
         * mutual is the only settable field. A row can flip the mutual-follow state in place, for
         * example after a follow action, without reloading the list.
         */
        public void setMutual(String mutual) {
            this.mutual = mutual;
        }
    }
}
