/*
 * Fills AttentionMeActivity's RecyclerView and SwipeRefreshLayout fields by finding their ids in
 * the source view, and clears those fields again when unbind is called.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class AttentionMeActivity_ViewBinding<T extends AttentionMeActivity> implements Unbinder {
  protected T target;

  public AttentionMeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.addRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_recyclerView, "field 'addRecyclerView'", RecyclerView.class);
    target.addSwipeLayout = Utils.findRequiredViewAsType(source, R.id.add_swipeLayout, "field 'addSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addRecyclerView = null;
    target.addSwipeLayout = null;

    this.target = null;
  }
}
