/*
 * Formats timestamps with a format the caller supplies, and durations as minutes:seconds.
 */
package com.zaldelor.todayqiwen.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    public static String formatTime(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * 时长，如 03:25
     */
    public static String formatDuration(long millis) {
        // Sub-second parts are dropped and minutes are not capped at 59, so 3725000 ms gives
        // 62:05.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
