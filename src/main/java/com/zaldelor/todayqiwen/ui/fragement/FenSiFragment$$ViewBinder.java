/*
 * Wires FenSiFragment's two ButterKnife-annotated fields to views: bind looks up each id in the
 * source view, casts it and stores it on the target, and unbind nulls both.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class FenSiFragment$$ViewBinder<T extends FenSiFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcl_video, "field 'rclVideo'");
        target.rclVideo = finder.castView(view, R.id.rcl_video, "field 'rclVideo'");
        view = finder.findRequiredView(source, R.id.swp, "field 'swp'");
        target.swp = finder.castView(view, R.id.swp, "field 'swp'");
    }

    /**
     * Clearing the fields means FenSiFragment's callbacks find a null swp once its view is gone.
     */
    @Override
    public void unbind(T target) {
        target.rclVideo = null;
        target.swp = null;
    }
}
