/*
 * Binds saved search-history rows, showing each entry's content and making iv_cancel a tap target
 * for the adapter's OnItemChildClickListener.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.db.SearchHistory;

import java.util.List;

/**
 * Typed on SearchHistory, so convert needs no cast; the raw List passed in must hold only that
 * type.
 */
public class SearchAdapter extends BaseQuickAdapter<SearchHistory> {
    public SearchAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory history) {
        bindHistory(helper,history);
    }

    protected void bindHistory(BaseViewHolder holder, SearchHistory history) {
        holder.setText(R.id.tv_content,history.getContent());
        holder.addOnClickListener(R.id.iv_cancel);
    }
}
