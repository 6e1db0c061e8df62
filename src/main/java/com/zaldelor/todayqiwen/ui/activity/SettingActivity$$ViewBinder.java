/*
 * Looks up each view of the setting screen by id in the given source, casts it and stores it in
 * the matching field of a SettingActivity. It then attaches a click listener to ten of those
 * views, and each listener forwards the click to the activity's single onClick(View) switch. bind
 * must run after the layout is set, because every lookup is required and fails when the id is
 * missing. unbind clears the same twenty-one fields so the activity no longer holds the views.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;

/**
 * T is bounded by SettingActivity so the binder can assign the activity's fields directly. This
 * works only because those fields are not private and both classes share a package.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for each clickable id, so each listener is attached to the exact view
   * that was just stored in its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is absent from source, so a layout
    // without tv_logout makes binding fail instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    // castView checks the found view against the field's declared type, here TextView, and throws
    // if the layout uses another view class.
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    // DebouncingOnClickListener drops a repeat click until the main thread re-enables clicks, so a
    // fast double tap on tv_logout cannot open the logout dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one expression, since no listener needs
    // the view afterwards.
    target.tvFrontSize = finder.castView(finder.findRequiredView(source, R.id.tv_front_size, "field 'tvFrontSize'"), R.id.tv_front_size, "field 'tvFrontSize'");
    target.tvCache = finder.castView(finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'"), R.id.tv_cache, "field 'tvCache'");
    target.tvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOption2 = finder.castView(finder.findRequiredView(source, R.id.tv_option2, "field 'tvOption2'"), R.id.tv_option2, "field 'tvOption2'");
    target.ivOval4 = finder.castView(finder.findRequiredView(source, R.id.iv_oval4, "field 'ivOval4'"), R.id.iv_oval4, "field 'ivOval4'");
    target.ivOval3 = finder.castView(finder.findRequiredView(source, R.id.iv_oval3, "field 'ivOval3'"), R.id.iv_oval3, "field 'ivOval3'");
    view = finder.findRequiredView(source, R.id.rl_mode, "field 'rlMode' and method 'onClick'");
    target.rlMode = finder.castView(view, R.id.rl_mode, "field 'rlMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLabelRight = finder.castView(finder.findRequiredView(source, R.id.iv_label_right, "field 'ivLabelRight'"), R.id.iv_label_right, "field 'ivLabelRight'");
    view = finder.findRequiredView(source, R.id.rl_front, "field 'rlFront' and method 'onClick'");
    target.rlFront = finder.castView(view, R.id.rl_front, "field 'rlFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cache, "field 'rlCache' and method 'onClick'");
    target.rlCache = finder.castView(view, R.id.rl_cache, "field 'rlCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onClick'");
    target.rlUpdate = finder.castView(view, R.id.rl_update, "field 'rlUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onClick'");
    target.rlAbout = finder.castView(view, R.id.rl_about, "field 'rlAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOption = finder.castView(finder.findRequiredView(source, R.id.tv_option, "field 'tvOption'"), R.id.tv_option, "field 'tvOption'");
    target.ivOval1 = finder.castView(finder.findRequiredView(source, R.id.iv_oval1, "field 'ivOval1'"), R.id.iv_oval1, "field 'ivOval1'");
    target.ivOval2 = finder.castView(finder.findRequiredView(source, R.id.iv_oval2, "field 'ivOval2'"), R.id.iv_oval2, "field 'ivOval2'");
    view = finder.findRequiredView(source, R.id.rl_mode2, "field 'rlMode2' and method 'onClick'");
    target.rlMode2 = finder.castView(view, R.id.rl_mode2, "field 'rlMode2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'rlPay' and method 'onClick'");
    target.rlPay = finder.castView(view, R.id.rl_pay, "field 'rlPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_person, "field 'rlPerson' and method 'onClick'");
    target.rlPerson = finder.castView(view, R.id.rl_person, "field 'rlPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last. SettingActivity.refreshSettings hides this view on every start, yet the view
    // must still exist in the layout for binding to succeed.
    target.reMllsp = finder.castView(finder.findRequiredView(source, R.id.re_mllsp, ""), R.id.re_mllsp, "");
  }

  /**
   * Nulls each field assigned in bind. After this runs, any code that still touches these fields,
   * such as a late network callback, reads null.
   */
  @Override public void unbind(T target) {
    target.tvLogout = null;
    target.tvFrontSize = null;
    target.tvCache = null;
    target.tvVersion = null;
    target.ivBack = null;
    target.tvOption2 = null;
    target.ivOval4 = null;
    target.ivOval3 = null;
    target.rlMode = null;
    target.ivLabelRight = null;
    target.rlFront = null;
    target.rlCache = null;
    target.rlUpdate = null;
    target.rlAbout = null;
    target.tvOption = null;
    target.ivOval1 = null;
    target.ivOval2 = null;
    target.rlMode2 = null;
    target.rlPay = null;
    target.rlPerson = null;
    target.reMllsp = null;
  }
}
