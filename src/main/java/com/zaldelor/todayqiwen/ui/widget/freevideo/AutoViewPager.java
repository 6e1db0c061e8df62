/*
 * A ViewPager that hands itself to a BaseViewPagerAdapter for setup and, on each scroll callback,
 * turns the pager's virtual position into an index into the adapter's real list and passes it to a
 * registered listener. It keeps the last scrolled position to log the drag direction. Scrolling
 * needs the adapter to be a BaseViewPagerAdapter, because of the cast, and needs a listener to be
 * set first.
 */
package com.zaldelor.todayqiwen.ui.widget.freevideo;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

@RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
public class AutoViewPager extends ViewPager {
    private static final String TAG = "AutoViewPager";
    private static final int INTERVAL = 3000;

    private int currentPosition = getCurrentItem();
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private PageIndexListener pageListener;

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoViewPager(Context context) {
        this(context, null);
    }

    /**
     * The adapter's attachToPager sets itself as vp's adapter, registers as its page-change
     * listener and moves to a starting position.
     */
    public void attachAdapter(AutoViewPager vp, BaseViewPagerAdapter bvpAdapter) {
        bvpAdapter.attachToPager(vp, bvpAdapter);
    }

    public interface PageIndexListener { //滑动切换监听器
        void onPositionChanged(int index);
    }

    /**
     * The listener is called on every onPageScrolled with the real index, not the virtual
     * position.
     */
    public void setOnTextAndPointChangeListener(PageIndexListener listener) {
        pageListener = listener;
    }

    public void onReady() {
    }

    public void onDataChanged() {

    }
    public  void refresh(){
        onDataChanged();
    }
    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Position is stored only when the scrolled page differs from the stored one.
        if (position > currentPosition) {
            Log.e("direction", "right");
            currentPosition = position;
        } else if (position < currentPosition) {
            Log.e("direction", "left");
            currentPosition = position;
        }
        // The adapter reports Integer.MAX_VALUE pages, so the position is reduced modulo the real
        // item count; with 5 items, position 1073741822 gives index 2.
        int rel = position % ((BaseViewPagerAdapter) getAdapter()).getRealCount();
        pageListener.onPositionChanged(rel);//将当前的position传回
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.onInterceptTouchEvent(ev);
    }


}
