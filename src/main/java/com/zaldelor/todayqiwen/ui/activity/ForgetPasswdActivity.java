/*
 * Drives two password flows from one screen, chosen by the "num" intent extra. With 0, the user
 * enters a phone number and requests an SMS code through SMSSDK, then submits it; once
 * onCodeVerified fires, the mobile and new password are RSA-encrypted and posted. With any other
 * value, the user enters the old password and the new one twice, and resetPassword encrypts and
 * posts them. onClick handles every tap and refreshes the phone and newPasswd fields on each one,
 * and onCodeVerified later reads those fields. A countdown timer keeps the code button disabled
 * for sixty seconds after a send, and a successful server reply closes the activity.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.utils.LoadingDialog;
import com.zaldelor.todayqiwen.utils.RsaUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.EncodeUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LoadingDialog.VerifyCallback so it can hand itself to smsVerifier and receive
 * onCodeVerified after a submitted SMS code.
 */
public class ForgetPasswdActivity extends BaseActivity implements LoadingDialog.VerifyCallback {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.edt_code)
    EditText edtCode;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.ll_code)
    LinearLayout llCode;
    @Bind(R.id.edt_old_passwd)
    EditText edtOldPasswd;
    @Bind(R.id.iv_old_show)
    ImageView ivOldShow;
    @Bind(R.id.rl_old_pwd)
    LinearLayout rlOldPwd;

    @Bind(R.id.edt_new_passwd)
    EditText edtNewPasswd;
    @Bind(R.id.iv_new_show)
    ImageView ivNewShow;
    @Bind(R.id.rl_new_pwd)
    LinearLayout rlNewPwd;
    @Bind(R.id.edt_renew_passwd)
    EditText edtRenewPasswd;
    @Bind(R.id.iv_renew_show)
    ImageView ivRenewShow;
    @Bind(R.id.rl_renew_pwd)
    LinearLayout rlRenewPwd;
    @Bind(R.id.btn_regist)
    Button btnRegist;

    /**
     * Overwritten from the input fields on every click, so onCodeVerified sends whatever was typed
     * when the submit button was last tapped.
     */
    private String phone;
    private String newPasswd;
    private ResendCountDownTimer countDownTimer;
    private LoadingDialog smsVerifier;
    private boolean isBusy = false;
    /**
     * Set once a code request has been started and never reset. Submitting in reset mode is
     * refused until at least one code has been requested.
     */
    private boolean codeSent = false;
    private String logTag = ForgetPasswdActivity.class.getSimpleName();
    private int mode = 0; //0,忘记密码； 1，修改密码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_passwd);
        ButterKnife.bind(this);
        // A missing extra defaults to 0, so launching without start(context, num) opens the
        // forgot-password flow.
        mode = getIntent().getIntExtra("num", 0);
        if (mode == 0){
            tvTitle.setText(getString(R.string.reset_passwd));
            llCode.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.VISIBLE);
            rlOldPwd.setVisibility(View.GONE);
            rlRenewPwd.setVisibility(View.GONE);
            // For a logged-in user, the phone field is filled with the stored mobile and made
            // non-focusable, so the code goes only to that number.
            if(MyApp.getInstance().getUserInfo() != null){
                edtPhone.setText(MyApp.getInstance().getUserInfo().mobile);
                edtPhone.setFocusable(false);
            }
        }else{
            tvTitle.setText(getString(R.string.per_reset_passwd));
            llCode.setVisibility(View.GONE);
            llPhone.setVisibility(View.GONE);
            rlOldPwd.setVisibility(View.VISIBLE);
            rlRenewPwd.setVisibility(View.VISIBLE);
        }
        // All three password fields start masked with their eye icons unselected, because the
        // toggles in onClick decide which way to switch by reading isSelected.
        edtOldPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ivOldShow.setSelected(false);
        edtNewPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ivNewShow.setSelected(false);
        edtRenewPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ivRenewShow.setSelected(false);
        smsVerifier = LoadingDialog.getInstance();
    }

    @OnClick({R.id.iv_back, R.id.tv_getcode, R.id.iv_old_show, R.id.iv_new_show, R.id.iv_renew_show, R.id.btn_regist})
    public void onClick(View view) {
        // Read before the switch so every branch, including the asynchronous verification
        // callback, sees the current text.
        phone = edtPhone.getText().toString();
        newPasswd = edtNewPasswd.getText().toString();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getcode:
                // Disabled before validation so a second tap cannot start another send. An invalid
                // number re-enables it at once. A valid one leaves it to the countdown timer,
                // whose onFinish re-enables it.
                tvGetcode.setEnabled(false);
                if (isValidMobile(phone)) {
                    sendVerifyCode();
                }else{
                    ToastUtils.show(this, getString(R.string.true_num));
                    tvGetcode.setEnabled(true);
                }
                break;

            case R.id.iv_old_show:
                // Selected means the password is currently shown in plain text, so a tap either
                // masks it again or reveals it.
                if (ivOldShow.isSelected()) {
                    edtOldPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivOldShow.setSelected(false);
                }else{
                    edtOldPasswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivOldShow.setSelected(true);
                }
                break;
            case R.id.iv_new_show:
                if (ivNewShow.isSelected()) {
                    edtNewPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivNewShow.setSelected(false);
                }else{
                    edtNewPasswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivNewShow.setSelected(true);
                }
                break;

            case R.id.iv_renew_show:
                if (ivRenewShow.isSelected()) {
                    edtRenewPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivRenewShow.setSelected(false);
                }else{
                    edtRenewPasswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivRenewShow.setSelected(true);
                }
                break;
            case R.id.btn_regist:
                if (mode == 0){
                    String code = edtCode.getText().toString();
                    // All three values must be non-empty, and a code must have been requested,
                    // before anything is submitted.
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(newPasswd)) {
                        if (codeSent){
                            // The code is submitted for country code 86, and the activity then
                            // registers itself on smsVerifier. The password request is sent only
                            // when onCodeVerified is called, not here.
                            SMSSDK.submitVerificationCode("86", phone, code);
                            smsVerifier.setCallback(this);
                        }else{
                            ToastUtils.show(this, getString(R.string.error_code));
                        }
                    }else{
                        ToastUtils.show(this, getString(R.string.info_incomplete));
                    }
                }else{
                    String oldPasswd = edtOldPasswd.getText().toString();
                    String newPwd = edtNewPasswd.getText().toString();
                    String renewPwd = edtRenewPasswd.getText().toString();
                    // Change mode needs all three fields filled, and the two new-password entries
                    // must be equal before resetPassword is called.
                    if (!TextUtils.isEmpty(oldPasswd) && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(renewPwd)) {
                        if (!newPwd.equals(renewPwd)){
                            ToastUtils.show(this, getString(R.string.info_incomplete));
                            return;
                        }
                        resetPassword(oldPasswd, newPwd);
                    }else{
                        ToastUtils.show(this, getString(R.string.info_incomplete));
                    }
                }
                break;
        }
    }

    /**
     * Shows the loading indicator and builds a plain string: old "abc" and new "xyz" give
     * "password:abc,newPassword:xyz". It encrypts this with RsaUtils and the key literal, encodes
     * the result with EncodeUtils, and posts it as the single "data" parameter. Every outcome ends
     * with hideLoading.
     */
    private void resetPassword(String oldPasswd, String newPwd){
        showLoading();
        String s = "password:" + oldPasswd+ "," + "newPassword:" + newPwd ;
        String encodedDataStr = EncodeUtils.encode(RsaUtils.encrypt(s , "MIGfMA0GCSrXCIc0RRBQMQHQQ8ZPOMAVpHYLlHXfLbiAzCNtguxZoV+Bi5UFbL9QKdwGxEqV6wZWFp9KY8sG17/ZacSEmctXfTMODAuG/NodbfCgS66ePc+ptiTuKjAtpB/cYp8HKI5SxNx65hPZKs/dAL1id2rpCi5QzhMlnPXUH7RLVbzv4NUNcNb/MBg9kVgYdpZ31b3c94ycnOOASZSR"));
        OkGo.post("http://api.example/api/u/resetPasswd").params("data", encodedDataStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.optString("status");
                            String info = jsonObject.getString("msg");
                            // optString yields an empty string when "status" is absent, so this
                            // comparison cannot throw. A missing "msg" still throws from getString
                            // and falls into the error toast.
                            if (status.equals("1")){
                                ToastUtils.show(MyApp.getAppContext(),info);
                                finish();
                            }else{
                                ToastUtils.show(MyApp.getAppContext(), info);
                            }
                        } catch (JSONException e) {
                            ToastUtils.show(MyApp.getAppContext(), getString(R.string.error_message));
                        }
                        // Runs after both the success and the malformed-JSON paths, and onError
                        // hides the indicator too, so the loading view never stays up.
                        hideLoading();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show(MyApp.getAppContext(), getString(R.string.error_network));
                        hideLoading();
                    }
                });

    }

    @Override
    public void onCodeVerified() {
        smsVerifier.unregister();
        String encodedDataStr = EncodeUtils.encode(RsaUtils.encrypt("mobile:" + phone + "," + "password:" + newPasswd, "MIGfMA0GCSrXCIc0RRBQMQHQQ8ZPOMAVpHYLlHXfLbiAzCNtguxZoV+Bi5UFbL9QKdwGxEqV6wZWFp9KY8sG17/ZacSEmctXfTMODAuG/NodbfCgS66ePc+ptiTuKjAtpB/cYp8HKI5SxNx65hPZKs/dAL1id2rpCi5QzhMlnPXUH7RLVbzv4NUNcNb/MBg9kVgYdpZ31b3c94ycnOOASZSR"));
        OkGo.post("http://api.example/api/u/rp")
                .params("data", encodedDataStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            // getInt throws JSONException if status is missing or not numeric,
                            // which routes to the generic error toast instead of the server
                            // message.
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if (status == 1){
                                finish();
                            }
                            ToastUtils.show(MyApp.getAppContext(), msg);
                        } catch (JSONException e) {
                            ToastUtils.show(MyApp.getAppContext(), getString(R.string.error_message));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show(MyApp.getAppContext(), getString(R.string.error_network));
                    }
                });
        LogUtils.debug(logTag, "验证成功");
    }

    private void checkAccountExists(){
        OkGo.post("http://api.example/api/u/eu").params("mobile", phone).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");
                    if (status == 1){
                        ToastUtils.show(MyApp.getAppContext(), getString(R.string.no_account));
                    }else{
                        sendVerifyCode();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onAfter(@Nullable String s, @Nullable Exception e) {
                super.onAfter(s, e);
                tvGetcode.setEnabled(true);
            }
        });
    }

    /**
     * Registers smsVerifier and starts the sixty-second countdown before asking SMSSDK for a code
     * to the 86-prefixed number. The handler returns false for every message. codeSent is set
     * right after the request starts, without waiting for delivery.
     */
    private void sendVerifyCode() {
        smsVerifier.register();
        countDownTimer = new ResendCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
        SMSSDK.getVerificationCode("86", phone, new OnSendMessageHandler() {
            @Override
            public boolean onSendMessage(String s, String s1) {
                return false;
            }
        });
        codeSent = true;
    }

    /**
     * Accepts exactly eleven digits, starting with 1 and then a digit from 3 to 9: "13800000000"
     * matches, while "12800000000" or a ten-digit number does not. The pattern is recompiled on
     * each call.
     */
    public static boolean isValidMobile(String mobiles) {
        Pattern p = Pattern.compile("^[1][3-9][0-9]{9}$"); //验证手机号
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Callers pass 0 for the SMS reset flow; any other number opens the change-password layout.
     */
    public static void start(Context context, int num) {
        Intent intent = new Intent(context, ForgetPasswdActivity.class).putExtra("num", num);
        context.startActivity(intent);
    }

    /**
     * An inner class, so it can reach tvGetcode and getString. It ticks once a second and restores
     * the button when the time runs out.
     */
    class ResendCountDownTimer extends CountDownTimer {
        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            tvGetcode.setEnabled(false);
            // l is the remaining time in milliseconds, so l=45000 shows "45" followed by the
            // repost string. Integer division drops any remainder.
            tvGetcode.setText(l / 1000 + getString(R.string.repost));
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its original label, allowing a new code request.
            tvGetcode.setEnabled(true);
            tvGetcode.setText(getString(R.string.get_code));
        }
    }
}
