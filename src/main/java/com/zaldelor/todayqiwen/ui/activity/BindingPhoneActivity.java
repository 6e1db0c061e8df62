/*
 * Binds the phone number passed in the intent to the account, using the SMS code and password the
 * user types. onCreate reads the number and starts a 60-second countdown that locks the resend
 * button. Submit checks the input lengths, then posts the number, code and password. When the
 * server returns status 1 it calls MyApp's finishActivities. Resend restarts the countdown and
 * asks the server to send a new code.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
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
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class BindingPhoneActivity extends BaseActivity {

    @BindView(R.id.bt_again)
    Button btAgain;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_authcode)
    EditText etAuthcode;
    @BindView(R.id.et_password)
    EditText etPassword;
    /**
     * phone comes from the "phoneNumbe" intent extra. password and authCode are re-read from the
     * fields by readInputs before each submit.
     */
    private String phone, password, authCode;
    private String logTag = "BindingPhoneActivity";
    private CodeCountDownTimer countDownTimer;//验证码计时器

    public void readInputs() {
        password = etPassword.getText().toString();
        authCode = etAuthcode.getText().toString();
    }

    @OnClick({R.id.bt_submit, R.id.bt_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                //获取填写框内容
                readInputs();
                // Only a minimum password length of 6 is checked here, and the code just has to be
                // non-empty.
                if (password.length() >= 6) {
                    if (authCode.length() > 0) {
                        OkGo.<String>post(AppConfig.BASE_URL + "user/bind_user_mobile")
                                .params("mobile", phone)
                                .params("code", authCode)
                                .params("password", password).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                                Gson gson = new Gson();
                                BaseBean baseBean = new BaseBean();
                                baseBean = gson.fromJson(s, BaseBean.class);
                                int status = baseBean.getStatus();
                                String msg = baseBean.getMsg();
                                if (status == 1) {
                                    // This activity registered itself with addActivity in
                                    // onCreate. The server's msg is shown as a toast whatever the
                                    // status.
                                    MyApp.getInstance().finishActivities();
                                }

                                ToastUtils.show(BindingPhoneActivity.this, msg);

                            }
                        });
                    } else {
                        ToastUtils.show(this, "请输入验证码");
                    }
                } else {
                    ToastUtils.show(this, "请输入正确密码（6-20位英文或数字）");
                }

                break;
            case R.id.bt_again:
                //获取验证码并进入倒计时
                countDownTimer.start();
                ToastUtils.show(this, "重新获取");
                // Asks the server to send a new code to the same number; the server's message is
                // shown as a toast.
                OkGo.<String>post(AppConfig.BASE_URL + "user/send_code")
                        .params("phone", phone).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final Gson gson = new Gson();
                        BaseBean baseBean = new BaseBean();
                        baseBean = gson.fromJson(s, BaseBean.class);
                        int status = baseBean.getStatus();
                        String msg = baseBean.getMsg();
                        ToastUtils.show(BindingPhoneActivity.this, msg);
                        Log.i(logTag, "success  " + response.body().toString() + "   s =" + s);
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        ButterKnife.bind(this);
        MyApp.getInstance().addActivity(this);
        setTitle("绑定手机号");
        setTitleSize(23f);
        setRightButton(0, false);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phoneNumbe");
        tvNumber.setText("已向手机" + phone + "发送验证码");
        //1分钟倒计时
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        countDownTimer.start();
    }

    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Unlocks the resend button once the minute is over.
         */
        public void onFinish() {
            btAgain.setEnabled(true);
            btAgain.setText("重新获取");
            btAgain.setBackgroundResource(R.color.btn2);
        }

        public void onTick(long millisUntilFinished) {
            btAgain.setEnabled(false);
            btAgain.setBackgroundResource(R.color.btn1);
            // Integer division truncates the value; for example, 59999 ms left shows "59秒".
            btAgain.setText(millisUntilFinished / 1000 + "秒"); // 秒数
        }

    }
}
