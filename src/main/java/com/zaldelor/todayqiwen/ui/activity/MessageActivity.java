/*
 * Builds a three-tab pager of push, reply and notice fragments and opens it on the tab given by
 * the type extra. Titles and fragments are appended in matching pairs, so the i-th title labels
 * the i-th fragment in CollectPagerAdapter. TabLayout then takes its tabs from that adapter.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.adapter.CollectPagerAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.ui.fragement.CommentFragment;
import com.zaldelor.todayqiwen.ui.fragement.PushFragment;
import com.zaldelor.todayqiwen.ui.fragement.SysMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心（通知栏消息的目标页）：推送、评论、通知三个标签页，extra "type" 选择标签（0 推送，1 评论，2 通知）
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Keep these two lists in step: a title added without its fragment shifts every later
        // label.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add(getString(R.string.tab_push));
        // PushFragment and SysMessageFragment are obtained through loadDataIfVisible, and
        // CommentFragment through newInstance; each call returns the fragment to place.
        fragments.add(PushFragment.loadDataIfVisible());
        titles.add(getString(R.string.tab_comment));
        fragments.add(CommentFragment.newInstance());
        titles.add(getString(R.string.tab_notice));
        fragments.add(SysMessageFragment.loadDataIfVisible());

        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new CollectPagerAdapter(getSupportFragmentManager(), titles, fragments));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        // The index goes straight to the pager, which clamps out-of-range values to the first or
        // last tab.
        pager.setCurrentItem(getIntent().getIntExtra("type", 0));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
