/*
 * Binds invited-friend rows as a striped table. The background alternates by position, a marker
 * icon shows for friends with four or more active days, and five text columns get the nickname,
 * active days, and yesterday's, today's and total money, all in one fixed dark colour.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.InviteFriend;

import java.util.List;

public class FriendsAdapter extends BaseQuickAdapter<InviteFriend.DataBean.InvitersBean> {


    public FriendsAdapter(@LayoutRes int layoutResId, @Nullable List<InviteFriend.DataBean.InvitersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriend.DataBean.InvitersBean item) {
        bindFriend(helper, item);
    }

    protected void bindFriend(BaseViewHolder helper, InviteFriend.DataBean.InvitersBean item) {
        // Even adapter positions get light grey 0xfff2f2f2 and odd ones get white, e.g. position 0
        // is grey, 1 is white and 2 is grey.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.ll_content, 0xfff2f2f2);
        } else {
            helper.setBackgroundColor(R.id.ll_content, 0xffffffff);

        }

        ImageView iv = helper.getView(R.id.iv_biaoji);
        if (!TextUtils.isEmpty(item.getActiveDay())) {
            // Example: "5" shows the marker and "3" hides it. Empty or null also hides it, and a
            // non-numeric value makes Integer.valueOf throw NumberFormatException.
            if (Integer.valueOf(item.getActiveDay()) >= 4) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
        } else {
            iv.setVisibility(View.INVISIBLE);
        }

        // The colours are set on every bind, so a recycled row never keeps a colour from
        // elsewhere.
        helper.setTextColor(R.id.tv_name, 0xff333333);
        helper.setTextColor(R.id.tv_active, 0xff333333);
        helper.setTextColor(R.id.tv_yestoday, 0xff333333);
        helper.setTextColor(R.id.tv_today, 0xff333333);
        helper.setTextColor(R.id.tv_count, 0xff333333);
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_active, item.getActiveDay());
        helper.setText(R.id.tv_yestoday, item.getYesterdayMoney());
        helper.setText(R.id.tv_today, item.getTodayMoney());
        helper.setText(R.id.tv_count, item.getAllMoney());

    }
}
