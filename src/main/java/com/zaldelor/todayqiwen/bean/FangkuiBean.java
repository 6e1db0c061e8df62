/*
 * Carries the feedback conversation reply. Its entries are Feedback items, so the list adapter
 * reads each one's type to choose a row layout.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.List;

/**
 * 反馈中心的对话列表（user/get_feedback_list）
 */
public class FangkuiBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** 一条反馈，由 FeedbackAdapter 按 type 显示 */
    public static class DataBean extends Feedback {
    }
}
