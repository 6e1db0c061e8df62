/*
 * Keeps the logged-in User as JSON in the private preferences file user, under
 * ApiUrls.USER_JSON_KEY. readUser returns null until saveUser has run, and again after removeUser.
 */
package com.zaldelor.todayqiwen.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.zaldelor.todayqiwen.ApiUrls;
import com.zaldelor.todayqiwen.bean.User;

/**
 * 登录用户的本地缓存（json）
 */
public class UserStorage {
    private static final String NAME = "user";

    public static User readUser(Context context) {
        String json = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(ApiUrls.USER_JSON_KEY, null);
        // Gson leaves any User field that is absent from the stored JSON at its default value.
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static void saveUser(Context context, User user) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putString(ApiUrls.USER_JSON_KEY, new Gson().toJson(user)).apply();
    }

    public static void removeUser(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().remove(ApiUrls.USER_JSON_KEY).apply();
    }
}
