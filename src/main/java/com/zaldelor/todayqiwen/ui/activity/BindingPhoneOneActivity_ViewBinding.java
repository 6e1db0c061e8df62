/*
 * Connects BindingPhoneOneActivity's fields to the views in its layout and routes taps on the
 * next-step button to its onClick(View). unbind reverses both.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class BindingPhoneOneActivity_ViewBinding<T extends BindingPhoneOneActivity> implements Unbinder {
  protected T target;

  private View nextStepView;

  public BindingPhoneOneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    // This lookup is required, so a layout without bt_nextstep fails at bind time. The same view
    // is kept in nextStepView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_nextstep, "field 'btNextstep' and method 'onClick'");
    target.btNextstep = Utils.castView(view, R.id.bt_nextstep, "field 'btNextstep'", Button.class);
    nextStepView = view;
    // The debouncing listener filters out quick repeated taps before forwarding them to
    // target.onClick.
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
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNumber = null;
    target.btNextstep = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;

    this.target = null;
  }
}
