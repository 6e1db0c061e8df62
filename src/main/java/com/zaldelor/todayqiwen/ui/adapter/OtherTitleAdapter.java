/*
 * Grid adapter for unselected channels, backed by the caller's list of DinzhiTitle. Two flags hide
 * cells while a move animation runs: visible false hides the last cell, where a newly added title
 * sits, and removedPosition hides the cell that is leaving. An arriving title goes through addItem
 * and setVisible(false); a departing one goes through markRemoved and then removeMarked.
 * setVisible does not notify, so its effect shows on the next redraw.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.db.DinzhiTitle;

import java.util.List;

/**
 * 未选栏目的网格。移动中的条目先加到末尾并隐藏（setVisible(false)），离开的条目先标记
 * （markRemoved），动画结束后再移除（removeMarked）
 */
public class OtherTitleAdapter extends BaseAdapter {
    protected final Context context;
    protected final List<DinzhiTitle> titles;
    /**
     * false while an item moving in is still flying: the last cell stays empty.
     */
    protected boolean visible = true;
    /**
     * -1 means no cell is marked. markRemoved sets the mark and removeMarked clears it.
     */
    protected int removedPosition = -1;

    public OtherTitleAdapter(Context context, List<DinzhiTitle> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public DinzhiTitle getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever a title is removed.
        return position;
    }

    public DinzhiTitle getTitle(int position) {
        return titles.get(position);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void addItem(DinzhiTitle title) {
        titles.add(title);
        notifyDataSetChanged();
    }

    public void markRemoved(int position) {
        removedPosition = position;
        notifyDataSetChanged();
    }

    public void removeMarked() {
        // The range check leaves the list untouched when nothing is marked (-1) or the mark is out
        // of range. The mark is cleared and a refresh is sent either way.
        if (removedPosition >= 0 && removedPosition < titles.size()) {
            titles.remove(removedPosition);
        }
        removedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false);
        TextView text = (TextView) view.findViewById(R.id.text_item);
        text.setText(titles.get(position).getName());
        // For example, 6 titles with visible false hide cell 5, and a mark at 2 hides cell 2.
        // INVISIBLE keeps each cell's space, so the grid does not shift during the animation.
        boolean hidden = position == removedPosition || (!visible && position == titles.size() - 1);
        view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        // The remove badge is always GONE in this grid, including on recycled views.
        view.findViewById(R.id.tv_channel_remove).setVisibility(View.GONE);
        return view;
    }
}
