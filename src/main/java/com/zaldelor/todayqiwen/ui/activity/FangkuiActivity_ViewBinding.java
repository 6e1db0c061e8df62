/*
 * Connects FangkuiActivity's view fields to its layout and sends taps on the send button to the
 * activity's no-argument onClick. unbind reverses this. Every lookup is required, so a layout
 * missing any of these ids fails as soon as binding runs.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class FangkuiActivity_ViewBinding<T extends FangkuiActivity> implements Unbinder {
  protected T target;

  private View sendView;

  public FangkuiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etShuru = Utils.findRequiredViewAsType(source, R.id.et_shuru, "field 'etShuru'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fasong, "field 'tvFasong' and method 'onClick'");
    target.tvFasong = Utils.castView(view, R.id.tv_fasong, "field 'tvFasong'", Button.class);
    // Kept so unbind can remove the click listener from this same view.
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is dropped because FangkuiActivity.onClick takes no arguments.
        target.onClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pingjia_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.rlLll = Utils.findRequiredViewAsType(source, R.id.rl_lll, "field 'rlLll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etShuru = null;
    target.tvFasong = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.rlLll = null;

    // Removing the listener stops later taps from calling into an activity whose view fields are
    // now null.
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
