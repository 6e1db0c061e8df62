/*
 * Fills the fragment's two annotated view fields from the inflated layout when constructed, and
 * nulls them on unbind.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class DuanZiFragment_ViewBinding<T extends DuanZiFragment> implements Unbinder {
  protected T target;

  public DuanZiFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing or the view has another type.
    target.mteiziRecyclerView = Utils.findRequiredViewAsType(source, R.id.teizi_recyclerView, "field 'mteiziRecyclerView'", RecyclerView.class);
    target.rlTz = Utils.findRequiredViewAsType(source, R.id.rl_tz, "field 'rlTz'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mteiziRecyclerView = null;
    target.rlTz = null;

    this.target = null;
  }
}
