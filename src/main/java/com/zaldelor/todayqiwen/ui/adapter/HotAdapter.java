/*
 * Binds hot-search keyword rows: the keyword goes into tv_content, and the item's status string
 * decides which, if any, of two marker images is shown.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.HotBean;

import java.util.List;

/**
 * Typed on HotBean.DataBean, so convert gets each item already cast; the raw List passed in must
 * still hold only that type.
 */
public class HotAdapter extends BaseQuickAdapter<HotBean.DataBean> {
    public HotAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotBean.DataBean hot) {
        bindHot(helper,hot);
    }

    protected void bindHot(BaseViewHolder holder, HotBean.DataBean hot) {
        holder.setText(R.id.tv_content,hot.getKeyword());
        // Status must be non-null: "0" hides both markers, "1" shows only iv_biaoji, and any other
        // value, such as "2", shows only iv_biaoji2.
        if (hot.getStatus().equals("0")) {
            holder.setVisible(R.id.iv_biaoji,false);
            holder.setVisible(R.id.iv_biaoji2,false);
        }else if (hot.getStatus().equals("1")){
            holder.setVisible(R.id.iv_biaoji,true);
            holder.setVisible(R.id.iv_biaoji2,false);
        }else {
            holder.setVisible(R.id.iv_biaoji,false);
            holder.setVisible(R.id.iv_biaoji2,true);
        }

    }
}
