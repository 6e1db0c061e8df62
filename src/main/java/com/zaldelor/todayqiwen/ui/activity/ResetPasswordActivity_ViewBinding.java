/*
 * Wires the reset-password screen's views into fields of a ResetPasswordActivity and sends clicks
 * on its two buttons to the activity's onClick(View). The constructor finds each view by id in the
 * source view, casts it to its widget type and stores it on the target. It also keeps the two
 * clickable views so that unbind can later remove their listeners. unbind nulls the target's
 * fields, detaches both listeners and clears target, so a second call throws.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  private View btAgainView;

  private View btSubmitView;

  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    // The button is found once as a plain View, so the same reference is cast into the field and
    // also kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.bt_again, "field 'btAgain' and method 'onClick'");
    target.btAgain = Utils.castView(view, R.id.bt_again, "field 'btAgain'", Button.class);
    btAgainView = view;
    // Both buttons call the same onClick, so the activity has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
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
    // Guards against a second unbind, which would otherwise hit the nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNumber = null;
    target.etAuthcode = null;
    target.btAgain = null;
    target.etPassword = null;
    target.btSubmit = null;

    btAgainView.setOnClickListener(null);
    btAgainView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;

    this.target = null;
  }
}
