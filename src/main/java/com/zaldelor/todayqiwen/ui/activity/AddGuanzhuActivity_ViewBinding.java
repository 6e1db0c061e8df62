/*
 * Fills AddGuanzhuActivity's list and refresh-layout fields from the given root view and clears
 * them on unbind. The fields can be used only after construction, and unbind works once: a second
 * call finds target null and throws IllegalStateException.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class AddGuanzhuActivity_ViewBinding<T extends AddGuanzhuActivity> implements Unbinder {
  protected T target;

  public AddGuanzhuActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error thrown if the id is missing or the view has
    // another type.
    target.addRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_recyclerView, "field 'addRecyclerView'", RecyclerView.class);
    target.addSwipeLayout = Utils.findRequiredViewAsType(source, R.id.add_swipeLayout, "field 'addSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addRecyclerView = null;
    target.addSwipeLayout = null;

    this.target = null;
  }
}
