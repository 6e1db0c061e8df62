/*
 * Lists a post followed by its comments, with an optional footer showing load state. Row 0 binds
 * the post fields through PostViewHolder, and rows 1 to rows()-1 bind the comment at the same
 * index. The footer sits at index rows() and exists only while loadedFlags is non-empty. The post
 * object and the lists are kept by reference, so the owner fills them and notifies. Taps from post
 * and comment rows both reach the single ItemClickListener through clicks.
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
import com.zaldelor.todayqiwen.bean.DuanzixqBean;
import com.zaldelor.todayqiwen.bean.XinPinglunBean;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;

import java.util.List;

/**
 * 帖子详情：第 0 行为帖子本身（可举报），其后每行一条评论（commentList 第 0 项是占位），
 * 有了 loadedFlags 后最后一行提示是否已全部加载
 */
public class CommentAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_COMMENT = 0;
    /**
     * 4 keeps the footer apart from comment type 0 and post types 1 to 3.
     */
    private static final int TYPE_FOOTER = 4;
    private final DuanzixqBean.DataBean content;
    private final List<Boolean> loadedFlags;
    private final List<XinPinglunBean.DataBean> comments;
    private final Context context;
    private ItemClickListener listener;
    /**
     * One listener is shared by every holder and reads listener at tap time, so
     * setItemClickListener takes effect even for holders that already exist.
     */
    private final PostViewHolder.Listener clicks = new PostViewHolder.Listener() {
        @Override
        public void onClick(View view, int position) {
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        }
    };

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public CommentAdapter2(DuanzixqBean.DataBean content, List<Boolean> loadedFlags, List<XinPinglunBean.DataBean> comments, Context context) {
        this.content = content;
        this.loadedFlags = loadedFlags;
        this.comments = comments;
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /** 帖子行与评论行（评论未到时也有帖子行） */
    private int rows() {
        // Row 0 doubles as the post row and the placeholder slot of comments. A list of size 4
        // gives 4 rows, and an empty list still gives 1.
        return Math.max(1, comments.size());
    }

    @Override
    public int getItemCount() {
        // Example: 4 comments and a non-empty loadedFlags give 5 items, with the footer at
        // position 4.
        return rows() + (loadedFlags.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == rows()) {
            return TYPE_FOOTER;
        }
        // The post type is clamped into 1..3 so it never collides with the comment or footer type:
        // 0 becomes 1, and 5 becomes 3.
        return position == 0 ? Math.max(1, Math.min(3, content.getType())) : TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent);
        }
        if (viewType == TYPE_COMMENT) {
            return new CommentHolder(parent);
        }
        PostViewHolder holder = new PostViewHolder(parent, viewType, clicks);
        // Made visible at creation, so every post holder built here shows the report control.
        holder.rlJbTz.setVisibility(View.VISIBLE);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Follows the same position rules as getItemViewType, so each cast matches the holder
        // created for that row.
        if (position == rows()) {
            ((FooterHolder) holder).showLoaded(loadedFlags);
        } else if (position == 0) {
            ((PostViewHolder) holder).bind(content.getProfile_pic_path(), content.getNickname(), content.getCreate_time(),
                    content.getContent(), content.getTop_count(), content.getStep_on_count(), content.getShare_count(),
                    content.getComment_count(), content.getClick_count(), content.getIs_like(), content.getIs_hate(),
                    content.getImage_name_path(), content.getVoid_first_pic_path());
        } else {
            // Comments are indexed directly by position, so list item 0 is never shown here.
            XinPinglunBean.DataBean c = comments.get(position);
            CommentHolder h = (CommentHolder) holder;
            Glide.with(context).load(c.getProfile_pic_path()).placeholder(R.mipmap.headportrait_normal)
                    .transform(new CircleTransform(context)).into(h.ivHead);
            h.tvName.setText(c.getNickname());
            h.tvTime.setText(c.getCreate_time());
            h.tvPlnr.setText(c.getContent());
            h.tvZai.setText(c.getLike_count());
            // is_like equal to 1 highlights the count and the icon; any other value shows the
            // normal state.
            h.tvZai.setTextColor(context.getResources().getColor(c.getIs_like() == 1 ? R.color.fontcolor7 : R.color.fontcolor4));
            h.ivZai.setImageResource(c.getIs_like() == 1 ? R.mipmap.tiezi_icon_zan_hl : R.mipmap.tiezi_icon_zan);
        }
    }

    class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivHead, ivZai;
        TextView tvName, tvTime, tvPlnr, tvZai;

        CommentHolder(ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_comment2, parent, false));
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            ivZai = (ImageView) itemView.findViewById(R.id.iv_zai);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvPlnr = (TextView) itemView.findViewById(R.id.tv_plnr);
            tvZai = (TextView) itemView.findViewById(R.id.tv_zai);
            // The avatar, name and like area all report taps with the current adapter position;
            // the listener tells them apart by view id.
            for (int id : new int[]{R.id.iv_head, R.id.tv_name, R.id.rl_zai}) {
                itemView.findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            clicks.onClick(v, getAdapterPosition());
        }
    }
}
