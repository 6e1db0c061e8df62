/*
 * Binds the activity's views from its layout to the activity's fields by resource id, and routes
 * clicks from six of those views to the activity's single onClick. bind runs each lookup in layout
 * order. It assigns the activity field and, for clickable views, attaches a listener on the same
 * view object. unbind clears every field that bind set, so the activity holds no view references
 * after it is unbound.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;

/**
 * The type bound lets bind and unbind write the activity's package-private view fields directly on
 * any subclass of ForgetPasswdActivity.
 */
public class ForgetPasswdActivity$$ViewBinder<T extends ForgetPasswdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description if the id is missing from the
    // layout. The text lists both the field and the onClick method, because this view feeds both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's DebouncingOnClickListener suppresses repeated clicks in quick succession, so a
    // fast double tap reaches target.onClick once. onClick tells the views apart by getId, so
    // every listener here can share the same call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.ll_code, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.edt_old_passwd, "field 'edtOldPasswd'");
    target.edtOldPasswd = finder.castView(view, R.id.edt_old_passwd, "field 'edtOldPasswd'");
    view = finder.findRequiredView(source, R.id.iv_old_show, "field 'ivOldShow' and method 'onClick'");
    target.ivOldShow = finder.castView(view, R.id.iv_old_show, "field 'ivOldShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_old_pwd, "field 'rlOldPwd'");
    target.rlOldPwd = finder.castView(view, R.id.rl_old_pwd, "field 'rlOldPwd'");
    view = finder.findRequiredView(source, R.id.edt_new_passwd, "field 'edtNewPasswd'");
    target.edtNewPasswd = finder.castView(view, R.id.edt_new_passwd, "field 'edtNewPasswd'");
    view = finder.findRequiredView(source, R.id.iv_new_show, "field 'ivNewShow' and method 'onClick'");
    target.ivNewShow = finder.castView(view, R.id.iv_new_show, "field 'ivNewShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_new_pwd, "field 'rlNewPwd'");
    target.rlNewPwd = finder.castView(view, R.id.rl_new_pwd, "field 'rlNewPwd'");
    view = finder.findRequiredView(source, R.id.edt_renew_passwd, "field 'edtRenewPasswd'");
    target.edtRenewPasswd = finder.castView(view, R.id.edt_renew_passwd, "field 'edtRenewPasswd'");
    view = finder.findRequiredView(source, R.id.iv_renew_show, "field 'ivRenewShow' and method 'onClick'");
    target.ivRenewShow = finder.castView(view, R.id.iv_renew_show, "field 'ivRenewShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_renew_pwd, "field 'rlRenewPwd'");
    target.rlRenewPwd = finder.castView(view, R.id.rl_renew_pwd, "field 'rlRenewPwd'");
    // The submit button is the last bound view. Its click drives either the SMS reset or the
    // change-password request, depending on the activity's mode.
    view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Fields are cleared in the same order bind set them; any field added to bind needs a matching
   * null here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.edtPhone = null;
    target.llPhone = null;
    target.edtCode = null;
    target.tvGetcode = null;
    target.llCode = null;
    target.edtOldPasswd = null;
    target.ivOldShow = null;
    target.rlOldPwd = null;
    target.edtNewPasswd = null;
    target.ivNewShow = null;
    target.rlNewPwd = null;
    target.edtRenewPasswd = null;
    target.ivRenewShow = null;
    target.rlRenewPwd = null;
    target.btnRegist = null;
  }
}
