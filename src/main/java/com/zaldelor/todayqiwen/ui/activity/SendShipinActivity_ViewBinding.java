/*
 * Binds SendShipinActivity's six view fields and two click targets, and unbind undoes them. The
 * video view is both a field and a click target, so it is found once, cast, kept and given a
 * debouncing listener; the tag row is found only for its listener. Both listeners call
 * onClick(View), which switches on the view id. unbind nulls the fields, detaches both listeners
 * and throws on a second call.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.widget.FlowLayout;

public class SendShipinActivity_ViewBinding<T extends SendShipinActivity> implements Unbinder {
    protected T target;
    private View viewIvVideo;
    private View viewLlTag;

    public SendShipinActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.edtSendVideo = Utils.findRequiredViewAsType(source, R.id.edt_sendVideo, "field 'edtSendVideo'", EditText.class);
        View view;
        // One lookup serves both the field and the listener; the description names both uses for
        // the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onClick'");
        target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        viewIvVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tcyMyLabel = Utils.findRequiredViewAsType(source, R.id.tcy_my_label, "field 'tcyMyLabel'", FlowLayout.class);
        target.tcyHotLabel = Utils.findRequiredViewAsType(source, R.id.tcy_hot_label, "field 'tcyHotLabel'", FlowLayout.class);
        target.llzuijin = Utils.findRequiredViewAsType(source, R.id.ll_zuijin, "field 'llzuijin'", LinearLayout.class);
        target.tvzuijin = Utils.findRequiredViewAsType(source, R.id.tv_zuijin, "field 'tvzuijin'", TextView.class);
        viewLlTag = Utils.findRequiredView(source, R.id.ll_tag, "method 'onClick'");
        viewLlTag.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the image screen, the tag row forwards v to onClick(View), whose switch
                // handles its id.
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edtSendVideo = null;
        target.ivVideo = null;
        target.tcyMyLabel = null;
        target.tcyHotLabel = null;
        target.llzuijin = null;
        target.tvzuijin = null;

        // Detaching before nulling stops the listeners, which capture target, from staying on the
        // views.
        viewIvVideo.setOnClickListener(null);
        viewIvVideo = null;
        viewLlTag.setOnClickListener(null);
        viewLlTag = null;

        this.target = null;
    }
}
