/*
 * Binds article search results in one of two row layouts and highlights the search keyword in each
 * title. Exactly three images selects the three-picture views (tv_title2, tv_time2, tv_source2,
 * iv_tu1 to iv_tu3). Any other count uses tv_title, tv_time, tv_source and iv_tu. Each branch sets
 * both rl_one and ll_three, so a recycled row never keeps the other layout's visibility. The
 * keyword is given at construction and can be replaced with setKeyword.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.SearchArticleBean;
import com.zaldelor.todayqiwen.utils.SpanUtils;

import java.util.List;

public class SearchArticleAdapter extends BaseQuickAdapter{

    /**
     * Must be non-null whenever a row binds, since both branches trim and uppercase it.
     */
    private String keyword;

    public SearchArticleAdapter(@LayoutRes int layoutResId, @Nullable List<SearchArticleBean.DataBean> data,String keyword) {
        super(layoutResId, data);
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SearchArticleBean.DataBean content = (SearchArticleBean.DataBean) item;
        bindArticle(helper,content);
    }

    protected void bindArticle(BaseViewHolder holder, SearchArticleBean.DataBean article) {
                // Every other image count, including zero, falls through to the single layout.
                // That layout loads the first image when there is one.
                if (article.getImages().size()==3){
                    holder.setVisible(R.id.rl_one,false);
                    holder.setVisible(R.id.ll_three,true);

                    // Matching ignores case and surrounding spaces, and only the first occurrence
                    // is coloured. For title " Hello World " and keyword "world", the trimmed
                    // uppercase title "HELLO WORLD" contains "WORLD" at 6. That gives "Hello " in
                    // item_black, substring(6, 11) "World" in bg_red, and an empty black tail.
                    if (article.getTitle().trim().toUpperCase().contains(keyword.trim().toUpperCase()) ){
                        // start is found in the uppercased copy but used to cut the original
                        // trimmed title, so the coloured pieces keep the title's own letter case.
                        // An empty keyword matches at 0 and yields an empty red piece, leaving the
                        // whole title black.
                        int start = article.getTitle().trim().toUpperCase().indexOf(keyword.trim().toUpperCase());
                        //标题中的关键字标红
                        holder.setText(R.id.tv_title2, new SpanUtils()
                                .append(article.getTitle().trim().substring(0,start).toString())
                                .setForegroundColor(MyApp.getAppContext().getResources().getColor(R.color.item_black))
                                .append(article.getTitle().trim().substring(start,start+keyword.toString().trim().length()))
                                .setForegroundColor(MyApp.getAppContext().getResources().getColor(R.color.bg_red))
                                .append(article.getTitle().trim().substring(start+keyword.trim().length()).toString())
                                .setForegroundColor(MyApp.getAppContext().getResources().getColor(R.color.item_black))
                                .create());
                    }else {
                        // With no match, the plain title goes to tv_title2, as the highlighted
                        // text does in the three-image layout.
                        holder.setText(R.id.tv_title2,article.getTitle());
                    }


                    // This branch runs only when size() is exactly 3, so indexes 0 to 2 all exist.
                    Glide.with(mContext).load(article.getImages().get(0)).into((ImageView) holder.getView(R.id.iv_tu1));
                    Glide.with(mContext).load(article.getImages().get(1)).into((ImageView) holder.getView(R.id.iv_tu2));
                    Glide.with(mContext).load(article.getImages().get(2)).into((ImageView) holder.getView(R.id.iv_tu3));
                     holder.setText(R.id.tv_time2,article.getCreateTime());
                      holder.setText(R.id.tv_source2,article.getSource());

                }else {
                    holder.setVisible(R.id.rl_one,true);
                    holder.setVisible(R.id.ll_three,false);
                    // Same highlighting as the three-image branch, written into tv_title.
                    if (article.getTitle().trim().toUpperCase().contains(keyword.trim().toUpperCase()) ){
                        int start = article.getTitle().trim().toUpperCase().indexOf(keyword.trim().toUpperCase());
                        //标题中的关键字标红
                        holder.setText(R.id.tv_title, new SpanUtils()
                                .append(article.getTitle().trim().substring(0,start).toString())
                                .setForegroundColor(MyApp.getAppContext().getResources().getColor(R.color.item_black))
                                .append(article.getTitle().trim().substring(start,start+keyword.toString().trim().length()))
                                .setForegroundColor(MyApp.getAppContext().getResources().getColor(R.color.bg_red))
                                .append(article.getTitle().trim().substring(start+keyword.trim().length()).toString())
                                .setForegroundColor(MyApp.getAppContext().getResources().getColor(R.color.item_black))
                                .create());
                    }else {
                        holder.setText(R.id.tv_title,article.getTitle());
                    }
                    // With two, or four or more, images only index 0 is loaded here; the others
                    // are not shown in this layout.
                    Glide.with(mContext).load(article.getImages().isEmpty() ? null : article.getImages().get(0)).into((ImageView) holder.getView(R.id.iv_tu));
                    holder.setText(R.id.tv_time,article.getCreateTime());
                holder.setText(R.id.tv_source,article.getSource());
                }
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their old spans until
     * they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
