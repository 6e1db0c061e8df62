/*
 * Shared result of both vote calls: status and msg report the outcome, and data carries the
 * refreshed totals.
 */
package com.zaldelor.todayqiwen.bean;

/**
 * 顶（content/content_like）与踩（content/content_step_on）的返回：帖子最新的顶、踩数
 */
public class ZancaiBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The counts arrive as strings, so a caller that needs arithmetic must parse them and
         * handle non-numeric text itself.
         */
        private String top_count;
        private String step_on_count;

        public String getTop_count() {
            return top_count;
        }

        public String getStep_on_count() {
            return step_on_count;
        }
    }
}
