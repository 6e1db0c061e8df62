/*
 * Connects the RecyclerView and SwipeRefreshLayout fields of ColVideoFragment to the views with
 * those ids in the inflated layout, and clears both fields in unbind. The fragment calls bind from
 * onCreateView and unbind from onDestroyView through ButterKnife.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class ColVideoFragment$$ViewBinder<T extends ColVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcl_video, "field 'rclVideo'");
    target.rclVideo = finder.castView(view, R.id.rcl_video, "field 'rclVideo'");
    view = finder.findRequiredView(source, R.id.swp, "field 'swp'");
    target.swp = finder.castView(view, R.id.swp, "field 'swp'");
  }

  @Override
  public void unbind(T target) {
    target.rclVideo = null;
    target.swp = null;
  }
}
