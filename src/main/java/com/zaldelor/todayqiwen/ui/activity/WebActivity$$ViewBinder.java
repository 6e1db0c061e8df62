/*
 * Binds WebActivity's views with ButterKnife. bind finds the web view, back icon, title, retry
 * text, error layout and close icon and stores each in its field. Clicks on the back icon, retry
 * text and close icon all go to the single target.onClick, which tells them apart by view id.
 * unbind sets all six fields to null.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;

import com.zaldelor.todayqiwen.R;

public class WebActivity$$ViewBinder<T extends com.zaldelor.todayqiwen.ui.activity.WebActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webViewId, "field 'webView'");
    target.webView = finder.castView(view, R.id.webViewId, "field 'webView'");
    // The description names both the field and the click method, so if the view id is missing the
    // error message mentions both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Clicks pass through ButterKnife's debouncing listener, which ignores repeat clicks until the
    // main thread has moved past the current one.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_cxlianjie, "field 'tvCxlianjie' and method 'onClick'");
    target.tvCxlianjie = finder.castView(view, R.id.tv_cxlianjie, "field 'tvCxlianjie'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // llaCxlj is bound without a click handler; only the three views given listeners here reach
    // onClick.
    view = finder.findRequiredView(source, R.id.lla_cxlj, "field 'llaCxlj'");
    target.llaCxlj = finder.castView(view, R.id.lla_cxlj, "field 'llaCxlj'");
    view = finder.findRequiredView(source, R.id.iv_finsh, "field 'ivFinsh' and method 'onClick'");
    target.ivFinsh = finder.castView(view, R.id.iv_finsh, "field 'ivFinsh'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCxlianjie = null;
    target.llaCxlj = null;
    target.ivFinsh = null;
  }
}
