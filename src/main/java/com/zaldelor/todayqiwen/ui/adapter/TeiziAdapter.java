package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldelor.todayqiwen.bean.TeiziMeBean;

import java.util.List;

/**
 * 个人主页的帖子列表：第 0 行为条数（dataList 第 0 项是占位），其后每行一条帖子，
 * 有了 loadedFlags 后最后一行提示是否已全部加载
 */
public class TeiziAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 4;
    private final List<TeiziMeBean.DataBean> dataList;
    private final List<Boolean> loadedFlags;
    private final List<TeiziMeBean> pages;
    private ItemChildClickListener listener;

    public interface ItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public TeiziAdapter(List<TeiziMeBean.DataBean> dataList, List<Boolean> loadedFlags, List<TeiziMeBean> pages, Context context) {
        this.dataList = dataList;
        this.loadedFlags = loadedFlags;
        this.pages = pages;
    }

    public void setItemChildClickListener(ItemChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size() + (loadedFlags.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == dataList.size()) {
            return TYPE_FOOTER;
        }
        return position == 0 ? TYPE_HEADER : Math.max(1, Math.min(3, dataList.get(position).getType()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            return new FooterHolder(parent);
        }
        return new PostViewHolder(parent, viewType, new PostViewHolder.Listener() {
            @Override
            public void onClick(View view, int position) {
                if (listener != null) {
                    listener.onItemChildClick(view, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == dataList.size()) {
            ((FooterHolder) holder).showLoaded(loadedFlags);
        } else if (position == 0) {
            ((FooterHolder) holder).setText("共 " + (pages.isEmpty() ? 0 : pages.get(0).getCount()) + " 条");
        } else {
            TeiziMeBean.DataBean b = dataList.get(position);
            ((PostViewHolder) holder).bind(b.getProfile_pic_path(), b.getNickname(), b.getCreate_time(), b.getContent(),
                    b.getTop_count(), b.getStep_on_count(), b.getShare_count(), b.getComment_count(), b.getClick_count(),
                    b.getIs_like(), b.getIs_hate(), b.getImage_name_path(), b.getVoid_first_pic_path());
        }
    }
}
