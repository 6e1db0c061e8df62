/*
 * Lists related videos with up to two promotion rows from adList around them. With at least one
 * ad, row 0 shows adList[0] and every video moves down one row; with two or more ads, the last row
 * shows adList[1]; any further ads are ignored. getItemCount, getItemViewType and onBindViewHolder
 * all derive positions from adList.size() in the same way, so both lists must stay unchanged
 * between notifications. Clicks report the adapter row, not a list index, so a receiver must
 * remove the ad offset itself.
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
import com.zaldelor.todayqiwen.bean.XinwenBean;
import com.zaldelor.todayqiwen.bean.XinwenSpGgBean;

import java.util.List;

/**
 * 视频页下方的相关视频：有推广时第一行是第一条推广，第二条推广排在所有视频之后。
 * 点击交给 OnItemClickListener：视频行 rl_ll，推广行 rl_gg1，位置为列表中的行号。
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int TYPE_NEWS = 0;
    private static final int TYPE_AD = 1;

    private List<XinwenBean.NewsBean> newsList;
    private List<XinwenSpGgBean.DataBean> adList;
    private Context context;
    private OnItemClickListener itemClickListener;

    public NewsAdapter(List<XinwenBean.NewsBean> newsList, List<XinwenSpGgBean.DataBean> adList, Context context) {
        this.newsList = newsList;
        this.adList = adList;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // At most two ads are counted. For example, 5 videos and 3 ads give 7 rows, while 5 videos
        // and 1 ad give 6.
        return newsList.size() + Math.min(adList.size(), 2);
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is an ad whenever any ad exists.
        if (adList.size() > 0 && position == 0) {
            return TYPE_AD;
        }
        // The last row is an ad only when there are two or more ads. With 5 videos and 2 ads, that
        // is row 6.
        return adList.size() > 1 && position == getItemCount() - 1 ? TYPE_AD : TYPE_NEWS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.item_related_ad, parent, false));
        }
        return new NewsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_related_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            // Row 0 uses ad 0. The only other ad row is the last one, which uses ad 1.
            XinwenSpGgBean.DataBean ad = adList.get(position == 0 ? 0 : 1);
            AdViewHolder adHolder = (AdViewHolder) holder;
            adHolder.title.setText(ad.getTitle());
            Glide.with(context).load(ad.getImg()).centerCrop().into(adHolder.image);
        } else {
            // One is subtracted when an ad occupies row 0. For example, with ads present, row 3
            // shows newsList[2].
            XinwenBean.NewsBean news = newsList.get(adList.size() > 0 ? position - 1 : position);
            NewsViewHolder newsHolder = (NewsViewHolder) holder;
            newsHolder.title.setText(news.getTitle());
            newsHolder.source.setText(news.getAuthor_name());
            newsHolder.time.setText(news.getVideo_time());
            Glide.with(context).load(news.getThumbnail_pic_s()).centerCrop().into(newsHolder.image);
        }
    }

    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView title, source, time;

        NewsViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_tu);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            source = (TextView) itemView.findViewById(R.id.tv_laiyuan);
            time = (TextView) itemView.findViewById(R.id.tv_shijian);
            // Only rl_ll is clickable. The reported position counts the leading ad row.
            itemView.findViewById(R.id.rl_ll).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView title;

        AdViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_tu_gg);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            // Only rl_gg1 is clickable. The reported position is 0 for the first ad and the last
            // row for the second.
            itemView.findViewById(R.id.rl_gg1).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
