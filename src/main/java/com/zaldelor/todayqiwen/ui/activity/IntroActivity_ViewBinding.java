/*
 * Binds IntroActivity's views for ButterKnife. The constructor looks up each id in source, casts
 * it, and stores it in the matching field of target. For the ids listed in the activity's
 * @OnClick, it also attaches a DebouncingOnClickListener that forwards to target.onClick. The
 * clickable views are also kept in private fields so that unbind can detach their listeners, clear
 * every bound field and drop target. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;
import com.lzy.widget.HeaderViewPager;


/**
 * T is bound to IntroActivity so the constructor can assign its package-private view fields and
 * call its onClick.
 */
public class IntroActivity_ViewBinding<T extends IntroActivity> implements Unbinder {
  protected T target;
  /**
   * These view references are held only so that unbind can remove the click listeners it attached.
   */
  private View viewTouxiang;
  private View viewFenshi;
  private View viewVermicelliNum;
  private View viewGuanzhu;

  private View viewAttentionNum;

  private View viewXiaoxi;

  private View viewGz;

  private View viewLeft;

  /**
   * findRequiredView and findRequiredViewAsType fail with an error naming the given field when the
   * id is missing from source. A layout without one of these ids therefore stops binding at that
   * point.
   */
  public IntroActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    View view;
    // A clickable view is found once and then cast, because the same View object is both stored in
    // the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang' and method 'onClick'");
    target.ivTouxiang = Utils.castView(view, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
    viewTouxiang = view;
    // The debouncing listener lets through only one click until its re-enable runs, so a quick
    // double tap does not open two screens or send two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fenshi, "field 'tvFenshi' and method 'onClick'");
    target.tvFenshi = Utils.castView(view, R.id.tv_fenshi, "field 'tvFenshi'", TextView.class);
    viewFenshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vermicelliNum, "field 'tvVermicelliNum' and method 'onClick'");
    target.tvVermicelliNum = Utils.castView(view, R.id.tv_vermicelliNum, "field 'tvVermicelliNum'", TextView.class);
    viewVermicelliNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onClick'");
    target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    viewGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attentionNum, "field 'tvAttentionNum' and method 'onClick'");
    target.tvAttentionNum = Utils.castView(view, R.id.tv_attentionNum, "field 'tvAttentionNum'", TextView.class);
    viewAttentionNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaoxi, "field 'tvXiaoxi' and method 'onClick'");
    target.tvXiaoxi = Utils.castView(view, R.id.tv_xiaoxi, "field 'tvXiaoxi'", TextView.class);
    viewXiaoxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNewsNum = Utils.findRequiredViewAsType(source, R.id.tv_newsNum, "field 'tvNewsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gz, "field 'tvGz' and method 'onClick'");
    target.tvGz = Utils.castView(view, R.id.tv_gz, "field 'tvGz'", TextView.class);
    viewGz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llL1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'llL1'", LinearLayout.class);
    target.tvQianming = Utils.findRequiredViewAsType(source, R.id.tv_qianming, "field 'tvQianming'", TextView.class);
    target.idKjbj = Utils.findRequiredViewAsType(source, R.id.id_kjbj, "field 'idKjbj'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ve1 and ve2 are declared as plain View, so no type check or cast is needed.
    target.ve1 = Utils.findRequiredView(source, R.id.ve_1, "field 've1'");
    target.ve2 = Utils.findRequiredView(source, R.id.ve_2, "field 've2'");
    target.ivKuang = Utils.findRequiredViewAsType(source, R.id.iv_kuang, "field 'ivKuang'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  /**
   * The guard makes a second call fail instead of dereferencing cleared fields.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the bound fields stops target from holding the old views after unbind.
    target.tabs = null;
    target.viewpager = null;
    target.scrollableLayout = null;
    target.ivTouxiang = null;
    target.ivSex = null;
    target.tvName = null;
    target.tvFenshi = null;
    target.tvVermicelliNum = null;
    target.tvGuanzhu = null;
    target.tvAttentionNum = null;
    target.tvXiaoxi = null;
    target.tvNewsNum = null;
    target.tvGz = null;
    target.llL1 = null;
    target.tvQianming = null;
    target.idKjbj = null;
    target.ivLeft = null;
    target.ve1 = null;
    target.ve2 = null;
    target.ivKuang = null;
    target.ivBg = null;

    // Listeners are removed before the references are dropped, so a detached view no longer calls
    // back into target.onClick.
    viewTouxiang.setOnClickListener(null);
    viewTouxiang = null;
    viewFenshi.setOnClickListener(null);
    viewFenshi = null;
    viewVermicelliNum.setOnClickListener(null);
    viewVermicelliNum = null;
    viewGuanzhu.setOnClickListener(null);
    viewGuanzhu = null;
    viewAttentionNum.setOnClickListener(null);
    viewAttentionNum = null;
    viewXiaoxi.setOnClickListener(null);
    viewXiaoxi = null;
    viewGz.setOnClickListener(null);
    viewGz = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;

    // Clearing target is what lets the guard above detect a repeated unbind.
    this.target = null;
  }
}
