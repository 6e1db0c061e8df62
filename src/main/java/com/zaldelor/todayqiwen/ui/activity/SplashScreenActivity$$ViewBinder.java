/*
 * Binds SplashScreenActivity to its layout for ButterKnife. bind finds the rl_gg view, casts it
 * into the rlGg field, and gives both iv_kaiping and skip_view debounced click listeners. Both
 * listeners forward to the activity's onClick, which tells the two views apart by id.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;

public class SplashScreenActivity$$ViewBinder<T extends SplashScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_gg, "field 'rlGg'");
    target.rlGg = (RelativeLayout) finder.castView(view, R.id.rl_gg, "field 'rlGg'");
    view = (View) finder.findRequiredView(source, R.id.iv_kaiping, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.skip_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listeners set in bind stay on their views.
    target.rlGg = null;
  }
}
