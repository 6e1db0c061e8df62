/*
 * Binds entries from the local Comment table to one layout that holds two blocks. Rows of type "0"
 * show the rl_pinlun block with the comment text and a circular avatar that falls back to
 * headportrait. Every other type shows rl_answer with the content and the sender's name plus a
 * fixed reply suffix. Both kinds then share the title, time and cover picture, and five child
 * views are registered for clicks.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.db.Comment;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Comment> {

    public CommentAdapter(@LayoutRes int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder helper, Comment item) {
        // Any type other than the exact string "0" takes the reply branch. The two setVisible
        // calls in each branch keep exactly one block visible on a recycled row.
        if (item.getType().equals("0")) {
            helper.setVisible(R.id.rl_pinlun, true);
            helper.setVisible(R.id.rl_answer, false);
            helper.setText(R.id.tv_comment, item.getContent());
            ImageView imageView = helper.getView(R.id.iv_head);
            Glide.with(mContext).load(item.getImgHead()).error(R.drawable.headportrait).transform(new BitmapTransformation[]{new CircleTransform(mContext)}).into(imageView);
        } else {
            helper.setVisible(R.id.rl_pinlun, false);
            helper.setVisible(R.id.rl_answer, true);
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_name, item.getUsername() + "回复了你：");
        }
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getTime());
        ImageView imageView = helper.getView(R.id.iv_cover);
        Glide.with(mContext).load(item.getPic()).into(imageView);
        helper.addOnClickListener(R.id.iv_delte);
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(R.id.iv_cover);
        helper.addOnClickListener(R.id.tv_title);

    }
}
