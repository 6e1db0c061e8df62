/*
 * Lists followers as UserViewHolder rows built from item_fans, with a FooterHolder row added once
 * loadedFlags has an entry. Each follower row binds avatar, nickname and is_follow. The callback
 * given to the holder forwards a view and position to OnItemClickListener. The footer sits at
 * index fans.size(), so positions 0..size-1 map straight onto fans.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.MyFansBean;

import java.util.List;

/**
 * 粉丝：点一行看他的主页，按钮关注或取消关注；有了 loadedFlags 后最后一行提示是否已全部加载
 */
public class FansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_USER = 0;
    private static final int TYPE_FOOTER = 1;
    private final List<MyFansBean.DataBean> fans;
    private final List<Boolean> loadedFlags;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public FansAdapter(List<MyFansBean.DataBean> fans, List<Boolean> loadedFlags, Context context) {
        this.fans = fans;
        this.loadedFlags = loadedFlags;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // loadedFlags is the caller's list, so the footer row appears once an entry is in it and
        // the adapter is notified.
        return fans.size() + (loadedFlags.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position fans.size() is the footer. With 8 fans, that is position 8.
        return position == fans.size() ? TYPE_FOOTER : TYPE_USER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent);
        }
        // rl_yonghu and bt_guanzhu are passed to UserViewHolder together with the callback. The
        // callback forwards whatever view and position it receives to the listener.
        return new UserViewHolder(parent, R.layout.item_fans, new PostViewHolder.Listener() {
            @Override
            public void onClick(View view, int position) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        }, R.id.rl_yonghu, R.id.bt_guanzhu);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == fans.size()) {
            ((FooterHolder) holder).showLoaded(loadedFlags);
        } else {
            // The third argument is null because no count is shown for followers, whereas
            // FollowListAdapter passes fans_count there.
            MyFansBean.DataBean b = fans.get(position);
            ((UserViewHolder) holder).bind(b.getProfile_pic_path(), b.getNickname(), null, b.getIs_follow());
        }
    }
}
