/*
 * Binds top-level comments with avatar, text, author, time and like state. A comment of type "0"
 * stands alone. Any other type, null included, also shows a reply area whose nested RecyclerView
 * gets a new InnerAnswerAdapter on every bind. Taps on nested replies go through the
 * OnInnerClickListener given to setListener. Taps on the comment's own answer button, like icon
 * and avatar go through the library's item-child click listener.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.PinLunDetail;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;

import java.util.List;

public class PunLunAdapter extends BaseQuickAdapter{
    public PunLunAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        PinLunDetail.DataBean comment = (PinLunDetail.DataBean) item;
        bindComment(helper,comment);
    }

    protected void bindComment(BaseViewHolder holder, PinLunDetail.DataBean comment) {
        Glide.with(mContext).load(comment.getUserImg()).transform(new CircleTransform(mContext)).into((ImageView) holder.getView(R.id.iv_head));
        //区分留言是评论还是回复
        if (comment.getType() != null && comment.getType().equals("0")) {
            // Reached only for type "0"; the null check above sends a missing type to the reply
            // branch instead of throwing.
            holder.setVisible(R.id.rl_anower, false);
            holder.setVisible(R.id.tv_answer2, false);
            holder.setText(R.id.tv_plnr, comment.getContent());
            holder.setText(R.id.tv_name, comment.getUsername());
            holder.setText(R.id.tv_shijian, comment.getReplyDate());
            holder.setText(R.id.tv_like_count,comment.getLikeNum());
            holder.setVisible(R.id.bg_view, true);
        }else {
            holder.setVisible(R.id.rl_anower, true);
            holder.setVisible(R.id.tv_answer2, true);
            holder.setText(R.id.tv_plnr, comment.getContent());
            holder.setText(R.id.tv_name, comment.getUsername());
            holder.setText(R.id.tv_shijian, comment.getReplyDate());
            holder.setText(R.id.tv_like_count,comment.getLikeNum());
            holder.setVisible(R.id.bg_view, false);
            // The total is set here, before setAdapter, so the first bind of every reply row
            // already sees it; the replies list itself becomes the inner adapter's data.
            InnerAnswerAdapter adapter = new InnerAnswerAdapter(R.layout.item_inner_pinlun, comment.getReplys());
            adapter.setReplysCount(comment.getReplysCount());

            RecyclerView recycleChild = (RecyclerView) holder.getView(R.id.innerRecyclerView);
            recycleChild.setLayoutManager(new LinearLayoutManager(MyApp.getAppContext()));
            recycleChild.setAdapter(adapter);
            // All three cases make the same call. It passes the inner adapter, the reply's index
            // in it and the outer comment's position, which is read from the captured holder at
            // tap time. The listener is also read at tap time, so setListener must be called
            // before any reply is tapped.
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_name:
                            listener.onInnerClick(view, adapter,position, holder.getAdapterPosition());
                            break;
                        case R.id.iv_like3:
                            listener.onInnerClick(view, adapter,position, holder.getAdapterPosition());
                            break;
                        case R.id.tv_extra:
                            listener.onInnerClick(view, adapter,position, holder.getAdapterPosition());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // Applied after both branches. Only the exact string "false" shows the unliked icon, and
        // getLike must be non-null.
        if (comment.getLike().equals("false")) {
                holder.setImageResource(R.id.iv_like2, R.drawable.like);
                holder.setTextColor(R.id.tv_like_count,mContext.getResources().getColor(R.color.fontcolor1));
            }else {
                holder.setImageResource(R.id.iv_like2, R.drawable.like_on);
                holder.setTextColor(R.id.tv_like_count,mContext.getResources().getColor(R.color.bg_red));
            }


        // These ids go to the adapter's OnItemChildClickListener, not to OnInnerClickListener,
        // which only carries nested reply taps.
        holder.addOnClickListener(R.id.tv_answer2);
        holder.addOnClickListener(R.id.iv_like2);
        holder.addOnClickListener(R.id.iv_head);


    }

    public OnInnerClickListener listener;
    public void setListener(OnInnerClickListener listener) {
        this.listener = listener;
    }
    /**
     * By the call above, the third argument is the reply's index in the inner adapter and the
     * fourth is the outer comment's adapter position.
     */
    public interface  OnInnerClickListener {
        void onInnerClick(View view, BaseQuickAdapter adapter, int position, int childposition);
    }
}
