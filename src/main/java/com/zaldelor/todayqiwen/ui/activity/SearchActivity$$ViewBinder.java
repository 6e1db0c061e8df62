/*
 * Wires SearchActivity's layout views into its fields and hooks up the close button. bind looks up
 * sixteen views by id in source, casts each to the declared type of the matching target field and
 * stores it. Only tv_cancel also gets a click listener, which forwards the tap to
 * target.onViewClicked. unbind nulls the same sixteen fields so the activity stops holding the
 * views.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws when source has no view with that id, and
   * the quoted text names the field in the error. castView likewise fails when the view's class
   * doesn't fit the field's type, for example if tv_cancel were not an ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_sousu, "field 'llSousu'");
    target.llSousu = finder.castView(view, R.id.ll_sousu, "field 'llSousu'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tCancel' and method 'onViewClicked'");
    target.tCancel = finder.castView(view, R.id.tv_cancel, "field 'tCancel'");
    // DebouncingOnClickListener ignores a tap that arrives before the re-enable step posted by the
    // previous tap has run on the main thread, so a quick double tap on the close button reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
    target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'recyclerView2'");
    target.recyclerView2 = finder.castView(view, R.id.recyclerView2, "field 'recyclerView2'");
    view = finder.findRequiredView(source, R.id.tab_collect, "field 'tabCollect'");
    target.tabCollect = finder.castView(view, R.id.tab_collect, "field 'tabCollect'");
    view = finder.findRequiredView(source, R.id.vp_collect, "field 'vpCollect'");
    target.vpCollect = finder.castView(view, R.id.vp_collect, "field 'vpCollect'");
    view = finder.findRequiredView(source, R.id.ll_search_finish, "field 'llSearchFinish'");
    target.llSearchFinish = finder.castView(view, R.id.ll_search_finish, "field 'llSearchFinish'");
    view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
    target.llHistory = finder.castView(view, R.id.ll_history, "field 'llHistory'");
    view = finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'");
    target.llHot = finder.castView(view, R.id.ll_hot, "field 'llHot'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.iv_del_key, "field 'ivDelKey'");
    target.ivDelKey = finder.castView(view, R.id.iv_del_key, "field 'ivDelKey'");
    view = finder.findRequiredView(source, R.id.iv_del_all, "field 'ivDelAll'");
    target.ivDelAll = finder.castView(view, R.id.iv_del_all, "field 'ivDelAll'");
  }

  /**
   * Nulls exactly the fields bind filled; the click listener set on tv_cancel stays on the view
   * itself.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.llSousu = null;
    target.tCancel = null;
    target.llHead = null;
    target.tvHistory = null;
    target.recyclerView = null;
    target.tvHot = null;
    target.recyclerView2 = null;
    target.tabCollect = null;
    target.vpCollect = null;
    target.llSearchFinish = null;
    target.llHistory = null;
    target.llHot = null;
    target.tvSearch = null;
    target.ivDelKey = null;
    target.ivDelAll = null;
  }
}
