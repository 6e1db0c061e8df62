package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.c_2;
import com.bumptech.glide.Glide;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.ReDianBean;

import java.util.List;

/**
 * 热点列表：每行一条热点（xinwen_item），items 里的 c_2 为广告行；
 * 有了 loadedFlags 后最后一行提示是否已全部加载
 */
public class ReDianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HOT = 0;
    private static final int TYPE_AD = 1;
    private static final int TYPE_FOOTER = 2;
    private final List<Object> items;
    private final List<Boolean> loadedFlags;
    private final Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ReDianAdapter(List<Object> items, List<Boolean> loadedFlags, Context context) {
        this.items = items;
        this.loadedFlags = loadedFlags;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadedFlags.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return TYPE_FOOTER;
        }
        return items.get(position) instanceof c_2 ? TYPE_AD : TYPE_HOT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent);
        } else if (viewType == TYPE_AD) {
            return new FeedAdHolder(parent);
        }
        return new HotViewHolder(LayoutInflater.from(context).inflate(R.layout.xinwen_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).showLoaded(loadedFlags);
        } else if (holder instanceof FeedAdHolder) {
            ((FeedAdHolder) holder).bind((c_2) items.get(position));
        } else {
            ReDianBean.DataBean hot = (ReDianBean.DataBean) items.get(position);
            HotViewHolder h = (HotViewHolder) holder;
            h.title.setText(hot.getTitle());
            h.source.setText(hot.getSource());
            h.time.setText(hot.getPtime());
            h.badge.setImageResource(R.drawable.ren);
            Glide.with(context).load(hot.getImg()).placeholder(R.mipmap.jiazaimoren).centerCrop()
                    .error(R.drawable.jiazaishibai).into(h.image);
        }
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
