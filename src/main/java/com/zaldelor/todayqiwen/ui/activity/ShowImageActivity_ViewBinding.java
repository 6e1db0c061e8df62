/*
 * Binds ShowImageActivity's progress text and save button from the layout root, and routes
 * debounced taps on the button to the activity's onClick, which starts the download. unbind nulls
 * both fields and removes the button listener once; calling it again throws.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class ShowImageActivity_ViewBinding<T extends ShowImageActivity> implements Unbinder {
  protected T target;

  private View ivBaocunView;

  public ShowImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only these two views are bound here; the activity finds its PhotoView and ProgressBar itself
    // with findViewById.
    target.tvXiazai = Utils.findRequiredViewAsType(source, R.id.tv_xiazai, "field 'tvXiazai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_baocun, "field 'ivBaocun' and method 'onClick'");
    target.ivBaocun = Utils.castView(view, R.id.iv_baocun, "field 'ivBaocun'", Button.class);
    // Held so unbind can still reach the button after target.ivBaocun is set to null.
    ivBaocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvXiazai = null;
    target.ivBaocun = null;

    ivBaocunView.setOnClickListener(null);
    ivBaocunView = null;

    this.target = null;
  }
}
