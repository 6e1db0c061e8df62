/*
 * Wraps the single TextView of listview_footer, used for both count rows and load-more footers.
 * setText shows any string, while showLoaded picks one of two texts from the first element of a
 * shared flag list.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldelor.todayqiwen.R;

import java.util.List;

/**
 * 列表的提示行（listview_footer）：条数，或是否还有下一页
 */
public class FooterHolder extends RecyclerView.ViewHolder {
    private final TextView text;

    public FooterHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_footer, parent, false));
        text = (TextView) itemView.findViewById(R.id.tv_foot);
    }

    public void setText(String s) {
        text.setText(s);
    }

    /** loadedFlags 只有一个值：true 表示已全部加载 */
    public void showLoaded(List<Boolean> loadedFlags) {
        // Reads only index 0. An empty list throws IndexOutOfBoundsException, which is why the
        // adapters add this row only once loadedFlags is not empty.
        text.setText(loadedFlags.get(0) ? "已经全部加载完" : "加载更多…");
    }
}
