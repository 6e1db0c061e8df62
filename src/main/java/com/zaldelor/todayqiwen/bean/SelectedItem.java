/*
 * A mutable holder, so every object sharing one instance sees a change of the selected index. It
 * starts at 0.
 */
package com.zaldelor.todayqiwen.bean;

/**
 * 当前选中的分类序号，由列表页、列表适配器和分类适配器共用
 */
public class SelectedItem {

    private int selected_item;

    public int getSelected_item() {
        return selected_item;
    }

    public void setSelected_item(int selected_item) {
        this.selected_item = selected_item;
    }
}
