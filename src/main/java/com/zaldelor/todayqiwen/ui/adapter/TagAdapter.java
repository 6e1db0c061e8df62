/*
 * Supplies tag chips for a flow layout from a plain list of tag names, where a position is both
 * the list index and the item id.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldelor.todayqiwen.R;

import java.util.List;

/**
 * 流式布局里的标签，每个标签名一个文字块
 */
public class TagAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> tags;

    public TagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh item_tag view without using convertView, and the layout's
        // root must be a TextView for the cast.
        TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
        tag.setText(tags.get(position));
        return tag;
    }
}
