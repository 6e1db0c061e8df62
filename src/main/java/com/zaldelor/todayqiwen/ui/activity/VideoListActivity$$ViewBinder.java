/*
 * Binds VideoListActivity's views with ButterKnife. bind finds the back icon and the ListView in
 * the source and casts each into the activity's field, and unbind sets both fields to null so the
 * activity stops holding the views.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;

import com.zaldelor.todayqiwen.R;

public class VideoListActivity$$ViewBinder<T extends com.zaldelor.todayqiwen.ui.activity.VideoListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.recyclerView = null;
  }
}
