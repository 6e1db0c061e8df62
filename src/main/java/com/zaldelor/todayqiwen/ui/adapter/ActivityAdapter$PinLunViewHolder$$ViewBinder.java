/*
 * Binds the single TextView tvHdgz of ActivityAdapter.PinLunViewHolder, which the holder then
 * makes clickable, and nulls it on unbind. A layout without tv_hdgz makes bind fail.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class ActivityAdapter$PinLunViewHolder$$ViewBinder<T extends ActivityAdapter.PinLunViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hdgz, "field 'tvHdgz'");
    target.tvHdgz = finder.castView(view, R.id.tv_hdgz, "field 'tvHdgz'");
  }

  @Override public void unbind(T target) {
    target.tvHdgz = null;
  }
}
