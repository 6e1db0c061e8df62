/*
 * Signs a user in by phone number and password, or through QQ or WeChat authorization, against the
 * app's server. Each path posts form parameters with OkGo, parses the JSON reply into a BaseBean
 * and, when status is 1, hands the user id to onLoginSuccess. onLoginSuccess records the login in
 * AppConfig and preferences, closes the activities registered with MyApp and opens the next
 * screen. Fields filled in one step, such as phone, password and the third-party profile, are read
 * later by callbacks, so their order matters.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.stats.agent.EventTracker;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.MainActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends BaseActivity {


    /**
     * The six views are injected by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.et_accountNumber)
    EditText etAccountNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    /**
     * Type codes passed to authorizeThirdParty, which tests only for 1, so any other value selects
     * WeChat.
     */
    private final int loginTypeQq = 1;
    private final int loginTypeWeixin = 2;


    private String logTag = "RegisterActivity";//Log标志
    /**
     * Set by saveInputs on each login tap; the checks and the request read them afterwards.
     */
    private String phone;
    private String password;
    /**
     * Read from the "tab" intent extra, -1 when it is absent; 10 routes a successful login to
     * XiaoshuoWebActivity, and any other value is forwarded to MainActivity.
     */
    private int tabIndex;

    /**
     * Filled from the platform's stored profile in onComplete and sent with the third-party login
     * request.
     */
    private String openId;//openId
    private String nickname;//昵称
    private String avatarUrl;
    /**
     * Sent as the "sex" parameter, either 1 or 2.
     */
    private int gender;

    /**
     * 手机号验证
     *
     * @return 验证通过返回true
     */
    public static boolean isValidPhone(String str) {

        Pattern p;
        Matcher m = null;
        boolean b = false;
        // Requires exactly eleven digits: a 1, then 3 to 9, then nine more. "13812345678" matches,
        // "12812345678" fails at the second digit, and ten digits fail the {9} count.
        p = Pattern.compile("^[1][3-9][0-9]{9}$"); // 验证手机号
        m = p.matcher(str);
        b = m.matches();


        return b;
    }

    @OnClick({
            R.id.bt_register,
            R.id.tv_forget,
            R.id.iv_qq,
            R.id.iv_weixin
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_register:
                // Must run first, because the checks below read the phone and password fields it
                // sets.
                saveInputs(etAccountNumber, etPassword);
                // Blocks repeat taps while checking and while the request is pending; each branch
                // that ends the attempt enables it again.
                btRegister.setEnabled(false);
                // The length test comes first so a short number gets its own message; eleven
                // characters can still fail the pattern, for example if they contain letters.
                if (phone.length() != 11) {
                    ToastUtils.show(RegisterActivity.this, "手机号位数不够");
                    btRegister.setEnabled(true);
                } else if (!(isValidPhone(phone))) {
                    ToastUtils.show(RegisterActivity.this, "请输入正确的手机号");
                    btRegister.setEnabled(true);
                } else if (password.length() < 6) {
                    ToastUtils.show(RegisterActivity.this, "密码长度错误（6-20位英文或者数字）");
                    btRegister.setEnabled(true);
                } else {
                    LogUtils.debug(logTag, SpUtils.getString("phone", "") + "密码" + "******");
                    // Posts phone and password as form parameters to the user/login path; the
                    // reply arrives in the callback below.
                    PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "user/login")//

                            .params("phone", phone)
                            .params("password", password);
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            handleResponse(s, call, response);
                        }

                        public void handleResponse(String s, Call call, Response response) {

                            Gson gson=new Gson();
                            BaseBean baseBean=new BaseBean();
                            // The parsed status, msg and user_id decide the outcome; the instance
                            // created on the line above is replaced.
                            baseBean=gson.fromJson(s,BaseBean.class);

                            int status=baseBean.getStatus();
                            String msg=baseBean.getMsg();
                            int user=baseBean.getUser_id();

                            btRegister.setEnabled(true);
                            LogUtils.debug(logTag, "msg=" + msg + "---uder=" + user);

                            // Status 1 means success, and the returned user id becomes the
                            // session's user id.
                            if (status == 1) {
                                int token=baseBean.getUser_id();

                                onLoginSuccess(token);
                                LogUtils.info(logTag, "AppConfig.userId=" + AppConfig.userId);
                                LogUtils.debug(logTag, "s=" + s + "----call=" + call + "-----Response=" + response);

                            }



                            // Shown for both outcomes, so on failure the server's message is the
                            // user's only feedback.
                            ToastUtils.show(RegisterActivity.this, msg);


                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            LogUtils.debug(logTag, "onError=" + e);
                            // Re-enabled so the user can retry after a network failure.
                            btRegister.setEnabled(true);

                            ToastUtils.show(RegisterActivity.this, "网络异常，请稍后重试！");
                        }
                    });
                }
                break;

            case R.id.tv_forget:

                startActivity(new Intent(RegisterActivity.this, RetrievePasswordActivity.class));
                break;
            case R.id.iv_qq:
                authorizeThirdParty(loginTypeQq);
                break;
            case R.id.iv_weixin:
                // Made unclickable until authorization ends; onError and onCancel make it
                // clickable again.
                ivWeixin.setClickable(false);
                authorizeThirdParty(loginTypeWeixin);
                break;

            default:

                break;
        }

    }

    /**
     * 第三方登录
     */
    private void authorizeThirdParty(int type) {
        Platform platform;
        if (type == 1) {
            platform = ShareSDK.getPlatform(QQ.NAME);
        } else {
            platform = ShareSDK.getPlatform(Wechat.NAME);
        }
        // Registered before authorize is called so that call's results reach this listener.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.info(logTag, "onComplete = " + platform.getName() + " Wechat.NAME=" + Wechat.NAME);

                // The profile is read from the platform's local store once authorization
                // completes.
                nickname = platform.getDb().getUserName();
                avatarUrl = platform.getDb().getUserIcon();
                openId = platform.getDb().getUserId();
                LogUtils.info(logTag, "userNike =" + nickname + "  \nuserSex=" + platform.getDb().getUserGender() + "\ngetUserIcon=" + avatarUrl + "\ngetUserId =" + platform.getDb().getUserId() + "\n");


                // Branches on the platform that completed; each platform posts to its own login
                // path.
                if (QQ.NAME.equals(platform.getName())) {
                    // "m" maps to 1 and any other value to 2.
                    if (platform.getDb().getUserGender().equals("m")) {
                        gender = 1;
                    } else {
                        gender = 2;
                    }

                    // Drops the last two characters, and the request appends "100", so ".../40"
                    // becomes ".../100".
                    avatarUrl = avatarUrl.substring(0, avatarUrl.length() - 2);

                    PostRequest request = OkGo.post(AppConfig.BASE_URL + "user/qq_login")//
                            .params("openid", openId)
                            .params("nickname", nickname)
                            .params("sex", gender)
                            .params("image_path", avatarUrl + "100");

                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            handleResponse(s, call, response);
                        }

                        public void handleResponse(String s, Call call, Response response) {

                            Gson gson=new Gson();
                            BaseBean baseBean=new BaseBean();
                            baseBean=gson.fromJson(s,BaseBean.class);
                            int status=baseBean.getStatus();

                            if (status == 1) {
                                int user_id=baseBean.getUser_id();

                                // The id is reported to the stats agent before navigation starts.
                                EventTracker.setUserId(String.valueOf(user_id));

                                onLoginSuccess(user_id);
                            }
                        }
                    });

                } else if (Wechat.NAME.equals(platform.getName())) {

                    // An empty gender or "m" gives 1, and any other value gives 2.
                    if (TextUtils.isEmpty(platform.getDb().getUserGender())) {
                        gender = 1;
                    } else if (platform.getDb().getUserGender().equals("m")) {
                        gender = 1;
                    } else {
                        gender = 2;
                    }
                    LogUtils.debug(logTag, "weix------1");
                    PostRequest request = OkGo.post(AppConfig.BASE_URL + "user/weixin_login")//

                            .params("unionid", openId)
                            .params("nickname", nickname)
                            .params("sex", gender)
                            .params("image_path", avatarUrl);
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            handleResponse(s, call, response);
                        }

                        public void handleResponse(String s, Call call, Response response) {

                            Gson gson=new Gson();
                            BaseBean baseBean=new BaseBean();
                            baseBean=gson.fromJson(s,BaseBean.class);

                            int status=baseBean.getStatus();

                            if (status == 1) {

                                int user_id=baseBean.getUser_id();

                                EventTracker.setUserId(String.valueOf(user_id));

                                onLoginSuccess(user_id);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.info(logTag, "onError = " + throwable.toString());
                ivWeixin.setClickable(true);
                // Compares the throwable's toString, which matches only when there is no message,
                // because toString appends ": message" when one exists.
                if (throwable.toString().equals("cn.sharesdk.wechat.utils.WechatClientNotExistException")) {
                    ToastUtils.show(RegisterActivity.this, "未发现微信客户端");
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.info(logTag, "onCancel");
                ivWeixin.setClickable(true);
            }
        });
        //跳转授权
        platform.authorize();
    }


    /**
     * The finishing step shared by the phone, QQ and WeChat paths once the server returns status
     * 1.
     */
    private void onLoginSuccess(int user_id) {
        AppConfig.loginFlag = 1;
        // Stores the current phone field; on the third-party paths this is whatever the last login
        // tap left there.
        SpUtils.putString("phone", phone);


        AppConfig.userId = user_id;

        if (tabIndex == 10) {
            // Closes the activities registered with MyApp, which include this one through
            // onCreate.
            MyApp.getInstance().finishActivities();
            Intent intent = new Intent(RegisterActivity.this, XiaoshuoWebActivity.class);
            // Saved base URL, then "&", then the id: a base of "...?a=b" and id 42 give
            // "...?a=b&42".
            intent.putExtra("url", SpUtils.getString("xiaoshuoUrl", "") + "&" + AppConfig.userId);
            startActivity(intent);
            // Records in preferences that the web page has been opened after login.
            SpUtils.putBoolean("isload", true);
        } else {
            MyApp.getInstance().finishActivities();
            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
            // Forwards tabIndex unchanged, -1 when the activity was started without a tab.
            intent.putExtra("userloginflag", tabIndex);
            startActivity(intent);
        }

        // Ends this activity on both branches after the next screen is started.
        finish();
    }

    public void fillSavedAccount() {
        // Reads the number stored by saveInputs or onLoginSuccess, or an empty string if none is
        // stored.
        String phone =  SpUtils.getString("phone", "");
        etAccountNumber.setText(phone);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_login);
        // Must run before fillSavedAccount, which writes into etAccountNumber.
        ButterKnife.bind(this);

        // Initialized before any getPlatform call in authorizeThirdParty.
        ShareSDK.initSDK(this);

        // Registration lets onLoginSuccess close this activity together with the rest.
        MyApp.getInstance().addActivity(this);

        setTitleSize(23);

        setTitle("手机号登录");

        // -1 when the extra is missing, which sends a later login to MainActivity.
        tabIndex = getIntent().getIntExtra("tab", -1);
        LogUtils.debug(logTag, "tab=" + tabIndex);


        fillSavedAccount();

    }

    public void saveInputs(EditText et, EditText psw) {
        phone = et.getText().toString();
        password = psw.getText().toString();
        LogUtils.debug(logTag, "mobileName=" + phone);
        LogUtils.debug(logTag, "mobilePassword=" + "******");
        // Saved before validation, so the next launch prefills even a number that failed the
        // checks.
        SpUtils.putString("phone", phone);
    }


    @Override
    public void onBack() {
        finish();
    }


    @Override
    public void onRightClick() {
        // Opens PhoneRegisteredActivity from the title bar's right action while this screen stays
        // in the back stack.
        startActivity(new Intent(RegisterActivity.this, PhoneRegisteredActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
