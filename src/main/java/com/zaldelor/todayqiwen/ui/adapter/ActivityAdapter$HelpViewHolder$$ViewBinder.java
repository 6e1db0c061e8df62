/*
 * Binds the three TextViews of ActivityAdapter.HelpViewHolder from its inflated layout and clears
 * them again. bind looks up tv1, tv2 and tv3 by id and casts each one to the field's type. unbind
 * sets all three to null so the holder no longer holds its views.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class ActivityAdapter$HelpViewHolder$$ViewBinder<T extends ActivityAdapter.HelpViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
  }

  @Override public void unbind(T target) {
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
  }
}
