/*
 * Shows one row per search result with cover, title and short intro, and reports row taps through
 * OnItemClickListener. The list is held by reference, so the owner changes it and calls a notify
 * method to refresh.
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
import com.zaldelor.todayqiwen.bean.SearchBook;

import java.util.List;

/**
 * 小说搜索结果：封面、书名、简介，点击交给 OnItemClickListener
 */
public class BookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context context;
    private List<SearchBook.NcsBean> books;
    private OnItemClickListener itemClickListener;

    public BookAdapter(Context context, List<SearchBook.NcsBean> books) {
        this.context = context;
        this.books = books;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // gives the item the parent's layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.xiaoshuo_item, parent, false);
        return new BookViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookViewHolder bookHolder = (BookViewHolder) holder;
        SearchBook.NcsBean book = books.get(position);
        bookHolder.title.setText(book.getTitle());
        bookHolder.intro.setText(book.getShortIntro());
        // Glide shows the placeholder while loading and the error image when the cover fails to
        // load.
        Glide.with(context).load(book.getCover())
                .placeholder(R.drawable.zhengzaijiazai5)
                .error(R.drawable.jianzaishibai5)
                .into(bookHolder.cover);
    }

    class BookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView cover;
        TextView title, intro;

        BookViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_shupi);
            title = (TextView) itemView.findViewById(R.id.tv_shuming);
            intro = (TextView) itemView.findViewById(R.id.tv_jianjie);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps before a listener is set are ignored.
            if (itemClickListener != null) {
                // getAdapterPosition gives the row's current position. While the row is being
                // removed it is RecyclerView.NO_POSITION (-1), and the listener receives that -1.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
