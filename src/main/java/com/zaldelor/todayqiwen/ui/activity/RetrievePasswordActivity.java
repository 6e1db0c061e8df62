/*
 * Collects a phone number, checks it on the device, asks the server whether it can be used to
 * recover a password and, if so, opens ResetPasswordActivity with that number. A tap on the
 * next-step button copies the text field into phoneNumber and rejects input that is not 11
 * characters long or does not match the mobile pattern. Otherwise it posts the number to
 * user/check_mobile. The reply is parsed as BaseBean: status 1 starts the reset screen, and the
 * server's message is shown as a toast for any parsed reply. onCreate binds the views before any
 * click can reach onClick.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class RetrievePasswordActivity extends BaseActivity {

    @BindView(R.id.bt_nextstep)
    Button btNextstep;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;

    /**
     * Stays null until readPhoneNumber runs; onClick always calls it first, so the length check
     * sees the field's current text.
     */
    private String phoneNumber = null;
    private String logTag = "RetrievePasswordActivity";

    @OnClick(R.id.bt_nextstep)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_nextstep:
                readPhoneNumber();
                LogUtils.debug(logTag, "phoneNumbe.length()=" + phoneNumber.length());
                // The length is checked before the pattern so that short or long input gets its
                // own message; for example, a 10-digit entry stops here.
                if (phoneNumber.length() != 11) {
                    ToastUtils.show(this, "手机号位数不够");
                    return;
                } else {
                    if (!isValidPhone(phoneNumber)) {
                        ToastUtils.show(this, "请输入正确的手机号");
                        return;
                    } else {
                        // The request runs asynchronously, and onSuccess is called back later with
                        // the raw response body.
                        OkGo.post(AppConfig.BASE_URL + "user/check_mobile")
                                .params("phone", phoneNumber)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        Gson gson = new Gson();
                                        BaseBean baseBean = new BaseBean();
                                        baseBean = gson.fromJson(s, BaseBean.class);
                                        int status = baseBean.getStatus();
                                        String msg = baseBean.getMsg();
                                        if (status == 1) {
                                            Intent intent = new Intent(RetrievePasswordActivity.this, ResetPasswordActivity.class);
                                            // The number is sent under the key "phoneNumbe", and
                                            // the receiving screen has to read that exact key.
                                            intent.putExtra("phoneNumbe", phoneNumber);
                                            startActivity(intent);
                                        }
                                        // The toast runs for both outcomes, so the user also sees
                                        // the server's reason when the status is not 1.
                                        ToastUtils.show(RetrievePasswordActivity.this, msg);
                                        Log.i(logTag, "success  " + response.body().toString() + "   s =" + s);
                                    }
                                });
                    }
                }
                break;
        }
    }

    public void readPhoneNumber() {
        phoneNumber = etPhoneNumber.getText().toString();
    }
    //验证手机号
    public static boolean isValidPhone(String s) {
        // First digit 1, second digit 3–9, then nine more digits, 11 in all; for example,
        // 13912345678 matches and 12912345678 fails on the second digit.
        String rule = "^[1][3-9][0-9]{9}$";
        return Pattern.compile(rule).matcher(s).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        ButterKnife.bind(this);
        MyApp.getInstance().addActivity(this);
        setTitle("找回密码");
        setTitleSize(23);
        setRightButton(0, false);

    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
