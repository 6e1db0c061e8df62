/*
 * Holds one process-wide SMSSDK event handler that turns a completed code submission into a
 * VerifyCallback call. Callers register the handler, set a callback and unregister when done. The
 * callback is read each time an event arrives.
 */
package com.zaldelor.todayqiwen.utils;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * 短信验证码校验：register() 后由 SMSSDK 回报结果，提交的验证码通过时通知 VerifyCallback
 */
public class LoadingDialog {
    private static LoadingDialog instance;
    private VerifyCallback callback;

    /**
     * Using one fixed handler instance lets unregister remove exactly what register added.
     */
    private final EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                // A completed result with no callback set also falls through to the log branch.
                if (result == SMSSDK.RESULT_COMPLETE && callback != null) {
                    callback.onSmsVerified();
                } else {
                    LogUtils.d("LoadingDialog", "验证码校验失败 " + data);
                }
            }
        }
    };

    public static synchronized LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    public void register() {
        SMSSDK.registerEventHandler(eventHandler);
    }

    public void unregister() {
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    public void setCallback(VerifyCallback callback) {
        this.callback = callback;
    }

    /** 验证码通过（登录页实现 onSmsVerified，找回密码页实现 onCodeVerified） */
    public interface VerifyCallback {
        /**
         * Because of this forwarding, an implementer that overrides only onCodeVerified is still
         * told about SMS success.
         */
        default void onSmsVerified() {
            onCodeVerified();
        }

        default void onCodeVerified() {
        }
    }
}
