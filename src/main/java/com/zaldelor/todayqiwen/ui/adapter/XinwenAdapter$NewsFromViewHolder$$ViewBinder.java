/*
 * Connects a source-row holder to its layout. bind finds rl_from, tv_from and iv_dd inside source,
 * casts each one and stores it in the matching field. unbind nulls the three fields. Any missing
 * id or mismatched view class makes bind throw, and the exception names the quoted field.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class XinwenAdapter$NewsFromViewHolder$$ViewBinder<T extends XinwenAdapter.NewsFromViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_from, "field 'rlFrom'");
    target.rlFrom = finder.castView(view, R.id.rl_from, "field 'rlFrom'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    view = finder.findRequiredView(source, R.id.iv_dd, "field 'ivDd'");
    target.ivDd = finder.castView(view, R.id.iv_dd, "field 'ivDd'");
  }

  @Override public void unbind(T target) {
    target.rlFrom = null;
    target.tvFrom = null;
    target.ivDd = null;
  }
}
