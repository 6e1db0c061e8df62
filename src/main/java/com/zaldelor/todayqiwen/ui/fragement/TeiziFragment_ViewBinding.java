/*
 * Fills TeiziFragment's two @BindView fields from the inflated layout, failing if a view is
 * missing or has the wrong type, and nulls them on unbind.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class TeiziFragment_ViewBinding<T extends TeiziFragment> implements Unbinder {
  protected T target;

  public TeiziFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mteiziRecyclerView = Utils.findRequiredViewAsType(source, R.id.teizi_recyclerView, "field 'mteiziRecyclerView'", RecyclerView.class);
    target.rlTz = Utils.findRequiredViewAsType(source, R.id.rl_tz, "field 'rlTz'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mteiziRecyclerView = null;
    target.rlTz = null;
  }
}
