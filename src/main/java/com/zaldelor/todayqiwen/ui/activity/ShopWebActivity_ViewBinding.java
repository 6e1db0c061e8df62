/*
 * Binds ShopWebActivity's WebView and back icon from the layout root into the activity's fields,
 * and sends debounced taps on the icon to the activity's no-argument onClick. unbind clears both
 * fields and the icon's listener, and throws if called again.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class ShopWebActivity_ViewBinding<T extends ShopWebActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public ShopWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The WebView gets no listener here; only its field is set, and unbind nulls it.
    target.shopWebView = Utils.findRequiredViewAsType(source, R.id.shop_webView, "field 'shopWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Retained separately from target.ivBack so the listener can still be cleared in unbind.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopWebView = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
