package com.zaldelor.todayqiwen.photoablumlib;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 从系统媒体库读取本机的图片或视频文件路径
 */
public class MediaLoader {

    public enum MediaType {
        IMAGE, VEDIO
    }

    /** 该类型的全部文件路径，最新的在前 */
    public static List<String> load(Context context, MediaType type) {
        Uri uri = type == MediaType.VEDIO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return query(context, uri, MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    /** 媒体地址对应的文件路径（file:// 地址直接取路径），找不到为 null */
    public static String pathOf(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        List<String> paths = query(context, uri, null);
        // An address that matches no row, or a null cursor, yields null rather than an exception.
        return paths.isEmpty() ? null : paths.get(0);
    }

    private static List<String> query(Context context, Uri uri, String order) {
        List<String> paths = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, order);
        // The resolver can return null instead of a cursor; that case simply produces an empty
        // list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            // The cursor is closed only after every row is copied, so the returned list stays
            // usable once the cursor is gone.
            cursor.close();
        }
        return paths;
    }
}
