/*
 * Builds and fills one post row for any of the three post layouts, and is shared by list adapters
 * such as TeiziAdapter. The constructor picks the layout with layoutOf, looks up every view it may
 * need, and hooks every id in CLICKABLE that the chosen layout contains to one Listener. bind()
 * fills the header, the counts and the like/dislike marks, then the picture or the video cover
 * depending on which views exist; bindComments() fills the optional two-comment block. Views
 * missing from a layout come back null, which is why the media code and the click code check for
 * them.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;

import java.util.List;

/**
 * 一条帖子（1 段子 item_teizi_wenzi，2 图片 item_teizi_tu，3 视频 item_teizi_shiping）：
 * 头像、昵称、时间、内容、图片或视频封面，顶、踩、分享、评论数；各处点击交给 listener
 */
public class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Holds ids from all three layouts; the constructor skips any id the inflated layout lacks, so
     * one array serves every type.
     */
    private static final int[] CLICKABLE = {R.id.iv_head, R.id.tv_name, R.id.rl_la1, R.id.tv_nrmiaoshu,
            R.id.iv_teizitu, R.id.iv_play, R.id.rl_spinfo, R.id.rl_dz, R.id.rl_cai, R.id.rl_zf, R.id.rl_pl, R.id.rl_jbTz,
            R.id.tv_pinglunname1, R.id.tv_plneirong1, R.id.tv_pinglunname2, R.id.tv_plneirong2};

    public interface Listener {
        void onClick(View view, int position);
    }

    /**
     * Receives the clicked view and the adapter position for every hooked click; may be null.
     */
    private final Listener listener;
    private final ImageView ivHead, ivTeizitu, ivShipin, ivPraise, ivNegative;
    private final TextView tvName, tvTime, tvNrmiaoshu, tvDzancishu, tvCaicishu, tvZfcishu, tvPlcishu, tvBofangshu;
    /** 举报，只在帖子详情里显示 */
    public final View rlJbTz;

    public static int layoutOf(int type) {
        // Type 2 maps to the picture layout and 3 to the video layout; any other value, such as 1
        // or 0, falls back to the text layout.
        return type == 2 ? R.layout.item_teizi_tu : type == 3 ? R.layout.item_teizi_shiping : R.layout.item_teizi_wenzi;
    }

    public PostViewHolder(ViewGroup parent, int type, Listener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutOf(type), parent, false));
        this.listener = listener;
        ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
        ivTeizitu = (ImageView) itemView.findViewById(R.id.iv_teizitu);
        ivShipin = (ImageView) itemView.findViewById(R.id.iv_shipin);
        ivPraise = (ImageView) itemView.findViewById(R.id.iv_praise);
        ivNegative = (ImageView) itemView.findViewById(R.id.iv_negative);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvNrmiaoshu = (TextView) itemView.findViewById(R.id.tv_nrmiaoshu);
        tvDzancishu = (TextView) itemView.findViewById(R.id.tv_dzancishu);
        tvCaicishu = (TextView) itemView.findViewById(R.id.tv_caicishu);
        tvZfcishu = (TextView) itemView.findViewById(R.id.tv_zfcishu);
        tvPlcishu = (TextView) itemView.findViewById(R.id.tv_plcishu);
        tvBofangshu = (TextView) itemView.findViewById(R.id.tv_bofangshu);
        rlJbTz = itemView.findViewById(R.id.rl_jbTz);
        // Each hooked view gets this holder as its click handler, so onClick forwards it together
        // with the row position.
        for (int id : CLICKABLE) {
            View v = itemView.findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    /** images 为图片帖的图片（显示第一张），cover 为视频封面（视频帖） */
    public void bind(String avatar, String nickname, String time, String content, String topCount,
                     String stepCount, String shareCount, String commentCount, String clickCount,
                     int isLike, int isHate, List<String> images, String cover) {
        Context context = itemView.getContext();
        Glide.with(context).load(avatar).placeholder(R.mipmap.headportrait_normal)
                .transform(new CircleTransform(context)).into(ivHead);
        tvName.setText(nickname);
        tvTime.setText(time);
        tvNrmiaoshu.setText(content);
        tvDzancishu.setText(topCount);
        tvCaicishu.setText(stepCount);
        tvZfcishu.setText(shareCount);
        tvPlcishu.setText(commentCount);
        // The marked color is applied to a count only when its flag is 1; every other value gets
        // the normal color.
        int normal = context.getResources().getColor(R.color.fontcolor4);
        int marked = context.getResources().getColor(R.color.fontcolor7);
        ivPraise.setImageResource(isLike == 1 ? R.mipmap.tiezi_icon_zan_hl : R.mipmap.tiezi_icon_zan);
        tvDzancishu.setTextColor(isLike == 1 ? marked : normal);
        ivNegative.setImageResource(isHate == 1 ? R.mipmap.tiezi_icon_cai_hl : R.mipmap.tiezi_icon_cai);
        tvCaicishu.setTextColor(isHate == 1 ? marked : normal);
        // Only the first image is loaded; a layout without iv_teizitu, or a post with a null or
        // empty image list, leaves the picture view untouched.
        if (ivTeizitu != null && images != null && !images.isEmpty()) {
            Glide.with(context).load(images.get(0)).into(ivTeizitu);
        }
        // The cover view doubles as the test for the video layout, so the play count and the cover
        // are set only there.
        if (ivShipin != null) {
            tvBofangshu.setText(clickCount);
            Glide.with(context).load(cover).into(ivShipin);
        }
    }

    /** 列表里帖子下的前两条评论（names、texts 各至多两项）；没有评论时不显示这一块 */
    public void bindComments(List<String> names, List<String> texts) {
        // Example: one name shows the block but hides the second line; zero names hide the whole
        // block.
        itemView.findViewById(R.id.ll_pinglun).setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        itemView.findViewById(R.id.ll_pinglun2).setVisibility(names.size() < 2 ? View.GONE : View.VISIBLE);
        int[][] ids = {{R.id.tv_pinglunname1, R.id.tv_plneirong1}, {R.id.tv_pinglunname2, R.id.tv_plneirong2}};
        // Names beyond two are ignored; texts is read at the same index, so it needs at least as
        // many entries as the names shown.
        for (int i = 0; i < Math.min(2, names.size()); i++) {
            ((TextView) itemView.findViewById(ids[i][0])).setText(names.get(i) + "：");
            ((TextView) itemView.findViewById(ids[i][1])).setText(texts.get(i));
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The position is -1 (NO_POSITION) when the row is no longer bound in the adapter.
            listener.onClick(v, getAdapterPosition());
        }
    }
}
