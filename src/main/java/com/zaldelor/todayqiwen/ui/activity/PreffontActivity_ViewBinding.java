/*
 * Connects PreffontActivity's RecyclerView and SwipeRefreshLayout fields to the views with those
 * ids under the given root, and clears them on unbind. The constructor fills both fields before
 * the activity uses them; unbind works once, because a second call finds target null and throws.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class PreffontActivity_ViewBinding<T extends PreffontActivity> implements Unbinder {
    protected T target;

    public PreffontActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mrvPreffont = Utils.findRequiredViewAsType(source, R.id.rv_preffont, "field 'mrvPreffont'", RecyclerView.class);
        target.mswipeLy = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'mswipeLy'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mrvPreffont = null;
        target.mswipeLy = null;
    }
}
