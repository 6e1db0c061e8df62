/*
 * Shows saved items in two tabs, articles and videos, each a fragment held by a pager that the tab
 * strip follows. The back icon simply finishes the activity. The system back key is first offered
 * to the video player. Every activity result is also forwarded to the share SDK.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.adapter.CollectPagerAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.ui.fragement.ColArticleFragment;
import com.zaldelor.todayqiwen.ui.fragement.ColVideoFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {

    @Bind(R.id.tab_collect)
    TabLayout tabCollect;
    @Bind(R.id.vp_collect)
    ViewPager vpCollect;
    private CollectPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        setupPager();
        initStatusBar(0);

    }

    private void setupPager() {
        // Titles and fragments are paired by index, so both lists must keep the same order:
        // article first, video second.
        List<String> titles=new ArrayList<>();
        titles.add(getString(R.string.article));
        titles.add(getString(R.string.shiping));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ColArticleFragment.newInstance(""));
        fragments.add(ColVideoFragment.newInstance(""));
        pagerAdapter = new CollectPagerAdapter(getSupportFragmentManager(),titles,fragments);
        vpCollect.setAdapter(pagerAdapter);
        // Called after the pager has its adapter, because the tabs are built from that adapter's
        // pages and titles.
        tabCollect.setupWithViewPager(vpCollect);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
    @Override
    public void onBackPressed() {
        // The back press is passed on only when JCVideoPlayer.backPress() returns false.
        if (!JCVideoPlayer.backPress() ) {
            super.onBackPressed();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the default handling, so the share SDK receives every result this
        // activity gets.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
