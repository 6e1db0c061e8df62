/*
 * Adapts BaseQuickAdapter to Article items. convert casts each raw item to Article and hands it,
 * together with the row's holder, to convertArticle, the hook for filling a row.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.bean.Article;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter {
    public ArticleAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * The body is empty, so rows show their layout as inflated unless a subclass overrides this
     * method.
     */
    protected void convertArticle(final BaseViewHolder helper, final Article item) {

    }

    /**
     * Any list item that is not an Article makes this cast throw ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        convertArticle(baseViewHolder, (Article) o);
    }

}
