/*
 * Holds one parsed reply for a video list: a status string and a list of rows. Each row carries a
 * video's or an advert's text fields, its picture URLs, its latest comments as NciBean entries and
 * a collected flag. The outer fields and most row fields have getters only, so they are filled
 * from outside the constructors. A row's nid, title, url, time and collect can also be set
 * afterwards, and status and nuid are public fields.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 视频列表（栏目视频、我的爆料、免流量视频）
 */
public class ShiPingNRBean {
    private String status;
    /**
     * getData hands back this same list, so changes made through it change the bean.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nid;
        /** 1 视频，其它为广告 */
        private int type;
        private String title;
        private String url;
        private String author;
        private String time;
        /**
         * Counts are held as strings, so callers must parse them before doing any arithmetic.
         */
        private String commentNum;
        private String readNum;
        private List<String> imgs;
        private List<NciBean> nci;
        /**
         * The one boolean of a row; setCollect lets its collected state change after the row has
         * been read.
         */
        private boolean collect;
        /** 广告的下载地址，为空时打开网页 */
        private String downloadUrl;
        /** 我的爆料：审核状态和上传编号 */
        public String status;
        public String nuid;

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAuthor() {
            return author;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getReadNum() {
            return readNum;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public List<NciBean> getNci() {
            return nci;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        /** 最新评论 */
        public static class NciBean {
            private String uid;
            private String userName;
            private String img;
            private String content;

            public String getUid() {
                return uid;
            }

            public String getUserName() {
                return userName;
            }

            public String getImg() {
                return img;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
