/*
 * Shows a list of found users, one row per entry of the list handed in. Each row gets avatar path,
 * nickname, fan count and follow state through UserViewHolder.bind. Clicks on the row area or on
 * the follow button go from the holder's listener to the single OnItemClickListener set here,
 * which is told the view that was hit and its position.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.SsUserBean;

import java.util.ArrayList;

/**
 * 搜到的用户：点一行看他的主页，按钮关注或取消关注
 */
public class YonghuAdapter extends RecyclerView.Adapter<UserViewHolder> {
    /**
     * The caller's own list, so rows change after the caller edits it and notifies the adapter.
     */
    private final ArrayList<SsUserBean.DataBean> users;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public YonghuAdapter(ArrayList<SsUserBean.DataBean> users, Context context) {
        this.users = users;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two ids name the views whose clicks the holder reports. The callback reads listener
        // at click time, so a listener set after the rows were built still gets clicks, and clicks
        // before any is set are dropped.
        return new UserViewHolder(parent, R.layout.item_user, new PostViewHolder.Listener() {
            @Override
            public void onClick(View view, int position) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        }, R.id.rl_tuijian, R.id.btn_guanzhu);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        SsUserBean.DataBean b = users.get(position);
        // The fan count is turned into text here; getIs_follow is passed on unchanged for the
        // holder to show the button state.
        holder.bind(b.getProfile_pic_path(), b.getNickname(), String.valueOf(b.getFans_count()), b.getIs_follow());
    }
}
