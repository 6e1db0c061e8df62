/*
 * Holds a list of articles or videos, used both for search results and for section news. It has a
 * text status and entries with nid, title, picture list, creation time, source and url.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 文章/视频列表（搜索结果、栏目新闻）
 */
public class SearchArticleBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nid;
        private String title;
        /**
         * images may hold any number of pictures, so a row that lays out one or three images must
         * check the size rather than assume it.
         */
        private List<String> images;
        private String createTime;
        private String source;
        /**
         * Play url of a video; empty for an article.
         */
        private String url;

        public String getNid() {
            return nid;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getImages() {
            return images;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSource() {
            return source;
        }

        public String getUrl() {
            return url;
        }
    }
}
