/*
 * Lists followed users as UserViewHolder rows from item_user, with a FooterHolder row added once
 * loadedFlags has an entry. type sets the button state: 0 always passes 1 to bind, while any other
 * value passes each user's is_follow. Clicks on the name, avatar and button all go through one
 * callback to OnItemChildClickListener, along with the row position.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.MyGuanzhuBean;

import java.util.List;

/**
 * 关注的人：type 0 为我的关注（按钮为取消关注），1 为他人的关注（按 is_follow 显示）；
 * 有了 loadedFlags 后最后一行提示是否已全部加载
 */
public class FollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_USER = 0;
    private static final int TYPE_FOOTER = 1;
    private final List<MyGuanzhuBean.DataBean> dataList;
    private final List<Boolean> loadedFlags;
    /**
     * Fixed at construction. Only 0 is treated specially; any other value behaves like 1.
     */
    private final int type;
    private OnItemChildClickListener listener;

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public FollowListAdapter(List<MyGuanzhuBean.DataBean> dataList, List<Boolean> loadedFlags, int type, Context context) {
        this.dataList = dataList;
        this.loadedFlags = loadedFlags;
        this.type = type;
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
        // Only position dataList.size() is the footer. Every other position indexes dataList
        // directly.
        return position == dataList.size() ? TYPE_FOOTER : TYPE_USER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent);
        }
        // Three ids are handed to UserViewHolder along with the callback: the name, the avatar and
        // the button.
        return new UserViewHolder(parent, R.layout.item_user, new PostViewHolder.Listener() {
            @Override
            public void onClick(View view, int position) {
                if (listener != null) {
                    listener.onItemChildClick(view, position);
                }
            }
        }, R.id.tv_name, R.id.iv_touxiang, R.id.btn_guanzhu);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == dataList.size()) {
            ((FooterHolder) holder).showLoaded(loadedFlags);
        } else {
            // fans_count is passed as text through String.valueOf. With type 0 the follow flag is
            // forced to 1, so a user whose is_follow is 0 still gets 1.
            MyGuanzhuBean.DataBean b = dataList.get(position);
            ((UserViewHolder) holder).bind(b.getProfile_pic_path(), b.getNickname(), String.valueOf(b.getFans_count()),
                    type == 0 ? 1 : b.getIs_follow());
        }
    }
}
