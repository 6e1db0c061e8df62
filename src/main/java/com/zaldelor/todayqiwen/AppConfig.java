/*
 * Holds the app's fixed server roots as constants, with HOST and fileServerUrl sharing BASE_URL's
 * value. It also keeps the login state as mutable statics that any class can read or change.
 */
package com.zaldelor.todayqiwen;

/**
 * 接口地址与登录状态
 */
public class AppConfig {
    /** 接口根地址，路径如 "user/login" */
    public static final String BASE_URL = "http://news.example/api/";
    /** 协议等网页的根地址 */
    public static final String HOST = BASE_URL;
    /** 小说接口 */
    public static final String apiBaseUrl = "http://books.example:8080/";
    /** 文件上传 */
    public static final String fileServerUrl = BASE_URL;
    /** 小说阅读页及其参数 */
    public static final String NOVEL_URL = "http://books.example/novel/reader.html";
    public static final String NOVEL_SIGN = "from=todayqiwen";

    /** 登录用户 id，未登录为 -1 */
    public static int userId = -1;
    /** 1 已登录，0 未登录 */
    public static int loginFlag = 0;
}
