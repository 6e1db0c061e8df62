/*
 * Reads and writes typed values in the private SharedPreferences file config through the
 * application context. Each call fetches the preferences object again. Every write is applied
 * asynchronously with apply.
 */
package com.zaldelor.todayqiwen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldelor.todayqiwen.MyApp;

/**
 * 偏好设置读写
 */
public class SpUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp() {
        return MyApp.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk later, so a read straight
        // after the write sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * The put overloads choose by the static type of value: put(k, 5) stores an int and put(k, 5L)
     * stores a long. Reading the value back with the other getter throws ClassCastException.
     */
    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }

    public static void put(String key, long value) {
        putLong(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }
}
