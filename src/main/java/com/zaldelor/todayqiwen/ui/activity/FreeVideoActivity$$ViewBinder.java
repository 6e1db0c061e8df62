/*
 * Connects FreeVideoActivity's widgets to its fields by resource id and routes taps from the back
 * button and the four share rows to the activity's single onClick(View). bind must run once the
 * activity's layout is set, since every lookup is required. The unbind method clears the same nine
 * fields that bind assigned.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;

/**
 * Each lookup uses findRequiredView, so a missing id fails binding with an error that quotes the
 * description string passed alongside it.
 */
public class FreeVideoActivity$$ViewBinder<T extends FreeVideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds the view of each clickable widget, so the same reference both fills the field and
        // gets the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack =  finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // ButterKnife's debouncing listener filters rapid repeat taps before forwarding the view
        // to onClick, which then switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pager, dot row, title and summary block take no clicks, so each is found and cast in
        // one expression.
        target.mViewPager=  finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
        target.mPointLayout=  finder.castView((View) finder.findRequiredView(source, R.id.pointLayout, "field 'mPointLayout'"), R.id.pointLayout, "field 'mPointLayout'");
        target.mTvTitle=  finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.ll_circleshare, "field 'llCircleshare' and method 'onClick'");
        target.llCircleshare =  finder.castView(view, R.id.ll_circleshare, "field 'llCircleshare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_wechatshare, "field 'llWechatshare' and method 'onClick'");
        target.llWechatshare =  finder.castView(view, R.id.ll_wechatshare, "field 'llWechatshare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_qqshare, "field 'llQqshare' and method 'onClick'");
        target.llQqshare =  finder.castView(view, R.id.ll_qqshare, "field 'llQqshare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_qqzoneshare, "field 'llQqzoneshare' and method 'onClick'");
        target.llQqzoneshare =  finder.castView(view, R.id.ll_qqzoneshare, "field 'llQqzoneshare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shipinJianjie =  finder.castView((View) finder.findRequiredView(source, R.id.shipin_jianjie, "field 'shipinJianjie'"), R.id.shipin_jianjie, "field 'shipinJianjie'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references stops the binder's target from keeping its widgets reachable
        // after unbinding.
        target.mIvBack = null;
        target.mViewPager = null;
        target.mPointLayout = null;
        target.mTvTitle = null;
        target.llCircleshare = null;
        target.llWechatshare = null;
        target.llQqshare = null;
        target.llQqzoneshare = null;
        target.shipinJianjie = null;
    }
}
