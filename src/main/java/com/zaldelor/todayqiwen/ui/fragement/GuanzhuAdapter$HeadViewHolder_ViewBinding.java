/*
 * Connects the six header views of a GuanzhuAdapter.HeadViewHolder to that holder's fields, then
 * releases them. The constructor finds each view by id in source and stores it on the target.
 * unbind nulls the same fields and drops the target, so it can run only once per binding.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class GuanzhuAdapter$HeadViewHolder_ViewBinding<T extends GuanzhuAdapter.HeadViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws an exception naming the quoted field if source lacks the id or the view
     * has another type. So the inflated layout must contain all six ids.
     */
    public GuanzhuAdapter$HeadViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tvTuijian'", TextView.class);
        target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvGuanzhushu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhushu, "field 'tvGuanzhushu'", TextView.class);
        target.btnGuanzhu = Utils.findRequiredViewAsType(source, R.id.btn_guanzhu, "field 'btnGuanzhu'", Button.class);
        target.rlTuijian = Utils.findRequiredViewAsType(source, R.id.rl_tuijian, "field 'rlTuijian'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call ends here, because the end of this method clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTuijian = null;
        target.ivTouxiang = null;
        target.tvName = null;
        target.tvGuanzhushu = null;
        target.btnGuanzhu = null;
        target.rlTuijian = null;

        this.target = null;
    }
}
