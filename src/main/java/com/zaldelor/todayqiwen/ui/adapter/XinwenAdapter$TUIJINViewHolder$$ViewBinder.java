/*
 * Connects a recommendation-row holder to its layout. bind finds nine views by id inside source
 * and stores each one in its field: the tag image, title, picture, source icon and text, time,
 * bottom bar, divider and the outer container. unbind clears the same nine fields. Every lookup is
 * required, so a missing id or a view of the wrong class makes bind throw an exception naming the
 * quoted field.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class XinwenAdapter$TUIJINViewHolder$$ViewBinder<T extends XinwenAdapter.TUIJINViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_gaobqian, "field 'ivGaobqian'");
    target.ivGaobqian = finder.castView(view, R.id.iv_gaobqian, "field 'ivGaobqian'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_tu, "field 'ivTu'");
    target.ivTu = finder.castView(view, R.id.iv_tu, "field 'ivTu'");
    view = finder.findRequiredView(source, R.id.iv_laiyuan, "field 'ivLaiyuan'");
    target.ivLaiyuan = finder.castView(view, R.id.iv_laiyuan, "field 'ivLaiyuan'");
    view = finder.findRequiredView(source, R.id.tv_laiyuan, "field 'tvLaiyuan'");
    target.tvLaiyuan = finder.castView(view, R.id.tv_laiyuan, "field 'tvLaiyuan'");
    view = finder.findRequiredView(source, R.id.tv_shijian, "field 'tvShijian'");
    target.tvShijian = finder.castView(view, R.id.tv_shijian, "field 'tvShijian'");
    view = finder.findRequiredView(source, R.id.rl_botton, "field 'rlBotton'");
    target.rlBotton = finder.castView(view, R.id.rl_botton, "field 'rlBotton'");
    // ve2 is typed as plain View in the holder, so it is assigned without a castView check.
    view = finder.findRequiredView(source, R.id.ve2, "field 've2'");
    target.ve2 = view;
    view = finder.findRequiredView(source, R.id.Ll_santu, "field 'LlSantu'");
    target.LlSantu = finder.castView(view, R.id.Ll_santu, "field 'LlSantu'");
  }

  /**
   * unbind must clear every field that bind sets; a field left here would keep its view referenced
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivGaobqian = null;
    target.tvTitle = null;
    target.ivTu = null;
    target.ivLaiyuan = null;
    target.tvLaiyuan = null;
    target.tvShijian = null;
    target.rlBotton = null;
    target.ve2 = null;
    target.LlSantu = null;
  }
}
