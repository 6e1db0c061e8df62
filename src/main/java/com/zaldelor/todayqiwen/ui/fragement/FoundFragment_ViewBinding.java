/*
 * Wires the three post-type layouts to FoundFragment. Each layout is found by id, cast to
 * LinearLayout, stored in the fragment and given a click listener that forwards to the fragment's
 * onClick. A missing or wrongly typed view makes the constructor throw. unbind clears the fields,
 * removes the listeners and can run only once.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class FoundFragment_ViewBinding<T extends FoundFragment> implements Unbinder {
  protected T target;

  /**
   * Each bound view is kept here so unbind can remove its listener after the fragment's fields
   * have been cleared.
   */
  private View duanziView;

  private View tupianView;

  private View shipinView;

  public FoundFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_duanzi, "field 'layoutDuanzi' and method 'onClick'");
    target.layoutDuanzi = Utils.castView(view, R.id.ll_duanzi, "field 'layoutDuanzi'", LinearLayout.class);
    duanziView = view;
    // DebouncingOnClickListener lets a burst of rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tupian, "field 'layoutTupian' and method 'onClick'");
    target.layoutTupian = Utils.castView(view, R.id.ll_tupian, "field 'layoutTupian'", LinearLayout.class);
    tupianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shipin, "field 'llShipin' and method 'onClick'");
    target.llShipin = Utils.castView(view, R.id.ll_shipin, "field 'llShipin'", LinearLayout.class);
    shipinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutDuanzi = null;
    target.layoutTupian = null;
    target.llShipin = null;

    duanziView.setOnClickListener(null);
    duanziView = null;
    tupianView.setOnClickListener(null);
    tupianView = null;
    shipinView.setOnClickListener(null);
    shipinView = null;

    this.target = null;
  }
}
