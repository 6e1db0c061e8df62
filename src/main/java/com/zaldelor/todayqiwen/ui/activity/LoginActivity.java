/*
 * Drives a login screen that switches between an SMS-code form and a password form, then posts an
 * RSA-encrypted and encoded credential string to the server. During setup it records two flags,
 * multi-open and emulator, and appends them to every phone-based login payload. In the code form,
 * tv_get_code requests an SMS code and starts a 60-second CodeTimer. btn_login then submits the
 * code through SMSSDK and makes this activity smsHelper's callback, and onSmsVerified runs
 * loginByInviteCode. Every successful login stores the user in MyApp, posts event 10001 and
 * finishes with RESULT_OK; authListener sends third-party results to loginWithThirdParty.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.Login;
import com.zaldelor.todayqiwen.bean.MessageEvent;
import com.zaldelor.todayqiwen.bean.User;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.utils.ActivityUtils;
import com.zaldelor.todayqiwen.utils.AppUtils;
import com.zaldelor.todayqiwen.utils.CloneAppUtils;
import com.zaldelor.todayqiwen.utils.EncodeUtils;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.LoadingDialog;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.RsaUtils;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements LoadingDialog.VerifyCallback {

    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.edt_passwd)
    EditText edtPasswd;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_forget_passwd)
    TextView tvForgetPasswd;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.edt_code)
    EditText edtCode;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.et_invite_code)
    EditText etInviteCode;
    @Bind(R.id.ll_code)
    LinearLayout llCode;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.btn_regist)
    Button btnRegist;
    @Bind(R.id.cbx_agree)
    CheckBox cbxAgree;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.iv_eye)
    ImageView ivEye;

    /**
     * When false, llCode is shown and btn_login takes the SMS-code path. When true, llPhone is
     * shown and btn_login calls login() with the password. Only btn_regist toggles it.
     */
    private boolean isRegisterMode = false;
    /**
     * Set true in sendVerificationCode right after the code is requested, and never reset anywhere
     * in this class. btn_login in the code form refuses to submit until it is true.
     */
    private boolean codeSent = false;
    /**
     * phone and password are re-read from the edit texts each time they are used, so they always
     * reflect the latest input.
     */
    private String phone;
    private String password;
    /**
     * A new CodeTimer is created every time a code is sent.
     */
    private CodeTimer countDownTimer;
    private String logTag = "LoginActivity";
    /**
     * LoadingDialog singleton used for SMS verification. It is registered before a code is
     * requested, given this activity as callback on submit, and unregistered in onSmsVerified.
     */
    private LoadingDialog smsHelper;
    /**
     * "0" means the check threw, "1" means multi-open was detected and "2" means it was not. Sent
     * as isMultiple in the phone-based payloads.
     */
    String multipleFlag = "0";
    /**
     * The same "0"/"1"/"2" scheme as multipleFlag, filled from isEmulator and sent as isSimulator.
     */
    String simulatorFlag = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat onward, so older releases keep the
        // normal status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_login);
        // Must follow setContentView, since binding searches the inflated layout. initViews also
        // depends on the bound fields being set.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The password starts masked and ivEye starts unselected. iv_eye always flips the two
        // together, so they stay in step.
        edtPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ivEye.setSelected(false);
        cbxAgree.setChecked(true);
        // The screen opens in the code form, which matches the initial value of isRegisterMode.
        llPhone.setVisibility(View.GONE);
        llCode.setVisibility(View.VISIBLE);
        smsHelper = LoadingDialog.getInstance();
        // Any exception from detection leaves the flag at "0" rather than failing setup, so login
        // still works when detection breaks.
        try {
            boolean multiOpen = CloneAppUtils.isMultiOpen();
            if (multiOpen) {
                multipleFlag = "1";
                LogUtils.d(logTag, "是多开");
            } else {
                multipleFlag = "2";
                LogUtils.d(logTag, "不是多开");
            }
        } catch (Exception e) {
            multipleFlag = "0";
            LogUtils.d(logTag, "未知");
        }

        try {
            // isEmulator returns a Boolean that is unboxed here. Its exceptions, such as from a
            // missing sensor service, land in the catch below.
            Boolean emulator = isEmulator(this);
            if (emulator) {
                simulatorFlag = "1";
                LogUtils.d(logTag, "是模拟器");
            } else {
                simulatorFlag = "2";
                LogUtils.d(logTag, "不是模拟器");
            }
        } catch (Exception e) {
            simulatorFlag = "0";
            LogUtils.d(logTag, "未知");
        }
    }

    /**
     * Single dispatcher for every clickable view on the screen.
     */
    @OnClick({R.id.iv_back, R.id.btn_regist, R.id.iv_eye, R.id.tv_forget_passwd, R.id.tv_get_code, R.id.btn_login, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_regist:
                // A first tap from the default state switches to the password form and sets the
                // labels to login_text and login_text4. A second tap restores the code form.
                if (isRegisterMode){
                    llPhone.setVisibility(View.GONE);
                    llCode.setVisibility(View.VISIBLE);
                    tvLogin.setText(getString(R.string.login_text2));
                    btnRegist.setText(getString(R.string.login_text3));
                    isRegisterMode = false;
                }else {
                    llPhone.setVisibility(View.VISIBLE);
                    llCode.setVisibility(View.GONE);
                    tvLogin.setText(getString(R.string.login_text));
                    btnRegist.setText(getString(R.string.login_text4));
                    isRegisterMode = true;
                }

                break;
            case R.id.iv_eye:
                if (ivEye.isSelected()) {
                    edtPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivEye.setSelected(false);
                } else {
                    edtPasswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivEye.setSelected(true);
                }

                break;
            case R.id.tv_forget_passwd:
                ForgetPasswdActivity.start(this, 0);
                break;
            case R.id.tv_get_code:
                // Disabled right away so repeated taps can't start several requests. It is
                // re-enabled at once when the number is rejected, and otherwise by
                // CodeTimer.onFinish.
                tvGetCode.setEnabled(false);
                phone = edtPhone.getText().toString();
                // isPhoneNumber requires eleven digits starting with 1 and then 3 to 9. A number
                // starting with 12, or one with ten or twelve digits, is rejected and a toast is
                // shown.
                if (!TextUtils.isEmpty(phone) && isPhoneNumber(phone)) {
                    sendVerificationCode();
                } else {
                    tvGetCode.setEnabled(true);
                    ToastUtils.show(this, getString(R.string.true_num));
                }
                break;
            case R.id.btn_login:
                phone = edtPhone.getText().toString();
                password = edtPasswd.getText().toString();
                // The password form needs a non-empty phone and password and a checked agreement
                // box. The password has no other checks here, and the phone is not
                // pattern-checked.
                if (isRegisterMode) {
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                        ToastUtils.show(this, getString(R.string.info_incomplete));
                        return;
                    }
                    if (!cbxAgree.isChecked()) {
                        ToastUtils.show(this, getString(R.string.confirm_protol));
                        return;
                    }

                    login();
                } else {
                    // The code form checks only that the phone is non-empty. An empty code is
                    // still handed to SMSSDK, which decides whether it is valid.
                    String code = edtCode.getText().toString();
                    phone = edtPhone.getText().toString();

                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show(this, getString(R.string.info_incomplete));
                        return;
                    }
                    if (!cbxAgree.isChecked()) {
                        ToastUtils.show(this, getString(R.string.confirm_protol));
                        return;
                    }

                    // The callback is set right after the submit call. The result reaches this
                    // activity only through onSmsVerified, never as a return value.
                    if (codeSent) {
                        SMSSDK.submitVerificationCode("86", phone, code);
                        smsHelper.setCallback(this);
                    } else {
                        ToastUtils.show(this, getString(R.string.error_code));
                    }
                }
                break;
            case R.id.tv_agreement:
                ActivityUtils.startActivity(LoginActivity.this,PrivacyPolicyActivity.class);
                break;
        }
    }

    /**
     * Builds a payload such as
     * "mobile:<phone>,password:<pw>,deviceId:<id>,isSimulator:2,isMultiple:2", encrypts it with
     * the embedded public key and encodes the result with EncodeUtils. The result is posted as the
     * form field "data".
     */
    private void login() {
        showLoading();
        phone = edtPhone.getText().toString();
        password = edtPasswd.getText().toString();
        String deviceId = AppUtils.getDeviceId(this);
        String text = "mobile:" + phone + "," + "password:" + password + "," + "deviceId:" + deviceId+","
                +"isSimulator:"+simulatorFlag+","
                +"isMultiple:"+multipleFlag;
        String encrypt = RsaUtils.encryptByPublicKey(text, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnBjtNwZScfkjWlH+Dj4GKvR5RVjuUfBjJ7eONGj1EP1zJ94/CxfLApyePeULNVVrK/YqgopIeY52aBw+vxgBgQeIjiV/eSm0LRN9GeIc77qKDQj/bUW2km8gyIp0SziAaqVUHZ2RQSagm8FMUbKi/LMy1tZoPlzM53r2p92gmnQIDAQAB");
        encrypt = EncodeUtils.encode(encrypt);
        LogUtils.d(logTag, "data=" + encrypt);
        // The fields were re-read above, so this check guards against them having been cleared
        // since the tap on btn_login.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            OkGo.post("http://app.example/api/u/lg")
                    .params("data", encrypt)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                Login user = JsonUtils.fromJson(s, Login.class);
                                // Only status "1" counts as success; any other status shows the
                                // server's msg. Malformed JSON or a null status throws and is
                                // caught, which shows error_message instead.
                                if (user.status.equals("1")) {
                                    User userdata = user.data;
                                    MyApp.getInstance().setUser(userdata);
                                    // Each successful login resets read_time to 0 and start_time
                                    // to the current time.
                                    SpUtils.put("read_time",0L);
                                    SpUtils.put("start_time",System.currentTimeMillis());
                                    //绑定别名
                                    bindAlias();
                                    LoginActivity.this.setResult(RESULT_OK);
                                    // Event code 10001 goes to EventBus subscribers before the
                                    // activity finishes.
                                    EventBus.getDefault().post(new MessageEvent(10001,""));
                                    LoginActivity.this.finish();
                                } else {
                                    ToastUtils.show(MyApp.getAppContext(), user.msg);
                                }
                            } catch (Exception e) {
                                ToastUtils.show(MyApp.getAppContext(), getString(R.string.error_message));
                            }
                            // Reached on success, on a failed status and on a parse error, so the
                            // loading view always goes away once a response arrives.
                            hideLoading();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError( call,response,e);
                            ToastUtils.show(MyApp.getAppContext(), getString(R.string.error_network));
                            hideLoading();
                        }
                    });
        } else {
            ToastUtils.show(this, getString(R.string.input_info));
        }
    }

    /**
     * Registers the stored user's mobile number as a push alias of type "phone". The outcome is
     * only logged and does not affect the login.
     */
    private void bindAlias() {
        MyApp.getInstance().getPushAgent().addAlias(MyApp.getInstance().getUserInfo().mobile, "phone", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.d(logTag, "160  isSuccess =" + isSuccess);
            }
        });
    }

    /**
     * Used only after SMS verification, so the payload has no password. It sends mobile,
     * inviteCode (empty when the field is blank), deviceId and both flags, encrypted and encoded
     * the same way as login().
     */
    private void loginByInviteCode() {
        phone = edtPhone.getText().toString();
        String invitecode = etInviteCode.getText().toString();
        String code = "";
        if (!TextUtils.isEmpty(invitecode))
            code = invitecode;
        String deviceId = AppUtils.getDeviceId(this);
        String text = "mobile:" + phone +
                "," + "inviteCode:" + code +
                "," + "deviceId:" + deviceId+","
                +"isSimulator:"+simulatorFlag+","
                +"isMultiple:"+multipleFlag;
        String encrypt = RsaUtils.encryptByPublicKey(text, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnBjtNwZScfkjWlH+Dj4GKvR5RVjuUfBjJ7eONGj1EP1zJ94/CxfLApyePeULNVVrK/YqgopIeY52aBw+vxgBgQeIjiV/eSm0LRN9GeIc77qKDQj/bUW2km8gyIp0SziAaqVUHZ2RQSagm8FMUbKi/LMy1tZoPlzM53r2p92gmnQIDAQAB");
        encrypt = EncodeUtils.encode(encrypt);
        LogUtils.d(logTag, "data=" + encrypt);
        if (!TextUtils.isEmpty(phone)) {

            OkGo.post("http://app.example/api/u/mobileLg")
                    .params("data", encrypt)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                Login user = JsonUtils.fromJson(s, Login.class);
                                if (user.status.equals("1")) {
                                    User userdata = user.data;
                                    MyApp.getInstance().setUser(userdata);
                                    SpUtils.put("read_time",0L);
                                    SpUtils.put("start_time",System.currentTimeMillis());
                                    //绑定别名
                                    bindAlias();
                                    LoginActivity.this.setResult(RESULT_OK);
                                    EventBus.getDefault().post(new MessageEvent(10001,""));
                                    LoginActivity.this.finish();
                                } else {
                                    ToastUtils.show(MyApp.getAppContext(), user.msg);
                                }
                            } catch (Exception e) {
                                LogUtils.d(logTag, getString(R.string.error_data_resolve));
                                ToastUtils.show(LoginActivity.this, getString(R.string.error_message));
                            }
                            hideLoading();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError( call,response,e);
                            ToastUtils.show(MyApp.getAppContext(), getString(R.string.error_network));
                            hideLoading();
                        }
                    });
        } else {
            ToastUtils.show(this, getString(R.string.input_info));
        }
    }

    /**
     * The image path is encoded on its own before it is joined into the string, and then the whole
     * string is encrypted and encoded again. Unlike the phone logins, this payload has no device
     * id or flags.
     */
    private void loginWithThirdParty(String openId, String imgPath,String nickName,String mediaName) {
        String text = "nickname:" + nickName +
                "," + "img:" + EncodeUtils.encode(imgPath) +
                "," + "openId:" + openId +
                "," + "type:" + mediaName;
        String encrypt = EncodeUtils.encode(RsaUtils.encryptByPublicKey(text, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnBjtNwZScfkjWlH+Dj4GKvR5RVjuUfBjJ7eONGj1EP1zJ94/CxfLApyePeULNVVrK/YqgopIeY52aBw+vxgBgQeIjiV/eSm0LRN9GeIc77qKDQj/bUW2km8gyIp0SziAaqVUHZ2RQSagm8FMUbKi/LMy1tZoPlzM53r2p92gmnQIDAQAB"));

        OkGo.post("http://app.example/api/u/ol")
                .params("data", encrypt)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Login user = JsonUtils.fromJson(s, Login.class);
                            // On success the loading view is hidden here before finishing. This
                            // callback has no failure branch that hides it.
                            if (user.status.equals("1")) {
                                User userdata = user.data;
                                MyApp.getInstance().setUser(userdata);
                                hideLoading();
                                LoginActivity.this.setResult(RESULT_OK);
                                EventBus.getDefault().post(new MessageEvent(10001,""));
                                LoginActivity.this.finish();
                            } else {
                                ToastUtils.show(MyApp.getAppContext(), user.msg);
                            }
                        } catch (Exception e) {
                            ToastUtils.show(LoginActivity.this, getString(R.string.error_message));
                        }
                    }
                });
    }

    /**
     * Links third-party authorization to the loading view: onStart shows it, and onError and
     * onCancel hide it with a toast. onComplete passes the uid, iconurl and name values on to
     * loginWithThirdParty.
     */
    private UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            String openId = map.get("uid");
            String headicon = map.get("iconurl");
            String nickname = map.get("name");
            // The SHARE_MEDIA value's string form is what is sent as the login type.
            String mediaName = share_media.toString();
            loginWithThirdParty(openId, headicon, nickname, mediaName);
            LogUtils.d("headPic = " + headicon);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtils.show(MyApp.getAppContext(), getString(R.string.info_confirm_error));
            hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.show(MyApp.getAppContext(), getString(R.string.third_error));
            hideLoading();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, which is how a third-party authorization that
        // returns here reaches authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //统计时长
        // Runs on every resume, so a loading view shown before the screen was left is cleared on
        // return.
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();//释放分享资源
    }

    /**
     * The order is: register smsHelper, start a 60-second countdown ticking each second, then
     * request a code for country code "86". codeSent becomes true as soon as the request is made,
     * without waiting for the send to succeed.
     */
    private void sendVerificationCode() {
        smsHelper.register();
        countDownTimer = new CodeTimer(60000, 1000);
        countDownTimer.start();
        SMSSDK.getVerificationCode("86", phone, new OnSendMessageHandler() {
            @Override
            public boolean onSendMessage(String s, String s1) {
                //执行发送短信前逻辑，若return true, 则不执行发送短信
                return false;
            }
        });
        codeSent = true;
    }

    @Override
    public void onSmsVerified() {
        smsHelper.unregister();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading();
                loginByInviteCode();
            }
        });
    }

    /**
     * Drives the label and enabled state of tvGetCode while the resend wait runs.
     */
    class CodeTimer extends CountDownTimer {

        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            tvGetCode.setEnabled(false);
            // Integer division truncates, so l = 59000 shows "59" and l = 58999 shows "58", each
            // followed by the repost string.
            tvGetCode.setText(l / 1000 + getString(R.string.repost));
        }

        @Override
        public void onFinish() {
            tvGetCode.setEnabled(true);
            // Re-enables the button and restores its original label once the 60 seconds are up.
            tvGetCode.setText(getString(R.string.get_code));
        }
    }

    public static boolean isPhoneNumber(String phonenum) {
        // Anchored at both ends, so any extra character, including spaces or a leading +86, makes
        // the match fail. The pattern is compiled again on every call.
        String phoneNumPattern = "^[1][3-9][0-9]{9}$";
        Pattern p = Pattern.compile(phoneNumPattern);
        Matcher m = p.matcher(phonenum);
        return m.matches();
    }

    /**
     * 判断是否是模拟器
     */
    public static Boolean isEmulator(Context context) {

        // A device with no default light sensor is reported as an emulator, so real hardware
        // without one also produces simulatorFlag "1".
        SensorManager sensorManager=(SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor=sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);//光线传感器
        if(sensor==null)//返回null----判断是模拟环境
        {
            //Environment
            return true;
        }
        else
        {
            //Device
            return false;
        }
    }

}
