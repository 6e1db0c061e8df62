/*
 * Binds the fragment's five layout views to its fields by resource id, and clears them again. bind
 * looks up each required view and casts it to the field's type. unbind sets every field back to
 * null, so the fragment no longer holds views once its view is torn down.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class ShiPinNRFragment$$ViewBinder<T extends ShiPinNRFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted field name
    // appears in the error message. castView then converts the view to the declared field type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.tv_tuijin, "field 'tvTuijin'");
    target.tvTuijin = finder.castView(view, R.id.tv_tuijin, "field 'tvTuijin'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layout_top, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.layout_foot, "field 'layoutFoot'");
    target.layoutFoot = finder.castView(view, R.id.layout_foot, "field 'layoutFoot'");
  }

  @Override
  public void unbind(T target) {
    // Runs through ButterKnife.unbind in the fragment's onDestroyView, so the bound views are not
    // kept after the view hierarchy is destroyed.
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.tvTuijin = null;
    target.layoutTop = null;
    target.layoutFoot = null;
  }
}
