/*
 * Binds the footer holder's llFoot field to the ll_foot view of its layout, and sets that field
 * back to null on unbind so the holder stops referencing the view.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class ShiPinNRAdapter$FootViewHolder$$ViewBinder<T extends ShiPinNRAdapter.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_foot, "field 'llFoot'");
    target.llFoot = finder.castView(view, R.id.ll_foot, "field 'llFoot'");
  }

  @Override public void unbind(T target) {
    target.llFoot = null;
  }
}
