/*
 * Checks a typed phone number, asks the server to send a code to it, and on a success status opens
 * RegisterpageActivity with the number. The next-step button runs sendCode. sendCode checks the
 * number locally and posts only when both checks pass. The server's msg is shown whatever the
 * status.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 手机号注册第一步：输入手机号，发送验证码后进入 RegisterpageActivity
 */
public class PhoneRegisteredActivity extends BaseActivity {

    private EditText etPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_registered);
        MyApp.getInstance().addActivity(this);
        setTitle("手机号注册");
        setTitleSize(23.0F);
        setRightButton(0, false);
        etPhoneNumber = (EditText) findViewById(R.id.et_phoneNumber);
        findViewById(R.id.bt_nextstep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode(etPhoneNumber.getText().toString());
            }
        });
    }

    private void sendCode(final String phone) {
        // Any length other than 11 stops here, longer input included, so isValidPhone only ever
        // sees 11-character strings.
        if (phone.length() != 11) {
            ToastUtils.show(this, "手机号位数不够");
        } else if (!RegisterActivity.isValidPhone(phone)) {
            ToastUtils.show(this, "请输入正确的手机号");
        } else {
            // phone is final so the callback can pass it on to the next screen.
            OkGo.post(AppConfig.BASE_URL + "user/send_code")
                    .params("phone", phone)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            if (baseBean.getStatus() == 1) {
                                Intent intent = new Intent(PhoneRegisteredActivity.this, RegisterpageActivity.class);
                                // The receiving screen has to read this exact key, "phoneNumbe",
                                // so change both together.
                                intent.putExtra("phoneNumbe", phone);
                                startActivity(intent);
                            }
                            // Runs for both outcomes. On success the server message shows over the
                            // new screen; on failure it shows in place.
                            ToastUtils.show(PhoneRegisteredActivity.this, baseBean.getMsg());
                        }
                    });
        }
    }
}
