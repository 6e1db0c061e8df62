/*
 * Wires SetFontActivity's preview text and three size buttons into its fields, and routes taps on
 * those buttons, the back icon and the save text to target.onClick. iv_back and tv_save are looked
 * up only for their listeners and get no field, so unbind clears just the four fields it filled.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;

public class SetFontActivity$$ViewBinder<T extends SetFontActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the five lookups is required and throws, naming the field or method, when the id is
   * missing. Every listener is debounced and passes the tapped view, so onClick branches on its
   * id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.btn_small, "field 'btnSmall' and method 'onClick'");
    target.btnSmall = finder.castView(view, R.id.btn_small, "field 'btnSmall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_middle, "field 'btnMiddle' and method 'onClick'");
    target.btnMiddle = finder.castView(view, R.id.btn_middle, "field 'btnMiddle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_big, "field 'btnBig' and method 'onClick'");
    target.btnBig = finder.castView(view, R.id.btn_big, "field 'btnBig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
    target.btnSmall = null;
    target.btnMiddle = null;
    target.btnBig = null;
  }
}
