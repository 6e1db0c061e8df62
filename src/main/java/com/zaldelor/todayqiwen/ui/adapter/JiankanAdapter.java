/*
 * Feeds a RecyclerView of news rows from one mixed list: every position whose remainder modulo 7
 * is 3 holds an ad object, and the others hold XinwenBean.NewsBean values. getItemViewType picks
 * each row's kind from its position and its bean. onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it by testing the holder's class. Element 0 of the shared flags list
 * switches a footer row at the last position off or on. Row taps reach one OnItemClickListener,
 * set through setItemClickListener.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobads.d_2;
import com.baidu.mobads.e_2;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.XinwenBean;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.List;

public class JiankanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder; ad rows use the
     * literal 8, which has to stay distinct from these three values.
     */
    public static int TYPE_VIDEO = 0;
    public static int TYPE_THREE_IMAGES = 1;
    public static int TYPE_FOOTER = 2;
    private Context context;
    /**
     * Kept by reference, so the caller's later changes to the list show up here; ad positions must
     * hold com.baidu.mobads.c_2 objects, and other positions NewsBean values, except a footer
     * slot, whose entry is never read.
     */
    private List<Object> items;
    /**
     * Only element 0 is ever read, on every getItemViewType call, so the list must not be empty;
     * true means no footer, false turns the last position into the footer.
     */
    private List<Boolean> flags;
    private OnItemClickListener itemClickListener;
    private String tag = "XinWenAdapter";
    public JiankanAdapter(List<Object> items, List<Boolean> flags, Context context) {
        this.items = items;
        this.context = context;
        this.flags = flags;
    }

    //暴露接口
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The count includes the ad and footer slots, because they take up entries in items as
        // well.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: positions 3, 10 and 17 get type 8 (ad), while position 4 goes on to the bean
        // checks; the same rule holds in both flag branches.
        int type;
        //flags中第一个为真时不显示脚布局
        if (flags.get(0)) {
            if ((position ) % 7 == 3) {//每7个位置中的第4个显示广告
                type = 8;
            } else {
                LogUtils.log(tag,"77 position =" + position);
                // A non-ad slot holding anything but a NewsBean fails here with
                // ClassCastException, and a bean whose type is null fails on the equals call
                // below.
                XinwenBean.NewsBean newsBean = (XinwenBean.NewsBean) items.get(position);
                // A video bean gets the single-image layout with a duration button, and so does
                // any bean lacking one of the three thumbnails; only a non-video bean with all
                // three non-null gets TYPE_THREE_IMAGES.
                if (newsBean.getType().equals("video")) {
                    type = TYPE_VIDEO;
                } else if (newsBean.getThumbnail_pic_s() != null && newsBean.getThumbnail_pic_s02() != null && newsBean.getThumbnail_pic_s03() != null) {
                    type = TYPE_THREE_IMAGES;
                } else {
                    type = TYPE_VIDEO;
                }
            }
        } else {
            // The footer test comes before the ad test, so with 11 items position 10 is the footer
            // even though 10 % 7 == 3; with 12 items position 10 is an ad and 11 is the footer.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else if ((position) % 7 == 3) {//如果7的余数是3就显示广告，
                type = 8;
            } else {
                XinwenBean.NewsBean newsBean = (XinwenBean.NewsBean) items.get(position);
                if (newsBean.getType().equals("video")) {
                    type = TYPE_VIDEO;
                } else if (newsBean.getThumbnail_pic_s() != null && newsBean.getThumbnail_pic_s02() != null && newsBean.getThumbnail_pic_s03() != null) {
                    type = TYPE_THREE_IMAGES;
                } else {
                    type = TYPE_VIDEO;
                }
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not view type; a FooterViewHolder matches no branch and
        // gets nothing bound.
        if (holder instanceof NewsViewHolder) {
            XinwenBean.NewsBean newsBean = (XinwenBean.NewsBean) items.get(position);
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            newsViewHolder.title.setText(newsBean.getTitle());
            newsViewHolder.date.setText(newsBean.getDate());
            newsViewHolder.source.setText(newsBean.getAuthor_name());
            // Both branches set visibility because holders are recycled; without the GONE branch,
            // a reused video row would keep showing its old duration on a non-video item.
            if (newsBean.getType().equals("video")) {
                newsViewHolder.timeButton.setVisibility(View.VISIBLE);
                // Alpha 100 out of 255 makes the button background partly transparent so the
                // thumbnail shows through.
                newsViewHolder.timeButton.getBackground().setAlpha(100);
                newsViewHolder.timeButton.setText(newsBean.getVideo_time());
            } else {
                newsViewHolder.timeButton.setVisibility(View.GONE);
            }

            // The badge is also reset in both branches for recycling; only an exact match on this
            // author name selects the jing drawable.
            if (newsBean.getAuthor_name().equals("猎奇奇闻")) {
                newsViewHolder.badge.setImageResource(R.drawable.jing);
            } else {
                newsViewHolder.badge.setImageResource(R.drawable.ren);
            }

            // skipMemoryCache(true) makes Glide bypass its memory cache, so every bind reloads the
            // thumbnail; the placeholder shows while it loads and the error drawable on failure.
            com.bumptech.glide.Glide.with(context)
                    .load(newsBean.getThumbnail_pic_s())
                    .placeholder(R.mipmap.jiazaimoren)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .error(R.drawable.jiazaishibai)
                    .into(newsViewHolder.image);
        } else if (holder instanceof NewsWithImagesViewHolder) {
            XinwenBean.NewsBean newsBean = (XinwenBean.NewsBean) items.get(position);
            NewsWithImagesViewHolder newsViewHolder = (NewsWithImagesViewHolder) holder;
            newsViewHolder.title.setText(newsBean.getTitle());
            newsViewHolder.date.setText(newsBean.getDate());
            newsViewHolder.source.setText(newsBean.getAuthor_name());
            if (newsBean.getAuthor_name().equals("猎奇奇闻")) {
                newsViewHolder.badge.setImageResource(R.drawable.jing);
            } else {
                newsViewHolder.badge.setImageResource(R.drawable.ren);
            }

            // All three images use the same placeholder and error drawables; image1 shows the same
            // thumbnail field that the single-image layout uses.
            com.bumptech.glide.Glide.with(context)
                    .load(newsBean.getThumbnail_pic_s())
                    .placeholder(R.drawable.zhengzaijiazai4)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .error(R.drawable.jianzaishibai4)
                    .into(newsViewHolder.image1);
            com.bumptech.glide.Glide.with(context)
                    .load(newsBean.getThumbnail_pic_s02())
                    .placeholder(R.drawable.zhengzaijiazai4)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .error(R.drawable.jianzaishibai4)
                    .into(newsViewHolder.image2);
            com.bumptech.glide.Glide.with(context)
                    .load(newsBean.getThumbnail_pic_s03())
                    .placeholder(R.drawable.zhengzaijiazai4)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .error(R.drawable.jianzaishibai4)
                    .into(newsViewHolder.image3);

        } else if (holder instanceof AdViewHolder) {
            LogUtils.log(tag, " position = " + position);
            // The item_ad root must be a RelativeLayout, matching the RelativeLayout.LayoutParams
            // applied below.
            RelativeLayout container = (RelativeLayout) holder.itemView;
            // Clearing first removes the view added the last time this recycled holder was bound,
            // so ads never stack up in one row.
            container.removeAllViews();
            d_2 videoView = e_2.a()
                    .a(context, (com.baidu.mobads.c_2) items.get(position), R.drawable.zhengzaijiazai4);

            // Android refuses to add a child that still has a parent, so the returned view is
            // detached from any earlier container before addView.
            if(videoView.getParent() != null){
				((ViewGroup)videoView.getParent()).removeView(videoView);
			}

            // Every callback is empty, so no event from this view reaches the adapter.
            videoView.setEventListener(new d_2.a_2() {

                @Override
                public void a() {
                }

                @Override
                public void c() {
                }

                @Override
                public void a(String arg0) {
                }

                @Override
                public void b() {
                }
            });

            // The ad takes the full screen width in pixels and half of it as height, e.g. 1080
            // wide gives 540 high; the same pair goes into both the layout params and the builder
            // passed to videoView.a.
            final int width = context.getResources().getDisplayMetrics().widthPixels;
            final int height = (int)(width / 2.0);
            videoView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            container.addView(videoView);
            videoView.a(new com.baidu.a.a.b_2.a_2()
                    .a(width).b(height).a());
            videoView.a();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the four handled below.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_VIDEO) {
            // attachToRoot false lets parent supply layout params while RecyclerView attaches the
            // row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.xinwen_item, parent, false);
            holder = new NewsViewHolder(view);
        } else if (viewType == TYPE_THREE_IMAGES) {
            View view = LayoutInflater.from(context).inflate(R.layout.xinwen_item2, parent, false);
            holder = new NewsWithImagesViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.listview_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else if (viewType == 8) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false);
            holder = new AdViewHolder(view);
        }
        return holder;
    }


    //三图模式
    class NewsWithImagesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public ImageView image1, image2, image3, badge;
        public TextView date;
        public TextView source;
        public RelativeLayout container;

        /**
         * Looks up the title, three images, date, source and badge in the xinwen_item2 row and
         * registers rl_ll as the view whose taps are reported.
         */
        public NewsWithImagesViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.tv_neirong);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_ll);
            image1 = (ImageView) itemView.findViewById(R.id.iv_tu1);
            image2 = (ImageView) itemView.findViewById(R.id.iv_tu2);
            image3 = (ImageView) itemView.findViewById(R.id.iv_tu3);
            date = (TextView) itemView.findViewById(R.id.tv_shijian);
            source = (TextView) itemView.findViewById(R.id.tv_laiyuan);
            badge = (ImageView) itemView.findViewById(R.id.iv_biaoshi);

            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before a pending layout, so the listener can receive -1.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }

        }
    }

    /**
     * Has no fields, because onBindViewHolder rebuilds the ad row's contents on each bind.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
        }

    }

    //单图或视频模式
    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public ImageView image, badge;
        public TextView date;
        public TextView source;
        public RelativeLayout container;
        public Button timeButton;

        /**
         * Same lookups as the three-image holder, plus the bt_shijjian duration button and a
         * single image.
         */
        public NewsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_neirong);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_ll);
            timeButton = (Button) itemView.findViewById(R.id.bt_shijjian);
            image = (ImageView) itemView.findViewById(R.id.iv_tu);
            date = (TextView) itemView.findViewById(R.id.tv_shijian);
            source = (TextView) itemView.findViewById(R.id.tv_laiyuan);
            badge = (ImageView) itemView.findViewById(R.id.iv_biaoshi);

            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }




    //脚布局
    class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * No fields are needed, since nothing is bound to the footer.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }


    //响应item的点击事件
    public interface OnItemClickListener {
        /**
         * position is the tapped row's adapter position, an index into the same items list that
         * counts ad slots too.
         */
        void onItemClick(View view, int position);
    }






    class XWMeiNvViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.iv_tupian)
        ImageView ivTupian;
        @BindView(R.id.li_meinv)
        LinearLayout liMeinv;
        @BindView(R.id.tv_jianjie)
        TextView tvJianjie;

        protected XWMeiNvViewHolder() {
            super(null);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }


    class XWFCzixunViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * Filled and cleared by JiankanAdapter$XWFCzixunViewHolder_ViewBinding, whose layout must
         * contain all five ids.
         */
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_shijian)
        TextView tvShijian;
        @BindView(R.id.li_xinwen)
        LinearLayout liXinwen;
        @BindView(R.id.tv_yuedu)
        TextView tvYuedu;
        @BindView(R.id.tv_laiyuan)
        TextView tvLaiyuan;

        protected XWFCzixunViewHolder() {
            super(null);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }



    class XWFuCaiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * Filled and cleared by JiankanAdapter$XWFuCaiViewHolder_ViewBinding, which looks up these
         * seven ids.
         */
        @BindView(R.id.iv_tubiao)
        ImageView ivTubiao;
        @BindView(R.id.tv_leibie)
        TextView tvLeibie;
        @BindView(R.id.tv_qishu)
        TextView tvQishu;
        @BindView(R.id.tv_shijian)
        TextView tvShijian;
        @BindView(R.id.tv_xiangqi)
        TextView tvXiangqi;
        @BindView(R.id.tv_haomao)
        TextView tvHaomao;
        @BindView(R.id.rl_kaijiang)
        RelativeLayout rlKaijiang;

        protected XWFuCaiViewHolder() {
            super(null);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }


}
