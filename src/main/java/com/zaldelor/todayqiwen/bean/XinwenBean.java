/*
 * Parsed news feed: a state code and a list of entries. Each entry carries a string key, a kind,
 * an address, up to three thumbnail addresses and a duration string, all as text.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 新闻列表（n/newsItems）：state 200 成功，-1 失败
 */
public class XinwenBean {

    /**
     * The key is state, not status as in the other response classes, so success is checked against
     * 200 on this field.
     */
    private int state;
    private List<NewsBean> news;

    public int getState() {
        return state;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    /** 一条新闻；type 为 "video" 时 url 是视频地址 */
    public static class NewsBean {
        /**
         * uniquekey is the string key used when one item is later fetched on its own.
         */
        private String uniquekey;
        private String type;
        private String url;
        private String title;
        private String date;
        private String author_name;
        /**
         * Nothing here supplies defaults, so any thumbnail getter returns null when the response
         * left that image out.
         */
        private String thumbnail_pic_s;
        private String thumbnail_pic_s02;
        private String thumbnail_pic_s03;
        /**
         * The duration is kept as text, not as a number of seconds, so any arithmetic needs
         * parsing first.
         */
        private String video_time;

        public String getUniquekey() {
            return uniquekey;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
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

        public String getThumbnail_pic_s02() {
            return thumbnail_pic_s02;
        }

        public String getThumbnail_pic_s03() {
            return thumbnail_pic_s03;
        }

        public String getVideo_time() {
            return video_time;
        }
    }
}
