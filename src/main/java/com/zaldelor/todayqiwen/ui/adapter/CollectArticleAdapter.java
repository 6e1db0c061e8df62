/*
 * Binds collected-article rows: a title with the search keyword coloured, the collect time, the
 * first picture and a delete button. When the title contains the keyword, SpanUtils draws that
 * part in bg_red and the text around it in item_black; otherwise the plain title is set. The
 * delete icon shows only when no keyword was given, and its clicks go to the library's child-click
 * handling.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.CollectArticle;
import com.zaldelor.todayqiwen.utils.SpanUtils;

import java.util.List;

public class CollectArticleAdapter extends BaseQuickAdapter<CollectArticle.DataBean> {
    private String keyword;

    public CollectArticleAdapter(@LayoutRes int layoutResId, @Nullable List<CollectArticle.DataBean> data, String keyword) {
        super(layoutResId, data);
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectArticle.DataBean item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(BaseViewHolder helper, CollectArticle.DataBean item) {
        if (item.title.contains(keyword)) {
            // highlight the keyword inside the title
            int start = item.title.indexOf(keyword);
            CharSequence cs = new SpanUtils().append(item.title.substring(0, start).toString())
                    .setForegroundColor(MyApp.getAppContext().getResources().getColor(R.color.item_black))
                    .append(keyword.toString())
                    .setForegroundColor(MyApp.getAppContext().getResources().getColor(R.color.bg_red))
                    .append(item.title.substring(start + keyword.length()).toString())
                    .setForegroundColor(MyApp.getAppContext().getResources().getColor(R.color.item_black)).create();
            helper.setText(R.id.tv_article_title, cs);
        } else {
            helper.setText(R.id.tv_article_title, item.title);
        }
        helper.setText(R.id.tv_article_time, item.collectCreateTime);
        Glide.with(mContext).load(item.img1).into((ImageView) helper.getView(R.id.iv_article_pic));
        if (TextUtils.isEmpty(keyword)) {
            helper.setVisible(R.id.iv_article_delete, true);
        } else {
            helper.setVisible(R.id.iv_article_delete, false);

        }
        // Registered even when the icon is hidden, so the listener is attached either way.
        helper.addOnClickListener(R.id.iv_article_delete);

    }
}
