/*
 * Connects the four view fields of a MeinvFragment to views looked up by id in a source view. It
 * fails if any of them is missing or of the wrong type, and unbind clears the fields again.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class MeinvFragment_ViewBinding<T extends MeinvFragment> implements Unbinder {
  protected T target;

  public MeinvFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mteiziRecyclerView = Utils.findRequiredViewAsType(source, R.id.teizi_recyclerView, "field 'mteiziRecyclerView'", RecyclerView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.rlTz = Utils.findRequiredViewAsType(source, R.id.rl_tz, "field 'rlTz'", LinearLayout.class);
    target.tvTuijin = Utils.findRequiredViewAsType(source, R.id.tv_tuijin, "field 'tvTuijin'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound state, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mteiziRecyclerView = null;
    target.layoutTop = null;
    target.rlTz = null;
    target.tvTuijin = null;

    this.target = null;
  }
}
