/*
 * Shows the tags offered when uploading a video and marks the chosen ones. onBindViewHolder reads
 * each item's isSelect flag to pick the background and text color, and the holder forwards taps on
 * the tag text with its adapter position to OnTagClickListener. The adapter never changes isSelect
 * itself, so the click receiver must update it and notify the adapter.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.TitlebqBean;

import java.util.List;

/**
 * 上传视频时可选的标签，选中的标签高亮
 */
public class VideoTipAdapter extends RecyclerView.Adapter<VideoTipAdapter.TipViewHolder> {
    private List<TitlebqBean.DataBean> items;
    private Context context;
    private OnTagClickListener onTagClickListener;

    public VideoTipAdapter(List<TitlebqBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TipViewHolder(LayoutInflater.from(context).inflate(R.layout.item_biaoqian, parent, false));
    }

    @Override
    public void onBindViewHolder(TipViewHolder holder, int position) {
        TitlebqBean.DataBean item = items.get(position);
        holder.tvTip.setText(item.getName());
        // Both branches set the background and the color, so a recycled holder never keeps the
        // other state.
        if (item.isSelect()) {
            holder.tvTip.setBackgroundResource(R.drawable.label2);
            holder.tvTip.setTextColor(context.getResources().getColor(R.color.fontcolor5));
        } else {
            holder.tvTip.setBackgroundResource(R.drawable.label);
            holder.tvTip.setTextColor(context.getResources().getColor(R.color.fontcolor4));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        void onItemClick(View view, int position);
    }

    class TipViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTip;

        TipViewHolder(View itemView) {
            super(itemView);
            tvTip = (TextView) itemView.findViewById(R.id.tv_biaoqian);
            // Only the tag text is tappable.
            tvTip.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps are ignored.
            if (onTagClickListener != null) {
                onTagClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
