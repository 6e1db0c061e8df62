/*
 * Connects ChongzhiFragment's two view fields to views found by id in the inflated layout, casting
 * each one to its field's type. ButterKnife fails with an error naming the field when a required
 * view is absent.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class ChongzhiFragment$$ViewBinder<T extends ChongzhiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mrecyclerView,
        "field 'mRecyclerView'"), R.id.mrecyclerView, "field 'mRecyclerView'");
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.mSwipeLayout, "field 'mSwipeLayout'"), R.id.mSwipeLayout, "field 'mSwipeLayout'");
  }

  /**
   * Sets both fields back to null so the fragment holds no views after ButterKnife.unbind.
   * Callbacks that run later must check for null.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
  }
}
