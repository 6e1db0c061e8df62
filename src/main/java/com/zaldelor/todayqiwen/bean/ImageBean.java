/*
 * Holds the file upload reply: an int status, a message, the name the server stored the file under
 * and the path for reaching it.
 */
package com.zaldelor.todayqiwen.bean;

/**
 * 上传文件的返回：name 为服务器保存的文件名，path 为它的访问地址
 */
public class ImageBean {

    private int status;
    private String msg;
    private String name;
    private String path;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
