/*
 * Looks up each login-screen view by resource id, casts it to the type of the matching field on
 * the target activity and stores it there. Seven of these views also get a click listener that
 * forwards to the activity's single onClick, which tells them apart by view id. bind has to run
 * after the activity's layout is set, because the views are searched for in the source. unbind
 * clears every field that bind filled, so the activity holds no view references after it.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted string passed to findRequiredView and castView is used only to describe the field
   * in the error message. A layout that lacks one of these ids stops binding with an exception
   * instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every view that needs both a field and a listener, so the
    // listener goes on the exact instance that was stored in the field.
    View view;
    target.edtPhone = finder.castView((View)finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
    target.edtPasswd = finder.castView((View)finder.findRequiredView(source, R.id.edt_passwd, "field 'edtPasswd'"), R.id.edt_passwd, "field 'edtPasswd'");
    view = (View)finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops further taps until the current click has been handled, so a
    // quick double tap reaches the activity's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvLogin is stored but gets no listener; the activity only changes its text when the form is
    // toggled.
    target.tvLogin = finder.castView((View)finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'"), R.id.tv_login, "field 'tvLogin'");
    view = (View)finder.findRequiredView(source, R.id.tv_forget_passwd, "field 'tvForgetPasswd' and method 'onClick'");
    target.tvForgetPasswd = finder.castView(view, R.id.tv_forget_passwd, "field 'tvForgetPasswd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPhone = finder.castView((View)finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'"), R.id.ll_phone, "field 'llPhone'");
    target.edtCode = finder.castView((View)finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'"), R.id.edt_code, "field 'edtCode'");
    view = (View)finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInviteCode = finder.castView((View)finder.findRequiredView(source, R.id.et_invite_code, "field 'etInviteCode'"), R.id.et_invite_code, "field 'etInviteCode'");
    target.llCode = finder.castView((View)finder.findRequiredView(source, R.id.ll_code, "field 'llCode'"), R.id.ll_code, "field 'llCode'");
    view = (View)finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbxAgree = finder.castView((View)finder.findRequiredView(source, R.id.cbx_agree, "field 'cbxAgree'"), R.id.cbx_agree, "field 'cbxAgree'");
    view = (View)finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onClick'");
    target.ivEye = finder.castView(view, R.id.iv_eye, "field 'ivEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fifteen fields set in bind are nulled here. The click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.edtPhone = null;
    target.edtPasswd = null;
    target.ivBack = null;
    target.tvLogin = null;
    target.tvForgetPasswd = null;
    target.llPhone = null;
    target.edtCode = null;
    target.tvGetCode = null;
    target.etInviteCode = null;
    target.llCode = null;
    target.btnLogin = null;
    target.btnRegist = null;
    target.cbxAgree = null;
    target.tvAgreement = null;
    target.ivEye = null;
  }
}
