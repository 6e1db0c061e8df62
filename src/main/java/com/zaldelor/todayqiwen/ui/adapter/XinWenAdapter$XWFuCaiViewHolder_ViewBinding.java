/*
 * Connects an XinWenAdapter.XWFuCaiViewHolder to seven views inside its row. The constructor finds
 * each view by id under source and assigns it to the holder's field, and unbind sets them all back
 * to null and forgets the holder. Construction followed by one unbind is the whole life cycle, and
 * a second unbind throws.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class XinWenAdapter$XWFuCaiViewHolder_ViewBinding<T extends XinWenAdapter.XWFuCaiViewHolder>
        implements Unbinder {
  protected T target;

  public XinWenAdapter$XWFuCaiViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string is used only in the error raised when the id is absent or the view has
    // another type, so a layout lacking any of these ids fails here, when the holder is created.
    target.ivTubiao = Utils.findRequiredViewAsType(source, R.id.iv_tubiao, "field 'ivTubiao'", ImageView.class);
    target.tvLeibie = Utils.findRequiredViewAsType(source, R.id.tv_leibie, "field 'tvLeibie'", TextView.class);
    target.tvQishu = Utils.findRequiredViewAsType(source, R.id.tv_qishu, "field 'tvQishu'", TextView.class);
    target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
    target.tvXiangqi = Utils.findRequiredViewAsType(source, R.id.tv_xiangqi, "field 'tvXiangqi'", TextView.class);
    target.tvHaomao = Utils.findRequiredViewAsType(source, R.id.tv_haomao, "field 'tvHaomao'", TextView.class);
    target.rlKaijiang = Utils.findRequiredViewAsType(source, R.id.rl_kaijiang, "field 'rlKaijiang'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTubiao = null;
    target.tvLeibie = null;
    target.tvQishu = null;
    target.tvShijian = null;
    target.tvXiangqi = null;
    target.tvHaomao = null;
    target.rlKaijiang = null;

    this.target = null;
  }
}
