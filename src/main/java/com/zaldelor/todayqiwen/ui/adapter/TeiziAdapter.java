/*
 * Lists a user's posts on the profile page, using PostViewHolder for all three post kinds.
 * CountedListAdapter calls total(), rowType() and createRow(); rowType maps each post's type to a
 * layout, and bindRow passes the post fields to PostViewHolder.bind. Every hooked click inside a
 * post goes to one ItemChildClickListener.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldelor.todayqiwen.bean.TeiziMeBean;

import java.util.List;

/**
 * 个人主页的帖子列表：每行一条帖子（条数行和提示行见 CountedListAdapter）
 */
public class TeiziAdapter extends CountedListAdapter {
    private final List<TeiziMeBean> pages;
    private ItemChildClickListener listener;

    public interface ItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public TeiziAdapter(List<TeiziMeBean.DataBean> dataList, List<Boolean> loadedFlags, List<TeiziMeBean> pages, Context context) {
        super(dataList, loadedFlags);
        this.pages = pages;
    }

    public void setItemChildClickListener(ItemChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int total() {
        // Uses the count from the first loaded page, and 0 when no page has arrived.
        return pages.isEmpty() ? 0 : pages.get(0).getCount();
    }

    @Override
    protected int rowType(int position) {
        // Clamps the type into 1..3, so 0 becomes 1, 5 becomes 3 and 2 stays 2, and PostViewHolder
        // always gets a known layout.
        return Math.max(1, Math.min(3, ((TeiziMeBean.DataBean) dataList.get(position)).getType()));
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        return new PostViewHolder(parent, viewType, new PostViewHolder.Listener() {
            @Override
            public void onClick(View view, int position) {
                // The listener is read at click time, so one set after the rows were created still
                // receives clicks.
                if (listener != null) {
                    listener.onItemChildClick(view, position);
                }
            }
        });
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, int position) {
        TeiziMeBean.DataBean b = (TeiziMeBean.DataBean) dataList.get(position);
        ((PostViewHolder) holder).bind(b.getProfile_pic_path(), b.getNickname(), b.getCreate_time(), b.getContent(),
                b.getTop_count(), b.getStep_on_count(), b.getShare_count(), b.getComment_count(), b.getClick_count(),
                b.getIs_like(), b.getIs_hate(), b.getImage_name_path(), b.getVoid_first_pic_path());
    }
}
