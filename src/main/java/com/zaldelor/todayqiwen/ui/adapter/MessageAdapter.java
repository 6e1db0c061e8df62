/*
 * Shows messages as item_xiaoxi rows with an avatar loaded by Glide through CircleTransform, a
 * name, the content and a time. Type 6 messages show a fixed sender label instead of the nickname.
 * Only the name view is clickable, and a tap reports the holder's current adapter position to
 * OnItemClickListener.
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
import com.zaldelor.todayqiwen.bean.XiaoxiBean;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;

import java.util.List;

/**
 * 我的消息：谁、做了什么、何时；系统消息（type 6）署名“系统消息”
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    private final List<XiaoxiBean.DataBean> messages;
    /**
     * Used both for inflating rows and for Glide. The adapter keeps it for its whole life.
     */
    private final Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MessageAdapter(List<XiaoxiBean.DataBean> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_xiaoxi, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        XiaoxiBean.DataBean m = messages.get(position);
        // headportrait_normal is shown until the avatar loads.
        Glide.with(context).load(m.getProfile_pic_path()).placeholder(R.mipmap.headportrait_normal)
                .transform(new CircleTransform(context)).into(holder.ivHead);
        // Type 6 overrides the nickname. A type 6 message that has a nickname still shows 系统消息.
        holder.tvName.setText(m.getType() == 6 ? "系统消息" : m.getNickname());
        holder.tvContent.setText(m.getContent());
        holder.tvTime.setText(m.getCreate_time());
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivHead;
        TextView tvName, tvContent, tvTime;

        Holder(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            // Only tvName gets the listener, so taps elsewhere in the row are not reported.
            tvName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is read at click time, so it stays correct after inserts or
                // removals. It can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
