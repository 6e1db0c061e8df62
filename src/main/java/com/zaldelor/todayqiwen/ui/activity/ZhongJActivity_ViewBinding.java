/*
 * Looks up ZhongJActivity's list and swipe layout by id in the inflated layout and fails if either
 * is missing. unbind clears both fields and throws if it is called a second time.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class ZhongJActivity_ViewBinding<T extends ZhongJActivity> implements Unbinder {
  protected T target;

  public ZhongJActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_fans, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.mRecyclerView = null;
    target.mSwipeLayout = null;

    this.target = null;
  }
}
