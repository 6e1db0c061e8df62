/*
 * Looks up AddTagActivity's two FlowLayout label containers in the given root view and stores them
 * in its fields. unbind nulls both fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.widget.FlowLayout;

public class AddTagActivity_ViewBinding<T extends AddTagActivity> implements Unbinder {
  protected T target;

  public AddTagActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is not a
    // FlowLayout.
    target.tcyMyLabel = Utils.findRequiredViewAsType(source, R.id.tcy_my_label, "field 'tcyMyLabel'", FlowLayout.class);
    target.tcyHotLabel = Utils.findRequiredViewAsType(source, R.id.tcy_hot_label, "field 'tcyHotLabel'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tcyMyLabel = null;
    target.tcyHotLabel = null;

    this.target = null;
  }
}
