/*
 * Fills the seven view fields of a JiankanAdapter.XWFuCaiViewHolder (one image, five texts and a
 * RelativeLayout) from an inflated row, and clears them again. The constructor resolves each id
 * under source into the holder's field. unbind() nulls all seven fields and the stored target, so
 * a later unbind() on the same instance throws.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class JiankanAdapter$XWFuCaiViewHolder_ViewBinding<T extends JiankanAdapter.XWFuCaiViewHolder>
        implements Unbinder {
    protected T target;

    public JiankanAdapter$XWFuCaiViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has a different class, so the layout
        // must contain all seven ids with these exact view types.
        target.ivTubiao = Utils.findRequiredViewAsType(source,
                R.id.iv_tubiao, "field 'ivTubiao'", ImageView.class);
        target.tvLeibie = Utils.findRequiredViewAsType(source,
                R.id.tv_leibie, "field 'tvLeibie'", TextView.class);
        target.tvQishu = Utils.findRequiredViewAsType(source, R.id.tv_qishu,
                "field 'tvQishu'", TextView.class);
        target.tvShijian = Utils.findRequiredViewAsType(source,
                R.id.tv_shijian, "field 'tvShijian'", TextView.class);
        target.tvXiangqi = Utils.findRequiredViewAsType(source,
                R.id.tv_xiangqi, "field 'tvXiangqi'", TextView.class);
        target.tvHaomao = Utils.findRequiredViewAsType(source,
                R.id.tv_haomao, "field 'tvHaomao'", TextView.class);
        target.rlKaijiang = Utils.findRequiredViewAsType(source,
                R.id.rl_kaijiang, "field 'rlKaijiang'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The null check guards against a repeated unbind(), because the target was already
        // cleared the first time.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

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
