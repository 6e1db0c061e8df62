/*
 * Connects one inflated list row to its ShiPingViewHolder. bind finds the thumbnail, title,
 * duration text and clickable row container by id and stores them in the holder, and unbind clears
 * all four references.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;

import com.zaldelor.todayqiwen.R;

public class VideoListActivity$VideoListAdapter$ShiPingViewHolder$$ViewBinder<T extends com.zaldelor.todayqiwen.ui.activity.VideoListActivity.VideoListAdapter.ShiPingViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the row layout lacks the id, so
    // every id used here must exist in the inflated item layout.
    view = finder.findRequiredView(source, R.id.iv_local, "field 'ivLocal'");
    target.ivLocal = finder.castView(view, R.id.iv_local, "field 'ivLocal'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_local, "field 'rlLocal'");
    target.rlLocal = finder.castView(view, R.id.rl_local, "field 'rlLocal'");
  }

  @Override public void unbind(T target) {
    target.ivLocal = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.rlLocal = null;
  }
}
