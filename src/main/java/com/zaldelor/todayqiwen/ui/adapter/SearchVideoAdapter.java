/*
 * Binds video search results from SearchArticleBean items with the same two layouts and keyword
 * highlighting as article results. iv_play is hidden in the three-picture layout and shown in the
 * single-picture one. Each branch sets rl_one, ll_three and iv_play, so a recycled row keeps none
 * of the other layout's visibility. The keyword comes from the constructor or setKeyword.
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

public class SearchVideoAdapter extends BaseQuickAdapter{
    /**
     * Must be non-null when a row binds, since both branches trim and uppercase it.
     */
    private String keyword;
    public SearchVideoAdapter(@LayoutRes int layoutResId, @Nullable List<SearchArticleBean.DataBean> data,String keyword) {
        super(layoutResId, data);
        this.keyword = keyword;

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SearchArticleBean.DataBean video = (SearchArticleBean.DataBean) item;
        bindVideo(helper,video);
    }

    protected void bindVideo(BaseViewHolder holder, SearchArticleBean.DataBean video) {
            // Exactly three images selects the three-picture layout. Any other count uses
            // images.get(0), or no image when the list is empty.
            if (video.getImages().size() == 3) {
                holder.setVisible(R.id.rl_one,false);
                holder.setVisible(R.id.ll_three,true);
                // Take title "Cat Video Clips" with keyword " video ": the trimmed uppercase
                // keyword "VIDEO" is found at 4. The title splits into "Cat " in item_black,
                // substring(4, 9) "Video" in bg_red and " Clips" in item_black. The red span's
                // length comes from the trimmed keyword, so spaces around the keyword don't widen
                // it.
                if (video.getTitle().trim().toUpperCase().contains(keyword.trim().toUpperCase()) ){

                    // The index comes from uppercased copies but slices the original trimmed
                    // title, so the displayed case is unchanged; an empty keyword gives start 0
                    // and an empty red piece.
                    int start = video.getTitle().trim().toUpperCase().indexOf(keyword.trim().toUpperCase());
                    //标题中的关键字标红
                    holder.setText(R.id.tv_title2, new SpanUtils()
                            .append(video.getTitle().trim().substring(0,start).toString())
                            .setForegroundColor(MyApp.getAppContext().getResources().getColor(R.color.item_black))
                            .append(video.getTitle().trim().substring(start,start+keyword.toString().trim().length()))
                            .setForegroundColor(MyApp.getAppContext().getResources().getColor(R.color.bg_red))
                            .append(video.getTitle().trim().substring(start+keyword.trim().length()).toString())
                            .setForegroundColor(MyApp.getAppContext().getResources().getColor(R.color.item_black))
                            .create());

                }else {
                    // With no match the plain title goes to tv_title2 in the three-image
                    // layout.
                    holder.setText(R.id.tv_title2,video.getTitle());
                }
                // This branch runs only when size() is exactly 3, so indexes 0 to 2 all exist.
                Glide.with(mContext).load(video.getImages().get(0)).into((ImageView) holder.getView(R.id.iv_tu1));
                Glide.with(mContext).load(video.getImages().get(1)).into((ImageView) holder.getView(R.id.iv_tu2));
                Glide.with(mContext).load(video.getImages().get(2)).into((ImageView) holder.getView(R.id.iv_tu3));
                holder.setText(R.id.tv_time2,video.getCreateTime());
                holder.setText(R.id.tv_source2,video.getSource());
                // iv_play is hidden for three-picture rows and shown in the other branch.
                holder.setVisible(R.id.iv_play,false);

            }else {
                holder.setVisible(R.id.rl_one,true);
                holder.setVisible(R.id.ll_three,false);
                if (video.getTitle().trim().toUpperCase().contains(keyword.trim().toUpperCase()) ){


                    // Same highlighting as above, written into tv_title for the single-picture
                    // layout.
                    int start = video.getTitle().trim().toUpperCase().indexOf(keyword.trim().toUpperCase());
                    //标题中的关键字标红
                    holder.setText(R.id.tv_title, new SpanUtils()
                            .append(video.getTitle().trim().substring(0,start).toString())
                            .setForegroundColor(MyApp.getAppContext().getResources().getColor(R.color.item_black))
                            .append(video.getTitle().trim().substring(start,start+keyword.toString().trim().length()))
                            .setForegroundColor(MyApp.getAppContext().getResources().getColor(R.color.bg_red))
                            .append(video.getTitle().trim().substring(start+keyword.trim().length()).toString())
                            .setForegroundColor(MyApp.getAppContext().getResources().getColor(R.color.item_black))
                            .create());
                }else {
                    holder.setText(R.id.tv_title,video.getTitle());
                }
                // With two, or four or more, images only index 0 is loaded and the rest are not
                // shown in this layout.
                Glide.with(mContext).load(video.getImages().isEmpty() ? null : video.getImages().get(0)).into((ImageView) holder.getView(R.id.iv_tu));
                holder.setText(R.id.tv_time,video.getCreateTime());
                holder.setText(R.id.tv_source,video.getSource());
                holder.setVisible(R.id.iv_play,true);
            }
    }
    /**
     * Affects only rows bound after the call; bound rows keep their old highlighting until they
     * are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
