/*
 * Gives the search result pager three fixed titles, posts, tags and users, so the fragments must
 * be passed in that order.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 搜索结果的三页：帖子、标签、用户
 */
public class SearchTabAdapter extends CollectPagerAdapter {

    public SearchTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, Arrays.asList("帖子", "标签", "用户"), fragments);
    }
}
