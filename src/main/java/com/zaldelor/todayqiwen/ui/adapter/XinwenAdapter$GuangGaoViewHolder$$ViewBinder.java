/*
 * Connects an ad-row holder to its layout. bind finds the views with ids iv_tu_gg2, tv_title2 and
 * Ll_shipin_gg2 inside source, casts each one and stores it in the matching field. unbind sets
 * those three fields back to null. Every lookup is required, so a missing id or a wrong view class
 * makes bind throw, naming the quoted field.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class XinwenAdapter$GuangGaoViewHolder$$ViewBinder<T extends XinwenAdapter.GuangGaoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_tu_gg2, "field 'ivTuGg2'");
    target.ivTuGg2 = finder.castView(view, R.id.iv_tu_gg2, "field 'ivTuGg2'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tv_title2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.Ll_shipin_gg2, "field 'LlShipinGg2'");
    target.LlShipinGg2 = finder.castView(view, R.id.Ll_shipin_gg2, "field 'LlShipinGg2'");
  }

  @Override public void unbind(T target) {
    target.ivTuGg2 = null;
    target.tvTitle2 = null;
    target.LlShipinGg2 = null;
  }
}
