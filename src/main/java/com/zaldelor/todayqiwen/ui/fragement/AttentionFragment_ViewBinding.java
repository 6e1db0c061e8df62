/*
 * Binds the fragment's swipe layout and list to their views by id in the constructor;
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind sets both fields
 * and the target to null, so a second call throws IllegalStateException.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class AttentionFragment_ViewBinding<T extends AttentionFragment> implements Unbinder {
  protected T target;

  public AttentionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.gzSwipeLayout = Utils.findRequiredViewAsType(source, R.id.guanzhu_swipeLayout, "field 'gzSwipeLayout'", SwipeRefreshLayout.class);
    target.guanzhuRecycler = Utils.findRequiredViewAsType(source, R.id.guanzhu_rel, "field 'guanzhuRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gzSwipeLayout = null;
    target.guanzhuRecycler = null;

    this.target = null;
  }
}
