/*
 * Measures and clears the app's internal and external cache directories. getCacheSize sums a
 * recursive walk of both and formats the byte count in steps of 1024. clearCache deletes
 * everything inside both directories but keeps the directories themselves.
 */
package com.zaldelor.todayqiwen.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清除（应用的内部和外部缓存目录）
 */
public class CacheUtils {

    /**
     * 缓存目录（dir 为其下的子目录，"" 即整个缓存）的大小，如 "1.25MB"；为空时 "0.0Byte"
     */
    public static String getCacheSize(Context context, String dir) {
        long size = folderSize(new File(context.getCacheDir(), dir));
        // getExternalCacheDir can return null when external storage is unavailable.
        if (context.getExternalCacheDir() != null) {
            size += folderSize(new File(context.getExternalCacheDir(), dir));
        }
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (!file.isDirectory()) {
            // A missing path also lands here, and File.length gives 0 for it, so an absent dir
            // counts as empty.
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are deleted first because a directory can only be deleted once it is
                // empty.
                deleteContents(f);
                f.delete();
            }
        }
    }

    /**
     * 1310720 bytes is 1280 KB, which is not below 1 MB, so it prints 1.25MB. Below 1024 bytes the
     * double is printed as it is, so zero gives 0.0Byte.
     */
    private static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
