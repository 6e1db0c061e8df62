/*
 * Butter Knife binder: on bind it looks up the required rcl_article list and swp refresh layout in
 * the inflated view and assigns them to rclArticle and swp, and on unbind it nulls both. After
 * unbind, swp being null tells callbacks that the view is gone.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class ArticleFragment$$ViewBinder<T extends ArticleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcl_article, "field 'rclArticle'");
        target.rclArticle = finder.castView(view, R.id.rcl_article, "field 'rclArticle'");
        view = finder.findRequiredView(source, R.id.swp, "field 'swp'");
        target.swp = finder.castView(view, R.id.swp, "field 'swp'");
    }

    @Override
    public void unbind(T target) {
        target.rclArticle = null;
        target.swp = null;
    }
}
