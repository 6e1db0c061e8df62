/*
 * Assigns FriendFragment's seven ButterKnife-annotated view fields. bind looks up each id in the
 * source view, casts it to the field's type and stores it on the target, and unbind sets the same
 * seven fields back to null.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class FriendFragment$$ViewBinder<T extends FriendFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_yestoday, "field 'tvYestoday'");
        target.tvYestoday = finder.castView(view, R.id.tv_yestoday, "field 'tvYestoday'");
        view = finder.findRequiredView(source, R.id.tv_today, "field 'tvToday'");
        target.tvToday = finder.castView(view, R.id.tv_today, "field 'tvToday'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
        target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
        // The id recyclerView maps to the field mRecyclerView, which FriendFragment sets up for
        // scroll paging once the activity is created.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_control2, "field 'llControl2'");
        target.llControl2 = finder.castView(view, R.id.ll_control2, "field 'llControl2'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvYestoday = null;
        target.tvToday = null;
        target.tvCount = null;
        target.llTitle = null;
        target.mRecyclerView = null;
        target.llControl2 = null;
    }
}
