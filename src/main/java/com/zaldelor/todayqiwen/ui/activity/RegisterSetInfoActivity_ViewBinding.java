/*
 * Connects RegisterSetInfoActivity's annotated fields and its single onClick handler to the views
 * of its layout, and later undoes that link. For each id, the constructor looks up the view in
 * source and casts it into the target field. For clickable views it also keeps the view in a
 * private field and installs a debouncing listener that forwards to target.onClick. unbind may run
 * only once: it clears the target fields, removes the listeners through the kept views, and drops
 * the target.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class RegisterSetInfoActivity_ViewBinding<T extends RegisterSetInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  protected T target;

  /**
   * Each kept view is stored only so unbind can remove the listener the constructor set on it.
   */
  private View touxiangView;

  private View cameraView;

  private View maleView;

  private View femaleView;

  private View finishView;

  public RegisterSetInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing from the layout; the text names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.reg_image_touxiang, "field 'regImageTouxiang' and method 'onClick'");
    target.regImageTouxiang = Utils.castView(view, R.id.reg_image_touxiang, "field 'regImageTouxiang'", ImageView.class);
    touxiangView = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_image_camera, "field 'regImageCamera' and method 'onClick'");
    target.regImageCamera = Utils.castView(view, R.id.reg_image_camera, "field 'regImageCamera'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The username field has no click handler, so it is bound directly by type and no view is kept
    // for unbind.
    target.regEdtUsername = Utils.findRequiredViewAsType(source, R.id.reg_edt_username, "field 'regEdtUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sex_radio_male, "field 'sexRadioMale' and method 'onClick'");
    target.sexRadioMale = Utils.castView(view, R.id.sex_radio_male, "field 'sexRadioMale'", RadioButton.class);
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_radio_female, "field 'sexRadioFemale' and method 'onClick'");
    target.sexRadioFemale = Utils.castView(view, R.id.sex_radio_female, "field 'sexRadioFemale'", RadioButton.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_finsh_btn, "field 'regFinshBtn' and method 'onClick'");
    target.regFinshBtn = Utils.castView(view, R.id.reg_finsh_btn, "field 'regFinshBtn'", Button.class);
    finishView = view;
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
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.regImageTouxiang = null;
    target.regImageCamera = null;
    target.regEdtUsername = null;
    target.sexRadioMale = null;
    target.sexRadioFemale = null;
    target.regFinshBtn = null;

    // Listeners are removed through the kept views because the target fields were nulled just
    // above.
    touxiangView.setOnClickListener(null);
    touxiangView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    finishView.setOnClickListener(null);
    finishView = null;

    this.target = null;
  }
}
