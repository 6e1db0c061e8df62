/*
 * Connects PushFragment's list view to its rclPush field. bind finds the required view by id and
 * casts it to the field's type, and unbind clears the field to null.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class PushFragment$$ViewBinder<T extends com.zaldelor.todayqiwen.ui.fragement.PushFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcl_push, "field 'rclPush'");
    target.rclPush = finder.castView(view, R.id.rcl_push, "field 'rclPush'");
  }

  @Override public void unbind(T target) {
    target.rclPush = null;
  }
}
