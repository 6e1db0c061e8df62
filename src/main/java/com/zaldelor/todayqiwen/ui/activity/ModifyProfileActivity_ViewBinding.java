/*
 * ButterKnife binder: the constructor finds edt_jieshao in the source view and stores it in the
 * target's field, and unbind nulls that field and the target.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class ModifyProfileActivity_ViewBinding<T extends ModifyProfileActivity> implements Unbinder {
  protected T target;

  public ModifyProfileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edtJieshao = Utils.findRequiredViewAsType(source, R.id.edt_jieshao, "field 'edtJieshao'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtJieshao = null;

    this.target = null;
  }
}
