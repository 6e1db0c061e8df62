/*
 * Binds the eight ImageViews of ActivityAdapter.TUIJINViewHolder by id from its layout: two arrows
 * and six invite icons. unbind nulls them again. The adapter later marks them selected according
 * to tiers of the invite count.
 */
package com.zaldelor.todayqiwen.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class ActivityAdapter$TUIJINViewHolder$$ViewBinder<T extends ActivityAdapter.TUIJINViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the inflated layout, and castView throws if
   * the found view is not an ImageView. The holder's layout must therefore contain all eight ids
   * with matching view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_arrows2, "field 'ivArrows2'");
    target.ivArrows2 = finder.castView(view, R.id.iv_arrows2, "field 'ivArrows2'");
    view = finder.findRequiredView(source, R.id.iv_invite7, "field 'ivInvite7'");
    target.ivInvite7 = finder.castView(view, R.id.iv_invite7, "field 'ivInvite7'");
    view = finder.findRequiredView(source, R.id.iv_invite8, "field 'ivInvite8'");
    target.ivInvite8 = finder.castView(view, R.id.iv_invite8, "field 'ivInvite8'");
    view = finder.findRequiredView(source, R.id.iv_invite9, "field 'ivInvite9'");
    target.ivInvite9 = finder.castView(view, R.id.iv_invite9, "field 'ivInvite9'");
    view = finder.findRequiredView(source, R.id.iv_arrows3, "field 'ivArrows3'");
    target.ivArrows3 = finder.castView(view, R.id.iv_arrows3, "field 'ivArrows3'");
    view = finder.findRequiredView(source, R.id.iv_invite10, "field 'ivInvite10'");
    target.ivInvite10 = finder.castView(view, R.id.iv_invite10, "field 'ivInvite10'");
    view = finder.findRequiredView(source, R.id.iv_invite11, "field 'ivInvite11'");
    target.ivInvite11 = finder.castView(view, R.id.iv_invite11, "field 'ivInvite11'");
    view = finder.findRequiredView(source, R.id.iv_invite12, "field 'ivInvite12'");
    target.ivInvite12 = finder.castView(view, R.id.iv_invite12, "field 'ivInvite12'");
  }

  /**
   * Clears the same eight fields that bind assigned; any field added to bind has to be cleared
   * here as well.
   */
  @Override public void unbind(T target) {
    target.ivArrows2 = null;
    target.ivInvite7 = null;
    target.ivInvite8 = null;
    target.ivInvite9 = null;
    target.ivArrows3 = null;
    target.ivInvite10 = null;
    target.ivInvite11 = null;
    target.ivInvite12 = null;
  }
}
