/*
 * Connects a body-row holder to its layout. bind finds four views by id inside source, casts each
 * to the declared field type and assigns it: the body text, the image, the disclaimer text and the
 * bottom bar. unbind sets all four fields back to null. Every lookup is required, so a layout
 * lacking any of these ids, or holding the wrong view class, makes bind throw an exception that
 * names the field.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class XinwenAdapter$NRViewHolder$$ViewBinder<T extends XinwenAdapter.NRViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ZhWen, "field 'tvZhWen'");
    target.tvZhWen = finder.castView(view, R.id.tv_ZhWen, "field 'tvZhWen'");
    view = finder.findRequiredView(source, R.id.iv_nTu, "field 'ivNTu'");
    target.ivNTu = finder.castView(view, R.id.iv_nTu, "field 'ivNTu'");
    view = finder.findRequiredView(source, R.id.tv_shenming, "field 'tvShenming'");
    target.tvShenming = finder.castView(view, R.id.tv_shenming, "field 'tvShenming'");
    view = finder.findRequiredView(source, R.id.rl_dibu, "field 'rlDibu'");
    target.rlDibu = finder.castView(view, R.id.rl_dibu, "field 'rlDibu'");
  }

  @Override public void unbind(T target) {
    target.tvZhWen = null;
    target.ivNTu = null;
    target.tvShenming = null;
    target.rlDibu = null;
  }
}
