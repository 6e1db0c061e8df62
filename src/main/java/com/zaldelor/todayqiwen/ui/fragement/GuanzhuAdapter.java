/*
 * Feeds a RecyclerView whose first row shows one recommended user, whose next rows show posts, and
 * which can end with a load-more footer row. A row at position p above zero maps to dataList index
 * p - 1. getItemViewType picks a row kind from the post's type string, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it. Image rows share imageWidth, which is
 * computed when an image holder is created and read when image rows are bound. Every holder passes
 * its clicks to one OnItemClickListener with the adapter position, header included.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.ContentBean;
import com.zaldelor.todayqiwen.bean.TuiUserBean;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;
import com.zaldelor.todayqiwen.utils.DensityUtil;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.List;

public class GuanzhuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //推荐用户
    private TuiUserBean.DataBean userBean;
    //关注列表
    private List<ContentBean.DataBean> dataList;
    /**
     * getItemViewType returns one of these five values and onCreateViewHolder compares viewType
     * against the same fields, so the two must stay in step.
     */
    public static int TYPE_HEAD = 0;
    public static int TYPE_TEXT = 1;
    public static int TYPE_IMAGE = 2;
    public static int TYPE_VIDEO = 3;
    public static int TYPE_FOOTER = 4;
    /**
     * Starts false, so a new adapter has no footer row until setShowFooter(true) is called.
     */
    private boolean showFooter = false;
    private Context context;
    /**
     * Pixel width for post images: the parent's width minus 30dp, rewritten whenever an image
     * holder is created. An image row can only be bound after some image holder exists, so this is
     * set before its first read.
     */
    private int imageWidth;
    /**
     * Stays null until setOnItemClickListener is called. Until then every holder drops its clicks.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Stores the given list by reference, so later changes to it show up in counts and binding,
     * and the caller must notify the adapter. The list is raw-typed but read as
     * ContentBean.DataBean elements. userBeanList is the single user shown in the header row.
     */
    public GuanzhuAdapter(TuiUserBean.DataBean userBeanList, List list, Context context) {
        this.dataList = list;
        this.context = context;
        this.userBean = userBeanList;
    }

    /**
     * Acts only when the value changes, so repeated calls send no duplicate insert or remove
     * events.
     */
    public void setShowFooter(boolean showFooter) {
        if (this.showFooter != showFooter) {
            this.showFooter = showFooter;
            // The footer row sits after the header and the posts.
            if (showFooter) {
                // Example: with 3 posts the rows are the header at 0 and posts at 1 to 3, so the
                // footer goes in at 4. The flag is set before notifying so that getItemCount
                // already reports 5.
                notifyItemInserted(dataList.size() + 1);
            } else {
                // Removal uses the same index, 4 for 3 posts. The flag is already false, so
                // getItemCount reports 4 when the view asks.
                notifyItemRemoved(dataList.size() + 1);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the header plus one row per post, so an empty list still yields one row (the
        // header). When showFooter is true, one more row is added after the posts for the footer.
        return showFooter ? dataList.size() + 2 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With showFooter true, the last position is the footer, placed after the header and all
        // posts, so the header is still shown when there are no posts.
        if (showFooter) {
            // 最后一个item设置为footerView
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else if (position == 0) {
                return TYPE_HEAD;
            } else if (dataList.get(position - 1).getType().equals("1")) {
                return TYPE_TEXT;
            } else if (dataList.get(position - 1).getType().equals("2")) {
                return TYPE_IMAGE;
            } else {
                return TYPE_VIDEO;
            }
        } else {
            // 正常处理
            if (position == 0) {
                return TYPE_HEAD;
            } else if (dataList.get(position - 1).getType().equals("1")) {
                return TYPE_TEXT;
            } else if (dataList.get(position - 1).getType().equals("2")) {
                return TYPE_IMAGE;
            } else {
                return TYPE_VIDEO;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the position, picks the branch. A FooterViewHolder has no post
        // to bind and is skipped.
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder addtionViewHolder = (HeadViewHolder) holder;
            // Header row: loads the user's picture through Glide cut to a circle, then sets the
            // nickname and the fan count, which is converted with String.valueOf before display.
            Glide.with(context).load(userBean.getProfile_pic_path()).transform(new CircleTransform(context)).into(addtionViewHolder.ivTouxiang);
            addtionViewHolder.tvName.setText(userBean.getNickname());
            addtionViewHolder.tvGuanzhushu.setText(String.valueOf(userBean.getFans_count()));
        } else if (!(holder instanceof FooterViewHolder)) {
            // Shifts past the header. The footer is excluded above, so position - 1 is a valid
            // dataList index here.
            ContentBean.DataBean bean = dataList.get(position - 1);
            if (holder instanceof ImageViewHolder) {
                ImageViewHolder imViewHolder = (ImageViewHolder) holder;
                imViewHolder.tvName.setText(bean.getNickname());
                imViewHolder.tvNrmiaoshu.setText(bean.getContent());
                imViewHolder.tvTime.setText(bean.getCreate_time());
                imViewHolder.tvDzancishu.setText(bean.getTop_count());
                imViewHolder.tvCaicishu.setText(bean.getStep_on_count());
                imViewHolder.tvZfcishu.setText(bean.getShare_count());
                imViewHolder.tvPlcishu.setText(bean.getComment_count());
                // Both branches set the icon and the count colour because holders are reused
                // across posts and would otherwise keep the previous post's highlight. An is_like
                // of 1 highlights; any other value shows the plain state.
                if (bean.getIs_like() == 1) {
                    imViewHolder.tvDzancishu.setTextColor(context.getResources().getColor(R.color.fontcolor7));
                    imViewHolder.ivPraise.setImageResource(R.mipmap.tiezi_icon_zan_hl);
                } else {
                    imViewHolder.ivPraise.setImageResource(R.mipmap.tiezi_icon_zan);
                    imViewHolder.tvDzancishu.setTextColor(context.getResources().getColor(R.color.fontcolor5));
                }
                // Same pattern for is_hate, applied to the other icon and count.
                if (bean.getIs_hate() == 1) {
                    imViewHolder.tvCaicishu.setTextColor(context.getResources().getColor(R.color.fontcolor7));
                    imViewHolder.ivNegative.setImageResource(R.mipmap.tiezi_icon_cai_hl);
                } else {
                    imViewHolder.ivNegative.setImageResource(R.mipmap.tiezi_icon_cai);
                    imViewHolder.tvCaicishu.setTextColor(context.getResources().getColor(R.color.fontcolor5));
                }
                Glide.with(context).load(bean.getProfile_pic_path()).placeholder(R.mipmap.ic_launcher).transform(new CircleTransform(context)).into(imViewHolder.ivHead);
                // Only the first image is used, so index 0 must also exist in getIs_long,
                // getImage_height and getImage_width.
                if (bean.getImage_name_path().size() > 0) {
                    imViewHolder.ivTeizitu.setVisibility(View.VISIBLE);
                    String url = bean.getImage_name_path().get(0);
                    int islong = bean.getIs_long().get(0);
                    // A value of 1 takes the fixed-height path. Any other value sizes the view
                    // from the image's own aspect ratio.
                    if (islong == 1) {/**是长图**/
                        // The height is a fixed 400dp converted to pixels, regardless of the
                        // image's size. rlKandatu is shown on this path and hidden on the other.
                        int imageHeight = DensityUtil.dp2px(context, 400.0F);
                        imViewHolder.rlKandatu.setVisibility(View.VISIBLE);
                        // The view's layout height is changed before loading so that the on-screen
                        // box matches the size passed to Glide.
                        ViewGroup.LayoutParams para = imViewHolder.ivTeizitu.getLayoutParams();
                        para.height = imageHeight;
                        imViewHolder.ivTeizitu.setLayoutParams(para);
                        // Decodes as a bitmap, crops to fill imageWidth by imageHeight and caches
                        // the resized result on disk. dontAnimate skips the fade when the
                        // placeholder is replaced.
                        Glide
                                .with(context)
                                .load(url)
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.mipmap.jiazaimoren)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .dontAnimate()
                                .error(R.drawable.jiazaishibai)
                                .override(imageWidth, imageHeight)
                                .into(imViewHolder.ivTeizitu);
                        LogUtils.log("guanzhu", "bi=" + bean.getImage_height().get(0) / bean.getImage_width().get(0) + " imageWidth=" + imageWidth);
                    } else {
                        imViewHolder.rlKandatu.setVisibility(View.GONE);
                        ViewGroup.LayoutParams para = imViewHolder.ivTeizitu.getLayoutParams();
                        // Keeps the image's aspect ratio in integer pixels, multiplying before
                        // dividing so that a ratio below one is not cut to zero. Example:
                        // imageWidth 690 and an image 300 wide and 450 high give 690 * 450 / 300 =
                        // 1035.
                        para.height = imageWidth * bean.getImage_height().get(0) / bean.getImage_width().get(0);
                        imViewHolder.ivTeizitu.setLayoutParams(para);
                        // The decode size is fixed at 600 wide with the same ratio, for example
                        // 600 * 450 / 300 = 900. On this path the source image, not the resized
                        // one, is cached on disk.
                        Glide.with(context)
                                .load(url)
                                .centerCrop()
                                .placeholder(R.mipmap.jiazaimoren)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .override(600, 600 * bean.getImage_height().get(0) / bean.getImage_width().get(0))
                                .error(R.drawable.jiazaishibai)
                                .into(imViewHolder.ivTeizitu);
                    }
                }
            } else if (holder instanceof TextViewHolder) {
                // Text rows fill the same name, text, time and counter fields as image rows and
                // apply the same like and hate states, but load no post image.
                TextViewHolder txViewHolder = (TextViewHolder) holder;
                txViewHolder.tvName.setText(bean.getNickname());
                txViewHolder.tvNrmiaoshu.setText(bean.getContent());
                txViewHolder.tvTime.setText(bean.getCreate_time());
                txViewHolder.tvDzancishu.setText(bean.getTop_count());
                txViewHolder.tvCaicishu.setText(bean.getStep_on_count());
                txViewHolder.tvZfcishu.setText(bean.getShare_count());
                txViewHolder.tvPlcishu.setText(bean.getComment_count());
                if (bean.getIs_like() == 1) {
                    txViewHolder.tvDzancishu.setTextColor(context.getResources().getColor(R.color.fontcolor7));
                    txViewHolder.ivPraise.setImageResource(R.mipmap.tiezi_icon_zan_hl);
                } else {
                    txViewHolder.ivPraise.setImageResource(R.mipmap.tiezi_icon_zan);
                    txViewHolder.tvDzancishu.setTextColor(context.getResources().getColor(R.color.fontcolor5));
                }
                if (bean.getIs_hate() == 1) {
                    txViewHolder.tvCaicishu.setTextColor(context.getResources().getColor(R.color.fontcolor7));
                    txViewHolder.ivNegative.setImageResource(R.mipmap.tiezi_icon_cai_hl);
                } else {
                    txViewHolder.ivNegative.setImageResource(R.mipmap.tiezi_icon_cai);
                    txViewHolder.tvCaicishu.setTextColor(context.getResources().getColor(R.color.fontcolor5));
                }
                // The avatar is cut to a circle, with the launcher icon shown as placeholder.
                Glide
                        .with(context)
                        .load(bean.getProfile_pic_path()).placeholder(R.mipmap.ic_launcher).transform(new CircleTransform(context)).into(txViewHolder.ivHead);/*加上头像*/
            } else if (holder instanceof VideoViewHolder) {
                VideoViewHolder adViewHolder = (VideoViewHolder) holder;
                // Reads the nickname through dataList again, from the same element as bean.
                adViewHolder.tvName.setText(dataList.get(position - 1).getNickname());
                adViewHolder.tvNrmiaoshu.setText(bean.getContent());
                adViewHolder.tvTime.setText(bean.getCreate_time());
                adViewHolder.tvDzancishu.setText(bean.getTop_count());
                adViewHolder.tvCaicishu.setText(bean.getStep_on_count());
                adViewHolder.tvZfcishu.setText(bean.getShare_count());
                adViewHolder.tvPlcishu.setText(bean.getComment_count());
                // Video rows add a play count and a first-frame picture, which loads without
                // placeholder or transform.
                adViewHolder.tvBofangshu.setText(bean.getClick_count());
                Glide.with(context).load(bean.getVoid_first_pic_path()).into(adViewHolder.ivShipin);
                if (bean.getIs_like() == 1) {
                    adViewHolder.tvDzancishu.setTextColor(context.getResources().getColor(R.color.fontcolor7));
                    adViewHolder.ivPraise.setImageResource(R.mipmap.tiezi_icon_zan_hl);
                } else {
                    adViewHolder.ivPraise.setImageResource(R.mipmap.tiezi_icon_zan);
                    adViewHolder.tvDzancishu.setTextColor(context.getResources().getColor(R.color.fontcolor5));
                }
                if (bean.getIs_hate() == 1) {
                    adViewHolder.tvCaicishu.setTextColor(context.getResources().getColor(R.color.fontcolor7));
                    adViewHolder.ivNegative.setImageResource(R.mipmap.tiezi_icon_cai_hl);
                } else {
                    adViewHolder.ivNegative.setImageResource(R.mipmap.tiezi_icon_cai);
                    adViewHolder.tvCaicishu.setTextColor(context.getResources().getColor(R.color.fontcolor5));
                }
                Glide.with(context).load(bean.getProfile_pic_path()).placeholder(R.mipmap.ic_launcher).transform(new CircleTransform(context)).into(adViewHolder.ivHead);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null only for a viewType outside the five constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEAD) {
            // Passing the parent with attachToRoot false lets the layout params resolve against
            // the RecyclerView while leaving attachment to it.
            View headView = LayoutInflater.from(context).inflate(R.layout.item_tuijian, viewGroup, false);
            holder = new HeadViewHolder(headView);
        } else if (viewType == TYPE_TEXT) {
            View txViewHolder = LayoutInflater.from(context).inflate(R.layout.item_teizi_wenzi, viewGroup, false);
            holder = new TextViewHolder(txViewHolder);
        } else if (viewType == TYPE_IMAGE) {
            View imViewHolder = LayoutInflater.from(context).inflate(R.layout.item_teizi_tu, viewGroup, false);
            // Example: a 1080px parent and a 90px result from dp2px for 30dp give an imageWidth of
            // 990.
            imageWidth = viewGroup.getWidth() - DensityUtil.dp2px(context, 30.0F);
            LogUtils.log("AttentionFragment", " viewGroup.getWidth() =" + viewGroup.getWidth());
            holder = new ImageViewHolder(imViewHolder);
        } else if (viewType == TYPE_VIDEO) {
            View adViewHolder = LayoutInflater.from(context).inflate(R.layout.item_teizi_shiping, viewGroup, false);
            holder = new VideoViewHolder(adViewHolder);
        } else if (viewType == TYPE_FOOTER) {
            View footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer, viewGroup, false);
            holder = new FooterViewHolder(footerView);
        }
        return holder;
    }

    /**
     * Header holder whose view fields are filled by ButterKnife through the binding class; the
     * other holders look their views up by hand.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_tuijian)
        TextView tvTuijian;
        @BindView(R.id.iv_touxiang)
        ImageView ivTouxiang;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_guanzhushu)
        TextView tvGuanzhushu;
        @BindView(R.id.btn_guanzhu)
        Button btnGuanzhu;
        @BindView(R.id.rl_tuijian)
        RelativeLayout rlTuijian;

        public HeadViewHolder(View itemView) {
            super(itemView);
            // Binding has to run before the listeners are set, since rlTuijian and btnGuanzhu are
            // null until then.
            ButterKnife.bind(this, itemView);
            rlTuijian.setOnClickListener(this);
            btnGuanzhu.setOnClickListener(this);
        }

        /**
         * The whole row and the button both report position 0, so the listener tells them apart by
         * v.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Image post holder. Its private layouts serve only as click targets.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout rlDz, rlCai, rlZf, rlPl, rlLa1, rlKandatu;
        public TextView tvName;
        public RelativeLayout rlTeizi;
        public ImageView ivHead;
        public TextView tvTime;
        public TextView tvNrmiaoshu;
        public ImageView ivTeizitu;
        public ImageView ivPraise;/*點贊*/
        public ImageView ivNegative;/*踩*/
        public TextView tvDzancishu;
        public TextView tvCaicishu;
        public TextView tvZfcishu;
        public TextView tvPlcishu;

        public ImageViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            rlTeizi = (RelativeLayout) view.findViewById(R.id.rl_teizi);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvNrmiaoshu = (TextView) view.findViewById(R.id.tv_nrmiaoshu);
            ivTeizitu = (ImageView) view.findViewById(R.id.iv_teizitu);
            ivPraise = (ImageView) view.findViewById(R.id.iv_praise);
            ivNegative = (ImageView) view.findViewById(R.id.iv_negative);

            tvDzancishu = (TextView) view.findViewById(R.id.tv_dzancishu);
            tvCaicishu = (TextView) view.findViewById(R.id.tv_caicishu);
            tvZfcishu = (TextView) view.findViewById(R.id.tv_zfcishu);
            tvPlcishu = (TextView) view.findViewById(R.id.tv_plcishu);
            rlDz = (RelativeLayout) view.findViewById(R.id.rl_dz);
            rlCai = (RelativeLayout) view.findViewById(R.id.rl_cai);
            rlZf = (RelativeLayout) view.findViewById(R.id.rl_zf);
            rlPl = (RelativeLayout) view.findViewById(R.id.rl_pl);
            rlLa1 = (RelativeLayout) view.findViewById(R.id.rl_la1);
            rlKandatu = (RelativeLayout) view.findViewById(R.id.rl_kandatu);
            // Seven controls share one handler, so the listener receives the clicked view and must
            // switch on its id.
            tvNrmiaoshu.setOnClickListener(this);
            ivTeizitu.setOnClickListener(this);
            rlLa1.setOnClickListener(this);
            rlDz.setOnClickListener(this);
            rlCai.setOnClickListener(this);
            rlZf.setOnClickListener(this);
            rlPl.setOnClickListener(this);
        }

        /**
         * getAdapterPosition counts the header, so the post index is position - 1. It can be
         * RecyclerView.NO_POSITION while the row is being changed.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Text post holder. ivShare and ivComment are found but get no listener, so only the five
     * layouts and the text area report clicks.
     */
    class TextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvName;
        public RelativeLayout rlTeizi;
        public ImageView ivHead;
        public TextView tvTime;
        public TextView tvNrmiaoshu;
        public ImageView ivPraise;/*点赞*/
        public ImageView ivNegative;/*踩*/
        public ImageView ivShare;/*分享*/
        public ImageView ivComment;/*评论*/

        public TextView tvDzancishu;/**点赞数量**/
        public TextView tvCaicishu;/**踩**/
        public TextView tvZfcishu;
        public TextView tvPlcishu;

        private RelativeLayout rlDz, rlCai, rlZf, rlPl, rlLa1;

        public TextViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);/**昵称**/
            rlTeizi = (RelativeLayout) view.findViewById(R.id.rl_teizi);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);/*头像*/
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvNrmiaoshu = (TextView) view.findViewById(R.id.tv_nrmiaoshu);/*描述*/
            ivPraise = (ImageView) view.findViewById(R.id.iv_praise);
            ivNegative = (ImageView) view.findViewById(R.id.iv_negative);
            ivShare = (ImageView) view.findViewById(R.id.iv_share);
            ivComment = (ImageView) view.findViewById(R.id.iv_comment);
            tvDzancishu = (TextView) view.findViewById(R.id.tv_dzancishu);
            tvCaicishu = (TextView) view.findViewById(R.id.tv_caicishu);
            tvZfcishu = (TextView) view.findViewById(R.id.tv_zfcishu);
            tvPlcishu = (TextView) view.findViewById(R.id.tv_plcishu);
            rlDz = (RelativeLayout) view.findViewById(R.id.rl_dz);
            rlCai = (RelativeLayout) view.findViewById(R.id.rl_cai);
            rlZf = (RelativeLayout) view.findViewById(R.id.rl_zf);
            rlPl = (RelativeLayout) view.findViewById(R.id.rl_pl);
            rlLa1 = (RelativeLayout) view.findViewById(R.id.rl_la1);
            tvNrmiaoshu.setOnClickListener(this);
            rlDz.setOnClickListener(this);
            rlCai.setOnClickListener(this);
            rlZf.setOnClickListener(this);
            rlPl.setOnClickListener(this);
            rlLa1.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Video post holder. rlSpinfo is its extra click target, while ivPlay, ivShare and ivComment
     * are found but not listened to.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout rlDz, rlCai, rlZf, rlPl, rlLa1, rlSpinfo;
        public TextView tvName;
        public RelativeLayout rlTeizi;
        public ImageView ivHead;/*头像*/
        public TextView tvTime;
        public TextView tvNrmiaoshu;/**描述**/
        public ImageView ivPraise;/*点赞*/
        public ImageView ivNegative;/*踩*/
        public ImageView ivShare;/*分享*/
        public ImageView ivShipin;/*视频第一帧照片*/
        public ImageView ivComment;/*评论*/

        public TextView tvDzancishu;/**点赞数量**/
        public TextView tvCaicishu;/**踩**/
        public TextView tvZfcishu;
        public TextView tvBofangshu;/**播放**/
        public TextView tvPlcishu;/**评论数量**/
        public ImageView ivPlay;/**播放按钮**/


        public VideoViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            rlTeizi = (RelativeLayout) view.findViewById(R.id.rl_teizi);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvNrmiaoshu = (TextView) view.findViewById(R.id.tv_nrmiaoshu);
            ivPraise = (ImageView) view.findViewById(R.id.iv_praise);
            ivNegative = (ImageView) view.findViewById(R.id.iv_negative);
            ivShare = (ImageView) view.findViewById(R.id.iv_share);
            ivShipin = (ImageView) view.findViewById(R.id.iv_shipin);
            ivComment = (ImageView) view.findViewById(R.id.iv_comment);
            tvDzancishu = (TextView) view.findViewById(R.id.tv_dzancishu);
            tvCaicishu = (TextView) view.findViewById(R.id.tv_caicishu);
            tvZfcishu = (TextView) view.findViewById(R.id.tv_zfcishu);
            tvBofangshu = (TextView) view.findViewById(R.id.tv_bofangshu);
            tvPlcishu = (TextView) view.findViewById(R.id.tv_plcishu);
            ivPlay = (ImageView) view.findViewById(R.id.iv_play);
            rlSpinfo = (RelativeLayout) view.findViewById(R.id.rl_spinfo);
            rlLa1 = (RelativeLayout) view.findViewById(R.id.rl_la1);
            rlDz = (RelativeLayout) view.findViewById(R.id.rl_dz);
            rlCai = (RelativeLayout) view.findViewById(R.id.rl_cai);
            rlZf = (RelativeLayout) view.findViewById(R.id.rl_zf);
            rlPl = (RelativeLayout) view.findViewById(R.id.rl_pl);
            rlSpinfo.setOnClickListener(this);
            rlLa1.setOnClickListener(this);
            rlDz.setOnClickListener(this);
            rlCai.setOnClickListener(this);
            rlZf.setOnClickListener(this);
            rlPl.setOnClickListener(this);
            tvNrmiaoshu.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * 底部加载更多
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Footer holder with no fields. onBindViewHolder skips it, so the inflated layout shows as
         * it is.
         */
        public FooterViewHolder(View view) {
            super(view);

        }
    }

    /**
     * Receives the clicked view and its adapter position, which counts the header row at 0.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

    }
}
