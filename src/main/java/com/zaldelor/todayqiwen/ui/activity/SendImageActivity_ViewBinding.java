/*
 * Binds SendImageActivity's seven view fields and three click targets, and unbind undoes them. The
 * add-image button and the image view are both fields and click targets, so each is found once as
 * a plain view, cast to its field type, kept for unbind and given a debouncing listener that calls
 * onClick(View). The tag row has no field and calls the no-argument onClick. unbind nulls the
 * fields, detaches the three listeners and throws if called again.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.widget.FlowLayout;

public class SendImageActivity_ViewBinding<T extends SendImageActivity> implements Unbinder {
    protected T target;
    private View viewBtnAddImage;
    private View viewIvImage;
    private View viewLlTag;

    public SendImageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.edtSendimage = Utils.findRequiredViewAsType(source, R.id.edt_sendimage, "field 'edtSendimage'", EditText.class);
        View view;
        // One lookup serves both the field and the listener; the description names both uses for
        // the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_add_image, "field 'btnAddImage' and method 'onClick'");
        target.btnAddImage = Utils.castView(view, R.id.btn_add_image, "field 'btnAddImage'", Button.class);
        // Kept only so unbind can remove this listener.
        viewBtnAddImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets onClick(View) switch on the clicked view's id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClick'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        viewIvImage = view;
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
        // Only the listener needs this view, so it is found without a cast.
        viewLlTag = Utils.findRequiredView(source, R.id.ll_tag, "method 'onClick'");
        viewLlTag.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tag row goes to the no-argument overload, which toggles the recent-tag
                // panel.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edtSendimage = null;
        target.btnAddImage = null;
        target.ivImage = null;
        target.tcyMyLabel = null;
        target.tcyHotLabel = null;
        target.llzuijin = null;
        target.tvzuijin = null;

        // Listeners are detached before references are dropped so the anonymous listeners, which
        // capture target, leave the views.
        viewBtnAddImage.setOnClickListener(null);
        viewBtnAddImage = null;
        viewIvImage.setOnClickListener(null);
        viewIvImage = null;
        viewLlTag.setOnClickListener(null);
        viewLlTag = null;

        this.target = null;
    }
}
