/*
 * Password recovery screen: it shows the phone passed in by intent, runs a 60-second countdown on
 * the resend button, and submits a new password with the SMS code. Resending restarts the
 * countdown, posts the phone to user/check_mobile, and shows the server's message. Submitting
 * needs a password of at least 6 characters and a non-empty code, then posts to
 * user/forget_password. The server message is always shown, and only status 1 with the exact
 * success text calls MyApp's finishActivities. The countdown object is made and started in
 * onCreate, and the click handler relies on that.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.bean.BaseBean;

import okhttp3.Call;
import okhttp3.Response;

/*
* 手机号找回密码验证码输入界面
* */
public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_authcode)
    EditText etAuthcode;
    @BindView(R.id.bt_again)
    Button btAgain;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Created in onCreate; onTick keeps btAgain disabled until onFinish, so the resend case runs
     * only after a full countdown.
     */
    private ResetPasswordCountdown countDownTimer;
    private String logTag = "ResetPasswordActivity";
    /**
     * Taken from the "phoneNumbe" extra; if the extra is absent it stays null, is sent as the
     * phone, and appears as "null" in the label.
     */
    private String phone;
    private String password;
    private String authCode;

    /**
     * No trimming, so a password of six spaces passes the length check.
     */
    public void readInputs() {
        password = etPassword.getText().toString();
        authCode = etAuthcode.getText().toString();
    }


    @OnClick({R.id.bt_again, R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_again:
                countDownTimer.start();
                // This screen resends through user/check_mobile, not the send_code endpoint that
                // the registration page calls.
                OkGo.post(AppConfig.BASE_URL + "user/check_mobile")
                        .params("phone", phone)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String response, Call call, Response rawResponse) {
                                Gson gson = new Gson();
                                BaseBean baseBean = new BaseBean();
                                baseBean = gson.fromJson(response, BaseBean.class);
                                int status = baseBean.getStatus();
                                String s = baseBean.getMsg();
                                ToastUtils.show(ResetPasswordActivity.this, s);
                                Log.i(logTag, "success  " + rawResponse.body().toString() + "   s =" + response);
                            }
                        });
                break;
            case R.id.bt_submit:
                readInputs();
                if (password.length() < 6) {
                    ToastUtils.show(this, "请输入正确密码（6-20位英文或数字）");
                } else if (authCode.length() > 0) {
                    OkGo.post(AppConfig.BASE_URL + "user/forget_password")
                            .params("phone", phone)
                            .params("code", authCode)
                            .params("password", password)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String response, Call call, Response rawResponse) {
                                    Gson gson = new Gson();
                                    BaseBean baseBean = new BaseBean();
                                    baseBean = gson.fromJson(response, BaseBean.class);
                                    int status = baseBean.getStatus();
                                    String s = baseBean.getMsg();
                                    // Both conditions must hold: status 1 with any other message
                                    // text leaves the screen open.
                                    if (status == 1 && s.equals("找回密码成功")) {
                                        // Calls finishActivities on the MyApp list that this
                                        // screen joined in onCreate.
                                        MyApp.getInstance().finishActivities();
                                    }
                                    // Shown in every case, so the user sees the server's reason
                                    // when recovery fails.
                                    ToastUtils.show(ResetPasswordActivity.this, s);
                                }

                            });


                } else {
                    ToastUtils.show(this, "请输入验证码");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        MyApp.getInstance().addActivity(this);
        setTitle("找回密码");

        setTitleSize(23.0F);
        setRightButton(0,false);
        phone = getIntent().getStringExtra("phoneNumbe");
        tvNumber.setText("已向手机" + phone + "发送验证码");
        countDownTimer = new ResetPasswordCountdown(60000, 1000);
        // Starts at once, matching the label that says a code was already sent.
        countDownTimer.start();

    }

    /**
     * 获取手机验证码倒计时
     */
    class ResetPasswordCountdown extends CountDownTimer {

        public ResetPasswordCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the 60 seconds are over the button is clickable again, and only then can the
            // resend case run.
            btAgain.setEnabled(true);
            btAgain.setText("重新获取");
            btAgain.setBackgroundResource(R.color.btn2);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btAgain.setEnabled(false);
            btAgain.setBackgroundResource(R.color.btn1);
            // With 30,500 ms left, integer division shows "30秒" while the button stays disabled on
            // btn1.
            btAgain.setText(millisUntilFinished / 1000 + "秒");
        }

    }
}
