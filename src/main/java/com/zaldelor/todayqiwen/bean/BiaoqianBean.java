/*
 * Holds the interest tag list reply: an int status and entries that pair a tag's display name with
 * its numeric lid.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 兴趣标签列表
 */
public class BiaoqianBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private int lid;

        public String getName() {
            return name;
        }

        public int getLid() {
            return lid;
        }
    }
}
