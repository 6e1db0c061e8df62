/*
 * Connects a comment-row holder to its layout. bind fetches seventeen views by id from source and
 * assigns each one to its field. unbind sets all seventeen fields back to null, so the holder no
 * longer references the row's views until it is bound again. Every lookup is required, so a layout
 * that lacks any of these ids, or holds a view of the wrong class, makes bind throw an exception
 * naming the field in the quoted text.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class XinwenAdapter$PinLunViewHolder$$ViewBinder<T extends XinwenAdapter.PinLunViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_pldb, "field 'llPldb'");
    target.llPldb = finder.castView(view, R.id.ll_pldb, "field 'llPldb'");
    // ve1 is declared as a plain View, so the found view is stored directly with no castView type
    // check.
    view = finder.findRequiredView(source, R.id.ve1, "field 've1'");
    target.ve1 = view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // tv_shijian is also used by the title and recommendation rows. The lookup is limited to this
    // row's source, so each holder gets the view from its own row.
    view = finder.findRequiredView(source, R.id.tv_shijian, "field 'tvShijian'");
    target.tvShijian = finder.castView(view, R.id.tv_shijian, "field 'tvShijian'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
    target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
    view = finder.findRequiredView(source, R.id.tv_plnr, "field 'tvPlnr'");
    target.tvPlnr = finder.castView(view, R.id.tv_plnr, "field 'tvPlnr'");
    view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tvTishi'");
    target.tvTishi = finder.castView(view, R.id.tv_tishi, "field 'tvTishi'");
    view = finder.findRequiredView(source, R.id.Ll_pinlun, "field 'LlPinlun'");
    target.LlPinlun = finder.castView(view, R.id.Ll_pinlun, "field 'LlPinlun'");
    view = finder.findRequiredView(source, R.id.iv_sofa, "field 'ivSofa'");
    target.ivSofa = finder.castView(view, R.id.iv_sofa, "field 'ivSofa'");
    view = finder.findRequiredView(source, R.id.tv_shafa, "field 'tvShafa'");
    target.tvShafa = finder.castView(view, R.id.tv_shafa, "field 'tvShafa'");
    view = finder.findRequiredView(source, R.id.rl_zj, "field 'rl_zj'");
    target.rl_zj = finder.castView(view, R.id.rl_zj, "field 'rl_zj'");
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount'");
    target.tvLikeCount = finder.castView(view, R.id.tv_like_count, "field 'tvLikeCount'");
    view = finder.findRequiredView(source, R.id.rl_anower, "field 'rlAnower'");
    target.rlAnower = finder.castView(view, R.id.rl_anower, "field 'rlAnower'");
    view = finder.findRequiredView(source, R.id.tv_anower, "field 'tv_anower'");
    target.tv_anower = finder.castView(view, R.id.tv_anower, "field 'tv_anower'");
    view = finder.findRequiredView(source, R.id.tv_all_anower, "field 'tvAllAnower'");
    target.tvAllAnower = finder.castView(view, R.id.tv_all_anower, "field 'tvAllAnower'");
    view = finder.findRequiredView(source, R.id.tv_anower_p, "field 'tvAnowerP'");
    target.tvAnowerP = finder.castView(view, R.id.tv_anower_p, "field 'tvAnowerP'");
  }

  /**
   * Every field set in bind is cleared here. A field left out would keep its view reachable from
   * the holder after unbinding.
   */
  @Override public void unbind(T target) {
    target.llPldb = null;
    target.ve1 = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvShijian = null;
    target.ivLike = null;
    target.tvPlnr = null;
    target.tvTishi = null;
    target.LlPinlun = null;
    target.ivSofa = null;
    target.tvShafa = null;
    target.rl_zj = null;
    target.tvLikeCount = null;
    target.rlAnower = null;
    target.tv_anower = null;
    target.tvAllAnower = null;
    target.tvAnowerP = null;
  }
}
