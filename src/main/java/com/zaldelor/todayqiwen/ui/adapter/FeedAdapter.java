/*
 * Base for feed lists that mix content rows, c_2 rows and a trailing footer. getItemViewType
 * checks the footer position first, then c_2 instances, and leaves everything else to rowType.
 * onCreateViewHolder and onBindViewHolder follow the same split, calling createRow and bindRow for
 * content. Subclasses must keep rowType away from 4 and 5.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.baidu.mobads.c_2;

import java.util.List;

/**
 * 信息流列表：items 里的 c_2 为广告行（FeedAdHolder），其余每项一行（子类建行、绑定）；
 * 有了 loadedFlags 后最后一行提示是否已全部加载（FooterHolder）
 */
public abstract class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_AD = 4;
    private static final int TYPE_FOOTER = 5;
    protected final List<?> items;
    private final List<Boolean> loadedFlags;

    protected FeedAdapter(List<?> items, List<Boolean> loadedFlags) {
        this.items = items;
        this.loadedFlags = loadedFlags;
    }

    /** 一项内容的行类型（不用 4、5） */
    protected abstract int rowType(Object item);

    protected abstract RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType);

    protected abstract void bindRow(RecyclerView.ViewHolder holder, Object item);

    @Override
    public int getItemCount() {
        // Adds one footer row once loadedFlags has an entry. For example, 20 items give 21 rows.
        return items.size() + (loadedFlags.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check must come before items.get, because position items.size() is past the
        // end of the list.
        if (position == items.size()) {
            return TYPE_FOOTER;
        }
        Object item = items.get(position);
        return item instanceof c_2 ? TYPE_AD : rowType(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent);
        } else if (viewType == TYPE_AD) {
            return new FeedAdHolder(parent);
        }
        return createRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder's class rather than on the view type. That is why a
        // content rowType of 4 or 5 would produce the wrong holder.
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).showLoaded(loadedFlags);
        } else if (holder instanceof FeedAdHolder) {
            ((FeedAdHolder) holder).bind((c_2) items.get(position));
        } else {
            bindRow(holder, items.get(position));
        }
    }
}
