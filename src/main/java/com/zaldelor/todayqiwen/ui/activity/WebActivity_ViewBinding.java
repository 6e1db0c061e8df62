/*
 * Binds WebActivity's WebView, progress bar, retry panel and share icon for ButterKnife. Clicks on
 * the share icon reach the activity's onClick through a debouncing listener. The icon view is kept
 * here so unbind can detach that listener after clearing the activity's fields, and a second
 * unbind throws.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the share icon view so unbind can remove the listener attached below.
   */
  private View shareButton;

  public WebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webViewId, "field 'webView'", WebView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    target.llaCxlj = Utils.findRequiredViewAsType(source, R.id.lla_cxlj, "field 'llaCxlj'", RelativeLayout.class);
    // Looked up as a plain view first because the same view both fills ivBarShare and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_bar_share, "field 'ivBarShare' and method 'onClick'");
    target.ivBarShare = Utils.castView(view, R.id.iv_bar_share, "field 'ivBarShare'", ImageView.class);
    shareButton = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so one tap results in one
    // onClick call on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.myProgressBar = null;
    target.llaCxlj = null;
    target.ivBarShare = null;

    // Detaching the listener drops its reference to the activity, which the anonymous class holds
    // through target.
    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
