/*
 * Binds medal rows by loading each item's img into iv_medal with Glide; no text is set.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.Medal;

import java.util.List;

public class MedalAdapter extends BaseQuickAdapter {
    public MedalAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data list must contain only Medal.DataBean items, or this cast throws
        // ClassCastException.
        Medal.DataBean medal = (Medal.DataBean) item;
        bindMedal(helper,medal);
    }

    protected void bindMedal(BaseViewHolder holder, Medal.DataBean medal) {
        // Glide.with(mContext) ties the load to that context's lifecycle.
        Glide.with(mContext).load(medal.img).into((ImageView) holder.getView(R.id.iv_medal));
    }
}
