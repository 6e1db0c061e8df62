/*
 * Finds the RecyclerView and SwipeRefreshLayout that ShouRuFragment binds and casts them into its
 * fields. unbind clears both fields. A missing id makes findRequiredView throw.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class ShouRuFragment$$ViewBinder<T extends ShouRuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mrecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mrecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.mSwipeLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.mSwipeLayout, "field 'mSwipeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
  }
}
