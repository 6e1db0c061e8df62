/*
 * Binds stored push messages: title and content as text, a picture loaded with Glide into iv_news,
 * and iv_more as a tap target.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.db.Push;

import java.util.List;

public class PushAdapter extends BaseQuickAdapter{
    public PushAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be Push objects, or this cast throws ClassCastException.
        Push push = (Push) item;
        bindPush(helper,push);
    }

    protected void bindPush(BaseViewHolder holder, Push push) {
        holder.setText(R.id.tv_title,push.getTitle());
        holder.setText(R.id.tv_content,push.getContent());
        Glide.with(mContext)
                .load(push.getPic())
                .into((ImageView) holder.getView(R.id.iv_news));
        // The iv_more tap is reported to the adapter's OnItemChildClickListener along with the row
        // position.
        holder.addOnClickListener(R.id.iv_more);
    }
}
