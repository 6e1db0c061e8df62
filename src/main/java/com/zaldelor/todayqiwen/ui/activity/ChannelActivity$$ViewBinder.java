/*
 * Connects ChannelActivity to its layout. bind looks up the two required views and stores them in
 * ivLeft and tvDone, then sends clicks on both views to the activity's single onClick. unbind
 * clears both fields again. The quoted strings only name the field or method in the error message
 * the lookup gives when a view is missing.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;

public class ChannelActivity$$ViewBinder<T extends com.zaldelor.todayqiwen.ui.activity.ChannelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener drops a second tap that arrives together with the first, so onClick
    // is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
    target.tvDone = finder.castView(view, R.id.tv_done, "field 'tvDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvDone = null;
  }
}
