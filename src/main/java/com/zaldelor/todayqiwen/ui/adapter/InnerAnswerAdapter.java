/*
 * Binds the reply rows nested under one comment: like state, author and text, and a prompt on the
 * last loaded row that gives how many replies are still unloaded. The total comes from
 * setReplysCount, which must be called before the rows bind.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.PinLunDetail;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.List;

public class InnerAnswerAdapter extends BaseQuickAdapter {
    private  String tag = "InnerAnswerAdapter";
    public String replysCount;

    public InnerAnswerAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data list must hold only ReplysBean items, or this cast throws ClassCastException.
        PinLunDetail.DataBean.ReplysBean reply = (PinLunDetail.DataBean.ReplysBean) item;
        bindReply(helper,reply);
    }

    protected void bindReply(BaseViewHolder holder, PinLunDetail.DataBean.ReplysBean reply) {
        // Only the exact string "false" gives the unliked icon and fontcolor1 count; any other
        // value gives the liked state.
        if (reply.getLike().equals("false")) {
            holder.setImageResource(R.id.iv_like3, R.drawable.like);
            holder.setTextColor(R.id.tv_like_count,mContext.getResources().getColor(R.color.fontcolor1));
        }else {
            holder.setImageResource(R.id.iv_like3, R.drawable.like_on);
            holder.setTextColor(R.id.tv_like_count,mContext.getResources().getColor(R.color.bg_red));
        }
        holder.setText(R.id.tv_like_count,reply.getLikeNum());
        holder.setText(R.id.tv_name, reply.getUsername());
        holder.setText(R.id.tv_anower,reply.getContent());
        // With replysCount "5" and two replies loaded, row 0 hides tv_extra and row 1, the last,
        // shows it with 5 - 2 = 3 remaining. When the total equals the loaded count, the last row
        // takes the first branch, so a remainder of 0 is never shown. A negative remainder is
        // hidden. A null or empty total leaves tv_extra as it was, and a non-numeric one makes
        // Integer.valueOf throw.
        if (!TextUtils.isEmpty(replysCount)){
            int replysCount1 = Integer.valueOf(replysCount);
            if (replysCount1 == holder.getAdapterPosition()+1){
                holder.setVisible(R.id.tv_extra, false);
                LogUtils.d(tag, "1111");
            }else {
                LogUtils.d(tag,""+holder.getAdapterPosition());
                if (holder.getAdapterPosition() == mData.size()-1) {
                    holder.setVisible(R.id.tv_extra, true);

                }else {
                    holder.setVisible(R.id.tv_extra, false);
                }
                holder.setText(R.id.tv_extra, "点击查看余下回复" +(Integer.valueOf(replysCount)-mData.size())+ "条");
                if (Integer.valueOf(replysCount)-mData.size()<0){
                    holder.setVisible(R.id.tv_extra, false);
                }
            }
        }
        // Registering these ids sends taps on the like icon, the prompt and the name to this
        // adapter's OnItemChildClickListener.
        holder.addOnClickListener(R.id.iv_like3);
        holder.addOnClickListener(R.id.tv_extra);
        holder.addOnClickListener(R.id.tv_name);

    }

    public String getReplysCount() {
        return replysCount;
    }

    public void setReplysCount(String replysCount) {
        this.replysCount = replysCount;
    }
}
