/*
 * Shows hot-news rows, each with a title, source, time, a fixed badge and a picture, inside the
 * FeedAdapter list. FeedAdapter asks rowType() for each item and then calls createRow() and
 * bindRow(); this subclass handles only ReDianBean.DataBean rows. A tap on a row's rl_ll area goes
 * to OnItemClickListener with the adapter position.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.ReDianBean;

import java.util.List;

/**
 * 热点列表：每行一条热点（xinwen_item），items 里的 c_2 为广告行（见 FeedAdapter）
 */
public class ReDianAdapter extends FeedAdapter {
    /**
     * Every news row uses this type.
     */
    private static final int TYPE_HOT = 0;
    private final Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ReDianAdapter(List<Object> items, List<Boolean> loadedFlags, Context context) {
        super(items, loadedFlags);
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int rowType(Object item) {
        // Returns the same type for every item passed in, so all news rows share one holder.
        return TYPE_HOT;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        return new HotViewHolder(LayoutInflater.from(context).inflate(R.layout.xinwen_item, parent, false));
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, Object item) {
        // Items reaching this method must be ReDianBean.DataBean, or the cast throws.
        ReDianBean.DataBean hot = (ReDianBean.DataBean) item;
        HotViewHolder h = (HotViewHolder) holder;
        h.title.setText(hot.getTitle());
        h.source.setText(hot.getSource());
        h.time.setText(hot.getPtime());
        // The badge is the same drawable on every row, whatever the item.
        h.badge.setImageResource(R.drawable.ren);
        // The placeholder shows while the image loads, the error drawable replaces it if the load
        // fails, and centerCrop fills the view.
        Glide.with(context).load(hot.getImg()).placeholder(R.mipmap.jiazaimoren).centerCrop()
                .error(R.drawable.jiazaishibai).into(h.image);
    }

    class HotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title, source, time;
        final ImageView image, badge;

        HotViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_neirong);
            source = (TextView) itemView.findViewById(R.id.tv_laiyuan);
            time = (TextView) itemView.findViewById(R.id.tv_shijian);
            image = (ImageView) itemView.findViewById(R.id.iv_tu);
            badge = (ImageView) itemView.findViewById(R.id.iv_biaoshi);
            // Only rl_ll reacts to taps, not the whole item view.
            itemView.findViewById(R.id.rl_ll).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
