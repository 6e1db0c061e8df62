/*
 * Dialog that applies the given theme style and sets the given layout resource as its content at
 * construction.
 */
package com.zaldelor.todayqiwen.ui.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 使用给定布局和样式的对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layout, int style) {
        super(context, style);
        setContentView(layout);
    }
}
