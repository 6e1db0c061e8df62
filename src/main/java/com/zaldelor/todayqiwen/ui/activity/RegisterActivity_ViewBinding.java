/*
 * Connects RegisterActivity's six view fields to the views under a source root. Clicks on the
 * login button, the forget link and the QQ and WeChat icons all go to the activity's onClick. Each
 * clickable view is also kept in a field here, so unbind can later remove its listener. unbind
 * nulls the activity's fields and drops the listeners, and it may run only once.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the click listeners; the activity keeps its own typed
     * references to the same views.
     */
    private View registerView;
    private View forgetView;
    private View qqView;
    private View weixinView;

    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_accountNumber, "field 'etAccountNumber'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        View view;
        // findRequiredView throws with this description if the id is missing. castView then checks
        // that the view is a Button, so a layout that swaps in another widget type fails at bind
        // time rather than on click.
        view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onClick'");
        target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
        registerView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one. This adds to the activity's own disabling of btRegister.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onClick, which tells the views apart by
                // getId().
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
        target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
        forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onClick'");
        target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onClick'");
        target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
        weixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the check above and
        // throws instead of touching the activity again.
        this.target = null;

        target.etAccountNumber = null;
        target.etPassword = null;
        target.btRegister = null;
        target.tvForget = null;
        target.ivQq = null;
        target.ivWeixin = null;

        // The anonymous listeners capture target, so detaching them stops the views from holding
        // the activity after unbind.
        registerView.setOnClickListener(null);
        registerView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        weixinView.setOnClickListener(null);
        weixinView = null;
    }
}
