/*
 * Feeds a RecyclerView of picture cards from one mixed list: every position whose remainder modulo
 * 7 is 3 holds an ad object, and the others hold MeinvBean.GirlItemsBean values. getItemViewType
 * chooses the kind, and onCreateViewHolder inflates it and records the card width.
 * onBindViewHolder then sizes each picture from its pixel string against that width. When element
 * 0 of flags is false, the last position becomes a footer.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobads.d_2;
import com.baidu.mobads.e_2;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.MeinvBean;
import com.zaldelor.todayqiwen.utils.DensityUtil;

import java.util.List;

public class MeinvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Picture rows use 4 and ad rows the literal 9; the footer's 2 is the same value as
     * JiankanAdapter.TYPE_FOOTER.
     */
    public static int TYPE_GIRL = 4;

    public static int TYPE_FOOTER = 2;
    private Context context;
    private List<Object> items;
    private List<Boolean> flags;
    private OnItemClickListener itemClickListener;
    /**
     * Card image width in pixels, written in onCreateViewHolder and read in onBindViewHolder; a
     * picture holder is created before it is bound, so the value is set by then, and it is
     * recomputed from the parent's width on each picture-holder creation.
     */
    private int itemWidth;
    public MeinvAdapter(List<Object> items, List<Boolean> flags, Context context) {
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
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with flags[0] true, positions 3 and 10 become ads and every other position a
        // picture; flags must hold at least one element.
        int type;
        //flags中第一个为真时不显示脚布局
        if (flags.get(0)) {
            if ((position ) % 7 == 3) {//每7个位置中的第4个显示广告
                type = 9;
            } else {
                type = TYPE_GIRL;
            }
        } else {
            // The footer test runs first, so with 11 items position 10 is the footer rather than
            // an ad.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else if ((position) % 7 == 3) {//如果7的余数是3就显示广告，
                type = 9;
            } else {
                type = TYPE_GIRL;
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class; a footer matches no branch and gets nothing bound.
        if (holder instanceof XWMeiNvViewHolder) {
            XWMeiNvViewHolder viewHolder = (XWMeiNvViewHolder) holder;
            MeinvBean.GirlItemsBean girlItemsBean = (MeinvBean.GirlItemsBean) items.get(position);
            viewHolder.tvJianjie.setText(girlItemsBean.getTitle());
            ViewGroup.LayoutParams params = viewHolder.ivTupian.getLayoutParams();
            // getPixel() must look like "600*900", with index 0 the width and index 1 the height;
            // the asterisk is escaped because split takes a regular expression, and a width of 0
            // throws on the division below.
            String pix[] = girlItemsBean.getPixel().split("\\*");

            int width = Integer.parseInt(pix[0]);
            int height = Integer.parseInt(pix[1]);
            // The height keeps the source aspect ratio at the card width, e.g. itemWidth 1000 with
            // pixel 600*900 gives 1000*900/600 = 1500; multiplying before dividing keeps integer
            // precision.
            params.height = itemWidth * height / width;
            viewHolder.ivTupian.setLayoutParams(params);

            // Glide decodes at 600 pixels wide with the same ratio, 900*600/600 = 900 high for
            // that example, while centerCrop fills the view sized above.
            com.bumptech.glide.Glide.with(context)
                    .load(girlItemsBean.getImg())
                    .placeholder(R.mipmap.jiazaimoren2)
                    .centerCrop()
                    .override(600,height * 600 /width)
                    .error(R.drawable.jiazaishibai)
                    .into(viewHolder.ivTupian);
        } else if (holder instanceof AdViewHolder) {

            // The item_ad_card root must be a CardView; clearing it means a recycled row holds
            // only the new ad view.
            CardView container = (CardView) holder.itemView;
            container.removeAllViews();
            d_2 videoView = e_2.a()
                    .a(context, (com.baidu.mobads.c_2) items.get(position), R.drawable.zhengzaijiazai4);

            if(videoView.getParent() != null){
                ((ViewGroup)videoView.getParent()).removeView(videoView);
            }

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

            // Width is the screen width minus twice the x10 dimension, and height is that width
            // divided by 1.4 and truncated, e.g. 1080 - 2*20 = 1040 wide and 742 high.
            final int width = context.getResources().getDisplayMetrics().widthPixels - (int)(context.getResources().getDimension(R.dimen.x10) * 2f);
            final int height = (int)(width / 1.4);
            videoView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            container.addView(videoView);
            videoView.a(new com.baidu.a.a.b_2.a_2()
                    .a(width).b(height).a());
            videoView.a();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_GIRL) {
            View view = LayoutInflater.from(context).inflate(R.layout.xinwen_item_meinv, parent, false);
            itemWidth = parent.getWidth() - DensityUtil.dp2px(context, 30);
            holder = new XWMeiNvViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.listview_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else if (viewType == 9) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ad_card, parent, false);
            holder = new AdViewHolder(view);

        }
        return holder;
    }


    //响应item的点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    class XWMeiNvViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.iv_tupian)
        ImageView ivTupian;
        @BindView(R.id.li_meinv)
        LinearLayout liMeinv;
        @BindView(R.id.tv_jianjie)
        TextView tvJianjie;

        public XWMeiNvViewHolder(View itemView) {
            super(itemView);
            //绑定到ButterKnife  不绑定的无法使用注解
            ButterKnife.bind(this, itemView);
            liMeinv.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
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
}
