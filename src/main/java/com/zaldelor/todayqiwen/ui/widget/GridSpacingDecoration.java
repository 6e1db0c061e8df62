/*
 * Puts half of the x7 dimension on all four sides of every grid item, so two neighbours end up one
 * x7 apart and the outer edges get half.
 */
package com.zaldelor.todayqiwen.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldelor.todayqiwen.R;

/**
 * 两列网格的间距：每格四周留出 x7 的一半，相邻两格之间即为一个 x7
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division drops an odd pixel: x7 = 15 px gives 7 px per side and 14 px between
        // items.
        int half = parent.getResources().getDimensionPixelSize(R.dimen.x7) / 2;
        outRect.set(half, half, half, half);
    }
}
