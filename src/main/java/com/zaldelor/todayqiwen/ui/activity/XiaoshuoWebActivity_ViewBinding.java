/*
 * Binds XiaoshuoWebActivity's WebView, progress bar and retry panel for ButterKnife by id into the
 * activity's fields. unbind clears all three fields and the stored target. A second unbind throws
 * IllegalStateException.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class XiaoshuoWebActivity_ViewBinding<T extends XiaoshuoWebActivity> implements Unbinder {
  protected T target;

  public XiaoshuoWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so all three
    // must exist in activity_web.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webViewId, "field 'webView'", WebView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    target.llaCxlj = Utils.findRequiredViewAsType(source, R.id.lla_cxlj, "field 'llaCxlj'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.myProgressBar = null;
    target.llaCxlj = null;
  }
}
