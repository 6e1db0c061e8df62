/*
 * Base for lists whose row 0 shows a total count and whose other rows come from subclasses.
 * dataList[0] is a placeholder, so each row position equals its list index. A footer at position
 * dataList.size() appears only once loadedFlags has an entry. The count row and the footer share
 * view type 0 and FooterHolder. Subclasses supply total, rowType, createRow and bindRow.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 个人主页的列表：第 0 行为条数（dataList 第 0 项是占位），其后每项一行（子类建行、绑定），
 * 有了 loadedFlags 后最后一行提示是否已全部加载；条数行和提示行都是 FooterHolder
 */
public abstract class CountedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TEXT = 0;
    protected final List<?> dataList;
    private final List<Boolean> loadedFlags;

    protected CountedListAdapter(List<?> dataList, List<Boolean> loadedFlags) {
        this.dataList = dataList;
        this.loadedFlags = loadedFlags;
    }

    /** 总条数 */
    protected abstract int total();

    /** position 处一项的行类型（不用 0） */
    protected abstract int rowType(int position);

    protected abstract RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType);

    protected abstract void bindRow(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        // For example, the placeholder plus 5 items gives a size of 6, which becomes 7 rows once
        // the footer is added.
        return dataList.size() + (loadedFlags.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // rowType must never return 0. Otherwise a content row would be built as a FooterHolder.
        return position == 0 || position == dataList.size() ? TYPE_TEXT : rowType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_TEXT ? new FooterHolder(parent) : createRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is checked first. With an empty dataList and a flag present, the single row 0
        // is shown as the footer, not as the count.
        if (position == dataList.size()) {
            ((FooterHolder) holder).showLoaded(loadedFlags);
        } else if (position == 0) {
            ((FooterHolder) holder).setText("共 " + total() + " 条");
        } else {
            // bindRow receives the adapter position, which is also the dataList index because of
            // the placeholder.
            bindRow(holder, position);
        }
    }
}
