/*
 * Fills the item_ad RelativeLayout of a feed row with the view returned from e_2.a().a(...) for
 * the given c_2. Each bind builds a new view, sizes it to the screen width and half that height,
 * and then calls the view's a method with a builder carrying the same two sizes.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.c_2;
import com.baidu.mobads.d_2;
import com.baidu.mobads.e_2;
import com.zaldelor.todayqiwen.R;

/**
 * 信息流里的一条百度广告（item_ad）：按广告位取广告视图，宽同屏幕、高为一半
 */
public class FeedAdHolder extends RecyclerView.ViewHolder {

    public FeedAdHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false));
    }

    public void bind(c_2 placement) {
        RelativeLayout container = (RelativeLayout) itemView;
        // Holders are recycled, so the container is cleared first. Otherwise each rebind would
        // stack another view in it.
        container.removeAllViews();
        d_2 adView = e_2.a().a(itemView.getContext(), placement, R.drawable.zhengzaijiazai4);
        int width = itemView.getResources().getDisplayMetrics().widthPixels;
        // Half the width: a screen 1080 px wide gives a view of 1080 x 540.
        int height = width / 2;
        adView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        container.addView(adView);
        adView.a(new com.baidu.a.a.b_2.a_2().a(width).b(height).a());
    }
}
