/*
 * Assigns GuanyuwomenActivity's five TextView fields from the layout by id, and clears them again
 * on unbind.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class GuanyuwomenActivity_ViewBinding<T extends GuanyuwomenActivity> implements Unbinder {
  protected T target;

  public GuanyuwomenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when its id is absent or the view is not a
    // TextView, so a layout change surfaces here at bind time.
    target.tvDianhua = Utils.findRequiredViewAsType(source, R.id.tv_dianhua, "field 'tvDianhua'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvDzhi = Utils.findRequiredViewAsType(source, R.id.tv_dzhi, "field 'tvDzhi'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target becomes null once the first one finishes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every field to null drops the activity's references to the views after unbinding.
    target.tvDianhua = null;
    target.tvId = null;
    target.tvQq = null;
    target.tvDzhi = null;
    target.tvName = null;

    this.target = null;
  }
}
