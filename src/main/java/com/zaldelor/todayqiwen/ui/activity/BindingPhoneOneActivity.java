/*
 * Collects a phone number to bind, checks it on the device, and asks the server to send a code
 * before moving on. onCreate inflates the layout, binds the views and registers the activity with
 * MyApp. A tap on the next-step button reads the field into phoneNumber and runs the length check,
 * then isValidPhone. Only then does it post the number to user/send_code, and the reply decides
 * whether BindingPhoneActivity is opened with that number.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 绑定手机号
 */
public class BindingPhoneOneActivity extends BaseActivity {

    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.bt_nextstep)
    Button btNextstep;
    /**
     * Holds the last text read from the input. readPhoneInput sets it before every check, and the
     * network callback later reuses it.
     */
    private String phoneNumber = null;
    private String TAG = "BindingPhoneOneActivity";

    //判断手机格式是否正确
    public static boolean isValidPhone(String cellphone) {
        // Matches exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. An 11-digit
        // input starting with 12 fails here.
        Pattern p = Pattern.compile("^[1][3-9][0-9]{9}$"); // 验证手机号
        Matcher m = p.matcher(cellphone);
        return m.matches();
    }
    public void readPhoneInput() {
        phoneNumber = etPhoneNumber.getText().toString();
    }


    @OnClick(R.id.bt_nextstep)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_nextstep:
                readPhoneInput();
                LogUtils.debug(TAG, "phoneNumbe.length()=" + phoneNumber.length());
                // Any length other than 11, shorter or longer, gets the too-few-digits toast, so
                // the pattern check below only ever sees 11-character strings.
                if (phoneNumber.length()!=11){
                    ToastUtils.show(this,"手机号位数不够");
                }else if (!isValidPhone((phoneNumber))){
                    ToastUtils.show(this, "请输入正确的手机号");
                }else {
                    OkGo.<String>post(AppConfig.BASE_URL + "user/send_code")
                            .params("phone", phoneNumber)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    Gson gson = new Gson();
                                    BaseBean baseBean = new BaseBean();
                                    // The reply is parsed into BaseBean, replacing the blank
                                    // instance made on the line above.
                                    baseBean = gson.fromJson(s, BaseBean.class);
                                    int status = baseBean.getStatus();
                                    String msg = baseBean.getMsg();
                                    // Status 1 means the code was sent, and only then is the next
                                    // screen opened. The server's message is shown as a toast in
                                    // either case.
                                    if (status == 1) {
                                        //正确发送到后台
                                        Intent intent = new Intent(BindingPhoneOneActivity.this, BindingPhoneActivity.class);
                                        // The extra key is spelled "phoneNumbe", so the receiving
                                        // screen must read that same key.
                                        intent.putExtra("phoneNumbe", phoneNumber);
                                        startActivity(intent);
                                    }
                                    ToastUtils.show(BindingPhoneOneActivity.this, msg);
                                    Log.i(TAG, "success  " + response.body().toString() + "   s =" + s);
                                }
                            });
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindingphone_one);
        ButterKnife.bind(this);
        // Registers this screen with the app-wide MyApp instance.
        MyApp.getInstance().addActivity(this);

        setTitle("绑定手机号");
        setTitleSize(23.0F);
        setRightButton(0, false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
