/*
 * Shows the same post list as TeiziAdapter, adapting a single-method item click interface onto the
 * parent's child click listener.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.view.View;

import com.zaldelor.todayqiwen.bean.TeiziMeBean;

import java.util.List;

/**
 * 自己或他人发的帖子，与 TeiziAdapter 相同，只是点击回调的名字不同
 */
public class TeiziAdapter2 extends TeiziAdapter {

    public interface TeiziItemClickListener {
        void onItemClick(View view, int position);
    }

    public TeiziAdapter2(List<TeiziMeBean.DataBean> dataList, List<Boolean> loadedFlags, List<TeiziMeBean> pages, Context context) {
        super(dataList, loadedFlags, pages, context);
    }

    public void setOnItemClickListener(final TeiziItemClickListener listener) {
        // Replaces any listener set through setItemChildClickListener, since both store into the
        // same field.
        setItemChildClickListener(new ItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                listener.onItemClick(view, position);
            }
        });
    }
}
