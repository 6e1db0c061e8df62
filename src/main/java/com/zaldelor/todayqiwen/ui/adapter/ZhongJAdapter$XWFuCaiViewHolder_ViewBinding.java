/*
 * Fills the five view fields of ZhongJAdapter.XWFuCaiViewHolder from its inflated row and empties
 * them on unbind. ZhongJAdapter's holder constructor runs it through ButterKnife.bind before
 * attaching the click listener to rlKaijiang.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class ZhongJAdapter$XWFuCaiViewHolder_ViewBinding<T extends ZhongJAdapter.XWFuCaiViewHolder>
        implements Unbinder {
  protected T target;

  public ZhongJAdapter$XWFuCaiViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLeibie = Utils.findRequiredViewAsType(source, R.id.tv_leibie, "field 'tvLeibie'", TextView.class);
    target.tvQishu = Utils.findRequiredViewAsType(source, R.id.tv_qishu, "field 'tvQishu'", TextView.class);
    target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
    target.tvHaomao = Utils.findRequiredViewAsType(source, R.id.tv_haomao, "field 'tvHaomao'", TextView.class);
    // rlKaijiang has to be found here because the holder calls setOnClickListener on it right
    // after binding. A missing id fails with an exception rather than leaving the field null.
    target.rlKaijiang = Utils.findRequiredViewAsType(source, R.id.rl_kaijiang, "field 'rlKaijiang'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeibie = null;
    target.tvQishu = null;
    target.tvShijian = null;
    target.tvHaomao = null;
    target.rlKaijiang = null;

    this.target = null;
  }
}
