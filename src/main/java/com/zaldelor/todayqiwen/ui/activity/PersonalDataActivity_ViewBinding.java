/*
 * Binds PersonalDataActivity's views by id and routes its clicks. The constructor looks up each
 * required view and casts it into the matching target field. For the seven clickable rows and the
 * exit button it attaches a DebouncingOnClickListener that forwards to target.onClick, so that one
 * method must tell the views apart by id. unbind reverses this: it nulls the target fields,
 * detaches the listeners through private copies of the clickable views, and drops the target,
 * after which a second call throws.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

/**
 * The generic target type lets the same binding serve subclasses of PersonalDataActivity.
 */
public class PersonalDataActivity_ViewBinding<T extends PersonalDataActivity> implements Unbinder {
  protected T target;
  /**
   * A private copy of each clickable view is kept so unbind can still remove its listener after
   * the target fields have been nulled.
   */
  private View rlTxjtView;
  private View rlMzijtView;
  private View rlXbiejtView;
  private View rlJieshaojtView;
  private View rlPhoneboundView;
  private View rlQqbingView;
  private View rlWeixinbingView;
  private View btTuichuView;

  public PersonalDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the inflated layout. The description
    // string names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.rl_txjt, "field 'rlTxjt' and method 'onClick'");
    // castView throws with the same kind of message if the found view is not a RelativeLayout.
    target.rlTxjt = Utils.castView(view, R.id.rl_txjt, "field 'rlTxjt'", RelativeLayout.class);
    rlTxjtView = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are bound by type with no listener and no private copy.
    target.ivTxiang = Utils.findRequiredViewAsType(source, R.id.iv_txiang, "field 'ivTxiang'", ImageView.class);
    target.tvMingzi = Utils.findRequiredViewAsType(source, R.id.tv_mingzi, "field 'tvMingzi'", TextView.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tvJieshao'", TextView.class);
    target.tvXingbie = Utils.findRequiredViewAsType(source, R.id.tv_xingbie, "field 'tvXingbie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mzijt, "field 'rlMzijt' and method 'onClick'");
    target.rlMzijt = Utils.castView(view, R.id.rl_mzijt, "field 'rlMzijt'", RelativeLayout.class);
    rlMzijtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each clickable row repeats the same steps: find, cast into the field, keep a copy, attach
    // the forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_xbiejt, "field 'rlXbiejt' and method 'onClick'");
    target.rlXbiejt = Utils.castView(view, R.id.rl_xbiejt, "field 'rlXbiejt'", RelativeLayout.class);
    rlXbiejtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jieshaojt, "field 'rlJieshaojt' and method 'onClick'");
    target.rlJieshaojt = Utils.castView(view, R.id.rl_jieshaojt, "field 'rlJieshaojt'", RelativeLayout.class);
    rlJieshaojtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only text is bound between the rows in layout order; its order relative to the rows
    // has no effect.
    target.tvBangding = Utils.findRequiredViewAsType(source, R.id.tv_bangding, "field 'tvBangding'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phonebound, "field 'rlPhonebound' and method 'onClick'");
    target.rlPhonebound = Utils.castView(view, R.id.rl_phonebound, "field 'rlPhonebound'", RelativeLayout.class);
    rlPhoneboundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQqbangding = Utils.findRequiredViewAsType(source, R.id.tv_qqbangding, "field 'tvQqbangding'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qqbing, "field 'rlQqbing' and method 'onClick'");
    target.rlQqbing = Utils.castView(view, R.id.rl_qqbing, "field 'rlQqbing'", RelativeLayout.class);
    rlQqbingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWeixbangding = Utils.findRequiredViewAsType(source, R.id.tv_weixbangding, "field 'tvWeixbangding'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weixinbing, "field 'rlWeixinbing' and method 'onClick'");
    target.rlWeixinbing = Utils.castView(view, R.id.rl_weixinbing, "field 'rlWeixinbing'", RelativeLayout.class);
    rlWeixinbingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exit button is cast to Button rather than RelativeLayout but goes through the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.bt_tuichu, "field 'btTuichu' and method 'onClick'");
    target.btTuichu = Utils.castView(view, R.id.bt_tuichu, "field 'btTuichu'", Button.class);
    btTuichuView = view;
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
    // Guards against a second unbind: target is nulled at the end, so a repeat call fails here
    // before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity holding no view references once unbound.
    target.rlTxjt = null;
    target.ivTxiang = null;
    target.tvMingzi = null;
    target.tvJieshao = null;
    target.tvXingbie = null;
    target.rlMzijt = null;
    target.rlXbiejt = null;
    target.rlJieshaojt = null;
    target.tvBangding = null;
    target.rlPhonebound = null;
    target.tvQqbangding = null;
    target.rlQqbing = null;
    target.tvWeixbangding = null;
    target.rlWeixinbing = null;
    target.btTuichu = null;

    // Listeners are removed through the stored copies because the target fields above are already
    // null.
    rlTxjtView.setOnClickListener(null);
    rlTxjtView = null;
    rlMzijtView.setOnClickListener(null);
    rlMzijtView = null;
    rlXbiejtView.setOnClickListener(null);
    rlXbiejtView = null;
    rlJieshaojtView.setOnClickListener(null);
    rlJieshaojtView = null;
    rlPhoneboundView.setOnClickListener(null);
    rlPhoneboundView = null;
    rlQqbingView.setOnClickListener(null);
    rlQqbingView = null;
    rlWeixinbingView.setOnClickListener(null);
    rlWeixinbingView = null;
    btTuichuView.setOnClickListener(null);
    btTuichuView = null;

    // Clearing target marks this binding as used up for the guard at the top.
    this.target = null;
  }
}
