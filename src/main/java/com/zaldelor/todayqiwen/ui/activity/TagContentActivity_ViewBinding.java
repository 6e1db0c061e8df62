/*
 * Binds TagContentActivity's list and refresh views for ButterKnife: the constructor looks each
 * one up by id in the source view and stores it in the activity's field. unbind clears those
 * fields and the stored target. A second unbind throws.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class TagContentActivity_ViewBinding<T extends TagContentActivity> implements Unbinder {
  protected T target;

  public TagContentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change shows up at bind time.
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tag_recyclerView, "field 'tagRecyclerView'", RecyclerView.class);
    target.tagSwipeLayout = Utils.findRequiredViewAsType(source, R.id.tag_swipeLayout, "field 'tagSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled on the first call, which makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagRecyclerView = null;
    target.tagSwipeLayout = null;
  }
}
