/*
 * Connects PersonActivity's views and click handling to the activity. bind finds each required
 * view by resource id in the source, casts it to the field's type and stores it. The back,
 * tv_guanzhu and iv_more views get listeners that forward to target.onClick. unbind clears only
 * the fields that bind assigned, so bind must run first.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;

public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is absent from the layout, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tab_collect, "field 'tabCollect'");
    target.tabCollect = finder.castView(view, R.id.tab_collect, "field 'tabCollect'");
    view = finder.findRequiredView(source, R.id.vp_collect, "field 'vpCollect'");
    target.vpCollect = finder.castView(view, R.id.vp_collect, "field 'vpCollect'");
    view = finder.findRequiredView(source, R.id.tv_tudishu, "field 'tvTudishu'");
    target.tvTudishu = finder.castView(view, R.id.tv_tudishu, "field 'tvTudishu'");
    view = finder.findRequiredView(source, R.id.tv_shourushu, "field 'tvShourushu'");
    target.tvShourushu = finder.castView(view, R.id.tv_shourushu, "field 'tvShourushu'");
    view = finder.findRequiredView(source, R.id.tv_tudi, "field 'tvTudi'");
    target.tvTudi = finder.castView(view, R.id.tv_tudi, "field 'tvTudi'");
    view = finder.findRequiredView(source, R.id.tv_shouru, "field 'tvShouru'");
    target.tvShouru = finder.castView(view, R.id.tv_shouru, "field 'tvShouru'");
    // One lookup serves both the field and the listener, so the description names both uses and a
    // missing view reports both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops repeat clicks delivered before its reset runs on the next
    // frame, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onClick'");
    target.tvGuanzhu = finder.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // iv_more gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the view references are nulled; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvNickname = null;
    target.tabCollect = null;
    target.vpCollect = null;
    target.tvTudishu = null;
    target.tvShourushu = null;
    target.tvTudi = null;
    target.tvShouru = null;
    target.ivBack = null;
    target.tvGuanzhu = null;
  }
}
