/*
 * Parses JSON into a given class using one shared Gson instance.
 */
package com.zaldelor.todayqiwen.utils;

import com.google.gson.Gson;

/**
 * json 解析
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
