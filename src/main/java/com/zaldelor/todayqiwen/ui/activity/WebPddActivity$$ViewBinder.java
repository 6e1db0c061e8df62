/*
 * Binds WebPddActivity's back icon, close icon and title with ButterKnife. Clicks on both icons
 * pass through debouncing listeners to onViewClicked, which switches on the view id, and unbind
 * sets the three fields to null. The web view and error layout are not bound here because the
 * activity looks them up itself.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;

import com.zaldelor.todayqiwen.R;

public class WebPddActivity$$ViewBinder<T extends com.zaldelor.todayqiwen.ui.activity.WebPddActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // Removing iv_finsh from the layout would make bind fail, because it is looked up as a
    // required view.
    view = finder.findRequiredView(source, R.id.iv_finsh, "field 'ivFinsh' and method 'onViewClicked'");
    target.ivFinsh = finder.castView(view, R.id.iv_finsh, "field 'ivFinsh'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivFinsh = null;
    target.tvTitle = null;
  }
}
