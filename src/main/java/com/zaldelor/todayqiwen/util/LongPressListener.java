/*
 * Turns raw touches on a RecyclerView into item taps and long presses. Both touch callbacks feed
 * every event to a gesture detector. When it recognises a single tap or a long press, the view
 * under the finger is looked up and its ViewHolder is passed to the subclass's onItemClick or
 * onItemLongClick. Touches outside any item report nothing.
 */
package com.zaldelor.todayqiwen.util;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表条目的点击与长按：由触摸位置找到条目，回调它的 ViewHolder
 */
public abstract class LongPressListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetectorCompat gestureDetector;

    public LongPressListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RecyclerView.ViewHolder vh = holderAt(e);
                if (vh != null) {
                    onItemClick(vh);
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder vh = holderAt(e);
                if (vh != null) {
                    onItemLongClick(vh);
                }
            }
        });
    }

    private RecyclerView.ViewHolder holderAt(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // findChildViewUnder takes RecyclerView coordinates, which match the event's because the
        // event is delivered to the list.
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Never intercepts, so the list still scrolls and items still get their own clicks; the
        // detector only watches the events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
