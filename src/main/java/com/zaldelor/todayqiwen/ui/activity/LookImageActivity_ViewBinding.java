/*
 * Binds LookImageActivity's views for ButterKnife. The constructor finds each id in source and
 * casts it into target's fields, and gives the save and back buttons debouncing listeners that
 * call target.onClick. unbind clears the fields and both listeners, and throws if called again.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.largeimage.LargeImageView;
import com.zaldelor.todayqiwen.R;

import uk.co.senab.photoview.PhotoView;

public class LookImageActivity_ViewBinding<T extends LookImageActivity> implements Unbinder {
  protected T target;

  private View viewBaocun;

  private View viewBack;

  /**
   * A missing id makes binding fail with an error naming the field. Both buttons use the same
   * onClick method, which tells them apart by view id.
   */
  public LookImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.largeImageView = Utils.findRequiredViewAsType(source, R.id.networkDemo_photoView, "field 'largeImageView'", LargeImageView.class);
    target.tvXiazai = Utils.findRequiredViewAsType(source, R.id.tv_xiazai, "field 'tvXiazai'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_baocun, "field 'btnBaocun' and method 'onClick'");
    target.btnBaocun = Utils.castView(view, R.id.btn_baocun, "field 'btnBaocun'", Button.class);
    viewBaocun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * viewBaocun and viewBack are kept only so these listeners can be removed. Nulling target is
   * what makes a second call throw.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.largeImageView = null;
    target.tvXiazai = null;
    target.btnBaocun = null;
    target.ivPhoto = null;
    target.btnBack = null;

    viewBaocun.setOnClickListener(null);
    viewBaocun = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
