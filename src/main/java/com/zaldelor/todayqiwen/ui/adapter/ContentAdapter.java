/*
 * Turns JinghuaBean.DataBean posts into PostViewHolder rows on top of FeedAdapter, which handles
 * c_2 rows, the footer and item lookup. FeedAdapter calls three hooks in this class: rowType picks
 * a layout, createRow builds a holder and bindRow fills it. Any click inside a post is forwarded
 * to both listeners, itemChildClickListener first, when both are set.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldelor.todayqiwen.bean.JinghuaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 段子、图片、视频帖子列表：items 里每条 JinghuaBean.DataBean 一行（按帖子类型选布局），c_2 为广告行；
 * 有了 loadedFlags 后最后一行提示是否已全部加载。帖子里各处的点击交给设置的监听
 */
public class ContentAdapter extends FeedAdapter {
    /**
     * Both listeners are optional. Either may stay null, and clicks are then dropped for that one.
     */
    private OnItemChildClickListener itemChildClickListener;
    private OnChildClickListener childClickListener;

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(View view, int position);
    }

    public ContentAdapter(List<?> items, List<Boolean> loadedFlags, Context context) {
        super(items, loadedFlags);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    protected int rowType(Object item) {
        // Clamps the post type into 1..3 so that it never collides with FeedAdapter's 4 (ad) or 5
        // (footer). For example, type 0 becomes 1 and type 7 becomes 3.
        return Math.max(1, Math.min(3, ((JinghuaBean.DataBean) item).getType()));
    }

    @Override
    protected RecyclerView.ViewHolder createRow(ViewGroup parent, int viewType) {
        // Each holder gets one anonymous callback, which passes the same view and position on to
        // whichever listeners are set.
        return new PostViewHolder(parent, viewType, new PostViewHolder.Listener() {
            @Override
            public void onClick(View view, int position) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(view, position);
                }
                if (childClickListener != null) {
                    childClickListener.onChildClick(view, position);
                }
            }
        });
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, Object item) {
        JinghuaBean.DataBean b = (JinghuaBean.DataBean) item;
        PostViewHolder post = (PostViewHolder) holder;
        post.bind(b.getProfile_pic_path(), b.getNickname(), b.getCreate_time(), b.getContent(), b.getTop_count(),
                b.getStep_on_count(), b.getShare_count(), b.getComment_count(), b.getClick_count(), b.getIs_like(),
                b.getIs_hate(), b.getImage_name_path(), b.getVoid_first_pic_path());
        // Nicknames and texts go into parallel lists, so index i of names matches index i of
        // texts. A null comment list still leads to bindComments, called with two empty lists.
        List<String> names = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        if (b.getComments() != null) {
            for (JinghuaBean.DataBean.CommentsBean c : b.getComments()) {
                names.add(c.getNickname());
                texts.add(c.getContent());
            }
        }
        post.bindComments(names, texts);
    }
}
