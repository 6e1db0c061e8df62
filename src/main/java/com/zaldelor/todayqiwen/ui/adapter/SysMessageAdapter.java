/*
 * Fills each system notice row with the title, content and time from SysMessage.DataBean through
 * BaseQuickAdapter's convert.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.SysMessage;

import java.util.List;

/**
 * 系统通知：标题、内容、时间；更多按钮作为子控件点击
 */
public class SysMessageAdapter extends BaseQuickAdapter<SysMessage.DataBean> {

    public SysMessageAdapter(@LayoutRes int layoutResId, @Nullable List<SysMessage.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysMessage.DataBean item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_time, item.createTime);
        // Registers iv_more as a child view, so its taps reach the adapter's item child click
        // listener instead of the row click.
        helper.addOnClickListener(R.id.iv_more);
    }
}
