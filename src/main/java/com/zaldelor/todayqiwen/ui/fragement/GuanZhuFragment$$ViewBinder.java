/*
 * Connects the two views that a GuanZhuFragment relies on to its fields. bind looks up each id in
 * the source, casts the view to the field's type and stores it. unbind sets both fields back to
 * null.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class GuanZhuFragment$$ViewBinder<T extends com.zaldelor.todayqiwen.ui.fragement.GuanZhuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return a missing view. The quoted field name is the label used in
    // the lookup's error message.
    view = finder.findRequiredView(source, R.id.rcl_article, "field 'rclArticle'");
    target.rclArticle = finder.castView(view, R.id.rcl_article, "field 'rclArticle'");
    view = finder.findRequiredView(source, R.id.swp, "field 'swp'");
    target.swp = finder.castView(view, R.id.swp, "field 'swp'");
  }

  @Override public void unbind(T target) {
    target.rclArticle = null;
    target.swp = null;
  }
}
