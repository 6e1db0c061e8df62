/*
 * Lists posts found by search, one item_ss_tiezi row each, with the author, time and text.
 * onCreateViewHolder inflates the row, onBindViewHolder copies three fields from items at that
 * position, and the Holder forwards taps on the whole row to OnItemClickListener with its adapter
 * position.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.SsTieziBean;

import java.util.ArrayList;

/**
 * 搜到的帖子：作者、时间和内容，点一行打开帖子
 */
public class TieziAdapter extends RecyclerView.Adapter<TieziAdapter.Holder> {
    /**
     * Held by reference, so items added elsewhere show only after the owner notifies the adapter.
     */
    private final ArrayList<SsTieziBean.DataBean> items;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public TieziAdapter(ArrayList<SsTieziBean.DataBean> items, Context context) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The row count equals items.size(), with no header or footer row.
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ss_tiezi, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SsTieziBean.DataBean b = items.get(position);
        holder.tvName.setText(b.getNickname());
        holder.tvTime.setText(b.getCreate_time());
        holder.tvNrmiaoshu.setText(b.getContent());
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName, tvTime, tvNrmiaoshu;

        Holder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvNrmiaoshu = (TextView) view.findViewById(R.id.tv_nrmiaoshu);
            // The whole row is the tap target.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // With no listener set, taps do nothing; the position is -1 if the row is being
                // removed.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
