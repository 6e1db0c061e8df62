/*
 * Holds the single video entry returned for a key lookup: a status code and one read-only DataBean
 * with title, date, author, thumbnail and address.
 */
package com.zaldelor.todayqiwen.bean;

/**
 * 按唯一识别码取一条视频（n/getNew）
 */
public class VideoInfoBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is numeric here, unlike the string uniquekey that identifies entries in the news
         * list.
         */
        private int id;
        private String title;
        private String date;
        private String author_name;
        private String thumbnail_pic_s;
        private String url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getThumbnail_pic_s() {
            return thumbnail_pic_s;
        }

        public String getUrl() {
            return url;
        }
    }
}
