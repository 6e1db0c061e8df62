/*
 * Connects CollectActivity to its layout. bind stores the required tab strip and pager views in
 * tabCollect and vpCollect, and sends debounced taps on the back icon to the no-argument onClick.
 * unbind clears both fields and leaves the listener in place.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;

public class CollectActivity$$ViewBinder<T extends com.zaldelor.todayqiwen.ui.activity.CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_collect, "field 'tabCollect'");
    target.tabCollect = finder.castView(view, R.id.tab_collect, "field 'tabCollect'");
    view = finder.findRequiredView(source, R.id.vp_collect, "field 'vpCollect'");
    target.vpCollect = finder.castView(view, R.id.vp_collect, "field 'vpCollect'");
    // The back icon is looked up only to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tabCollect = null;
    target.vpCollect = null;
  }
}
