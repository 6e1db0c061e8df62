/*
 * Shows two tabs, titled from the guanzhu and fensi strings, each backed by its own fragment in a
 * ViewPager, plus a back button that finishes the activity. setTabPadding reads the TabLayout's
 * private tab strip by reflection to give every tab equal width and the given side margins.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.adapter.CollectPagerAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.ui.fragement.FenSiFragment;
import com.zaldelor.todayqiwen.ui.fragement.GuanZhuFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GuanZhuActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.vp_collect)
    ViewPager viewpager;
    private CollectPagerAdapter pagerAdapter;
    private String tag = "GuanZhuActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanzhu);
        ButterKnife.bind(this);
        initTabs();
        initStatusBar(0);
    }

    /**
     * Titles and fragments are added in the same order, so tab 0 shows GuanZhuFragment and tab 1
     * shows FenSiFragment.
     */
    private void initTabs() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.guanzhu));
        titles.add(getString(R.string.fensi));
        tabs.addTab(tabs.newTab().setText(titles.get(0)));
        tabs.addTab(tabs.newTab().setText(titles.get(1)));

        //添加Fragment
        List<Fragment> views = new ArrayList<>();
        views.add(new GuanZhuFragment());
        views.add(new FenSiFragment());
        pagerAdapter = new CollectPagerAdapter(getSupportFragmentManager(), titles, views);
        viewpager.setAdapter(pagerAdapter);
        // Links the tabs to the pager so a swipe and a tab tap stay in step.
        tabs.setupWithViewPager(viewpager);
        tabs.setTabsFromPagerAdapter(pagerAdapter);
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
    /**
     * Converts the dip values to pixels with the system display metrics; 10 dip at density 2.0
     * gives 20 px. Each tab gets zero width with weight 1 so all share the row equally, and its
     * padding is cleared. Any exception, such as a TabLayout without a field named mTabStrip, is
     * printed and leaves the tabs unchanged.
     */
    public void setTabPadding(TabLayout tabLayout, int leftDip, int rightDip) {
        try {
            Class<?> tabLayoutClass = tabLayout.getClass();
            Field tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);

            LinearLayout layout = (LinearLayout) tabStrip.get(tabLayout);
            int leftDip1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
            int rightDip1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

            for (int i = 0; i < layout.getChildCount(); i++) {
                View tabView = layout.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                params.leftMargin = leftDip1;
                params.rightMargin = rightDip1;
                tabView.setLayoutParams(params);

                tabView.invalidate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
