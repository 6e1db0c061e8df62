/*
 * Fills one income ranking row per PaiHangBean.DataBean; BaseQuickAdapter inflates the layout
 * given to the constructor and calls convert for each row.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.PaiHangBean;

import java.util.List;

/**
 * Income ranking rows: rank, nickname, total income and number of invited friends.
 */
public class ShouRuAdapter extends BaseQuickAdapter<PaiHangBean.DataBean> {

    public ShouRuAdapter(@LayoutRes int layoutResId, @Nullable List<PaiHangBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaiHangBean.DataBean item) {
        // The row layout must contain all four ids, since each field is written to its own view.
        helper.setText(R.id.tv_number, item.rankNo);
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_shourushu, item.totalIncome);
        helper.setText(R.id.tv_tudishu, item.inviteNum);
    }
}
