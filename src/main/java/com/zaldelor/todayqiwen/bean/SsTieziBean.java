/*
 * Holds the post search reply: an int status and posts with a text id, the author's nickname, the
 * content and the creation time. Field names keep the reply's snake_case, so each must match its
 * JSON key exactly.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 搜索帖子（content/content_search type 1）的返回
 */
public class SsTieziBean {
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
        private String content;
        private String create_time;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
