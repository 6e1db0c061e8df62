/*
 * Lays out adapter-made views left to right and wraps to a new line when the next one would pass
 * the right padding edge. setAdapter registers an observer, so every data change rebuilds all
 * children through fillViews; each child reports its index to the OnTagClickListener when clicked.
 * onMeasure and onLayout walk the children with the same wrap rule, margins included. The
 * layout-params overrides make every child carry MarginLayoutParams, which both methods cast to.
 */
package com.zaldelor.todayqiwen.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 流式标签布局：子视图由适配器生成，一行放不下就换行；点击标签回调它的序号
 */
public class FlowLayout extends ViewGroup {
    private BaseAdapter adapter;
    private OnTagClickListener listener;
    /**
     * Rebuilds everything on each change; no views are reused.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }
    };

    public interface OnTagClickListener {
        void onItemClick(int position);
    }

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Removes the observer from the old adapter so that adapter can no longer rebuild this
        // layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fillViews();
    }

    public void setItemClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    private void fillViews() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is null, so a new view is made for every item on each rebuild.
            View tag = adapter.getView(i, null, this);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // listener is read at click time, so it may be set before or after the
                        // adapter.
                        listener.onItemClick(position);
                    }
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit and everything stays on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, lineHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > 0 puts a child wider than the line on a line of its own, with no empty line
            // before it.
            if (bounded && x > 0 && x + w > maxWidth) {
                height += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            // widest tracks the longest line, so a wrap_content width fits the content.
            widest = Math.max(widest, x);
            lineHeight = Math.max(lineHeight, h);
        }
        // With a limit of 200 and three children 80 wide and 30 high, the third wraps: x goes 80,
        // 160, then 80 on line two. height is 30 + 30 + padding and widest is 160.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge for children, in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap test as onMeasure but with x starting at the left padding, so the lines
            // match the measured height.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += lineHeight;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            // Margins lie outside the child's bounds: the slot starts at x and the child is inset
            // by its left and top margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for plain LayoutParams makes addView convert them through
        // generateLayoutParams(LayoutParams), which keeps the casts in onMeasure and onLayout
        // valid.
        return p instanceof MarginLayoutParams;
    }
}
