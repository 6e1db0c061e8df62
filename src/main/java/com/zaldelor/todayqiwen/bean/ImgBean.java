/*
 * Holds the video upload reply, with status and message as text and data as an int.
 */
package com.zaldelor.todayqiwen.bean;

/**
 * 视频上传结果：data 为上传编号
 */
public class ImgBean {
    private String status;
    private String msg;
    private int data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
