/*
 * Holds an int status and a list of DataBean entries, each made of four string fields. Every
 * accessor reads or writes a field directly with no checks, so the list passed to setData is the
 * same object that getData later returns, and edits to it show through.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

public class BannerBean {

    private int status;
    /**
     * Stays null until setData is called, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        private String banner_name_path;
        private String id;
        private String open_url;
        private String type;

        public String getBanner_name_path() {
            return banner_name_path;
        }

        public String getId() {
            return id;
        }

        public String getOpen_url() {
            return open_url;
        }

        public String getType() {
            return type;
        }

        public void setBanner_name_path(String banner_name_path) {
            this.banner_name_path = banner_name_path;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
