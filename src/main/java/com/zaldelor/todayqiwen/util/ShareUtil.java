/*
 * Every share builds a text and a link, then hands both to open, which shows the system chooser
 * for a plain-text ACTION_SEND.
 */
package com.zaldelor.todayqiwen.util;

import android.content.Context;
import android.content.Intent;

import com.zaldelor.todayqiwen.ApiUrls;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;

/**
 * 分享：打开系统分享面板，分享文字和链接
 */
public class ShareUtil {

    /** 分享帖子（type 1 段子，2 图片，3 视频） */
    public static void share(Context context, String content, int contentId, int type) {
        // For contentId 42 and type 1, the link is AppConfig.HOST followed by
        // content/share?id=42&type=1.
        open(context, content, AppConfig.HOST + "content/share?id=" + contentId + "&type=" + type);
    }

    /** 分享新闻视频 */
    public static void share(Context context, String title, String author, String uniqueKey, int type) {
        open(context, title + " - " + author, ApiUrls.URL_SHARE_VIDEO_PAGE + uniqueKey);
    }

    /** 分享小说 */
    public static void shareBook(Context context, String title, String introduction, int bookId, String imageUrl) {
        // The book id alone forms the whole query string after the question mark.
        open(context, title + "\n" + introduction, AppConfig.NOVEL_URL + "?" + bookId);
    }

    private static void open(Context context, String text, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        Intent chooser = Intent.createChooser(send, context.getString(R.string.share));
        // NEW_TASK lets the chooser start from a non-Activity context such as the application.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
