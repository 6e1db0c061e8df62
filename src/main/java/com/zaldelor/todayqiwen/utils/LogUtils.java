/*
 * Logging helpers: debug and info output prints only when BuildConfig.DEBUG is true, while error
 * always logs. debug and log forward to d, and info forwards to i.
 */
package com.zaldelor.todayqiwen.utils;

import android.util.Log;

import com.zaldelor.todayqiwen.BuildConfig;

/**
 * 日志输出，仅调试版打印
 */
public class LogUtils {
    private static final String TAG = "todayqiwen";

    public static void d(String msg) {
        // The one-argument form tags messages with the app-wide TAG.
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
