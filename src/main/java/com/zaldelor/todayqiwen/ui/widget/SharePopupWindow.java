/*
 * PopupWindow that only passes the context to its parent; content and showing are left to the
 * caller.
 */
package com.zaldelor.todayqiwen.ui.widget;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 底部分享 / 更多弹窗
 */
public class SharePopupWindow extends PopupWindow {

    public SharePopupWindow(Context context) {
        super(context);
    }
}
