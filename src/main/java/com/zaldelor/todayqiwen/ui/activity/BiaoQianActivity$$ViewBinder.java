/*
 * Binds the views of BiaoQianActivity to its fields by id and hooks four of them (skip, boy, girl
 * and done) to the activity's single onClick handler. bind looks up each id in the source, casts
 * it to the field's type and stores it on the target. Each clickable view gets its own
 * DebouncingOnClickListener that forwards the clicked view, so onClick must branch on the view id.
 * unbind clears every bound field.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldelor.todayqiwen.R;

public class BiaoQianActivity$$ViewBinder<T extends BiaoQianActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the source, and the quoted description
        // names the field and method in that error; the view is kept in a local so the same
        // instance can both be cast into the field and receive the listener.
        view = finder.findRequiredView(source, R.id.tv_tiaoguo, "field 'tvTiaoguo' and method 'onClick'");
        target.tvTiaoguo = finder.castView(view, R.id.tv_tiaoguo, "field 'tvTiaoguo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are found and cast in one expression, since no listener
        // needs the found view.
        target.ivSeleboy = finder.castView(finder.findRequiredView(source, R.id.iv_seleboy, "field 'ivSeleboy'"), R.id.iv_seleboy, "field 'ivSeleboy'");
        view = finder.findRequiredView(source, R.id.rl_boy, "field 'rlBoy' and method 'onClick'");
        target.rlBoy = finder.castView(view, R.id.rl_boy, "field 'rlBoy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivSelegirl = finder.castView(finder.findRequiredView(source, R.id.iv_selegirl, "field 'ivSelegirl'"), R.id.iv_selegirl, "field 'ivSelegirl'");
        view = finder.findRequiredView(source, R.id.rl_girl, "field 'rlGirl' and method 'onClick'");
        target.rlGirl = finder.castView(view, R.id.rl_girl, "field 'rlGirl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRecyclerview = finder.castView(finder.findRequiredView(source, R.id.biaoqian_reler, "field 'mRecyclerview'"), R.id.biaoqian_reler, "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
        target.tvDone = finder.castView(view, R.id.tv_done, "field 'tvDone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvBiaoti = finder.castView(finder.findRequiredView(source, R.id.tv_biaoti, "field 'tvBiaoti'"), R.id.tv_biaoti, "field 'tvBiaoti'");
    }

    /**
     * Nulls all eight fields bound above so the target no longer holds those views.
     */
    @Override
    public void unbind(T target) {
        target.tvTiaoguo = null;
        target.ivSeleboy = null;
        target.rlBoy = null;
        target.ivSelegirl = null;
        target.rlGirl = null;
        target.mRecyclerview = null;
        target.tvDone = null;
        target.tvBiaoti = null;
    }
}
