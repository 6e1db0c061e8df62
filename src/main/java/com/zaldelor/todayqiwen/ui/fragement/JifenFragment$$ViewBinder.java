/*
 * Connects JifenFragment's list and refresh layout to its fields. bind finds each required view by
 * id, casts it and stores it. unbind sets mRecyclerView and mSwipeLayout to null, so the fragment
 * holds no views after it.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class JifenFragment$$ViewBinder<T extends com.zaldelor.todayqiwen.ui.fragement.JifenFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the label used if the view cannot be found.
    view = finder.findRequiredView(source, R.id.mrecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mrecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.mSwipeLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.mSwipeLayout, "field 'mSwipeLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
  }
}
