/*
 * Feeds a RecyclerView that shows one news article as a fixed sequence of rows: title, source and
 * time, HTML body, one row per recommended story, and then one row per comment, or a single
 * placeholder row when there are no comments. getItemViewType and getItemCount work out each row's
 * kind and the total from the sizes of the recommendation and comment lists. onBindViewHolder
 * turns a position back into a list index using the same offsets, so these three methods must
 * change together. onCreateViewHolder inflates one layout per view type and wraps it in the
 * matching inner holder, whose views ButterKnife binds by id. Taps on chosen child views go, with
 * the view and the adapter position, to the single ItemClickListener that all holders share.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.Boole;
import com.zaldelor.todayqiwen.bean.NewTitle;
import com.zaldelor.todayqiwen.bean.NewXQBean;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;
import com.zaldelor.todayqiwen.utils.DensityUtil;
import com.zaldelor.todayqiwen.utils.HtmlImageGetter;
import com.zaldelor.todayqiwen.utils.HtmlTagHandler;
import com.zaldelor.todayqiwen.utils.SpanUtils;

import java.util.List;

public class XinwenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * These row kinds are public static and not final, so every adapter instance shares them, and
     * assigning to one changes how rows are classified everywhere.
     */
    public static int viewTypeTitle = 0;
    public static int viewTypeContent = 1;
    public static int viewTypeRecommend = 2;
    public static int viewTypeComment = 3;
    public static int viewTypeFrom = 7;
    private String logTag = "XinwenAdapter";
    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    private View currentView;
    private NewTitle newsTitle;
    private List<NewXQBean.DataBean.RecommandNewsBean> recommendNews;//新闻集合数据
    private List<NewXQBean.DataBean.CommentsBean> comments;//评论集合数据
    private Context context;
    private Boole state;
    /**
     * Receives all child-view taps; it is null until setItemClickListener is called, and each
     * holder checks it when a tap happens.
     */
    private ItemClickListener itemClickListener;
    /**
     * Stays 0 until the first body row is created.
     */
    private int contentWidth;
    private static final String hashKey = "YOUR_HASH_KEY";

    /**
     * Keeps references to the given lists rather than copies, so changes the caller makes to them
     * appear in later counts and binds once the adapter is notified.
     */
    public XinwenAdapter(NewTitle newsTitle, List<NewXQBean.DataBean.RecommandNewsBean> recommandNews, List<NewXQBean.DataBean.CommentsBean> comments,Boole state, Context context) {
        this.newsTitle = newsTitle;
        this.recommendNews = recommandNews;
        this.comments=comments;
        this.context = context;
        this.state=state;

    }



    /**
     * Positions 0, 1 and 2 are always the title, source and body rows. Positions 3 to
     * recommendNews.size()+2 are recommendations, and every later position is a comment row. For
     * example, with 2 recommendations, positions 3 and 4 are recommendations and position 5 onward
     * are comments.
     */
    @Override
    public int getItemViewType(int position) {
        return position==0?viewTypeTitle:position==1?viewTypeFrom:position == 2 ? viewTypeContent :
                position <= recommendNews.size() + 2 ? viewTypeRecommend :
                        viewTypeComment;
    }

    /**
     * Inflates the layout for the requested type without attaching it, since RecyclerView attaches
     * the row itself, and wraps it in the matching holder. A type other than the five constants
     * leaves viewHolder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == viewTypeTitle) {
            currentView = LayoutInflater.from(context).inflate(R.layout.item_xienwen_title, parent, false);
            viewHolder = new BiaoTiViewHolder(currentView);
        } else if (viewType == viewTypeContent) {
            currentView = LayoutInflater.from(context).inflate(R.layout.item_xinwen_xq, parent, false);
            // Recomputed each time a body row is created, so it follows the parent's width at that
            // moment, minus 23dp converted to pixels.
            contentWidth = parent.getWidth() - DensityUtil.dp2px(context, 23.0F);
            viewHolder = new NRViewHolder(currentView);
        } else if (viewType == viewTypeRecommend) {
            currentView = LayoutInflater.from(context).inflate(R.layout.item_xiwen_tuij, parent, false);
            viewHolder = new TUIJINViewHolder(currentView);
        } else if (viewType == viewTypeComment){
            currentView = LayoutInflater.from(context).inflate(R.layout.item_pinlun, parent, false);
            viewHolder = new PinLunViewHolder(currentView);
        }
        else if (viewType==viewTypeFrom){
            currentView = LayoutInflater.from(context).inflate(R.layout.item_news_from, parent, false);
            viewHolder = new NewsFromViewHolder(currentView);
        }
        return viewHolder;
    }

    /**
     * Chooses the branch by the holder's class rather than by position. Each branch fills only the
     * views its holder owns, and a recycled holder keeps any visibility that an earlier bind set
     * unless the branch resets it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof XinwenAdapter.BiaoTiViewHolder) {
            BiaoTiViewHolder biaoTiViewHolder = (BiaoTiViewHolder) holder;
            // Only the title text is filled; tvShijian keeps whatever text the layout gave it.
            biaoTiViewHolder.llBiaoti.setVisibility(View.VISIBLE);
            biaoTiViewHolder.tvTitle.setText(newsTitle.title);
        }
         else if (holder instanceof NRViewHolder) {
            XinwenAdapter.NRViewHolder viewHolder = (XinwenAdapter.NRViewHolder) holder;

            // While the article has no body, this row is left untouched, including the disclaimer
            // and bottom bar.
            if (newsTitle.content != null) {

                // A Size of 0 keeps the layout's text size; any other value goes through
                // TextView.setTextSize, which reads it as sp.
                if(newsTitle.Size!=0){
                    viewHolder.tvZhWen.setTextSize(newsTitle.Size);
                }
                viewHolder.tvShenming.setVisibility(View.VISIBLE);
                // LinkMovementMethod makes links in the rendered HTML respond to taps instead of
                // staying inert text.
                viewHolder.tvZhWen.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.rlDibu.setVisibility(View.VISIBLE);
                // Html.fromHtml calls the image getter for each img tag and the tag handler for
                // tags it does not handle itself; the getter also receives tvZhWen.
                Html.TagHandler taghand = new HtmlTagHandler(context);
                Html.ImageGetter imageGetter = new HtmlImageGetter(context,viewHolder.tvZhWen);
                viewHolder.tvZhWen.setText(Html.fromHtml(newsTitle.content, imageGetter, taghand));
            }
        }
           else if (holder instanceof XinwenAdapter.PinLunViewHolder) {
            // The block starts hidden so a reused holder shows nothing stale; it is made visible
            // again only when there is something to show.
            PinLunViewHolder plViewHolder = (PinLunViewHolder)holder;
            //先隐藏
            plViewHolder.LlPinlun.setVisibility(View.GONE);
            if (comments.size()>0) {
                //有评论
                plViewHolder.LlPinlun.setVisibility(View.VISIBLE);
                // Comment rows follow the last recommendation, so the index is position minus
                // recommendNews.size() minus 3. With 2 recommendations and 3 comments, positions
                // 5, 6 and 7 map to comments 0, 1 and 2.
                NewXQBean.DataBean.CommentsBean commentsBean=comments.get(position-recommendNews.size()-2-1);
                plViewHolder.tvPlnr.setVisibility(View.VISIBLE);
                plViewHolder.rl_zj.setVisibility(View.VISIBLE);
                plViewHolder.ivSofa.setVisibility(View.GONE);
                plViewHolder.tvShafa.setVisibility(View.GONE);
                // The first comment row shows the header and divider. With exactly one comment
                // this row is also the last, and the last-row branch below is never reached for
                // it, so tvTishi is set here.
                if (position==recommendNews.size()+2+1){
                    //第一个评论
                    plViewHolder.llPldb.setVisibility(View.VISIBLE);
                    plViewHolder.ve1.setVisibility(View.VISIBLE);
                    if (comments.size()==1){
                        plViewHolder.tvTishi.setVisibility(View.VISIBLE);
                    }else {
                        plViewHolder.tvTishi.setVisibility(View.GONE);
                    }

                }else if (position==recommendNews.size()+comments.size()+1+1){
                    // This is the last comment row, at position
                    // recommendNews.size()+comments.size()+2 (7 in the example above); it shows
                    // tvTishi without the header.
                    plViewHolder.llPldb.setVisibility(View.GONE);
                    plViewHolder.ve1.setVisibility(View.GONE);
                    plViewHolder.tvTishi.setVisibility(View.VISIBLE);
                }else {
                    // Middle rows clear all three views explicitly, because one holder may be
                    // reused at first, middle or last positions.
                    plViewHolder.llPldb.setVisibility(View.GONE);
                    plViewHolder.ve1.setVisibility(View.GONE);
                    plViewHolder.tvTishi.setVisibility(View.GONE);
                }
                plViewHolder.tvName.setText(commentsBean.getNickname());
                // An isLikes value of "0" gets the plain icon and a fontcolor1 count; any other
                // value gets like_on and bg_red. The equals call is made on the returned string,
                // so that string must be non-null.
                if(commentsBean.getIsLikes().equals("0")){
                    plViewHolder.ivLike.setImageResource(R.drawable.like);
                    plViewHolder.tvLikeCount.setTextColor(context.getResources().getColor(R.color.fontcolor1));
                }else {
                    plViewHolder.ivLike.setImageResource(R.drawable.like_on);
                    plViewHolder.tvLikeCount.setTextColor(context.getResources().getColor(R.color.bg_red));
                }
                // Only the first reply is shown, as its username followed by ':' and its content,
                // each with its own color. With no replies the reply area is hidden, so a reused
                // holder does not keep another comment's reply.
                if (commentsBean.getReplys()!=null&&commentsBean.getReplys().size()>0){
                    plViewHolder.rlAnower.setVisibility(View.VISIBLE);
                    NewXQBean.DataBean.CommentsBean.Replys replys=commentsBean.getReplys().get(0);
                    CharSequence spannableString =new SpanUtils()
                            .append(replys.getUsername())
                            .setForegroundColor(context.getResources().getColor(R.color.colorPrimary))//设置前景色
                            .append(":"+replys.getContent())
                            .setForegroundColor(context.getResources().getColor(R.color.fontcolor1))//设置前景色
                            .create();
                    plViewHolder.tv_anower.setText(spannableString);
                }else {
                    plViewHolder.rlAnower.setVisibility(View.GONE);
                }
                plViewHolder.tvLikeCount.setText(commentsBean.getLikes());
                plViewHolder.tvPlnr.setText(commentsBean.getContent());
                plViewHolder.tvShijian.setText(commentsBean.getCreateTime());
                // Glide loads the avatar URL with CircleTransform into ivHead and replaces any
                // earlier request on that view when the holder is reused.
                Glide.with(context).load(commentsBean.getImg()).transform(new CircleTransform(context)).into(plViewHolder.ivHead);
            }else {
                // With no comments, getItemCount adds one extra row, and that row shows the sofa
                // placeholder only once the article body exists; before then the block stays
                // hidden.
                if (newsTitle.content!=null) {
                    plViewHolder.LlPinlun.setVisibility(View.VISIBLE);
                    plViewHolder.ivSofa.setVisibility(View.VISIBLE);
                    plViewHolder.tvShafa.setVisibility(View.VISIBLE);
                    plViewHolder.tvTishi.setVisibility(View.GONE);
                    plViewHolder.tvPlnr.setVisibility(View.GONE);
                    plViewHolder.rl_zj.setVisibility(View.GONE);
                }
            }
        }
        else if (holder instanceof XinwenAdapter.TUIJINViewHolder) {
            XinwenAdapter.TUIJINViewHolder tjViewHolder = (XinwenAdapter.TUIJINViewHolder) holder;
            // Recommendations start at position 3, so position 3 reads recommendNews.get(0).
            NewXQBean.DataBean.RecommandNewsBean recommendNewsBean = recommendNews.get(position - 3);
            // A comment count of "0" shows only the author; otherwise the count and 评 are
            // appended, so author "A" with count "12" gives "A 12评".
            if("0".equals(recommendNewsBean.getCommentNum())){
                tjViewHolder.tvLaiyuan.setText(recommendNewsBean.getAuthor()); }else {
                tjViewHolder.tvLaiyuan.setText(recommendNewsBean.getAuthor() + " "+recommendNewsBean.getCommentNum()+"评");
            }
            tjViewHolder.tvTitle.setText(recommendNewsBean.getTitle());
            tjViewHolder.tvShijian.setText(recommendNewsBean.getTime());

            // With no image URLs the row shows the bundled qiwenlogo drawable; otherwise only the
            // first URL is loaded. Both requests skip Glide's memory cache and show z250x182 while
            // loading and on error.
            if (recommendNewsBean.getImgs()==null||recommendNewsBean.getImgs().size()==0){
                Glide.with(context)
                        .load(R.drawable.qiwenlogo)
                        .placeholder(R.drawable.z250x182)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .crossFade()
                        .error(R.drawable.z250x182)
                        .into(tjViewHolder.ivTu);
            }else {
                Glide.with(context)
                        .load(recommendNewsBean.getImgs().get(0))
                        .placeholder(R.drawable.z250x182)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .crossFade()
                        .error(R.drawable.z250x182)
                        .into(tjViewHolder.ivTu);
            }

            // Items of type 2 or higher hide the bottom bar and show ivGaobqian; lower types do
            // the reverse.
            if (recommendNewsBean.getType()>=2) {
                tjViewHolder.rlBotton.setVisibility(View.GONE);
                tjViewHolder.ivGaobqian.setVisibility(View.VISIBLE);

            } else {
                tjViewHolder.rlBotton.setVisibility(View.VISIBLE);
                tjViewHolder.ivGaobqian.setVisibility(View.GONE);

            }
            // ve2 is shown and the time hidden only when position equals recommendNews.size()+1;
            // with 2 recommendations that is position 3, the first recommendation row.
            if (position==recommendNews.size()+1){
                tjViewHolder.ve2.setVisibility(View.VISIBLE);
                tjViewHolder.tvShijian.setVisibility(View.GONE);
            }else {
                tjViewHolder.ve2.setVisibility(View.GONE);
                tjViewHolder.tvShijian.setVisibility(View.VISIBLE);
            }
        }
        else if (holder instanceof XinwenAdapter.NewsFromViewHolder) {
            XinwenAdapter.NewsFromViewHolder newsfromViewHolder = (XinwenAdapter.NewsFromViewHolder) holder;
            // The source row is filled only when a time string exists, as from, three spaces, then
            // time. With no time, rlFrom keeps the visibility it was inflated with.
            if (!TextUtils.isEmpty(newsTitle.time)) {
                newsfromViewHolder.rlFrom.setVisibility(View.VISIBLE);
                newsfromViewHolder.tvFrom.setText(newsTitle.from + "   " + newsTitle.time);
            }
        }
    }

    /**
     * Three fixed rows plus one per recommendation, plus one per comment or a single placeholder
     * row when there are none. For example, 2 recommendations with 3 comments give 8 rows, and 2
     * recommendations with no comments give 6. Both lists must be non-null.
     */
    @Override
    public int getItemCount() {
        if (comments.size()==0){
            //没有评论
            return recommendNews.size() + 1+2+1;
        }else {
            return recommendNews.size() + comments.size() +2+ 1;

        }
    }

    /**
     * Holders read the field when a tap happens, so a listener set after rows exist still receives
     * their taps.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * v lets the receiver tell apart the several tappable views in one row. The position comes
     * from getAdapterPosition and can be RecyclerView.NO_POSITION when the holder has no current
     * place in the adapter.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Holds the title row's views; ButterKnife.bind fills the annotated fields by resource id when
     * the holder is built.
     */
    class BiaoTiViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_shijian)
        TextView tvShijian;
        @Bind(R.id.ll_biaoti)
        LinearLayout llBiaoti;

        public BiaoTiViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inner, not static, holder classes like this one can read the adapter's itemClickListener
     * directly.
     */
    class NRViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_ZhWen)
        TextView tvZhWen;
        @Bind(R.id.iv_nTu)
        ImageView ivNTu;
        @Bind(R.id.tv_shenming)
        TextView tvShenming;
        @Bind(R.id.rl_dibu)
        RelativeLayout rlDibu;

        public NRViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // In the body row only the image reports taps.
            ivNTu.setOnClickListener(this);

        }

        /**
         * A tap is dropped when no listener is set; otherwise the view and the current adapter
         * position are passed on.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    class PinLunViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.ll_pldb)
        LinearLayout llPldb;
        @Bind(R.id.ve1)
        View ve1;
        @Bind(R.id.iv_head)
        ImageView ivHead;//头像
        @Bind(R.id.tv_name)
        TextView tvName;//姓名
        @Bind(R.id.tv_shijian)
        TextView tvShijian;//时间
        @Bind(R.id.iv_like)
        ImageView ivLike;
        @Bind(R.id.tv_plnr)
        TextView tvPlnr;
        @Bind(R.id.tv_tishi)
        TextView tvTishi;
        @Bind(R.id.Ll_pinlun)
        LinearLayout LlPinlun;
        @Bind(R.id.iv_sofa)
        ImageView ivSofa;
        @Bind(R.id.tv_shafa)
        TextView tvShafa;
        @Bind(R.id.rl_zj)
        RelativeLayout rl_zj;
        @Bind(R.id.tv_like_count)
        TextView tvLikeCount;
        @Bind(R.id.rl_anower)
        RelativeLayout rlAnower;
        @Bind(R.id.tv_anower)
        TextView tv_anower;
        @Bind(R.id.tv_all_anower)
        TextView tvAllAnower;
        @Bind(R.id.tv_anower_p)
        TextView tvAnowerP;

        public PinLunViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Five views in a comment row forward taps: the avatar, the like icon and three
            // reply-related texts. All share one handler, so the receiver tells them apart by the
            // view passed in.
            ivHead.setOnClickListener(this);
            ivLike.setOnClickListener(this);
            tvAnowerP.setOnClickListener(this);
            tvAllAnower.setOnClickListener(this);
            tv_anower.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * 三图显示
     */
    class TUIJINViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @Bind(R.id.iv_tu)
        ImageView ivTu;
        @Bind(R.id.iv_laiyuan)
        ImageView ivLaiyuan;
        @Bind(R.id.tv_laiyuan)
        TextView tvLaiyuan;
        @Bind(R.id.tv_shijian)
        TextView tvShijian;
        @Bind(R.id.rl_botton)
        RelativeLayout rlBotton;
        @Bind(R.id.iv_gaobqian)
        ImageView ivGaobqian;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.ve2)
        View ve2;
        @Bind(R.id.Ll_santu)
        LinearLayout LlSantu;

        public TUIJINViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Taps are caught only on the LlSantu container.
            LlSantu.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    class NewsFromViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_from)
        TextView tvFrom;
        @Bind(R.id.rl_from)
        RelativeLayout rlFrom;
        @Bind(R.id.iv_dd)
        ImageView ivDd;

        public NewsFromViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // In the source row only ivDd reports taps.
            ivDd.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // This passes the tapped view v.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
    /**
     * 广告显示
     */
    class GuangGaoViewHolder extends RecyclerView.ViewHolder {
        /**
         * These views are filled by id through ButterKnife in the constructor, and this holder
         * sets no tap forwarding on them.
         */
        @Bind(R.id.tv_title2)
        TextView tvTitle2;
        @Bind(R.id.iv_tu_gg2)
        ImageView ivTuGg2;
        @Bind(R.id.Ll_shipin_gg2)
        LinearLayout LlShipinGg2;

        public GuangGaoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
