/*
 * Holds the hot list reply: an int status and entries that give a docid, title, source, image
 * address and ptime publish time, all as text. Success is a status of 1, failure -1, so anything
 * other than 1 means no usable list.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 热点列表（q/hot）：status 1 成功，-1 失败
 */
public class ReDianBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** 一条热点；docid 拼成详情页地址 */
    public static class DataBean {
        private String docid;
        private String title;
        private String source;
        private String img;
        private String ptime;

        public String getDocid() {
            return docid;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getImg() {
            return img;
        }

        public String getPtime() {
            return ptime;
        }
    }
}
