/*
 * Connects SetNicknameActivity to its layout. The constructor finds the nickname field and delete
 * icon in the given root view, stores them in the activity's fields, and routes debounced taps on
 * the icon to the activity's onClick. unbind reverses this once, clearing the fields and the
 * listener; a second call throws IllegalStateException.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class SetNicknameActivity_ViewBinding<T extends SetNicknameActivity> implements Unbinder {
  protected T target;

  private View ivDeleteView;

  public SetNicknameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing or wrongly typed view fails here, with the quoted field name in
    // the message, rather than later as a null field.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // Kept so unbind can detach the listener from the same view after the activity's field is set
    // to null.
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNickName = null;
    target.ivDelete = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    this.target = null;
  }
}
