/*
 * Connects the activity's layout views to its fields, and sends clicks on the back, submit, video
 * and cancel views to the activity's single onClick method. bind must run after the layout is set,
 * because each view is looked up in the given source. unbind clears the same eight fields that
 * bind assigns.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class DisclosuresEditActivity$$ViewBinder<T extends DisclosuresEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each clickable view, so the same reference receives both
    // the field assignment and the click listener.
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so onClick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are found and cast in one expression, which leaves the shared
    // view variable untouched.
    target.edtOpinion = finder.castView(finder.findRequiredView(source, R.id.edt_opinion, "field 'edtOpinion'"), R.id.edt_opinion, "field 'edtOpinion'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onClick'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerview = finder.castView(finder.findRequiredView(source, R.id.biaoqian_reler, "field 'mRecyclerview'"), R.id.biaoqian_reler, "field 'mRecyclerview'");
    target.videoplayer = finder.castView(finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'"), R.id.videoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbProgress = finder.castView(finder.findRequiredView(source, R.id.pbProgress, "field 'pbProgress'"), R.id.pbProgress, "field 'pbProgress'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here, so the click listeners set in bind remain on the views.
    target.ivBack = null;
    target.tvSubmit = null;
    target.edtOpinion = null;
    target.ivVideo = null;
    target.mRecyclerview = null;
    target.videoplayer = null;
    target.ivCancel = null;
    target.pbProgress = null;
  }
}
