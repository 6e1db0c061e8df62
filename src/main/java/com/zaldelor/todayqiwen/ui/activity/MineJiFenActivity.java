/*
 * Builds the wallet screen as a four-tab pager. It sets the title, calls BaseActivity's
 * setRightButton with 0 and false, builds parallel title and fragment lists, and binds them to the
 * pager and the tab strip.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.adapter.CollectPagerAdapter;
import com.zaldelor.todayqiwen.ui.fragement.ChongzhiFragment;
import com.zaldelor.todayqiwen.ui.fragement.FriendFragment;
import com.zaldelor.todayqiwen.ui.fragement.JifenFragment;
import com.zaldelor.todayqiwen.ui.fragement.ShouRuFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包：零钱明细、金币明细、收入排行、邀请好友四个标签页（领取红包后打开）
 */
public class MineJiFenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_jifen);
        setTitle(getString(R.string.mine_wallet));
        setRightButton(0, false);

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add(getString(R.string.wallet_money));
        // Titles and fragments are added in pairs; pager order follows list order: money, gold,
        // ranking, invite.
        fragments.add(new ChongzhiFragment());
        titles.add(getString(R.string.wallet_gold));
        fragments.add(new JifenFragment());
        // ShouRuFragment 读取参数 tag 作为排行榜类型
        Bundle args = new Bundle();
        // The value 0 is paired with the income-ranking title below.
        args.putInt("tag", 0);
        ShouRuFragment rank = new ShouRuFragment();
        // Arguments must be set before the fragment is added, since Fragment.setArguments is
        // refused once the fragment is active.
        rank.setArguments(args);
        titles.add(getString(R.string.rank_income));
        fragments.add(rank);
        titles.add(getString(R.string.invite_friends));
        fragments.add(new FriendFragment());

        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter receives both lists, and the tab strip is linked afterwards so it reads the
        // titles from it.
        pager.setAdapter(new CollectPagerAdapter(getSupportFragmentManager(), titles, fragments));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
