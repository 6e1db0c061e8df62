/*
 * Connects GuanZhuActivity's back button, tab layout and pager by resource id, with a back tap
 * calling the activity's no-argument onClick. unbind clears the same three fields.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;

public class GuanZhuActivity$$ViewBinder<T extends GuanZhuActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack =  finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target's onClick takes no arguments, so the tapped view is not passed on.
                target.onClick();
            }
        });
        target.tabs =  finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
        target.viewpager =  finder.castView((View) finder.findRequiredView(source, R.id.vp_collect, "field 'viewpager'"), R.id.vp_collect, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tabs = null;
        target.viewpager = null;
    }
}
