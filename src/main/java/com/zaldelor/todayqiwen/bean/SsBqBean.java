/*
 * Holds the tag search reply: an int status and entries that give a tag name and, as an int, how
 * many contents carry that tag.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 搜索标签（content/content_search type 2）的返回
 */
public class SsBqBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String tag_name;
        private int content_count;

        public String getTag_name() {
            return tag_name;
        }

        public int getContent_count() {
            return content_count;
        }
    }
}
