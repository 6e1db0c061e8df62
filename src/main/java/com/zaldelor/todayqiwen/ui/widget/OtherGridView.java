/*
 * GridView measured with an AT_MOST height that is effectively unlimited, so it sizes to all its
 * rows and leaves scrolling to a parent.
 */
package com.zaldelor.todayqiwen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 里的网格：按全部条目的高度测量，不自己滚动
 */
public class OtherGridView extends GridView {

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by 2 because MeasureSpec keeps the mode in the top two bits and the size
        // must fit in the rest.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
