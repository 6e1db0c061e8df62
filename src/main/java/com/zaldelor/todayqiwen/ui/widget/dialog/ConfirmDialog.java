/*
 * AlertDialog.Builder under its own name; title, message and buttons are set through the inherited
 * builder methods.
 */
package com.zaldelor.todayqiwen.ui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * 确认对话框：标题、提示语、确定与取消按钮
 */
public class ConfirmDialog extends AlertDialog.Builder {

    public ConfirmDialog(Context context) {
        super(context);
    }
}
