/*
 * Shows a feedback conversation with three row layouts keyed by type: 2 uses item_text_left, 1
 * uses item_text_right and 3 uses item_text_img. bindFeedback switches on the holder's view type.
 * Type 1 puts the content in tv_feedback_right, and type 3 treats the content as an image source
 * that Glide loads with centre crop. Type 2 sets nothing, so it shows whatever its layout holds.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.Feedback;

import java.util.List;

public class FeedbackAdapter extends BaseMultiItemQuickAdapter<Feedback> {


    public FeedbackAdapter(List data) {
        super(data);
        addItemType(2, R.layout.item_text_left);
        addItemType(1, R.layout.item_text_right);
        addItemType(3, R.layout.item_text_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, Feedback item) {
        bindFeedback(helper, item);
    }

    protected void bindFeedback(BaseViewHolder helper, Feedback item) {
        switch (helper.getItemViewType()) {
            case 2:
                break;
            case 1:
                helper.setText(R.id.tv_feedback_right, item.getContent());
                break;
            case 3:
                ImageView imageView = helper.getView(R.id.iv_feed_img);
                Glide.with(mContext).load(item.getContent()).centerCrop().into(imageView);
                break;
        }
    }
}
