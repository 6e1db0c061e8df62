/*
 * Fills the three view fields of a MeinvAdapter.XWMeiNvViewHolder from its row and clears them
 * again. The holder's constructor reaches this class through ButterKnife.bind. unbind() nulls the
 * fields and the stored target, so a second call throws.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class MeinvAdapter$XWMeiNvViewHolder_ViewBinding<T extends MeinvAdapter.XWMeiNvViewHolder>
        implements Unbinder {
    protected T target;

    public MeinvAdapter$XWMeiNvViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivTupian = Utils.findRequiredViewAsType(source,R.id.iv_tupian, "field 'ivTupian'", ImageView.class);
        target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
        target.liMeinv = Utils.findRequiredViewAsType(source, R.id.li_meinv, "field 'liMeinv'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind() cleared target, so any later call fails here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.ivTupian = null;
        target.tvJianjie = null;
        target.liMeinv = null;
        this.target = null;
    }
}
