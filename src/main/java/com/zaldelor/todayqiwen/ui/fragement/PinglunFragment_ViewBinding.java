/*
 * Binds the comment list fragment's RecyclerView and SwipeRefreshLayout from its inflated layout,
 * failing at bind time if either id is missing or of another type, and nulls both fields again on
 * unbind().
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class PinglunFragment_ViewBinding<T extends PinglunFragment> implements Unbinder {
  protected T target;

  public PinglunFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.teizi_recyclerView, "field 'mrecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mrecyclerView = null;
    target.mSwipeLayout = null;

    this.target = null;
  }
}
