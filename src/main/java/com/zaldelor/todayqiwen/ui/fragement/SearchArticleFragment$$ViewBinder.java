/*
 * Finds the RecyclerView and SwipeRefreshLayout by id in the inflated view and assigns them to the
 * article fragment's fields, then clears them on unbind. If either id is missing, the bind fails
 * with the quoted field name.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class SearchArticleFragment$$ViewBinder<T extends SearchArticleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // View binding code.
        target.rclArticle = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcl_article, "field 'rclArticle'"), R.id.rcl_article, "field 'rclArticle'"));
        target.swp = ((SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swp, "field 'swp'"), R.id.swp, "field 'swp'"));
    }

    @Override
    public void unbind(T target) {
        // Once this runs, swp is null, which is why the fragment's onAfter checks swp before
        // stopping the spinner.
        target.rclArticle = null;
        target.swp = null;
    }
}
