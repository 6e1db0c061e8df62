/*
 * Connects SysMessageFragment's list and pull-to-refresh fields to their views by id, throwing if
 * either id is missing from the layout, and nulls both fields on unbind.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class SysMessageFragment$$ViewBinder<T extends SysMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcl_message, "field 'rclMessage'");
    target.rclMessage = finder.castView(view, R.id.rcl_message, "field 'rclMessage'");
    view = finder.findRequiredView(source, R.id.swp, "field 'swp'");
    target.swp = finder.castView(view, R.id.swp, "field 'swp'");
  }

  /**
   * SysMessageFragment checks swp for null before using it in a late network callback, which
   * relies on this reset.
   */
  @Override public void unbind(T target) {
    target.rclMessage = null;
    target.swp = null;
  }
}
