/*
 * Finds the RecyclerView and the LinearLayout by id in the inflated layout and stores them in the
 * fragment's fields, throwing if either view is missing; unbind clears both.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class FenxiangFragment_ViewBinding<T extends FenxiangFragment> implements Unbinder {
  protected T target;

  public FenxiangFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mteiziRecyclerView = Utils.findRequiredViewAsType(source, R.id.teizi_recyclerView, "field 'mteiziRecyclerView'", RecyclerView.class);
    target.rlTz = Utils.findRequiredViewAsType(source, R.id.rl_tz, "field 'rlTz'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mteiziRecyclerView = null;
    target.rlTz = null;

    this.target = null;
  }
}
