/*
 * Connects PingJiaActivity's view fields to the inflated layout and routes taps on the send button
 * to its onClick. The constructor looks up each required view by id and assigns it to the target.
 * unbind reverses this by clearing the fields and the listener. A second call to unbind throws
 * IllegalStateException.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class PingJiaActivity_ViewBinding<T extends PingJiaActivity> implements Unbinder {
  protected T target;

  private View tvFasongView;

  public PingJiaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etShuru = Utils.findRequiredViewAsType(source, R.id.et_shuru, "field 'etShuru'", EditText.class);
    // The send button is kept in tvFasongView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_fasong, "field 'tvFasong' and method 'onClick'");
    target.tvFasong = Utils.castView(view, R.id.tv_fasong, "field 'tvFasong'", Button.class);
    tvFasongView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pingjia_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etShuru = null;
    target.tvFasong = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;

    tvFasongView.setOnClickListener(null);
    tvFasongView = null;

    this.target = null;
  }
}
