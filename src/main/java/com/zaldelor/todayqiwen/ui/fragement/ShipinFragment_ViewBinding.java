/*
 * Generated ButterKnife binding: it finds the list and the refresh layout by id and assigns them
 * to the fragment's fields, and unbind clears them again.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class ShipinFragment_ViewBinding<T extends ShipinFragment> implements Unbinder {
  protected T target;

  public ShipinFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.spRel = Utils.findRequiredViewAsType(source, R.id.shipin_rel, "field 'spRel'", RecyclerView.class);
    target.spSwp = Utils.findRequiredViewAsType(source, R.id.shipin_swp, "field 'spSwp'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spRel = null;
    target.spSwp = null;

    this.target = null;
  }
}
