/*
 * Shows the comments a user has written on their profile page, each row paired with the post it
 * replies to. CountedListAdapter drives the list: it calls total() for the overall number,
 * rowType() and createRow() to build a CommentHolder, and bindRow() to fill that holder from
 * dataList. Clicks on the avatar, name, like area and post title all go to one
 * OnItemChildClickListener with the row's adapter position, so the receiver tells them apart by
 * view id.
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
import com.zaldelor.todayqiwen.bean.PinglunMeBean;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;

import java.util.List;

/**
 * 个人主页的评论列表：每行一条评论和它所评的帖子（条数行和提示行见 CountedListAdapter）
 */
public class PinglunAdapter extends CountedListAdapter {
    /**
     * The only data row type, so every comment row shares one layout.
     */
    private static final int TYPE_COMMENT = 1;
    private final List<PinglunMeBean> pages;
    private final Context context;
    /**
     * May stay null, in which case clicks are ignored.
     */
    private OnItemChildClickListener listener;

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public PinglunAdapter(List<PinglunMeBean.DataBean> dataList, List<Boolean> loadedFlags, List<PinglunMeBean> pages, Context context) {
        super(dataList, loadedFlags);
        this.pages = pages;
        this.context = context;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int total() {
        // The total comes from the count in the first loaded page, so it is 0 until a page arrives
        // and later pages never change it.
        return pages.isEmpty() ? 0 : pages.get(0).getCount();
    }

    @Override
    protected int rowType(int position) {
        return TYPE_COMMENT;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        return new CommentHolder(parent);
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, int position) {
        // position indexes dataList directly, so the list must hold PinglunMeBean.DataBean entries
        // or the cast throws.
        PinglunMeBean.DataBean b = (PinglunMeBean.DataBean) dataList.get(position);
        CommentHolder h = (CommentHolder) holder;
        Glide.with(context).load(b.getProfile_pic_path()).placeholder(R.mipmap.headportrait_normal)
                .transform(new CircleTransform(context)).into(h.ivHead);
        h.tvName.setText(b.getNickname());
        h.tvTime.setText(b.getCreate_time());
        h.tvComment.setText(b.getComment_content());
        h.tvBiaoti.setText(b.getContent());
        // Only is_like equal to 1 shows the highlighted like icon; any other value shows the plain
        // one.
        h.ivDianzan.setImageResource(b.getIs_like() == 1 ? R.mipmap.tiezi_icon_zan_hl : R.mipmap.tiezi_icon_zan);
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
            // The like action is wired through the rl_dianzan area rather than through the
            // ivDianzan icon view.
            for (int id : new int[]{R.id.iv_head, R.id.tv_name, R.id.rl_dianzan, R.id.tv_biaoti}) {
                itemView.findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition is -1 (RecyclerView.NO_POSITION) while the row is being
                // removed, and that value is passed on unchanged.
                listener.onItemChildClick(v, getAdapterPosition());
            }
        }
    }
}
