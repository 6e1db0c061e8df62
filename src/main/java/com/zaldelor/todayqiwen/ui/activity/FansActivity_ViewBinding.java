/*
 * Connects FansActivity's two view fields to views in the inflated layout and clears them again on
 * unbind.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class FansActivity_ViewBinding<T extends FansActivity> implements Unbinder {
  protected T target;

  public FansActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given type, naming
    // the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_fans, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeLayout = null;

    this.target = null;
  }
}
