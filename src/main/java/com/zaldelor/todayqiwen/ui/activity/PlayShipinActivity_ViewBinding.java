/*
 * Binds PlayShipinActivity's back text and video player to the layout and forwards back taps to
 * its onClick, which finishes the activity. unbind clears both fields and the listener. It throws
 * IllegalStateException if called after the bindings were already cleared.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class PlayShipinActivity_ViewBinding<T extends PlayShipinActivity> implements Unbinder {
  protected T target;

  private View tvPalyBackView;

  public PlayShipinActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view must exist, and it is kept in tvPalyBackView so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_paly_back, "field 'tvPalyBack' and method 'onClick'");
    target.tvPalyBack = Utils.castView(view, R.id.tv_paly_back, "field 'tvPalyBack'", TextView.class);
    tvPalyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.videocontroller = Utils.findRequiredViewAsType(source, R.id.videocontroller, "field 'videocontroller'", JCVideoPlayer.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPalyBack = null;
    target.videocontroller = null;

    tvPalyBackView.setOnClickListener(null);
    tvPalyBackView = null;

    this.target = null;
  }
}
