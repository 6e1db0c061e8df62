/*
 * Finds the RecyclerView and SwipeRefreshLayout by id in the inflated view and assigns them to the
 * video fragment's fields, then clears them on unbind. If either id is missing, the bind fails
 * with the quoted field name.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class SearchVideoFragment$$ViewBinder<T extends SearchVideoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // View binding code.
        target.rclVideo = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcl_video, "field 'rclVideo'"), R.id.rcl_video, "field 'rclVideo'"));
        target.swp = ((SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swp, "field 'swp'"), R.id.swp, "field 'swp'"));
    }

    @Override
    public void unbind(T target) {
        // Once this runs, swp is null, which the fragment's onAfter checks before stopping the
        // spinner.
        target.rclVideo = null;
        target.swp = null;
    }
}
