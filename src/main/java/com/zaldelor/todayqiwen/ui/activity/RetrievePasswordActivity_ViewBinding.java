/*
 * Binds the retrieve-password screen's phone field and next-step button into a
 * RetrievePasswordActivity and sends debounced button clicks to its onClick(View). The constructor
 * fills the fields and keeps the button view. unbind clears the fields, removes the listener,
 * drops the target, and throws if it is called a second time.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class RetrievePasswordActivity_ViewBinding<T extends RetrievePasswordActivity> implements Unbinder {
  protected T target;

  private View nextStepView;

  public RetrievePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    // The button is kept as a View as well as cast into its field, so that unbind can remove the
    // listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.bt_nextstep, "field 'btNextstep' and method 'onClick'");
    target.btNextstep = Utils.castView(view, R.id.bt_nextstep, "field 'btNextstep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNumber = null;
    target.btNextstep = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;

    this.target = null;
  }
}
