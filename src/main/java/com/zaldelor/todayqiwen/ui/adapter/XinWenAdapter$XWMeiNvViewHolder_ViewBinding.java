/*
 * Binds an ImageView, a TextView and a LinearLayout from the row view into an
 * XinWenAdapter.XWMeiNvViewHolder, and releases them on unbind.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class XinWenAdapter$XWMeiNvViewHolder_ViewBinding<T extends XinWenAdapter.XWMeiNvViewHolder>
        implements Unbinder {
  protected T target;

  public XinWenAdapter$XWMeiNvViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTupian = Utils.findRequiredViewAsType(source, R.id.iv_tupian, "field 'ivTupian'", ImageView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    target.liMeinv = Utils.findRequiredViewAsType(source, R.id.li_meinv, "field 'liMeinv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the holder outlive its views without keeping them reachable through
    // it.
    target.ivTupian = null;
    target.tvJianjie = null;
    target.liMeinv = null;

    this.target = null;
  }
}
