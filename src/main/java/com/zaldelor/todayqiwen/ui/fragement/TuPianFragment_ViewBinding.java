/*
 * Fills TuPianFragment's recycler view and linear layout fields from the inflated view by id, and
 * clears them again on unbind. The constructor must run after inflation. unbind nulls both fields
 * and the stored target, so calling it twice throws IllegalStateException.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class TuPianFragment_ViewBinding<T extends TuPianFragment> implements Unbinder {

    protected T target;

    public TuPianFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mteiziRecyclerView = Utils.findRequiredViewAsType(source, R.id.teizi_recyclerView, "field 'mteiziRecyclerView'", RecyclerView.class);
        target.rlTz = Utils.findRequiredViewAsType(source, R.id.rl_tz, "field 'rlTz'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mteiziRecyclerView = null;
        target.rlTz = null;

        this.target = null;
    }
}
