/*
 * Small string helpers that treat null as the empty string.
 */
package com.zaldelor.todayqiwen.util;

/**
 * 字符串处理
 */
public class StringUtil {

    /** 去掉首尾空白，null 当作空串 */
    public static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    /** 昵称显示：用手机号代替的昵称隐去中间四位，如 138****8000 */
    public static String filterNickname(String nickname) {
        String name = trim(nickname);
        if (name.matches("1\\d{10}")) {
            // For 13800138000 this keeps 138, adds ****, then keeps everything from index 7,
            // giving 138****8000.
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        return name;
    }
}
