/*
 * Binds one medal slot per item, showing its image only when the item is marked as held.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.Medal;

import java.util.List;

public class PerMedalAdapter extends BaseQuickAdapter {
    public PerMedalAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Medal.DataBean medal = (Medal.DataBean) item;
        bindMedal(helper,medal);
    }

    protected void bindMedal(BaseViewHolder holder, Medal.DataBean dataBean) {
        // isHave must be non-null, and only "1" counts as held. iv_medal is made visible again
        // before loading, because a recycled row may have been set to GONE by an unheld medal. An
        // unheld medal uses GONE, so the image takes no space.
        if (dataBean.isHave.equals("1")){
            View iv_medal = holder.getView(R.id.iv_medal);
            iv_medal.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(dataBean.img).into((ImageView) iv_medal);
        }else {
            holder.getView(R.id.iv_medal).setVisibility(View.GONE);
        }

    }
}
