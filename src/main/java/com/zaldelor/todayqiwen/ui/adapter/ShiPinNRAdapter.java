/*
 * Feeds a RecyclerView list of video entries mixed with image ad entries, with an optional loading
 * footer. getItemViewType picks a row kind from each entry's type and a shared LoadBean flag, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then fills video rows (player,
 * cover, author, counts, up to two comment previews) or ad rows (title, image). Clicks on holder
 * views are forwarded, with the adapter position, to the one listener given through
 * setOnItemClickListener.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.qq.e.ads.nativ.NativeExpressADView;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.LoadBean;
import com.zaldelor.todayqiwen.bean.ShiPingNRBean;
import com.zaldelor.todayqiwen.util.StringUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class ShiPinNRAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * These values are returned by getItemViewType and compared in onCreateViewHolder, so they
     * must stay distinct for the three row kinds to be told apart.
     */
    public static int TYPE_SHIPIN = 0;
    public static int TYPE_AD = 1;
    public static int TYPE_FOOT = 4;
    //超过该条数时最后一项显示为底部栏
    private int loadThreshold = 4;
    private List<ShiPingNRBean.DataBean> dataList;
    private Context context;
    private int itemIndex;

    /**
     * Read again on every getItemViewType call, so when the owner changes isLoad, the next layout
     * pass decides anew whether the last row is a footer.
     */
    private LoadBean loadBean;

    /**
     * Overwritten on every onCreateViewHolder call, so it only ever holds the row view inflated
     * most recently.
     */
    private View currentView;


    private List<NativeExpressADView> adList;
    private ShiPinNRAdapter.OnChildClickListener onItemClickListener;
    /**
     * The lists are kept by reference, so entries the caller adds or removes later are seen by
     * getItemCount and by binding.
     */
    public ShiPinNRAdapter(List<ShiPingNRBean.DataBean> dataList, List<NativeExpressADView> adList, Context context, LoadBean loadBean) {
        this.dataList = dataList;
        this.context = context;
        this.adList = adList;
        this.loadBean=loadBean;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 entries, a threshold of 4 and isLoad true, position 9 becomes the
        // footer. With exactly 4 entries no footer shows, because 4 > 4 is false. The footer takes
        // the last entry's position instead of adding a row.
        if (position == (dataList.size() - 1) && dataList.size() > loadThreshold && loadBean.isLoad()) {
            return TYPE_FOOT;
        }
        else if (dataList.get(position).getType() == 1) {
            return TYPE_SHIPIN;
        }else {
            return TYPE_AD;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only the three constants, so one of the branches below always
        // assigns the holder.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_AD){
            currentView = LayoutInflater.from(context).inflate(R.layout.item_shipin_gg, parent, false);
            holder = new ShiPinNRAdapter.GuangGaoViewHolder(currentView);
        }else if (viewType==TYPE_SHIPIN){
            currentView = LayoutInflater.from(context).inflate(R.layout.item_shipin_shipin, parent, false);
            holder = new ShiPinNRAdapter.ShiPingViewHolder(currentView);
        }else if (viewType == TYPE_FOOT){ //底部
            currentView = LayoutInflater.from(context).inflate(R.layout.listview_footer, parent, false);
            holder = new ShiPinNRAdapter.FootViewHolder(currentView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch goes by holder class rather than position. A footer holder matches neither
        // branch and is left as inflated.
        if (holder instanceof ShiPinNRAdapter.ShiPingViewHolder){
            ShiPinNRAdapter.ShiPingViewHolder shiPingViewHolder = (ShiPinNRAdapter.ShiPingViewHolder) holder;
            ShiPingNRBean.DataBean dataBean = dataList.get(position);

            shiPingViewHolder.jcVideoPlayer.setUp(dataBean.getUrl(),1,dataBean.getTitle());
            // Only the first image is used as the cover, so a video entry needs at least one image
            // or get(0) throws. The same drawable shows while loading and on error, and
            // skipMemoryCache keeps covers out of Glide's memory cache.
            Glide.with(context).load(dataBean.getImgs().get(0)).placeholder(R.drawable.z720x288).skipMemoryCache(true).centerCrop().crossFade().error(R.drawable.z720x288).into(shiPingViewHolder.jcVideoPlayer.thumbImageView);
            shiPingViewHolder.tvLaiyuan.setText(dataBean.getAuthor());
            // The comment count is a string. Only the exact text "0" hides the label; any other
            // text is shown verbatim.
            if ("0".equals(dataBean.getCommentNum())){
                shiPingViewHolder.tvpinlushu.setVisibility(View.GONE);
            }else {
                shiPingViewHolder.tvpinlushu.setVisibility(View.VISIBLE);
                shiPingViewHolder.tvpinlushu.setText(dataBean.getCommentNum());
            }

            shiPingViewHolder.tvPlayCount.setText(dataBean.getReadNum());

            //评论模块
            if (dataBean.getNci().size() == 0){
                // With no previews the whole comment block is hidden. Otherwise the block is shown
                // and the second row is hidden first, because a recycled holder may still show a
                // second comment from an earlier item.
                shiPingViewHolder.LlBoPl.setVisibility(View.GONE);
            }else if (dataBean.getNci().size() > 0){
                shiPingViewHolder.LlBoPl.setVisibility(View.VISIBLE);
                shiPingViewHolder.rlPl2.setVisibility(View.GONE);
           // Only a list of exactly two fills the second row. With three or more, the second row
           // stays hidden and only the first preview is filled.
           if (dataBean.getNci().size() == 2){
               shiPingViewHolder.rlPl2.setVisibility(View.VISIBLE);
               // A colon is joined to the name before the colour spans are measured. For name
               // "ab:" and content "ok", pl2 is "ab:ok", the name colour covers 0 to 3 and the
               // body colour covers 3 to 5.
               String name2 = StringUtil.trim(dataBean.getNci().get(1).getUserName() + ":");
               String plneirong2 = dataBean.getNci().get(1).getContent();
               String pl2 = name2 + plneirong2;
               SpannableStringBuilder sb2 = new SpannableStringBuilder(pl2);
               ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.xiantiao));
               // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at a span's end would take that
               // span's colour.
               sb2.setSpan(foregroundColorSpan, 0, name2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
               ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.fontcolor3));
               sb2.setSpan(foregroundColorSpan2, name2.length(), pl2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
               shiPingViewHolder.tvName2.setText(name2);
               shiPingViewHolder.tvPlneirong2.setText(sb2);
               // A comment whose trimmed content is empty hides its row again, even though its
               // text has already been set.
               if (StringUtil.trim(plneirong2).equals("")){
                   shiPingViewHolder.rlPl2.setVisibility(View.GONE);
               }
           }

                // The first preview is filled whenever the list is non-empty. rlPl1 is made
                // visible before the empty-content check so that a row hidden for an earlier item
                // can reappear.
                String name1 = StringUtil.trim(dataBean.getNci().get(0).getUserName() + ":");
                String plneirong1 = dataBean.getNci().get(0).getContent();
                String pl1 = name1 + plneirong1;
                SpannableStringBuilder sb1 = new SpannableStringBuilder(pl1);
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.xiantiao));
                sb1.setSpan(foregroundColorSpan1, 0, name1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan foregroundColorSpan12 = new ForegroundColorSpan(context.getResources().getColor(R.color.fontcolor3));
                sb1.setSpan(foregroundColorSpan12, name1.length(), pl1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                shiPingViewHolder.tvName1.setText(name1);
                shiPingViewHolder.tvPlneirong1.setText(sb1);
                shiPingViewHolder.rlPl1.setVisibility(View.VISIBLE);
                if (StringUtil.trim(plneirong1).equals("")){
                    shiPingViewHolder.rlPl1.setVisibility(View.GONE);
                }
            }
                } else if (holder instanceof ShiPinNRAdapter.GuangGaoViewHolder) {
                    ShiPinNRAdapter.GuangGaoViewHolder holder1 = (ShiPinNRAdapter.GuangGaoViewHolder) holder;
                    // Ad rows take their title and image from the data entry at this position,
                    // using the first image only, so that list must not be empty either.
                    ShiPingNRBean.DataBean dataBean = dataList.get(position);
                    holder1.tvTitle.setText(dataBean.getTitle());
                    Glide.with(context).load(dataBean.getImgs().get(0)).placeholder(R.drawable.z216x166).skipMemoryCache(true).centerCrop().crossFade().error(R.drawable.z216x166).into(holder1.ivgg);
            }
    }

    /**
     * Counts data entries only. When shown, the footer occupies the last entry's position rather
     * than adding one.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }
    /**
     * Holds just the footer container. It sets up no clicks and is never filled by
     * onBindViewHolder.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_foot) LinearLayout llFoot;
        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    class ShiPingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.iv_laiyuan)
        ImageView ivLaiyuan;
        @Bind(R.id.iv_share)
        ImageView ivShare;
        @Bind(R.id.tv_laiyuan)
        TextView tvLaiyuan;
        @Bind(R.id.tv_pinlushu)
        TextView tvpinlushu;
        @Bind(R.id.iv_hate)
        ImageView ivHate;
        @Bind(R.id.Ll_shipin)
        LinearLayout LlShipin;
        @Bind(R.id.videoplayer)
        JCVideoPlayerStandard jcVideoPlayer;
        @Bind(R.id.tv_plneirong1)
        TextView tvPlneirong1;
        @Bind(R.id.tv_name1)
        TextView tvName1;
        @Bind(R.id.rl_pl1)
        RelativeLayout rlPl1;
        @Bind(R.id.tv_plneirong2)
        TextView tvPlneirong2;
        @Bind(R.id.tv_name2)
        TextView tvName2;
        @Bind(R.id.rl_pl2)
        RelativeLayout rlPl2;
        @Bind(R.id.Ll_bo_pl)
        LinearLayout LlBoPl;
        @Bind(R.id.tv_play_count)
        TextView tvPlayCount;
        /**
         * Binding must run before the listeners are attached, because the fields are null until
         * ButterKnife.bind fills them. Five views share this onClick, and the tapped view is
         * passed on so that one listener can serve all of them.
         */
        public ShiPingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LlShipin.setOnClickListener(this);
            ivHate.setOnClickListener(this);
            ivShare.setOnClickListener(this);
            tvName1.setOnClickListener(this);
            tvName2.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The listener field is read at click time, so a listener set after the rows were
            // created still applies. getAdapterPosition gives the row's current position, and may
            // be RecyclerView.NO_POSITION while the row is being removed.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    class GuangGaoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.iv_tu_gg)
        ImageView ivgg;
        @Bind(R.id.Ll_shipin_gg)
        LinearLayout LlShipinGg;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        public GuangGaoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Only the outer ad container registers this holder as its click listener.
            LlShipinGg.setOnClickListener(this);
            }
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }


    /**
     * 设置条目点击监听
     */
    public void setOnItemClickListener(ShiPinNRAdapter.OnChildClickListener listener) {
        // Replaces any earlier listener. Passing null turns click forwarding off, since both
        // holders check for null before calling.
        this.onItemClickListener = listener;
    }

    /**
     * 自定义单击事件的监听器
     */
    public interface OnChildClickListener {
        /**
         * position is the adapter position at click time and is reported the same way for video
         * and ad rows.
         */
        void onItemClick(View view, int position);
  }
}
