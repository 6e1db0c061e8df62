/*
 * Feeds a RecyclerView with a search row, a category row holding a nested four-column grid, novel
 * rows and an optional trailing footer, all counted from the novels list. getItemViewType picks
 * each row's kind from its position and the first expand flag, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the novel and category rows. The adapter keeps the
 * caller's lists themselves rather than copies, so changes to them show after a notify call.
 * Clicks on novels and on the search row reach onNovelClick, and category picks reach
 * onCategoryClick, through the one listener set by setOnItemClickListener.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.SelectedItem;
import com.zaldelor.todayqiwen.bean.XiaoshuoBean;

import java.util.List;

public class XiaoshuoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder treats any value other than
     * search, item or category as a footer.
     */
    public static int TYPE_ITEM = 0;
    public static int TYPE_CATEGORY = 1;
    public static int TYPE_FOOTER = 2;
    public static int TYPE_SEARCH = 3;
    private Context context;
    /**
     * Only the first flag is read: false keeps a footer in the last position, and true turns that
     * position into a novel row. The list must not be empty, because getItemViewType reads index
     * 0.
     */
    private List<Boolean> expandFlags;
    /**
     * Holds one entry for every adapter position, including the search, category and footer
     * positions, because the count and onBindViewHolder both index it directly.
     */
    private List<XiaoshuoBean.NovelTypesBean.NovelsBean> novels;
    /**
     * Shared with every CategoryAdapter that a category row builds; its size decides whether the
     * nested grid is shown.
     */
    private List categories;
    @BindView(R.id.ll_xiaoss)
    LinearLayout llXiaoss;

    public XiaoshuoAdapter(SelectedItem selectedItem, List categories, List<XiaoshuoBean.NovelTypesBean.NovelsBean> novels,
                           List<Boolean> expandFlags, Context context) {
        this.categories = categories;
        this.novels = novels;
        this.context = context;
        this.expandFlags = expandFlags;
        // Set before any category row is created, since each CategoryViewHolder passes it to its
        // own CategoryAdapter.
        this.selectedItem = selectedItem;
    }

    /**
     * Receives clicks from the rows; the search row also reports through onNovelClick, so only the
     * position tells it apart from a novel.
     */
    public static interface ItemClickListener {
        public void onNovelClick(View view, int position);

        public void onCategoryClick(int position);
    }

    private ItemClickListener itemClickListener;
    private SelectedItem selectedItem;

    /**
     * Replaces any earlier listener; rows read the field at click time, so a listener set after
     * rows exist still gets their clicks.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        return novels.size();
    }

    // The last position is shown as a footer only while the first flag is false.
    @Override
    public int getItemViewType(int position) {
        // With five novels and the flag false, the positions map to search, category, item, item,
        // footer; with the flag true, position 4 becomes an item. The footer test runs first, so
        // with two entries and the flag false, position 1 is a footer and no category row appears.
        if(!expandFlags.get(0)){
            return position == getItemCount() - 1 ? TYPE_FOOTER
                    : position == 0 ? TYPE_SEARCH : position == 1 ? TYPE_CATEGORY : TYPE_ITEM;
        }else {
            return position == 0 ? TYPE_SEARCH
                    : position == 1 ? TYPE_CATEGORY : TYPE_ITEM;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the entry even for search and footer rows, which bind nothing from it.
        XiaoshuoBean.NovelTypesBean.NovelsBean solut = novels.get(position);
        if (holder instanceof NovelViewHolder) {
            NovelViewHolder novelViewHolder = (NovelViewHolder) holder;
            novelViewHolder.intro.setText(solut.getShortIntro());
            novelViewHolder.tags.setText(solut.getTags());
            novelViewHolder.chaptersCount.setText(solut.getChaptersCount());
            novelViewHolder.title.setText(solut.getTitle());
            novelViewHolder.author.setText(solut.getAuthor());
            // Glide shows the loading drawable until the cover arrives and the failure drawable if
            // it cannot load; skipping the memory cache makes each bind load the cover without the
            // in-memory copy.
            com.bumptech.glide.Glide.with(context).load(solut.getCover())
                    .placeholder(R.drawable.zhengzaijiazai5).skipMemoryCache(true).centerCrop()
                    .error(R.drawable.jianzaishibai5)
                    .into(novelViewHolder.cover);
        } else if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            if (categories.size() > 0) {
                // The layout manager and adapter are set again on each bind, and
                // notifyDataSetChanged makes the grid redraw from the current categories list.
                categoryViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                categoryViewHolder.recyclerView.setAdapter(categoryViewHolder.adapter);
                categoryViewHolder.recyclerView.setVisibility(View.VISIBLE);
                categoryViewHolder.adapter.notifyDataSetChanged();
            } else {
                // An empty category list hides the grid entirely instead of leaving a blank row.
                categoryViewHolder.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_SEARCH) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.xiaoshuo_item_sousu, parent, false);
            holder = new SousuViewHolder(itemView);
        } else if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.xiaoshuo_item, parent, false);
            holder = new NovelViewHolder(itemView);
        } else if (viewType == TYPE_CATEGORY) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_fenlei, parent, false);
            holder = new CategoryViewHolder(itemView);
        } else {
            // Every other view type, TYPE_FOOTER included, gets the footer layout.
            View itemView = LayoutInflater.from(context).inflate(R.layout.listview_footer, parent, false);
            holder = new FooterViewHolder(itemView);
        }
        return holder;
    }

    /**
     * Looks its views up once per inflated row. Only the container reacts to clicks, and it
     * reports the holder's current adapter position, which RecyclerView gives as NO_POSITION (-1)
     * while the row is being removed.
     */
    class NovelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout container;
        public TextView contentText, title, intro, author, tags, chaptersCount;
        public ImageView cover;

        public NovelViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.tv_neirong);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_ll);
            cover = (ImageView) itemView.findViewById(R.id.iv_shupi);
            title = (TextView) itemView.findViewById(R.id.tv_shuming);
            intro = (TextView) itemView.findViewById(R.id.tv_jianjie);
            author = (TextView) itemView.findViewById(R.id.tv_zuozhe);
            tags = (TextView) itemView.findViewById(R.id.tv_leibie);
            chaptersCount = (TextView) itemView.findViewById(R.id.tv_yuedu);
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onNovelClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Reports a tap on the search bar through onNovelClick with its own position, normally 0.
     */
    class SousuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.ll_xiaoss)
        LinearLayout llXiaoss;

        public SousuViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
            llXiaoss.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onNovelClick(v, getAdapterPosition());
            }
        }
    }


    /**
     * Holds the footer layout only; onBindViewHolder leaves it unchanged.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each category row builds its own CategoryAdapter over the shared categories list and
     * selected item. It forwards that adapter's clicks as onCategoryClick with the position of the
     * tapped category.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder implements CategoryAdapter.CategoryClickListener {

        public RecyclerView recyclerView;
        private CategoryAdapter adapter;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rl_fenlei);
            adapter = new CategoryAdapter(context, selectedItem, categories);
            adapter.setCategoryClickListener(this);
        }

        @Override
        public void onItemClick(View v, int position) {
            itemClickListener.onCategoryClick(position);
        }
    }
}
