/*
 * Builds and fills a single user row for item_user or item_fans. The constructor inflates the
 * given layout, finds the avatar, name, fans count and follow button, and hooks each id in
 * clickIds to this holder. bind() then fills those views, and onClick forwards the tapped view
 * with its adapter position to the shared PostViewHolder.Listener.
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
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;

/**
 * 一行用户（item_user 或 item_fans）：头像、昵称、粉丝数和关注按钮；clickIds 中的视图点击交给 listener
 */
public class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final PostViewHolder.Listener listener;
    private final ImageView ivTouxiang;
    private final TextView tvName, tvGuanzhushu, btnGuanzhu;

    public UserViewHolder(ViewGroup parent, int layout, PostViewHolder.Listener listener, int... clickIds) {
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        this.listener = listener;
        ivTouxiang = (ImageView) itemView.findViewById(R.id.iv_touxiang);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvGuanzhushu = (TextView) itemView.findViewById(R.id.tv_guanzhushu);
        TextView button = (TextView) itemView.findViewById(R.id.btn_guanzhu);
        // The follow button is btn_guanzhu in one layout and bt_guanzhu in the other, and
        // whichever one exists is used.
        btnGuanzhu = button != null ? button : (TextView) itemView.findViewById(R.id.bt_guanzhu);
        for (int id : clickIds) {
            // Every id in clickIds must exist in the inflated layout.
            itemView.findViewById(id).setOnClickListener(this);
        }
    }

    /** followed：1 已关注（按钮为“取消关注”），0 未关注 */
    public void bind(String avatar, String nickname, String fansCount, int followed) {
        Context context = itemView.getContext();
        Glide.with(context).load(avatar).placeholder(R.mipmap.headportrait_normal)
                .transform(new CircleTransform(context)).into(ivTouxiang);
        tvName.setText(nickname);
        // A null count clears the text rather than showing the prefix on its own.
        tvGuanzhushu.setText(fansCount == null ? "" : "粉丝 " + fansCount);
        // Any followed value other than 1 is shown as not followed.
        btnGuanzhu.setText(followed == 1 ? "取消关注" : "+ 关注");
        // The selected state follows the same flag, so a state-list background can change with it.
        btnGuanzhu.setSelected(followed == 1);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v, getAdapterPosition());
        }
    }
}
