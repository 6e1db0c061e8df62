/*
 * Binds balance-record rows: the description and date as text, plus an amount whose colour and
 * wording depend on the record's type string.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.MineCzBean;

import java.util.List;

public class MineChongZhiAdapter extends BaseQuickAdapter {
    public MineChongZhiAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MineCzBean.DataBean recharge = (MineCzBean.DataBean) item;
        bindRecharge(helper,recharge);
    }

    protected void bindRecharge(BaseViewHolder holder, MineCzBean.DataBean recharge) {
        holder.setText(R.id.tv_xmming,recharge.detail);
        holder.setText(R.id.tv_shijin,recharge.date);
        // Type "0" colours the amount with text_f5, and every other type colours it with text_f2;
        // type must be non-null.
        if (recharge.type.equals("0")){
            holder.setTextColor(R.id.tv_shuzhi,mContext.getResources().getColor(R.color.text_f5));
        }else {
            holder.setTextColor(R.id.tv_shuzhi,mContext.getResources().getColor(R.color.text_f2));
        }
        // A type "0" record whose num is exactly "+0.00" shows the notice text in place of the
        // amount; "0.00" or "+0" still shows the raw number.
        if (recharge.type.equals("0")&&recharge.num.equals("+0.00")){
            holder.setText(R.id.tv_shuzhi,"请注意查收");
        }else {
            holder.setText(R.id.tv_shuzhi,recharge.num);
        }

    }
}
