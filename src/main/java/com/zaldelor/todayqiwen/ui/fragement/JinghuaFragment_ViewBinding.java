/*
 * Binds the RecyclerView and SwipeRefreshLayout fields of JinghuaFragment from an inflated view by
 * resource id, and clears them again on unbind.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class JinghuaFragment_ViewBinding<T extends JinghuaFragment> implements Unbinder {
  protected T target;

  public JinghuaFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.jinghuaRecyclerview = Utils.findRequiredViewAsType(source, R.id.jinghua_recyclerview, "field 'jinghuaRecyclerview'", RecyclerView.class);
    target.jinghuaSwipeLayout = Utils.findRequiredViewAsType(source, R.id.jinghua_swipeLayout, "field 'jinghuaSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently succeeding, because target is set to null
    // after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jinghuaRecyclerview = null;
    target.jinghuaSwipeLayout = null;

    this.target = null;
  }
}
