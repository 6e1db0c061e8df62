/*
 * Lists tags found by search, one item_ss_biaoqian row each, showing the tag name and its post
 * count. Each holder registers itself as its row's click handler and forwards taps with the
 * adapter position to OnTagClickListener.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.SsBqBean;

import java.util.ArrayList;

/**
 * 搜到的标签：标签名和帖子数，点一行看该标签的帖子
 */
public class TagAdapter2 extends RecyclerView.Adapter<TagAdapter2.Holder> {
    /**
     * Read on every count and bind, so changes show only after the owner notifies the adapter.
     */
    private final ArrayList<SsBqBean.DataBean> tags;
    private OnTagClickListener listener;

    public interface OnTagClickListener {
        void onItemClick(View view, int position);
    }

    public TagAdapter2(ArrayList<SsBqBean.DataBean> tags, Context context) {
        this.tags = tags;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ss_biaoqian, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Example: a tag named "cat" with a count of 12 shows "#cat" and "12 条".
        holder.tvBiaoqian.setText("#" + tags.get(position).getTag_name());
        holder.tvCount.setText(tags.get(position).getContent_count() + " 条");
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvBiaoqian, tvCount;

        Holder(View view) {
            super(view);
            tvBiaoqian = (TextView) view.findViewById(R.id.tv_biaoqian);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            // The whole row is the tap target.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is -1 while the row is being removed.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
