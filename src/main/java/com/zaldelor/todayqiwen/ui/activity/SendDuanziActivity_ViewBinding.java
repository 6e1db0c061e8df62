/*
 * Binds the views of an inflated layout into a SendDuanziActivity's fields and wires one click
 * handler, then undoes both in unbind. The constructor looks up five required views by id and
 * casts each to its field type. The tag row gets a debouncing listener that forwards to the
 * activity's no-argument onClick. Each binding instance supports one unbind; a second call throws.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.widget.FlowLayout;

public class SendDuanziActivity_ViewBinding<T extends SendDuanziActivity> implements Unbinder {
    protected T target;
    private View viewLlTag;

    public SendDuanziActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tcyMyLabel = Utils.findRequiredViewAsType(source, R.id.tcy_my_label, "field 'tcyMyLabel'", FlowLayout.class);
        target.tcyHotLabel = Utils.findRequiredViewAsType(source, R.id.tcy_hot_label, "field 'tcyHotLabel'", FlowLayout.class);
        target.llzuijin = Utils.findRequiredViewAsType(source, R.id.ll_zuijin, "field 'llzuijin'", LinearLayout.class);
        target.tvzuijin = Utils.findRequiredViewAsType(source, R.id.tv_zuijin, "field 'tvzuijin'", TextView.class);
        target.edtSendduanzi = Utils.findRequiredViewAsType(source, R.id.edt_sendduanzi, "field 'edtSendduanzi'", EditText.class);
        // The tag row has no activity field; the view is kept here only so unbind can detach its
        // listener.
        viewLlTag = Utils.findRequiredView(source, R.id.ll_tag, "method 'onClick'");
        viewLlTag.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind, target is null, so a repeat call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tcyMyLabel = null;
        target.tcyHotLabel = null;
        target.llzuijin = null;
        target.tvzuijin = null;
        target.edtSendduanzi = null;

        // The listener is detached before the reference is dropped, so the anonymous listener,
        // which captures target, no longer stays attached to the view.
        viewLlTag.setOnClickListener(null);
        viewLlTag = null;

        this.target = null;
    }
}
