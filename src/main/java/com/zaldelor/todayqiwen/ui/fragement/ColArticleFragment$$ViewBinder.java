/*
 * Fills ColArticleFragment's list and swipe-layout fields from views looked up by id in source. A
 * missing required view makes ButterKnife fail with an error naming the field.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class ColArticleFragment$$ViewBinder<T extends ColArticleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rclArticle = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcl_article,
        "field 'rclArticle'"), R.id.rcl_article, "field 'rclArticle'");
    target.swp = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swp, "field 'swp'"),
        R.id.swp, "field 'swp'");
  }

  /**
   * Releases both views after the fragment's view is destroyed; later code must treat them as
   * possibly null.
   */
  @Override public void unbind(T target) {
    target.rclArticle = null;
    target.swp = null;
  }
}
