/*
 * Looks up the five views of the disclosures screen by resource id and stores them in the
 * activity's fields, and clears the same fields again on unbind. bind must run after the layout is
 * set, so that each required view exists. findRequiredView fails, using the quoted field
 * description, when a view is missing. castView converts the found view to the field's declared
 * type.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class DisclosuresActivity$$ViewBinder<T extends DisclosuresActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.tv_disclosures_inntime, "field 'tvDisclosuresInntime'");
    target.tvDisclosuresInntime = finder.castView(view, R.id.tv_disclosures_inntime, "field 'tvDisclosuresInntime'");
    view = finder.findRequiredView(source, R.id.rl_baoliao, "field 'rlBaoliao'");
    target.rlBaoliao = finder.castView(view, R.id.rl_baoliao, "field 'rlBaoliao'");
  }

  /**
   * Setting each field to null drops the activity's references to its views. Any use of these
   * fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.tvDisclosuresInntime = null;
    target.rlBaoliao = null;
  }
}
