/*
 * Looks up the personal page's views in an inflated layout, stores them in the given
 * PersonalFragment's fields, and sends taps on ten of them to the fragment's single onClick(View),
 * which must tell them apart by view id. The constructor does all of the binding at once, and
 * unbind() later undoes it. Each tappable view is also kept in a private field here, because
 * unbind() needs those references to detach the listeners after the fragment's own fields have
 * been nulled. Calling unbind() a second time throws IllegalStateException.
 */
package com.zaldelor.todayqiwen.ui.fragement;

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


public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind() sets it to null, and that null is how a
   * second unbind() call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the avatar's click listener; the nine View fields below play
   * the same role for the other tappable views.
   */
  private View ivTouxiangView;

  private View tvNameView;

  private View tvVermicelliNumView;

  private View tvAttentionNumView;

  private View tvNewsNumView;

  private View tvFenshiView;

  private View tvGuanzhuView;

  private View tvXiaoxiView;

  private View tvLeftView;

  private View tvSzbjView;

  /**
   * Every id must exist in source. findRequiredView throws when one is absent, and castView or
   * findRequiredViewAsType throw when the view is not of the requested class, using the quoted
   * field and method names in the error text. A layout change that drops or retypes any of these
   * ids therefore fails here, during binding, and not on first use.
   */
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each tappable view takes four steps: it is found as a plain View, cast into the fragment's
    // typed field, kept in the private field for unbind(), and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang' and method 'onClick'");
    target.ivTouxiang = Utils.castView(view, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
    ivTouxiangView = view;
    // The debouncing listener ignores a repeat tap that arrives before the main thread has handled
    // the previous one, then forwards to target.onClick(v); target is the final constructor
    // parameter captured by this anonymous class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vermicelliNum, "field 'tvVermicelliNum' and method 'onClick'");
    target.tvVermicelliNum = Utils.castView(view, R.id.tv_vermicelliNum, "field 'tvVermicelliNum'", TextView.class);
    tvVermicelliNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attentionNum, "field 'tvAttentionNum' and method 'onClick'");
    target.tvAttentionNum = Utils.castView(view, R.id.tv_attentionNum, "field 'tvAttentionNum'", TextView.class);
    tvAttentionNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_newsNum, "field 'tvNewsNum' and method 'onClick'");
    target.tvNewsNum = Utils.castView(view, R.id.tv_newsNum, "field 'tvNewsNum'", TextView.class);
    tvNewsNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenshi, "field 'tvFenshi' and method 'onClick'");
    target.tvFenshi = Utils.castView(view, R.id.tv_fenshi, "field 'tvFenshi'", TextView.class);
    tvFenshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onClick'");
    target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    tvGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaoxi, "field 'tvXiaoxi' and method 'onClick'");
    target.tvXiaoxi = Utils.castView(view, R.id.tv_xiaoxi, "field 'tvXiaoxi'", TextView.class);
    tvXiaoxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are only read or changed by the fragment, not tapped, so they are bound in one
    // findRequiredViewAsType step and get neither a listener nor a private copy.
    target.tvQianming = Utils.findRequiredViewAsType(source, R.id.tv_qianming, "field 'tvQianming'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.llL1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'llL1'", LinearLayout.class);
    target.tvGz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tvGz'", TextView.class);
    target.idKjbj = Utils.findRequiredViewAsType(source, R.id.id_kjbj, "field 'idKjbj'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ve1 and ve2 are stored as plain View with no cast, so any view class at those ids is
    // accepted.
    target.ve1 = Utils.findRequiredView(source, R.id.ve_1, "field 've1'");
    target.ve2 = Utils.findRequiredView(source, R.id.ve_2, "field 've2'");
    target.ivKuang = Utils.findRequiredViewAsType(source, R.id.iv_kuang, "field 'ivKuang'", ImageView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_szbj, "field 'tvSzbj' and method 'onClick'");
    target.tvSzbj = Utils.castView(view, R.id.tv_szbj, "field 'tvSzbj'", TextView.class);
    tvSzbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls all 24 fragment fields so the fragment no longer holds the views, then clears the
   * listeners on the ten kept views; each listener refers to the fragment, so leaving them in
   * place would keep the fragment reachable from its old views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTouxiang = null;
    target.tvName = null;
    target.tvVermicelliNum = null;
    target.tvAttentionNum = null;
    target.tvNewsNum = null;
    target.tvFenshi = null;
    target.tvGuanzhu = null;
    target.tvXiaoxi = null;
    target.tvQianming = null;
    target.ivSex = null;
    target.llL1 = null;
    target.tvGz = null;
    target.idKjbj = null;
    target.tabs = null;
    target.viewpager = null;
    target.title = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.ve1 = null;
    target.ve2 = null;
    target.ivKuang = null;
    target.scrollableLayout = null;
    target.ivBg = null;
    target.tvSzbj = null;

    // Listeners are removed through the private copies because the fragment's matching fields were
    // already set to null just above.
    ivTouxiangView.setOnClickListener(null);
    ivTouxiangView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvVermicelliNumView.setOnClickListener(null);
    tvVermicelliNumView = null;
    tvAttentionNumView.setOnClickListener(null);
    tvAttentionNumView = null;
    tvNewsNumView.setOnClickListener(null);
    tvNewsNumView = null;
    tvFenshiView.setOnClickListener(null);
    tvFenshiView = null;
    tvGuanzhuView.setOnClickListener(null);
    tvGuanzhuView = null;
    tvXiaoxiView.setOnClickListener(null);
    tvXiaoxiView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvSzbjView.setOnClickListener(null);
    tvSzbjView = null;

    // Cleared last, so a repeat call hits the null check at the top and throws before touching the
    // already-nulled private fields.
    this.target = null;
  }
}
