/*
 * Fills each collected-video row from CollectVideo.DataBean through BaseQuickAdapter: the cover
 * image, a circular author avatar, the title and the author name, with the share icon registered
 * as a child click.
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
import com.zaldelor.todayqiwen.bean.CollectVideo;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;

import java.util.List;

/**
 * 他人收藏的视频：封面、标题、作者，分享按钮交给列表的子控件点击
 */
public class VideoAdapter extends BaseQuickAdapter<CollectVideo.DataBean> {

    public VideoAdapter(@LayoutRes int layoutResId, @Nullable List<CollectVideo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectVideo.DataBean item) {
        // mContext is the adapter's context, provided by BaseQuickAdapter.
        Glide.with(mContext).load(item.img).into((ImageView) helper.getView(R.id.iv_video_pic));
        // If the avatar fails to load, the headportrait drawable is shown; no placeholder is set
        // for the loading phase.
        Glide.with(mContext).load(item.authorImg).error(R.drawable.headportrait)
                .transform(new BitmapTransformation[]{new CircleTransform(mContext)}).into((ImageView) helper.getView(R.id.iv_head_pic));
        helper.setText(R.id.tv_video_title, item.title);
        helper.setText(R.id.tv_name, item.author);
        // Share taps arrive through the adapter's child click listener, not through the row click.
        helper.addOnClickListener(R.id.iv_share);
    }
}
