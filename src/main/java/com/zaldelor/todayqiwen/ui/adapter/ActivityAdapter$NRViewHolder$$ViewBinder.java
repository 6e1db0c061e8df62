/*
 * Fills the seven ImageView fields of ActivityAdapter.NRViewHolder from the views in its layout,
 * and releases them in unbind. The adapter then toggles their selected state according to the
 * invite count.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class ActivityAdapter$NRViewHolder$$ViewBinder<T extends ActivityAdapter.NRViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds the view by id and then casts it to ImageView. The lookup fails with an
   * exception that names the field if the layout lacks the id, and the field name string is used
   * only in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_invite1, "field 'ivInvite1'");
    target.ivInvite1 = finder.castView(view, R.id.iv_invite1, "field 'ivInvite1'");
    view = finder.findRequiredView(source, R.id.iv_invite2, "field 'ivInvite2'");
    target.ivInvite2 = finder.castView(view, R.id.iv_invite2, "field 'ivInvite2'");
    view = finder.findRequiredView(source, R.id.iv_invite3, "field 'ivInvite3'");
    target.ivInvite3 = finder.castView(view, R.id.iv_invite3, "field 'ivInvite3'");
    view = finder.findRequiredView(source, R.id.iv_arrows1, "field 'ivArrows1'");
    target.ivArrows1 = finder.castView(view, R.id.iv_arrows1, "field 'ivArrows1'");
    view = finder.findRequiredView(source, R.id.iv_invite4, "field 'ivInvite4'");
    target.ivInvite4 = finder.castView(view, R.id.iv_invite4, "field 'ivInvite4'");
    view = finder.findRequiredView(source, R.id.iv_invite5, "field 'ivInvite5'");
    target.ivInvite5 = finder.castView(view, R.id.iv_invite5, "field 'ivInvite5'");
    view = finder.findRequiredView(source, R.id.iv_invite6, "field 'ivInvite6'");
    target.ivInvite6 = finder.castView(view, R.id.iv_invite6, "field 'ivInvite6'");
  }

  /**
   * Nulls all seven fields that bind assigned, so the holder no longer refers to the view tree
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivInvite1 = null;
    target.ivInvite2 = null;
    target.ivInvite3 = null;
    target.ivArrows1 = null;
    target.ivInvite4 = null;
    target.ivInvite5 = null;
    target.ivInvite6 = null;
  }
}
