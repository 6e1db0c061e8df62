/*
 * Dialog set up through LoadingDialogBuilder. The builder collects context, theme, layout,
 * cancelable flag and dimension resource ids, and build passes the builder to the private
 * constructor, which applies them all at once.
 */
package com.zaldelor.todayqiwen.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * 加载中对话框，由 LoadingDialogBuilder 创建
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(LoadingDialogBuilder builder) {
        super(builder.context, builder.style);
        setContentView(builder.layout);
        setCancelable(builder.cancelable);
        // Width and height are dimension resource ids resolved to pixels here, so both must be set
        // on the builder before build.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = builder.context.getResources().getDimensionPixelSize(builder.width);
        params.height = builder.context.getResources().getDimensionPixelSize(builder.height);
        getWindow().setAttributes(params);
    }

    /**
     * Fields left unset stay 0 or false; a style of 0 gives the context's default dialog theme.
     */
    public static class LoadingDialogBuilder {
        private final Context context;
        private boolean cancelable;
        private int layout;
        private int width;
        private int height;
        private int style;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        public LoadingDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialogBuilder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public LoadingDialogBuilder setWidth(int dimenId) {
            this.width = dimenId;
            return this;
        }

        public LoadingDialogBuilder setHeight(int dimenId) {
            this.height = dimenId;
            return this;
        }

        public LoadingDialogBuilder setStyle(int style) {
            this.style = style;
            return this;
        }

        public LoadingDialog build() {
            return new LoadingDialog(this);
        }
    }
}
