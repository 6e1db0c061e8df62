/*
 * Connects ShouYeFragment's six view fields to the views in its inflated layout and wires the two
 * clickable ones to its click handler. bind looks up each id in the source, casts the view to the
 * field's type and stores it on the target. unbind nulls the same fields so the fragment holds no
 * views once its view is gone.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.widget.TabPagerIndicator;

public class ShouYeFragment$$ViewBinder<T extends ShouYeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so every
    // id listed here must exist in it.
    view = finder.findRequiredView(source, R.id.iv_dizhi, "field 'ivDizhi' and method 'onViewClicked'");
    target.ivDizhi = finder.castView(view, R.id.iv_dizhi, "field 'ivDizhi'");
    // The debouncing listener suppresses rapid repeated clicks, so one quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_sousu, "field 'llSousu' and method 'onViewClicked'");
    target.llSousu = finder.castView(view, R.id.ll_sousu, "field 'llSousu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.pagerIndicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, R.id.pagerIndicator, "field 'mPagerIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  /**
   * Must match bind field for field, or a field left out here would keep its view after unbind.
   */
  @Override public void unbind(T target) {
    target.ivDizhi = null;
    target.tvTitle = null;
    target.llSousu = null;
    target.appBar = null;
    target.mPagerIndicator = null;
    target.mViewPager = null;
  }
}
