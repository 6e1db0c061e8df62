package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.Good;

import java.util.List;

public class GoodAdapter extends BaseQuickAdapter<Good.DataBean> {


    public GoodAdapter(@LayoutRes int layoutResId, @Nullable List<Good.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Good.DataBean item) {
        bindGood(helper, item);
    }

    protected void bindGood(BaseViewHolder helper, Good.DataBean item) {
        helper.setText(R.id.tv_title, item.productName);
        // Sales get a label prefix, and the validity line joins the begin and end values around
        // "至".
        helper.setText(R.id.tv_time, "销量" + item.m_sales);
        helper.setText(R.id.tv_huodsj, item.yhq_begin + "至" + item.yhq_end);
        // Appending "" turns the price into a string, so setText gets text instead of being handed
        // a number.
        helper.setText(R.id.tv_favourable, item.price + "");
        ImageView imageView = helper.getView(R.id.drawee_view);
        l.c(mContext).a(item.product_pic).a(imageView);
    }
}
