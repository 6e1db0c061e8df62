// Stand-in for lzy HeaderViewPager's HeaderViewPager, written from the app's callers.
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * A vertical LinearLayout whose first child is a header that scrolls away before the content
 * below it (typically a ViewPager) scrolls. The content is measured one header-height taller, so
 * it fills the screen once the header is gone. Dragging up first hides the header; dragging down
 * shows it again only once the current ScrollableContainer's view is at its top. The listener
 * gets the header offset (0..maxY) on every change.
 */
public class HeaderViewPager extends LinearLayout {
    private final HeaderScrollHelper scrollHelper = new HeaderScrollHelper();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;
    private int maxY;
    private float downX;
    private float downY;
    private float lastY;
    private boolean verticalDrag;
    private boolean headerDragging;

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        scrollHelper.setCurrentScrollableContainer(container);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        // maxY is the header's full height here, so the header always scrolls fully away; the real
        // view subtracts its top-offset attribute from the header height, and this stub neither
        // reads that attribute nor offers a setter for it.
        maxY = header == null ? 0 : header.getMeasuredHeight();
        if (maxY > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
        }
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int clamped = Math.max(0, Math.min(y, maxY));
        if (clamped == getScrollY() && x == getScrollX()) {
            return;
        }
        super.scrollTo(x, clamped);
        if (onScrollListener != null) {
            onScrollListener.onScroll(clamped, maxY);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            if (y < getScrollY() && !scrollHelper.isTop()) {
                scroller.abortAnimation(); // a downward fling only opens the header from the top
                return;
            }
            scrollTo(0, y);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                downX = x;
                downY = y;
                lastY = y;
                verticalDrag = false;
                headerDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - y; // > 0: finger moves up
                lastY = y;
                if (!verticalDrag) {
                    float totalX = Math.abs(x - downX);
                    float totalY = Math.abs(y - downY);
                    verticalDrag = totalY > touchSlop && totalY > totalX;
                }
                if (!verticalDrag) {
                    break;
                }
                int current = getScrollY();
                boolean headerTakes = (dy > 0 && current < maxY) || (dy < 0 && current > 0 && scrollHelper.isTop());
                if (headerTakes) {
                    scrollTo(0, Math.round(current + dy));
                    if (!headerDragging) {
                        headerDragging = true;
                        dispatchCopy(ev, MotionEvent.ACTION_CANCEL); // children drop their press/drag
                    }
                    return true;
                }
                if (headerDragging) {
                    headerDragging = false;
                    dispatchCopy(ev, MotionEvent.ACTION_DOWN); // the content takes over from here
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasHeaderDrag = headerDragging;
                headerDragging = false;
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (wasHeaderDrag) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocityY) > minFlingVelocity) {
                        scroller.fling(0, getScrollY(), 0, -Math.round(velocityY), 0, 0, 0, maxY);
                        postInvalidateOnAnimation();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void dispatchCopy(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }
}
