/*
 * Binds the fragment's recycler view and swipe-refresh layout to its fields by view id, and undoes
 * that on unbind. The constructor fills the target's fields from the inflated view; unbind nulls
 * both fields and drops the target, so a second unbind call throws IllegalStateException.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class TemaiFragment_ViewBinding<T extends TemaiFragment> implements Unbinder {

    protected T target;

    public TemaiFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.temai_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.temai_swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerview = null;
        target.mSwipeLayout = null;

        this.target = null;
    }
}
