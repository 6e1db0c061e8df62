/*
 * Drives a list whose row 0 is a ViewPager banner over bannerImageUrls, whose rows 1..n show
 * contentList[position - 1] as PostViewHolder rows, and which ends with a footer whenever
 * contentList is not empty. The footer text comes from loadedFlags, a one-element list owned here
 * and flipped by setHasMore. The banner's inner PagerAdapter reads bannerImageUrls directly, so
 * changes to that list show once row 0 is rebound. Banner taps and post child taps both go to the
 * single ItemClickListener.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.ContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 精华列表：第 0 行为轮播图（bannerImageUrls），其后每行一条帖子（contentList[position - 1]），
 * 有帖子时最后一行提示是否还有下一页。轮播图和帖子里各处的点击交给 ItemClickListener
 */
public class ContentAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Banner is 0 and footer is 4. Post rows use 1..3, so these two must stay outside that range.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_FOOTER = 4;
    private final List<ContentBean.DataBean> contentList;
    private final List bannerImageUrls;
    /**
     * Always holds exactly one flag. It starts false, so the footer first shows the load-more
     * text.
     */
    private final List<Boolean> loadedFlags = new ArrayList<>();
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onBannerClick(int position);

        void onItemChildClick(View view, int position);
    }

    public ContentAdapter2(List<ContentBean.DataBean> contentList, List bannerImageUrls, Context context) {
        this.contentList = contentList;
        this.bannerImageUrls = bannerImageUrls;
        loadedFlags.add(false);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the inverse: hasMore true writes false, meaning not everything has loaded. Only the
     * flag changes, so the footer shows the new text on its next bind.
     */
    public void setHasMore(boolean hasMore) {
        loadedFlags.set(0, !hasMore);
    }

    @Override
    public int getItemCount() {
        // Banner plus posts plus footer. For example, 10 posts give 12 rows, while 0 posts give 1
        // row: the banner alone, with no footer.
        return 1 + contentList.size() + (contentList.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_BANNER;
        } else if (position > contentList.size()) {
            return TYPE_FOOTER;
        }
        // Here type is a string, so it is parsed and then clamped to 1..3. For example, "2" stays
        // 2 and "9" becomes 3. A non-numeric string makes parseInt throw NumberFormatException.
        return Math.max(1, Math.min(3, Integer.parseInt(contentList.get(position - 1).getType())));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent);
        }
        return new PostViewHolder(parent, viewType, new PostViewHolder.Listener() {
            @Override
            public void onClick(View view, int position) {
                if (listener != null) {
                    listener.onItemChildClick(view, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rebinding the banner only refreshes its pager. Because getItemPosition returns
        // POSITION_NONE, every page is rebuilt from the current bannerImageUrls.
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).pager.getAdapter().notifyDataSetChanged();
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).showLoaded(loadedFlags);
        } else {
            // Offset by one because row 0 is the banner.
            ContentBean.DataBean b = contentList.get(position - 1);
            PostViewHolder post = (PostViewHolder) holder;
            post.bind(b.getProfile_pic_path(), b.getNickname(), b.getCreate_time(), b.getContent(), b.getTop_count(),
                    b.getStep_on_count(), b.getShare_count(), b.getComment_count(), b.getClick_count(), b.getIs_like(),
                    b.getIs_hate(), b.getImage_name_path(), b.getVoid_first_pic_path());
            // Parallel lists of commenter names and texts, matched by index. A null comment list
            // yields two empty lists.
            List<String> names = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            if (b.getComments() != null) {
                for (ContentBean.DataBean.CommentsBean c : b.getComments()) {
                    names.add(c.getNickname());
                    texts.add(c.getContent());
                }
            }
            post.bindComments(names, texts);
        }
    }

    /** 轮播图：每张图一页，点一张交给 onBannerClick(它的序号) */
    class BannerHolder extends RecyclerView.ViewHolder {
        final ViewPager pager;

        BannerHolder(View itemView) {
            super(itemView);
            pager = (ViewPager) itemView.findViewById(R.id.vp_banner);
            // The pager adapter is made once per holder and reads the outer adapter's
            // bannerImageUrls and listener fields, so it sees their current values whenever a page
            // is built or tapped.
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return bannerImageUrls.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public int getItemPosition(Object object) {
                    // POSITION_NONE makes the ViewPager destroy and re-create all pages on
                    // notifyDataSetChanged, so a rebind picks up a changed URL list.
                    return POSITION_NONE;
                }

                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    ImageView image = new ImageView(container.getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // String.valueOf lets the raw List hold entries that are not strings. Each
                    // page gets a fresh ImageView filled by Glide.
                    Glide.with(container.getContext()).load(String.valueOf(bannerImageUrls.get(position))).into(image);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // The position passed here is the page index captured when the
                                // page was built, not the RecyclerView row.
                                listener.onBannerClick(position);
                            }
                        }
                    });
                    container.addView(image);
                    return image;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
        }
    }
}
