// Stand-in for lzy HeaderViewPager's HeaderScrollHelper, written from the app's callers.
package com.lzy.widget;

import android.view.View;

/** Tells a HeaderViewPager which view scrolls below its header. */
public class HeaderScrollHelper {
    private ScrollableContainer container;

    public interface ScrollableContainer {
        /** The vertically scrolling view (e.g. the page's RecyclerView). */
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /** True when there is no scrolling view or it shows its first content at the top. */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
