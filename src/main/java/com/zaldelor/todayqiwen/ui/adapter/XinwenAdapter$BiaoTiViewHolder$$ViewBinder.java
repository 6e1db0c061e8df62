/*
 * Connects a title-row holder to its layout. bind looks up the views with ids tv_title, tv_shijian
 * and ll_biaoti inside source, casts each one to its field's type and stores it. unbind clears the
 * same three fields. If an id is missing or a view has the wrong class, bind throws an exception
 * naming the quoted field.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class XinwenAdapter$BiaoTiViewHolder$$ViewBinder<T extends XinwenAdapter.BiaoTiViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_shijian, "field 'tvShijian'");
    target.tvShijian = finder.castView(view, R.id.tv_shijian, "field 'tvShijian'");
    view = finder.findRequiredView(source, R.id.ll_biaoti, "field 'llBiaoti'");
    target.llBiaoti = finder.castView(view, R.id.ll_biaoti, "field 'llBiaoti'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvShijian = null;
    target.llBiaoti = null;
  }
}
