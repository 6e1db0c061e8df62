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
import com.zaldelor.todayqiwen.bean.PinglunMeBean;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;

import java.util.List;

/**
 * 个人主页的评论列表：第 0 行为条数（dataList 第 0 项是占位），其后每行一条评论和它所评的帖子，
 * 有了 loadedFlags 后最后一行提示是否已全部加载
 */
public class PinglunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_COMMENT = 1;
    private final List<PinglunMeBean.DataBean> dataList;
    private final List<Boolean> loadedFlags;
    private final List<PinglunMeBean> pages;
    private final Context context;
    private OnItemChildClickListener listener;

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public PinglunAdapter(List<PinglunMeBean.DataBean> dataList, List<Boolean> loadedFlags, List<PinglunMeBean> pages, Context context) {
        this.dataList = dataList;
        this.loadedFlags = loadedFlags;
        this.pages = pages;
        this.context = context;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size() + (loadedFlags.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 || position == dataList.size() ? TYPE_TEXT : TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_TEXT ? new FooterHolder(parent) : new CommentHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == dataList.size()) {
            ((FooterHolder) holder).showLoaded(loadedFlags);
        } else if (position == 0) {
            ((FooterHolder) holder).setText("共 " + (pages.isEmpty() ? 0 : pages.get(0).getCount()) + " 条");
        } else {
            PinglunMeBean.DataBean b = dataList.get(position);
            CommentHolder h = (CommentHolder) holder;
            Glide.with(context).load(b.getProfile_pic_path()).placeholder(R.mipmap.headportrait_normal)
                    .transform(new CircleTransform(context)).into(h.ivHead);
            h.tvName.setText(b.getNickname());
            h.tvTime.setText(b.getCreate_time());
            h.tvComment.setText(b.getComment_content());
            h.tvBiaoti.setText(b.getContent());
            h.ivDianzan.setImageResource(b.getIs_like() == 1 ? R.mipmap.tiezi_icon_zan_hl : R.mipmap.tiezi_icon_zan);
        }
    }

    class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivHead, ivDianzan;
        TextView tvName, tvTime, tvComment, tvBiaoti;

        CommentHolder(ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_pinglun_me, parent, false));
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            ivDianzan = (ImageView) itemView.findViewById(R.id.iv_dianzan);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            tvBiaoti = (TextView) itemView.findViewById(R.id.tv_biaoti);
            for (int id : new int[]{R.id.iv_head, R.id.tv_name, R.id.rl_dianzan, R.id.tv_biaoti}) {
                itemView.findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemChildClick(v, getAdapterPosition());
            }
        }
    }
}
