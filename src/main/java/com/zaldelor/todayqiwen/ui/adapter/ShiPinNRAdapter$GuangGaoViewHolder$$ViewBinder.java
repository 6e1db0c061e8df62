/*
 * Wires the three views of the ad row holder. bind looks up each required id in the source view,
 * casts it to the field's type and stores it in the holder, and unbind sets those same three
 * fields back to null.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class ShiPinNRAdapter$GuangGaoViewHolder$$ViewBinder<T extends ShiPinNRAdapter.GuangGaoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field and is handed to the finder along with the id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_tu_gg, "field 'ivgg'");
    target.ivgg = finder.castView(view, R.id.iv_tu_gg, "field 'ivgg'");
    view = finder.findRequiredView(source, R.id.Ll_shipin_gg, "field 'LlShipinGg'");
    target.LlShipinGg = finder.castView(view, R.id.Ll_shipin_gg, "field 'LlShipinGg'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivgg = null;
    target.LlShipinGg = null;
  }
}
