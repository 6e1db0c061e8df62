/*
 * Opens a post's report page in WebActivity, putting the content id into the query of an address
 * built on AppConfig.HOST.
 */
package com.zaldelor.todayqiwen.util;

import android.content.Context;

import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;

/**
 * 帖子相关的页面跳转
 */
public class ContentNavigator {

    /** 举报帖子：打开举报网页 */
    public static void openReport(Context context, int contentId) {
        WebActivity.start(context, AppConfig.HOST + "content/report?content_id=" + contentId, "举报");
    }
}
