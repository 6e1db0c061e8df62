/*
 * Binds followed-user rows from GuanZhu.DataBean: a circular avatar that falls back to
 * headportrait when loading fails, and the nickname. The tv_guanzhu button is registered for child
 * clicks so the host screen can react to it. Unlike FenSiAdapter, this adapter never sets the
 * button's label, so the label keeps what the layout gives it.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.GuanZhu;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;

import java.util.List;

public class GuanZhuAdapter extends BaseQuickAdapter<GuanZhu.DataBean> {


    public GuanZhuAdapter(@LayoutRes int layoutResId, @Nullable List<GuanZhu.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuanZhu.DataBean item) {
        bindGuanZhu(helper, item);
    }

    protected void bindGuanZhu(BaseViewHolder helper, GuanZhu.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getImg()).error(R.drawable.headportrait).transform(new BitmapTransformation[]{new CircleTransform(mContext)}).into(imageView);
        helper.setText(R.id.tv_name, item.getNickname());
        helper.addOnClickListener(R.id.tv_guanzhu);
    }
}
