/*
 * Lays out category names in a grid and draws the one at the index held by the shared SelectedItem
 * in the selected colour. Taps go out through CategoryClickListener with the tapped position. The
 * adapter never changes the selection itself: the owner updates selectedItem and calls a notify
 * method to move the highlight.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.SelectedItem;

import java.util.List;

/**
 * 小说分类格子：选中的分类高亮，点击交给 CategoryClickListener
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface CategoryClickListener {
        void onItemClick(View v, int position);
    }

    private Context context;
    private SelectedItem selectedItem;
    /**
     * A raw list: any element type works, since only its string form is shown.
     */
    private List categories;
    private CategoryClickListener categoryClickListener;

    public CategoryAdapter(Context context, SelectedItem selectedItem, List categories) {
        this.context = context;
        this.selectedItem = selectedItem;
        this.categories = categories;
    }

    public void setCategoryClickListener(CategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView name = ((CategoryViewHolder) holder).name;
        // String.valueOf prints "null" for a null element instead of throwing.
        name.setText(String.valueOf(categories.get(position)));
        // Checked on every bind, so a notify after the selection changes re-colours both the old
        // and the new row. With selected index 2, row 2 gets category_selected and every other row
        // category_normal.
        boolean selected = position == selectedItem.getSelected_item();
        name.setTextColor(context.getResources().getColor(selected ? R.color.category_selected : R.color.category_normal));
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;

        CategoryViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_category);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (categoryClickListener != null) {
                categoryClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
