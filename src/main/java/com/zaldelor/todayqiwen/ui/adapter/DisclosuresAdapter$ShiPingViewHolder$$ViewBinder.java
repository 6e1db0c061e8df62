/*
 * ButterKnife binder for the ShiPingViewHolder rows of DisclosuresAdapter. bind resolves eight
 * required views from source: iv_laiyuan, tv_laiyuan, tv_time, iv_share, iv_hate, tv_status,
 * videoplayer and rl_disclo. It casts each one to the type of its matching field. unbind sets the
 * same eight fields to null, so the holder no longer refers to the row's views.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class DisclosuresAdapter$ShiPingViewHolder$$ViewBinder<T extends DisclosuresAdapter.ShiPingViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted field description when an id is absent from the
   * layout, so every row layout used with this holder must contain all eight ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_laiyuan, "field 'ivLaiyuan'");
    target.ivLaiyuan = finder.castView(view, R.id.iv_laiyuan, "field 'ivLaiyuan'");
    view = finder.findRequiredView(source, R.id.tv_laiyuan, "field 'tvLaiyuan'");
    target.tvLaiyuan = finder.castView(view, R.id.tv_laiyuan, "field 'tvLaiyuan'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.iv_hate, "field 'ivHate'");
    target.ivHate = finder.castView(view, R.id.iv_hate, "field 'ivHate'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.rl_disclo, "field 'rlDisclo'");
    target.rlDisclo = finder.castView(view, R.id.rl_disclo, "field 'rlDisclo'");
  }

  /**
   * Clears fields in the same order as bind. Every field bound there is nulled here.
   */
  @Override public void unbind(T target) {
    target.ivLaiyuan = null;
    target.tvLaiyuan = null;
    target.tvTime = null;
    target.ivShare = null;
    target.ivHate = null;
    target.tvStatus = null;
    target.videoplayer = null;
    target.rlDisclo = null;
  }
}
