/*
 * Lets the user swap two grid items by long-pressing one and releasing it over another. The
 * long-press listener marks the item and fades it. While dragPosition is set, onTouchEvent
 * swallows every touch until the finger lifts, then asks SelectedTitleAdapter to exchange the two
 * positions and resets the state. Positions 0 and 1 can be neither picked up nor used as a drop
 * target.
 */
package com.zaldelor.todayqiwen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.zaldelor.todayqiwen.ui.adapter.SelectedTitleAdapter;

/**
 * 已选栏目的网格：长按一个栏目后拖到另一个位置松手，两者交换位置；前两个栏目固定不动
 */
public class DragGrid extends OtherGridView {
    /**
     * Position picked up by a long press, or INVALID_POSITION when nothing is being dragged.
     */
    private int dragPosition = INVALID_POSITION;

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unhandled, so the first two items cannot
                // be dragged.
                if (position < 2) {
                    return false;
                }
                dragPosition = position;
                view.setAlpha(0.5f);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != INVALID_POSITION) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                // A cancel, a drop outside any item (INVALID_POSITION, which is below 2), or a
                // drop on the item itself ends the drag with no swap. Dragging 4 onto 2 swaps
                // them; dragging it onto 1 does nothing.
                if (action == MotionEvent.ACTION_UP && target >= 2 && target != dragPosition) {
                    ((SelectedTitleAdapter) getAdapter()).exchange(dragPosition, target);
                }
                // Child indexes count from the first visible item, so the position is shifted
                // before the lookup; the result is null if the item has scrolled off.
                View dragged = getChildAt(dragPosition - getFirstVisiblePosition());
                if (dragged != null) {
                    dragged.setAlpha(1f);
                }
                dragPosition = INVALID_POSITION;
                // The grid still thinks a press is going on; a cancel ends it without a click.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            // Every event of a drag is consumed, so the grid neither scrolls nor clicks.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
