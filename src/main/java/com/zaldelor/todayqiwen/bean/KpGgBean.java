/*
 * Holds the splash ad reply: a text status and a single data object, not a list. The object gives
 * the ad image, the url it links to and a said value.
 */
package com.zaldelor.todayqiwen.bean;

/**
 * 开屏广告
 */
public class KpGgBean {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String url;
        private String said;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getSaid() {
            return said;
        }
    }
}
