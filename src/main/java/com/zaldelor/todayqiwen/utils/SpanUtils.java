/*
 * Builds styled text. start records where the latest append began, so setForegroundColor colours
 * only that segment.
 */
package com.zaldelor.todayqiwen.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接带样式的文字：append 一段，再用 setForegroundColor 设置这一段的颜色，最后 create
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    /**
     * Colours the segment appended last.
     */
    public SpanUtils setForegroundColor(int color) {
        // Skips an empty segment. After append("a ") and then append("12"), the colour spans
        // positions 2 to 4.
        if (builder.length() > start) {
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder create() {
        // Returns the live builder, not a copy, so later appends change it.
        return builder;
    }
}
