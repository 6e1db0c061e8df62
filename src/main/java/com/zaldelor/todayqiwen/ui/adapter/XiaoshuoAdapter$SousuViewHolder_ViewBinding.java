/*
 * Binds the search row holder's ll_xiaoss layout from its item view into the holder's field, and
 * on unbind clears that field and drops the holder.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class XiaoshuoAdapter$SousuViewHolder_ViewBinding<T extends XiaoshuoAdapter.SousuViewHolder> implements Unbinder {
  protected T target;

  public XiaoshuoAdapter$SousuViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llXiaoss = Utils.findRequiredViewAsType(source, R.id.ll_xiaoss, "field 'llXiaoss'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llXiaoss = null;

    this.target = null;
  }
}
