/*
 * Wires the tag row holder's single text view for ButterKnife: bind finds the required tv_biaoqian
 * view in source, casts it and stores it in tvBiaoqian, and unbind sets that field back to null so
 * the holder drops the view.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class BiaoQianAdapter$BQViewHolder$$ViewBinder<T extends BiaoQianAdapter.BQViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_biaoqian, "field 'tvBiaoqian'");
    target.tvBiaoqian = finder.castView(view, R.id.tv_biaoqian, "field 'tvBiaoqian'");
  }

  @Override public void unbind(T target) {
    target.tvBiaoqian = null;
  }
}
