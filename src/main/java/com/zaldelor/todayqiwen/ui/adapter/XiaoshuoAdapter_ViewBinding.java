/*
 * Binds the ll_xiaoss layout found in a source view into the adapter's own field, and on unbind
 * clears that field and drops the adapter.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class XiaoshuoAdapter_ViewBinding<T extends XiaoshuoAdapter> implements Unbinder {
  protected T target;

  public XiaoshuoAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.llXiaoss = Utils.findRequiredViewAsType(source, R.id.ll_xiaoss, "field 'llXiaoss'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llXiaoss = null;

    this.target = null;
  }
}
