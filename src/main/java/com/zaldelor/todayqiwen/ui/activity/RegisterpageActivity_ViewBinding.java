/*
 * Links RegisterpageActivity's annotated views to its layout and sends clicks on the resend and
 * submit buttons to its onClick. Text views and edit fields are bound by type only; the two
 * buttons are also kept in private fields so unbind can remove their debouncing listeners. unbind
 * may be called only once: it clears the target's fields and the listeners, then drops the target.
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

public class RegisterpageActivity_ViewBinding<T extends RegisterpageActivity> implements Unbinder {
  protected T target;

  private View btAgainView;

  private View btSubmitView;

  public RegisterpageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These views have no click handler, so no view is kept for them and unbind only nulls the
    // fields.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_again, "field 'btAgain' and method 'onClick'");
    target.btAgain = Utils.castView(view, R.id.bt_again, "field 'btAgain'", Button.class);
    btAgainView = view;
    // Debouncing keeps one quick double tap on submit from calling onClick twice, which would post
    // the registration twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of calling methods on views that were already cleared.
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
