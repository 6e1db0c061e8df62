/*
 * Fills the fifteen view fields of the video row holder from its layout and releases them on
 * unbind. Each bind step pairs findRequiredView with castView for one resource id, in the order
 * the holder declares its fields. unbind nulls every one of the fifteen, so a detached holder
 * keeps no views alive.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ShiPinNRAdapter$ShiPingViewHolder$$ViewBinder<T extends ShiPinNRAdapter.ShiPingViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * castView returns the type inferred from the assigned field, so each view lands in its typed
   * field without an explicit cast. A view whose class does not match the field fails at this step
   * rather than later in the adapter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_laiyuan, "field 'ivLaiyuan'");
    target.ivLaiyuan = finder.castView(view, R.id.iv_laiyuan, "field 'ivLaiyuan'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tv_laiyuan, "field 'tvLaiyuan'");
    target.tvLaiyuan = finder.castView(view, R.id.tv_laiyuan, "field 'tvLaiyuan'");
    view = finder.findRequiredView(source, R.id.tv_pinlushu, "field 'tvpinlushu'");
    target.tvpinlushu = finder.castView(view, R.id.tv_pinlushu, "field 'tvpinlushu'");
    view = finder.findRequiredView(source, R.id.iv_hate, "field 'ivHate'");
    target.ivHate = finder.castView(view, R.id.iv_hate, "field 'ivHate'");
    view = finder.findRequiredView(source, R.id.Ll_shipin, "field 'LlShipin'");
    target.LlShipin = finder.castView(view, R.id.Ll_shipin, "field 'LlShipin'");
    // The video player is looked up like any other view. The adapter later reaches its
    // thumbImageView through this field to load the cover picture.
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'jcVideoPlayer'");
    target.jcVideoPlayer = finder.castView(view, R.id.videoplayer, "field 'jcVideoPlayer'");
    // The two comment previews are bound as content, name and container triples. The adapter shows
    // or hides each container separately for every item it binds.
    view = finder.findRequiredView(source, R.id.tv_plneirong1, "field 'tvPlneirong1'");
    target.tvPlneirong1 = finder.castView(view, R.id.tv_plneirong1, "field 'tvPlneirong1'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tvName1'");
    target.tvName1 = finder.castView(view, R.id.tv_name1, "field 'tvName1'");
    view = finder.findRequiredView(source, R.id.rl_pl1, "field 'rlPl1'");
    target.rlPl1 = finder.castView(view, R.id.rl_pl1, "field 'rlPl1'");
    view = finder.findRequiredView(source, R.id.tv_plneirong2, "field 'tvPlneirong2'");
    target.tvPlneirong2 = finder.castView(view, R.id.tv_plneirong2, "field 'tvPlneirong2'");
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'tvName2'");
    target.tvName2 = finder.castView(view, R.id.tv_name2, "field 'tvName2'");
    view = finder.findRequiredView(source, R.id.rl_pl2, "field 'rlPl2'");
    target.rlPl2 = finder.castView(view, R.id.rl_pl2, "field 'rlPl2'");
    view = finder.findRequiredView(source, R.id.Ll_bo_pl, "field 'LlBoPl'");
    target.LlBoPl = finder.castView(view, R.id.Ll_bo_pl, "field 'LlBoPl'");
    view = finder.findRequiredView(source, R.id.tv_play_count, "field 'tvPlayCount'");
    target.tvPlayCount = finder.castView(view, R.id.tv_play_count, "field 'tvPlayCount'");
  }

  /**
   * Nulling the fields, the video player included, drops the holder's references to its views so
   * they can be collected together with the layout.
   */
  @Override public void unbind(T target) {
    target.ivLaiyuan = null;
    target.ivShare = null;
    target.tvLaiyuan = null;
    target.tvpinlushu = null;
    target.ivHate = null;
    target.LlShipin = null;
    target.jcVideoPlayer = null;
    target.tvPlneirong1 = null;
    target.tvName1 = null;
    target.rlPl1 = null;
    target.tvPlneirong2 = null;
    target.tvName2 = null;
    target.rlPl2 = null;
    target.LlBoPl = null;
    target.tvPlayCount = null;
  }
}
