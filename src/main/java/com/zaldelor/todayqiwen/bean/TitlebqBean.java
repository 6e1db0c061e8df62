/*
 * Parsed column list: a status code plus DataBean entries, each with a display name and a numeric
 * ncid.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 栏目列表
 */
public class TitlebqBean {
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
        private int ncid;
        /**
         * select is the only writable field, so it is local pick state kept on the parsed entry.
         * It stays false unless it is set.
         */
        private boolean select;

        public String getName() {
            return name;
        }

        public int getNcid() {
            return ncid;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
