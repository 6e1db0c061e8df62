/*
 * Shows one text tab per ViewPager page in a horizontally scrolling row and keeps it in step with
 * the pager. setViewPager stores the pager, watches its adapter for data changes and listens for
 * page changes. buildTabs recreates every tab from the adapter's page titles, and select colours
 * the current tab and scrolls it to the middle. A tab click sets the pager's page, which comes
 * back through onPageSelected. The text size and padding setters rebuild the tabs at once.
 */
package com.zaldelor.todayqiwen.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.DensityUtil;

/**
 * 可横向滚动的栏目标题条：每页一个标题，点击切换页面，当前页标题高亮并滚动到可见处
 */
public class TabPagerIndicator extends HorizontalScrollView {
    /**
     * Only child of the scroll view; tab i is child i.
     */
    private final LinearLayout tabsLayout;
    private ViewPager viewPager;
    private int textSize = 14;
    private int tabPadding = 12;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };
    /**
     * Adapter the observer is registered on, kept so it can be unregistered when another pager is
     * set.
     */
    private PagerAdapter observedAdapter;

    public TabPagerIndicator(Context context) {
        this(context, null);
    }

    public TabPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Title size in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        buildTabs();
    }

    /**
     * Left and right padding of each title in dp.
     */
    public void setTabPaddingLeftRight(int padding) {
        this.tabPadding = padding;
        buildTabs();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Observes the adapter the pager has now; an adapter set on the pager later is not
        // observed.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(observer);
        }
        observedAdapter = pager.getAdapter();
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(observer);
        }
        // Each call adds a new listener to the pager it is given.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        buildTabs();
    }

    private void buildTabs() {
        tabsLayout.removeAllViews();
        // Without a pager or an adapter the row stays empty.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // The dp padding is converted to pixels once per rebuild.
        int padding = DensityUtil.dp2px(getContext(), tabPadding);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Restores the highlight after a rebuild.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabsLayout.getChildAt(i);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.bg_red : R.color.fontcolor1));
        }
        // Null when position is outside the tabs; then only the colours change.
        final View selected = tabsLayout.getChildAt(position);
        if (selected != null) {
            // Posted so the tab has been laid out and its left and width are valid.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: a 400 wide view and a tab at left 500 that is 100 wide give
                    // 500 - 150 = 350; HorizontalScrollView clamps values past either end.
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }
}
