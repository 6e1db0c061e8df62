/*
 * Binds follower rows from GuanZhu.DataBean: a circular avatar with the headportrait fallback, the
 * nickname, and a follow button whose label depends on the mutual flag. The button's clicks are
 * registered as a child click for the host screen.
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

public class FenSiAdapter extends BaseQuickAdapter<GuanZhu.DataBean> {


    public FenSiAdapter(@LayoutRes int layoutResId, @Nullable List<GuanZhu.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuanZhu.DataBean item) {
        bindFan(helper, item);
    }

    protected void bindFan(BaseViewHolder helper, GuanZhu.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getImg()).error(R.drawable.headportrait).transform(new BitmapTransformation[]{new CircleTransform(mContext)}).into(imageView);
        helper.setText(R.id.tv_name, item.getNickname());
        // getMutual is compared as a string, so only the exact text "true" counts. "TRUE" or "1"
        // would get the 关注 label.
        if (item.getMutual().equals("true")) {
            helper.setText(R.id.tv_guanzhu, "取消互注");
        } else {
            helper.setText(R.id.tv_guanzhu, "关注");
        }

        helper.addOnClickListener(R.id.tv_guanzhu);
    }
}
