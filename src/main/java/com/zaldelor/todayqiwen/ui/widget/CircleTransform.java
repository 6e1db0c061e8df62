/*
 * Glide transformation that passes each loaded bitmap to MyApp's toCircleBitmap and returns the
 * result.
 */
package com.zaldelor.todayqiwen.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaldelor.todayqiwen.MyApp;

/**
 * 圆形头像
 */
public class CircleTransform extends BitmapTransformation {

    public CircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return MyApp.getInstance().toCircleBitmap(toTransform);
    }

    @Override
    public String getId() {
        // Every instance has the same id, so Glide can reuse a circled bitmap whatever Context
        // built the transform.
        return getClass().getName();
    }
}
