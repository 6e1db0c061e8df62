/*
 * Tracks edits to the chosen channel grid: adding, removing and moving each set listChanged before
 * delegating or refreshing. getView adds the delete mark on top of the row built by
 * OtherTitleAdapter.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldelor.todayqiwen.db.DinzhiTitle;

import java.util.List;

/**
 * 已选栏目的网格（DragGrid）：与未选网格的移动规则相同，另外可以拖动换位，编辑状态（show）下
 * 除前两个外每个栏目显示删除标记；isListChanged 说明选择或顺序是否改过
 */
public class SelectedTitleAdapter extends OtherTitleAdapter {
    /**
     * Never reset here, so after the first edit it stays true for this adapter's lifetime.
     */
    private boolean listChanged;

    public SelectedTitleAdapter(Context context, List<DinzhiTitle> titles) {
        super(context, titles);
    }

    public boolean isListChanged() {
        return listChanged;
    }

    @Override
    public void addItem(DinzhiTitle title) {
        listChanged = true;
        super.addItem(title);
    }

    @Override
    public void removeMarked() {
        listChanged = true;
        super.removeMarked();
    }

    /**
     * Moves the item at from to to (the drag of DragGrid).
     */
    public void exchange(int from, int to) {
        // Example: with [A,B,C,D], from 1 and to 3, B is removed and then inserted at index 3 of
        // [A,C,D], giving [A,C,D,B].
        DinzhiTitle title = titles.remove(from);
        titles.add(to, title);
        // Set even when from equals to.
        listChanged = true;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Positions 0 and 1 never show the mark.
        boolean badge = position > 1 && titles.get(position).isShow();
        view.findViewById(com.zaldelor.todayqiwen.R.id.tv_channel_remove).setVisibility(badge ? View.VISIBLE : View.GONE);
        return view;
    }
}
