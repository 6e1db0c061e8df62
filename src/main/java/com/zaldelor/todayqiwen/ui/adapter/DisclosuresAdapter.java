/*
 * Lists submitted videos, one item_disclosures row per ShiPingNRBean.DataBean. onCreateViewHolder
 * always builds a ShiPingViewHolder. onBindViewHolder then sets up the player with the item's URL
 * and title, loads the first image as the thumbnail, colours and shows the status, and fills in
 * the author and time. Taps on the player, the iv_hate and iv_share icons and the row are all
 * forwarded by the holder to one ItemClickListener with the row position, so the listener tells
 * them apart by the view it receives.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.ShiPingNRBean;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class DisclosuresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemClickListener itemClickListener;
    private List<ShiPingNRBean.DataBean> items;
    private Context context;
    /**
     * Holds only the most recently inflated view; each onCreateViewHolder call overwrites it.
     */
    private View inflatedView;

    public DisclosuresAdapter(List<ShiPingNRBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.item_disclosures, parent, false);
        return new ShiPingViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShiPingViewHolder) {
            ShiPingViewHolder holder1 = (ShiPingViewHolder) holder;
            ShiPingNRBean.DataBean item = items.get(position);
            holder1.videoplayer.setUp(item.getUrl(), 1, new Object[]{item.getTitle()});
            // With an empty image list no load is started, so the thumbnail keeps whatever the
            // player view already shows. The memory cache is skipped, and z720x288 is shown while
            // loading and on error.
            if (item.getImgs().size() != 0) {
                Glide.with(context).load((String) item.getImgs().get(0)).
                        placeholder(R.drawable.z720x288).skipMemoryCache(true).centerCrop().crossFade().error(R.drawable.z720x288).into(holder1.videoplayer.thumbImageView);

            }

            // Comparing from the literal side means a null status takes the else branch instead of
            // throwing. Only that exact status string gets text_baoliao_type2.
            if ("审核成功".equals(item.status)) {
                holder1.tvStatus.setTextColor(context.getResources().getColor(R.color.text_baoliao_type2));
            } else {
                holder1.tvStatus.setTextColor(context.getResources().getColor(R.color.text_baoliao_type));

            }
            holder1.tvStatus.setText(item.status);
            holder1.tvLaiyuan.setText(item.getAuthor());
            holder1.tvTime.setText(item.getTime());
            // The avatar comes from the current user's info, not from the item, so every row shows
            // the same circular image.
            Glide.with(context).load(MyApp.getInstance().getUserInfo().img).transform(new BitmapTransformation[]{new CircleTransform(context)}).into(holder1.ivLaiyuan);

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int pos);
    }

    class ShiPingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.iv_laiyuan)
        ImageView ivLaiyuan;
        @Bind(R.id.tv_laiyuan)
        TextView tvLaiyuan;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_share)
        ImageView ivShare;
        @Bind(R.id.iv_hate)
        ImageView ivHate;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.videoplayer)
        JCVideoPlayerStandard videoplayer;
        @Bind(R.id.rl_disclo)
        RelativeLayout rlDisclo;

        public ShiPingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            videoplayer.setOnClickListener(this);
            ivHate.setOnClickListener(this);
            ivShare.setOnClickListener(this);
            rlDisclo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition may be RecyclerView.NO_POSITION while the row is being removed,
            // and the call is skipped entirely when no listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
