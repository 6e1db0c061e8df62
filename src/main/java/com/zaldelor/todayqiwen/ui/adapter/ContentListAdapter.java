/*
 * Shows the posts of one tag as PostViewHolder rows, one row for each TagContentBean.DataBean in
 * dataList, with no header, footer or ad rows. A row's position equals its list index, and every
 * click inside a row is forwarded to OnItemClickListener with that position.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldelor.todayqiwen.bean.TagContentBean;

import java.util.List;

/**
 * 某个标签下的帖子，每行一条
 */
public class ContentListAdapter extends RecyclerView.Adapter<PostViewHolder> {
    private final List<TagContentBean.DataBean> dataList;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ContentListAdapter(List<TagContentBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the string type to a view type. "2" gives 2 and "3" gives 3, while anything else,
        // including "1" and null, gives 1. Putting the constant first means a null type never
        // causes a NullPointerException.
        return "2".equals(dataList.get(position).getType()) ? 2 : "3".equals(dataList.get(position).getType()) ? 3 : 1;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostViewHolder(parent, viewType, new PostViewHolder.Listener() {
            @Override
            public void onClick(View view, int position) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        // Only the post fields are bound here; no comments are set on these rows.
        TagContentBean.DataBean b = dataList.get(position);
        holder.bind(b.getProfile_pic_path(), b.getNickname(), b.getCreate_time(), b.getContent(), b.getTop_count(),
                b.getStep_on_count(), b.getShare_count(), b.getComment_count(), b.getClick_count(), b.getIs_like(),
                b.getIs_hate(), b.getImage_name_path(), b.getVoid_first_pic_path());
    }
}
