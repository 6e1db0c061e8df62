/*
 * Second step of phone registration: shows the number passed in from the previous screen, runs a
 * 60-second resend countdown, and submits the verification code and password to register. onCreate
 * reads the phone extra and starts the countdown. The resend button restarts the countdown and
 * asks the server for a new code. On a successful register response, the phone is saved to
 * preferences and the profile screen is opened with the password as an extra, which that screen
 * uses to log in.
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

import com.analytics.session.EventTracker;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.bean.BaseBean;

import okhttp3.Call;
import okhttp3.Response;

/*
* 手机号注册
* */
public class RegisterpageActivity extends BaseActivity {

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
     * Created and started in onCreate and restarted by the resend button; it drives the resend
     * button's enabled state and label.
     */
    private RegisterCountdown countDownTimer;
    private String logTag = " RegisterpageActivity";
    private String phone;
    private String password;
    private String authCode;

    /**
     * Clears the tracked activity stack, this screen included, before opening RegisterActivity.
     */
    @Override
    public void onRightClick() {
        MyApp.getInstance().finishActivities();

        Intent intent = new Intent(RegisterpageActivity.this, RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * Reads the raw text without trimming, so spaces count toward the length checks below.
     */
    public void readInputs() {
        password = etPassword.getText().toString();
        authCode = etAuthcode.getText().toString();

    }


    @OnClick({R.id.bt_again, R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_again:
                // Restarting the countdown disables the resend button for another 60 seconds while
                // the new code is requested.
                countDownTimer.start();
                OkGo.post(AppConfig.BASE_URL + "user/send_code")
                        .params("phone", phone)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String response, Call call, Response rawResponse) {
                                Gson gson = new Gson();
                                BaseBean baseBean = new BaseBean();
                                baseBean = gson.fromJson(response, BaseBean.class);
                                int status = baseBean.getStatus();
                                String s = baseBean.getMsg();
                                // The server message is shown whatever the status, so both success
                                // and failure are reported to the user.
                                ToastUtils.show(RegisterpageActivity.this, s);
                                Log.i(logTag, "success  " + rawResponse.body().toString() + "   s =" + response);
                            }
                        });
                break;
            case R.id.bt_submit:
                readInputs();
                // Only the lower bound is checked here: for example "12345" is rejected, while
                // "123456" goes on to the code check.
                if (password.length() < 6) {
                    ToastUtils.show(this, "请输入正确密码（6-20位英文或数字）");
                } else if (authCode.length() > 0) {
                    OkGo.post(AppConfig.BASE_URL + "user/user_register")
                            .params("phone", phone)

                            .params("password", password)
                            .params("code", authCode)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String response, Call call, Response rawResponse) {
                                    Gson gson = new Gson();
                                    BaseBean baseBean = new BaseBean();
                                    baseBean = gson.fromJson(response, BaseBean.class);
                                    int status = baseBean.getStatus();
                                    String s = baseBean.getMsg();
                                    // Saves the phone under the "phone" key, which
                                    // RegisterSetInfoActivity reads back for its login request.
                                    if (status == 1) {
                                        EventTracker.signIn(phone);//    手动开启账号登录事件

                                        SpUtils.put("phone", phone);
                                        Intent intent = new Intent(RegisterpageActivity.this, RegisterSetInfoActivity.class);
                                        intent.putExtra("password", password);

                                        startActivity(intent);
                                    }
                                    // Runs for every status, so a failed registration still shows
                                    // the server's message.
                                    ToastUtils.show(RegisterpageActivity.this, s);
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
        setContentView(R.layout.activity_registerpage);
        ButterKnife.bind(this);
        MyApp.getInstance().addActivity(this);


        setTitle("手机号注册");
        setTitleSize(23.0F);
        setRightButton(R.string.existing_account, true);
        // The extra key must match the one used by the screen that starts this activity exactly,
        // or phone is null.
        phone = getIntent().getStringExtra("phoneNumbe");
        tvNumber.setText("已向手机" + phone + "发送验证码");
        // Runs 60000 ms in 1000 ms steps, so the button label counts down roughly one second at a
        // time.
        countDownTimer = new RegisterCountdown(60000, 1000);
        countDownTimer.start();

    }

    /**
     * 获取手机验证码倒计时
     */
    class RegisterCountdown extends CountDownTimer {

        public RegisterCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Re-enables the button and swaps its background so the user can request a new code.
         */
        @Override
        public void onFinish() {
            btAgain.setEnabled(true);
            btAgain.setText("重新获取");
            btAgain.setBackgroundResource(R.color.btn2);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btAgain.setEnabled(false);
            btAgain.setBackgroundResource(R.color.btn1);
            btAgain.setText(millisUntilFinished / 1000 + "秒");
        }

    }
}
