/*
 * Binds SousuoActivity's tab bar, pager, title-bar editor, divider, back icon and search text from
 * the layout root into the activity's fields. The back icon and search text both get debounced
 * listeners that pass the tapped view to the activity's single onClick(View), which tells them
 * apart by id. unbind nulls all six fields and removes both listeners, and throws if the bindings
 * were already cleared.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class SousuoActivity_ViewBinding<T extends SousuoActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvRightView;

  public SousuoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are only looked up and cast; a missing id or wrong type fails
    // binding at once, with the field name in the message.
    target.ssTabs = Utils.findRequiredViewAsType(source, R.id.sousuo_tabs, "field 'ssTabs'", TabLayout.class);
    target.ssViewpager = Utils.findRequiredViewAsType(source, R.id.sousuo_viewpager, "field 'ssViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtTitlebar = Utils.findRequiredViewAsType(source, R.id.edt_titlebar, "field 'edtTitlebar'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The two clickable views are kept privately so unbind can remove their listeners after the
    // activity's fields are cleared.
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, since the activity only changes its visibility.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ssTabs = null;
    target.ssViewpager = null;
    target.ivLeft = null;
    target.edtTitlebar = null;
    target.tvRight = null;
    target.lineView = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // Clearing target marks the binding as released, so a repeat unbind hits the
    // IllegalStateException check.
    this.target = null;
  }
}
