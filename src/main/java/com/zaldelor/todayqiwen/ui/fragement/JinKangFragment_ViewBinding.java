/*
 * Connects the four @BindView fields of JinKangFragment to views in the inflated layout and
 * releases them again. The constructor looks each view up by id and type when the fragment binds,
 * and unbind clears those fields and its own target reference, after which a second unbind throws.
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

public class JinKangFragment_ViewBinding<T extends JinKangFragment> implements Unbinder {
  protected T target;

  public JinKangFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.mteiziRecyclerView = Utils.findRequiredViewAsType(source, R.id.teizi_recyclerView, "field 'mteiziRecyclerView'", RecyclerView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.rlTz = Utils.findRequiredViewAsType(source, R.id.rl_tz, "field 'rlTz'", LinearLayout.class);
    target.tvTuijin = Utils.findRequiredViewAsType(source, R.id.tv_tuijin, "field 'tvTuijin'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mteiziRecyclerView = null;
    target.layoutTop = null;
    target.rlTz = null;
    target.tvTuijin = null;

    this.target = null;
  }
}
