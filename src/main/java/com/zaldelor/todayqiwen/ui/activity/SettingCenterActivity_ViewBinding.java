/*
 * Wires SettingCenterActivity to its settings layout. Each of five RelativeLayout rows is looked
 * up as a required view, stored in the matching activity field, and given a debounced listener.
 * That listener passes the tapped view to the activity's single onClick(View), which must tell the
 * rows apart by id. unbind clears the five fields and listeners in one pass and may run only once.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class SettingCenterActivity_ViewBinding<T extends SettingCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the five row views, held so unbind can remove their listeners after the
   * activity's own fields are set to null.
   */
  private View rlYonghuView;

  private View rlYinsiView;

  private View rlPingfenView;

  private View rlFankuiView;

  private View rlGuanyuView;

  public SettingCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each row repeats the same three steps: find the view or fail naming the field, cast it, and
    // attach the listener. A layout lacking any of the five ids stops binding at that row.
    view = Utils.findRequiredView(source, R.id.rl_yonghu, "field 'rlYonghu' and method 'onClick'");
    target.rlYonghu = Utils.castView(view, R.id.rl_yonghu, "field 'rlYonghu'", RelativeLayout.class);
    rlYonghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is forwarded so onClick can switch on its id, since one handler serves all five
        // rows.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinsi, "field 'rlYinsi' and method 'onClick'");
    target.rlYinsi = Utils.castView(view, R.id.rl_yinsi, "field 'rlYinsi'", RelativeLayout.class);
    rlYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pingfen, "field 'rlPingfen' and method 'onClick'");
    target.rlPingfen = Utils.castView(view, R.id.rl_pingfen, "field 'rlPingfen'", RelativeLayout.class);
    rlPingfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fankui, "field 'rlFankui' and method 'onClick'");
    target.rlFankui = Utils.castView(view, R.id.rl_fankui, "field 'rlFankui'", RelativeLayout.class);
    rlFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guanyu, "field 'rlGuanyu' and method 'onClick'");
    target.rlGuanyu = Utils.castView(view, R.id.rl_guanyu, "field 'rlGuanyu'", RelativeLayout.class);
    rlGuanyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the bound flag: it is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlYonghu = null;
    target.rlYinsi = null;
    target.rlPingfen = null;
    target.rlFankui = null;
    target.rlGuanyu = null;

    // Listeners are removed so the rows no longer call into the activity once it is unbound.
    rlYonghuView.setOnClickListener(null);
    rlYonghuView = null;
    rlYinsiView.setOnClickListener(null);
    rlYinsiView = null;
    rlPingfenView.setOnClickListener(null);
    rlPingfenView = null;
    rlFankuiView.setOnClickListener(null);
    rlFankuiView = null;
    rlGuanyuView.setOnClickListener(null);
    rlGuanyuView = null;

    this.target = null;
  }
}
