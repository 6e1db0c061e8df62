/*
 * Supplies images for Html.fromHtml. getDrawable returns an empty placeholder at once and starts a
 * Glide load. When the bitmap arrives, it goes into that same placeholder, sized to the TextView's
 * width.
 */
package com.zaldelor.todayqiwen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 新闻正文中的图片：先占位，Glide 下载后按 TextView 的宽度缩放并刷新文字
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A new LevelListDrawable has no levels and zero bounds, so the text is first laid out
        // without the image.
        final LevelListDrawable holder = new LevelListDrawable();
        Glide.with(context).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                // Before the TextView is laid out its width is 0, so the bitmap's own width is
                // used instead.
                int width = textView.getWidth() > 0 ? textView.getWidth() : bitmap.getWidth();
                // Height keeps the aspect ratio: an 800x600 bitmap in a 400px-wide TextView gets
                // 600*400/800 = 300. Multiplying before dividing avoids losing precision to
                // integer division.
                int height = bitmap.getWidth() == 0 ? 0 : bitmap.getHeight() * width / bitmap.getWidth();
                holder.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                // Setting the same text again lays the body out with the image's real size.
                textView.setText(textView.getText());
            }
        });
        return holder;
    }
}
