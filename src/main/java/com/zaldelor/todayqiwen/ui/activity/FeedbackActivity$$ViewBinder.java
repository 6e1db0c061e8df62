/*
 * Connects the feedback screen's views to its fields and click handler. bind looks up the opinion
 * input, the phone input and the send button by id and stores them on the target. It routes clicks
 * on the send button and the back icon to the target's onClick through debouncing listeners.
 * unbind clears the three fields.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;

public class FeedbackActivity$$ViewBinder<T extends com.zaldelor.todayqiwen.ui.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_opinion, "field 'edtOpinion'");
    target.edtOpinion = finder.castView(view, R.id.edt_opinion, "field 'edtOpinion'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back icon only gets a listener and no field holds it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edtOpinion = null;
    target.edtPhone = null;
    target.btnSend = null;
  }
}
