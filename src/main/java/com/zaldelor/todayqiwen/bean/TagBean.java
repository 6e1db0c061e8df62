/*
 * Holds a reply whose data is a list of tag names. It is shared by the tag list call and the post
 * submission call.
 */
package com.zaldelor.todayqiwen.bean;

import java.util.ArrayList;

/**
 * 标签列表（content/get_user_tag_name）及投稿（content/content_add）的返回：data 为标签名
 */
public class TagBean {
    private int status;
    private String msg;
    private ArrayList<String> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<String> getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints all three fields for logs, for example TagBean{status=1, msg=ok, data=[a, b]}.
        return "TagBean{status=" + status + ", msg=" + msg + ", data=" + data + "}";
    }
}
