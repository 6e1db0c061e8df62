/*
 * Binds collected-video entries through BaseQuickAdapter. Each row gets the author's avatar
 * cropped to a circle, the author name, a JCVideoPlayerStandard set up with the video URL and
 * title, and the cover image as the player thumbnail. The keyword given at construction only
 * decides whether the delete button shows. Clicks on share and delete are registered with the
 * library, so the hosting screen handles them through the adapter's child-click listener.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.CollectVideo;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class ColVideoAdapter extends BaseQuickAdapter<CollectVideo.DataBean> {
    private String keyword;

    public ColVideoAdapter(@LayoutRes int layoutResId, @Nullable List<CollectVideo.DataBean> data, String keyword) {
        super(layoutResId, data);
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectVideo.DataBean item) {
        bindVideo(helper, item);
    }

    protected void bindVideo(BaseViewHolder helper, CollectVideo.DataBean item) {
        Glide.with(mContext).load(item.authorImg).transform(new BitmapTransformation[]{new CircleTransform(mContext)}).into((ImageView) helper.getView(R.id.iv_head_pic));
        helper.setText(R.id.tv_name, item.author);
        helper.addOnClickListener(R.id.iv_share);
        helper.addOnClickListener(R.id.iv_del);
        // TextUtils.isEmpty treats null and empty alike, so delete is visible only when no keyword
        // was given. For example, a null keyword shows it and the keyword "cat" hides it.
        if (TextUtils.isEmpty(keyword)) {
            helper.setVisible(R.id.iv_del, true);
        } else {
            helper.setVisible(R.id.iv_del, false);
        }

        final JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) helper.getView(R.id.videoplayer);
        jcVideoPlayerStandard.setUp(item.url, 0, new Object[]{item.title});
        Glide.with(mContext).load(item.img).into(jcVideoPlayerStandard.thumbImageView);
    }
}
