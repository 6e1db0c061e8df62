/*
 * Binds XiaoshuoFragment's two view fields by looking them up by id in the inflated layout with a
 * type check, and unbind nulls both fields and the target.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class XiaoshuoFragment_ViewBinding<T extends XiaoshuoFragment> implements Unbinder {
  protected T target;

  public XiaoshuoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mteiziRecyclerView = Utils.findRequiredViewAsType(source, R.id.teizi_recyclerView, "field 'mteiziRecyclerView'", RecyclerView.class);
    target.rlTz = Utils.findRequiredViewAsType(source, R.id.rl_tz, "field 'rlTz'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because unbind nulls target, a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mteiziRecyclerView = null;
    target.rlTz = null;

    this.target = null;
  }
}
