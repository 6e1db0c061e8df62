/*
 * Lists recommended users, with an optional load-more row at the end. getItemCount adds one row
 * when showLoadMore is true, and getItemViewType marks the position right after the last user as
 * the footer. User rows use UserViewHolder with rl_tuijian and btn_guanzhu hooked to one listener.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.UserListBean;

import java.util.ArrayList;

/**
 * 推荐关注的用户：点一行看他的主页，按钮关注或取消关注；还有下一页时最后一行为“加载更多”
 */
public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_USER = 0;
    private static final int TYPE_FOOTER = 1;
    private final ArrayList<UserListBean.DataBean> users;
    private boolean showLoadMore;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemChildClick(View view, int position);
    }

    public UserAdapter(ArrayList<UserListBean.DataBean> users, Context context) {
        this.users = users;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the RecyclerView, so the owner must refresh the list for the footer to
     * appear or vanish.
     */
    public void setShowLoadMore(boolean showLoadMore) {
        this.showLoadMore = showLoadMore;
    }

    @Override
    public int getItemCount() {
        // Example: 3 users with showLoadMore true give 4 rows, and position 3 is the footer.
        return users.size() + (showLoadMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == users.size() ? TYPE_FOOTER : TYPE_USER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FooterHolder footer = new FooterHolder(parent);
            footer.setText("加载更多…");
            return footer;
        }
        return new UserViewHolder(parent, R.layout.item_user, new PostViewHolder.Listener() {
            @Override
            public void onClick(View view, int position) {
                if (listener != null) {
                    listener.onItemChildClick(view, position);
                }
            }
        }, R.id.rl_tuijian, R.id.btn_guanzhu);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips the footer position, whose text is set once when the holder is created.
        if (position < users.size()) {
            // The fans count goes through String.valueOf, so bind never receives null here and the
            // prefix is always shown.
            UserListBean.DataBean b = users.get(position);
            ((UserViewHolder) holder).bind(b.getProfile_pic_path(), b.getNickname(), String.valueOf(b.getFans_count()), b.getIs_follow());
        }
    }
}
