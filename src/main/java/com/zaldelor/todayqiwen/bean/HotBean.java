/*
 * Holds the search page's hot words: a text status and message, and entries with a keyword, a url,
 * an sbid and a status text that selects a marker.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 搜索页热搜词
 */
public class HotBean {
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
        private String keyword;
        private String url;
        private String sbid;
        /**
         * "0" no marker, "1" first marker, anything else the second marker.
         */
        private String status;

        public String getKeyword() {
            return keyword;
        }

        public String getUrl() {
            return url;
        }

        public String getSbid() {
            return sbid;
        }

        public String getStatus() {
            return status;
        }
    }
}
