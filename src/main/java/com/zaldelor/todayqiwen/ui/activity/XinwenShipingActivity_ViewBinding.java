/*
 * Binds the views of XinwenShipingActivity's layout to its fields and routes clicks on the back
 * text, the expand arrow and the share icon to its onClick. unbind then undoes all of it. The
 * constructor fails through Utils.findRequiredView if a required id is missing, and through
 * castView if a view has the wrong type. It keeps the three clicked views so their listeners can
 * be removed later.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class XinwenShipingActivity_ViewBinding<T extends XinwenShipingActivity> implements Unbinder {
  protected T target;

  /**
   * Views that got click listeners, kept only so unbind can clear them.
   */
  private View tvPalyBackView;

  private View ivDakaiView;

  private View ivRightShareView;

  public XinwenShipingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_paly_back, "field 'tvPalyBack' and method 'onClick'");
    target.tvPalyBack = Utils.castView(view, R.id.tv_paly_back, "field 'tvPalyBack'", TextView.class);
    tvPalyBackView = view;
    // The listener forwards the tapped view to target.onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videocontroller = Utils.findRequiredViewAsType(source, R.id.videocontroller, "field 'videocontroller'", JCVideoPlayer.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tvJieshao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dakai, "field 'ivDakai' and method 'onClick'");
    target.ivDakai = Utils.castView(view, R.id.iv_dakai, "field 'ivDakai'", ImageView.class);
    ivDakaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'll3'", LinearLayout.class);
    target.ivBiaoshi = Utils.findRequiredViewAsType(source, R.id.iv_biaoshi, "field 'ivBiaoshi'", ImageView.class);
    target.tvLaiyuan = Utils.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'tvLaiyuan'", TextView.class);
    target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
    // The share icon has no field, so its view is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_right_share, "method 'onClick'");
    ivRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPalyBack = null;
    target.videocontroller = null;
    target.mRecyclerview = null;
    target.tvJieshao = null;
    target.ivDakai = null;
    target.ll3 = null;
    target.ivBiaoshi = null;
    target.tvLaiyuan = null;
    target.tvShijian = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the activity.
    tvPalyBackView.setOnClickListener(null);
    tvPalyBackView = null;
    ivDakaiView.setOnClickListener(null);
    ivDakaiView = null;
    ivRightShareView.setOnClickListener(null);
    ivRightShareView = null;

    this.target = null;
  }
}
