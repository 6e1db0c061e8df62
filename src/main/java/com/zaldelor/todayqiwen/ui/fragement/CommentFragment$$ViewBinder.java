/*
 * Binds CommentFragment's rclComment field to the view with id rcl_push in the inflated layout.
 * ButterKnife fails the bind if that view is missing, and unbind clears the field.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcl_push, "field 'rclComment'");
    target.rclComment = finder.castView(view, R.id.rcl_push, "field 'rclComment'");
  }

  @Override
  public void unbind(T target) {
    target.rclComment = null;
  }
}
