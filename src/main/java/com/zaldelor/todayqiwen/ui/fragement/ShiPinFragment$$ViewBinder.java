/*
 * Finds each view that ShiPinFragment marks with @Bind inside the source view, casts it to the
 * field's type and stores it on the target. The ll_sousu and iv_dizhi views also get click
 * listeners that forward to onViewClicked. unbind clears the same seven fields, so the fragment
 * stops holding its views.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;

public class ShiPinFragment$$ViewBinder<T extends ShiPinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the source,
    // so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.pagerIndicator, "field 'mPagerIndicator'");
    target.mPagerIndicator = finder.castView(view, R.id.pagerIndicator, "field 'mPagerIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_dizhi, "field 'ivDizhi' and method 'onViewClicked'");
    target.ivDizhi = finder.castView(view, R.id.iv_dizhi, "field 'ivDizhi'");
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself. It
    // passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_sousu, "field 'llSousu' and method 'onViewClicked'");
    target.llSousu = finder.castView(view, R.id.ll_sousu, "field 'llSousu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.iv_10, "field 'iv10'");
    target.iv10 = finder.castView(view, R.id.iv_10, "field 'iv10'");
  }

  @Override
  public void unbind(T target) {
    // Runs from ButterKnife.unbind in onDestroyView.
    target.mPagerIndicator = null;
    target.mViewPager = null;
    target.ivDizhi = null;
    target.tvTitle = null;
    target.llSousu = null;
    target.appBar = null;
    target.iv10 = null;
  }
}
