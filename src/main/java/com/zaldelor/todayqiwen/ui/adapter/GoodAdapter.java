/*
 * Binds product rows: the name, a sales label, the coupon period joined by 至, the price as text
 * and the product picture. The adapter also wraps the library's item-click and load-more calls.
 * setOnItemClickListener adapts a TemaiItemClickListener to the library listener, and setHasMore
 * either ends paging or lets it continue.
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
import com.zaldelor.todayqiwen.bean.GoodBean;

import java.util.List;

public class GoodAdapter extends BaseQuickAdapter<GoodBean.Good> {


    public GoodAdapter(@LayoutRes int layoutResId, @Nullable List<GoodBean.Good> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBean.Good item) {
        bindGood(helper, item);
    }

    protected void bindGood(BaseViewHolder helper, GoodBean.Good item) {
        helper.setText(R.id.tv_title, item.getProductName());
        helper.setText(R.id.tv_time, "销量" + item.getM_sales());
        helper.setText(R.id.tv_huodsj, item.getYhq_begin() + "至" + item.getYhq_end());
        // Appending an empty string turns whatever getPrice returns into text for setText.
        helper.setText(R.id.tv_favourable, item.getPrice() + "");
        ImageView imageView = helper.getView(R.id.drawee_view);
        Glide.with(mContext).load(item.getProduct_pic()).into(imageView);
    }

    /** 点击一件商品，position 为它在列表里的序号 */
    public interface TemaiItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(final TemaiItemClickListener listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The library's adapter argument is dropped and the position is passed through as
                // the library supplies it. The listener is captured at registration, and a later
                // call replaces it.
                listener.onItemClick(view, position);
            }
        });
    }

    /** 最近一页是否满页：还有下一页时为 true，否则列表已到底 */
    public void setHasMore(boolean hasMore) {
        if (hasMore) {
            loadMoreComplete();
        } else {
            loadMoreEnd();
        }
    }
}
