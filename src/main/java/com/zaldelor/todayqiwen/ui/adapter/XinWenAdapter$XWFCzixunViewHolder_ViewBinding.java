/*
 * Looks up five child views of one XinWenAdapter row by resource id and stores them in the
 * matching fields of an XWFCzixunViewHolder, then clears them again on unbind. The constructor
 * runs first, and unbind may run only once because a second call finds target null and throws.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class XinWenAdapter$XWFCzixunViewHolder_ViewBinding<T extends XinWenAdapter.XWFCzixunViewHolder>
        implements Unbinder {
  protected T target;

  public XinWenAdapter$XWFCzixunViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // the view found is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
    target.liXinwen = Utils.findRequiredViewAsType(source, R.id.li_xinwen, "field 'liXinwen'", LinearLayout.class);
    target.tvYuedu = Utils.findRequiredViewAsType(source, R.id.tv_yuedu, "field 'tvYuedu'", TextView.class);
    target.tvLaiyuan = Utils.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'tvLaiyuan'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvShijian = null;
    target.liXinwen = null;
    target.tvYuedu = null;
    target.tvLaiyuan = null;

    this.target = null;
  }
}
