/*
 * Shows and edits the signed-in user's profile: avatar, nickname, introduction, sex, phone
 * binding, QQ and WeChat bindings, and logout. onCreate binds the views, fills them from Intent
 * extras through loadUserInfo, and sets up the shared ImagePicker. The rows in onClick either
 * start child screens for a result or post directly to the server. Child results come back in
 * onActivityResult, which routes first on the result code each child sets and then checks the
 * request code. The qqBound and wechatBound flags come from the extras and change in the bind and
 * unbind callbacks; they decide whether tapping a binding row binds or unbinds.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.MainActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.ImageBean;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;
import com.zaldelor.todayqiwen.ui.widget.GlideImageLoader;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人中心 资料
 */

public class PersonalDataActivity extends BaseActivity {
    /**
     * Request code for ImageGridActivity; onActivityResult also requires the picker's
     * RESULT_CODE_ITEMS result code before it reads the chosen image.
     */
    private int REQUEST_PICK_IMAGE = 300;
    @BindView(R.id.rl_txjt)
    RelativeLayout rlTxjt;
    @BindView(R.id.iv_txiang)
    ImageView ivTxiang;

    /**
     * Filled by loadUserInfo from the launching Intent and forwarded to the nickname screen when
     * its row is tapped.
     */
    private String nickname;
    /**
     * Forwarded to ModifyProfileActivity under "jieshao" when the introduction row is tapped.
     */
    private String introduction;
    /**
     * Checked in onClick: a non-empty value means the phone is already bound and the binding flow
     * is not opened.
     */
    private String mobile;
    /**
     * Avatar location from the "picpath" extra, loaded into the round avatar view by Glide.
     */
    private String picPath;
    @BindView(R.id.tv_mingzi)
    TextView tvMingzi;
    /**
     * Request code for SetNicknameActivity; it must differ from 300 and 400 so onActivityResult
     * can tell the three child screens apart.
     */
    private int REQUEST_NICKNAME = 200;
    /**
     * Request code for ModifyProfileActivity, checked together with
     * ModifyProfileActivity.resultCode.
     */
    private int REQUEST_INTRODUCTION = 400;
    @BindView(R.id.tv_jieshao)
    TextView tvJieshao;
    @BindView(R.id.tv_xingbie)
    TextView tvXingbie;
    @BindView(R.id.rl_mzijt)
    RelativeLayout rlMzijt;
    @BindView(R.id.rl_xbiejt)
    RelativeLayout rlXbiejt;
    @BindView(R.id.rl_jieshaojt)
    RelativeLayout rlJieshaojt;

    /**
     * Uses the server's coding, "1" for male and "2" for female. loadUserInfo overwrites it with
     * the "sex" extra, which can be null; the sex dialog sets it again before each update.
     */
    private String sex = "1";
    @BindView(R.id.tv_bangding)
    TextView tvBangding;
    @BindView(R.id.rl_phonebound)
    RelativeLayout rlPhonebound;
    @BindView(R.id.tv_qqbangding)
    TextView tvQqbangding;
    @BindView(R.id.rl_qqbing)
    RelativeLayout rlQqbing;
    @BindView(R.id.tv_weixbangding)
    TextView tvWeixbangding;
    @BindView(R.id.rl_weixinbing)
    RelativeLayout rlWeixinbing;
    @BindView(R.id.bt_tuichu)
    Button btTuichu;

    private String tag = PersonalDataActivity.class.getSimpleName();


    private String userNickname;
    private int gender;
    private String userIcon;
    /**
     * Holds the user id from the most recent platform authorization; it is sent as qq_open_id for
     * QQ or as unionid for WeChat.
     */
    private String openId;
    private String qqId;
    private String weixinId;

    /**
     * True when the matching id extra is non-empty or a bind request returned status 1, and
     * cleared by a successful unbind; onClick reads it to choose between binding and unbinding.
     */
    private boolean qqBound;
    private boolean wechatBound;

    //绑定第三方  1 qq  2微信
    private final int qqType = 1;
    /**
     * Any type other than qqType selects WeChat in bindPlatform, so only 1 and 2 are passed in.
     */
    private final int wechatType = 2;

    /**
     * 更新性别
     * 1 男   2 女
     */
    private void updateSex(final String sexValue) {
        // Sends sexValue as the "sex" parameter; the label changes only when the server returns
        // status 1.
        final PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "user/user_sex_update").params("sex", sexValue);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                BaseBean baseBean = new BaseBean();
                baseBean = gson.fromJson(s, BaseBean.class);

                int status = baseBean.getStatus();
                if (status == 1) {
                    //保存成功
                    if (sexValue.equals("1")) {
                        tvXingbie.setText("帅哥");
                    } else {
                        tvXingbie.setText("美女");
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), "修改性别失败");
                }
            }
        });
    }

    /**
     * 绑定 第三方
     */
    private void bindPlatform(final int type) {
        final Platform platform;
        // qqType selects the QQ platform; every other value falls through to WeChat.
        if (type == qqType) {
            platform = ShareSDK.getPlatform(QQ.NAME);

        } else {
            platform = ShareSDK.getPlatform(Wechat.NAME);
        }
        //主动调用登录接口
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform paramPlatform, int paramInt, HashMap<String, Object> paramHashMap) {
                LogUtils.info(tag, "onComplete = " + paramPlatform.getName() + " Wechat.NAME=" + Wechat.NAME);

                // The platform database's user id becomes openId, which the bind request below
                // sends to the server.
                openId = paramPlatform.getDb().getUserId();

                LogUtils.info(tag,
                        "userNike =" + userNickname
                                + "  \nuserSex=" + paramPlatform.getDb().getUserGender()
                                + "\ngetUserIcon=" + userIcon
                                + "\ngetUserId =" + paramPlatform.getDb().getUserId() +
                                "\n");
                //QQ authorize
                if (QQ.NAME.equals(paramPlatform.getName())) {
                    // Gender "m" maps to 1 and anything else maps to 2, the same coding updateSex
                    // uses; the value is only stored in the field.
                    if (paramPlatform.getDb().getUserGender().equals("m")) {

                        gender = 1;
                    } else {

                        gender = 2;
                    }
                    //绑定QQ
                    PostRequest qqReq = OkGo.post(AppConfig.BASE_URL + "user/bind_user_qq").
                            params("qq_open_id", openId);
                    qqReq.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtils.debug(tag, "s=" + s);
                            Gson gson = new Gson();
                            BaseBean baseBean = gson.fromJson(s, BaseBean.class);

                            final String msg = baseBean.getMsg();
                            // On status 1 the flag and label flip so the next tap on the row
                            // unbinds; the server's msg is toasted whatever the status.
                            if (baseBean.getStatus() == 1) {
                                qqBound = true;
                                tvQqbangding.setText("QQ[解绑]");
                                LogUtils.debug(tag, "qq_open_id=" + openId);
                            }
                            ToastUtils.show(PersonalDataActivity.this, msg);
                        }
                    });
                }
                //微信验证
                else if (Wechat.NAME.equals(paramPlatform.getName())) {
                    //绑定微信
                    PostRequest req = OkGo.post(AppConfig.BASE_URL + "user/bind_user_wechat").
                            params("unionid", openId);
                    req.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            BaseBean baseBean = gson.fromJson(s, BaseBean.class);

                            final String msg = baseBean.getMsg();
                            // On status 1 the flag and label flip so the next tap on the row
                            // unbinds; the server's msg is toasted whatever the status.
                            if (baseBean.getStatus() == 1) {
                                wechatBound = true;
                                tvWeixbangding.setText("微信[解绑]");
                            }
                            ToastUtils.show(PersonalDataActivity.this, msg);

                        }
                    });
                }
            }

            @Override
            public void onError(Platform paramPlatform, int paramInt, Throwable paramThrowable) {
                // Failed or cancelled authorization is only logged, and the binding flags and
                // labels stay as they were.
                LogUtils.info(tag, "onError = " + paramThrowable.toString());
            }

            @Override
            public void onCancel(Platform paramPlatform, int paramInt) {
                LogUtils.info(tag, "onCancel");
            }
        });
        // Starts the platform login; its outcome reaches the listener set above.
        platform.authorize();//授权
    }

    /**
     * 配置图片选择器
     */
    private void configureImagePicker() {
        // ImagePicker is a singleton, so these settings are shared state that ImageGridActivity
        // reads when the avatar row starts it. They select one image at a time, allow the camera,
        // and crop with a 480 by 480 rectangle frame into a 640 by 640 output.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());//图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(480);
        imagePicker.setFocusHeight(480);
        imagePicker.setOutPutX(640);
        imagePicker.setOutPutY(640);
    }

    /**
     * 加载 用户信息
     */
    public void loadUserInfo() {
        Intent intent = getIntent();
        // Without an Intent, every field keeps its default. With an Intent, each missing extra
        // becomes null, including sex, which is why sex is null-checked below.
        if (intent != null) {
            nickname = intent.getStringExtra("nickname");
            introduction = intent.getStringExtra("introduction");
            mobile = intent.getStringExtra("mobile");
            sex = intent.getStringExtra("sex");
            picPath = intent.getStringExtra("picpath");
            weixinId = intent.getStringExtra("weixinId");
            qqId = intent.getStringExtra("qqId");
        }
        LogUtils.debug(tag, "weixinId=" + weixinId + "--------qqId=" + qqId + "---mobile=" + mobile);

        tvMingzi.setText(nickname);//设置名字
        tvJieshao.setText(introduction);//设置简介
        // Only "1" and "2" change the label; null or any other value leaves the layout's text.
        if (sex != null) {
            if (sex.equals("1")) {

                tvXingbie.setText("帅哥");
            } else if (sex.equals("2")) {
                tvXingbie.setText("美女");
            }
        }

        //设置手机绑定
        if (mobile != null) {
            // Null and empty both count as unbound; for example, a non-empty mobile is shown
            // inside the brackets as 手机号[mobile].
            if (mobile.length() < 1) {
                tvBangding.setText("手机号[未绑定]");
            } else {
                tvBangding.setText("手机号[" + mobile + "]");
            }
        } else {
            tvBangding.setText("手机号[未绑定]");
        }

        //设置qq绑定
        if (qqId != null) {
            //qq绑定
            if (qqId.length() < 1) {
                // Null or empty qqId clears qqBound, and any non-empty id sets it, so the row then
                // offers unbinding.
                tvQqbangding.setText("QQ[未绑定]");
                qqBound = false;
            } else {
                tvQqbangding.setText("QQ[解绑]");
                qqBound = true;
            }
        }else{
            tvQqbangding.setText("QQ[未绑定]");
            qqBound = false;
        }

        //设置微信绑定
        if (weixinId != null) {
            if (weixinId.length() < 1) {
                // Same rule as QQ: null or empty weixinId clears wechatBound, and a non-empty id
                // sets it.
                tvWeixbangding.setText("微信[未绑定]");
                wechatBound = false;
            } else {
                tvWeixbangding.setText("微信[解绑]");
                wechatBound = true;
            }
        }else{
            tvWeixbangding.setText("微信[未绑定]");
            wechatBound = false;
        }

        //设置图像
        Glide.with(this).load(picPath).skipMemoryCache(true).centerCrop().placeholder(R.mipmap.headportrait_normal).
                transform(new CircleTransform(PersonalDataActivity.this)).into(ivTxiang);

    }

    /**
     * qq解绑
     */
    public void unbindQq() {
        // Sends no parameters. Only status 1 clears the flag, label and qqId and shows the server
        // message; any other status changes nothing.
        PostRequest po = OkGo.post(AppConfig.BASE_URL + "user/spell_user_qq");
        po.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.debug(tag, "s=" + s);
                Gson gson = new Gson();
                BaseBean baseBean2 = gson.fromJson(s, BaseBean.class);
                final String msg = baseBean2.getMsg();
                int status2 = baseBean2.getStatus();

                if (status2 == 1) {
                    ToastUtils.show(PersonalDataActivity.this, msg);
                    qqBound=false;
                    tvQqbangding.setText("QQ[未绑定]");
                    qqId=null;
                }
            }
        });
    }

    /**
     * 微信 解绑
     */
    public void unbindWechat() {
        // Sends no parameters. Status 1 clears the flag, label and weixinId; the server message is
        // toasted whatever the status.
        PostRequest po2 = OkGo.post(AppConfig.BASE_URL + "user/spell_user_wechat");
        po2.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.debug(tag, "s=" + s);
                Gson gson = new Gson();
                BaseBean baseBean2 = gson.fromJson(s, BaseBean.class);
                int status2 = baseBean2.getStatus();
                final String msg = baseBean2.getMsg();
                if (status2 == 1) {
                    //微信解绑
                    wechatBound=false;
                    tvWeixbangding.setText("微信[未绑定]");
                    weixinId=null;
                }
                ToastUtils.show(PersonalDataActivity.this, msg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches first on the result code (the picker's RESULT_CODE_ITEMS,
        // SetNicknameActivity.resultCode or ModifyProfileActivity.resultCode) and then on the
        // request code. The three result codes must be distinct for every branch to be reachable.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_PICK_IMAGE) {
                // A null or empty "extra_result_items" list returns without any toast.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images == null || images.size() <= 0) {
                    return;
                }
                // Only the first item is used, matching the single-select mode set in
                // configureImagePicker.
                ImageItem item = images.get(0);
                final String imagePath = item.path;

                // Two steps: the file is uploaded as profile_pic, then the stored name from the
                // ImageBean response is posted to user_profile_pic_update. The avatar view changes
                // only after both steps return status 1.
                PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "user/profile_pic").
                        params("profile_pic", new File(imagePath));
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Gson gson = new Gson();
                        ImageBean imageBean = new ImageBean();
                        imageBean = gson.fromJson(s, ImageBean.class);
                        final String name = imageBean.getName();
                        int status = imageBean.getStatus();
                        if (status == 1) {
                            //上传成功   设置服务器上传头像
                            PostRequest postRequest2 = OkGo.post(AppConfig.BASE_URL + "user/user_profile_pic_update").params("profile_pic", name);
                            postRequest2.execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    Gson gson = new Gson();
                                    BaseBean baseBean2 = new BaseBean();
                                    baseBean2 = gson.fromJson(s, BaseBean.class);
                                    int status2 = baseBean2.getStatus();
                                    if (status2 == 1) {
                                        // Shows the local file path rather than reloading from the
                                        // server, since the upload has already succeeded.
                                        Glide.with(PersonalDataActivity.this).load(imagePath).
                                                transform(new CircleTransform(PersonalDataActivity.this.getApplicationContext())).into(ivTxiang);
                                        // The success toast warns that uploading indecent photos
                                        // gets the account banned.
                                        ToastUtils.show(getApplicationContext(), "上传不雅照会被封号哦");
                                    } else if (status2 == -1) {
                                        //上传失败
                                        ToastUtils.show(getApplicationContext(), "上传头像失败");
                                    }
                                }
                            });

                        } else {
                            //上传失败
                            ToastUtils.show(getApplicationContext(), "上传头像失败");
                        }
                    }
                });
            } else {
                // The picker returned a result, but data was null or the request code was not
                // REQUEST_PICK_IMAGE.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == SetNicknameActivity.resultCode) {
            if (data != null && requestCode == REQUEST_NICKNAME) {
                //设置昵称
                String nickName = data.getStringExtra("nickName");
                // Shows the "nickName" extra returned by SetNicknameActivity.
                tvMingzi.setText(nickName);
            }
        } else if (resultCode == ModifyProfileActivity.resultCode) {
            //修改简介
            if (data != null && requestCode == REQUEST_INTRODUCTION) {
                //设置简介
                String nickName = data.getStringExtra("jieshao");
                // Shows the introduction that ModifyProfileActivity returns under "jieshao".
                tvJieshao.setText(nickName);
            }
        }
    }

    /**
     * ButterKnife routes all eight rows and the logout button here; the switch selects the action
     * by view id.
     */
    @OnClick({R.id.rl_txjt, R.id.rl_mzijt, R.id.rl_xbiejt, R.id.rl_jieshaojt, R.id.rl_phonebound, R.id.rl_qqbing, R.id.rl_weixinbing, R.id.bt_tuichu})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_txjt://头像
                Intent intentImage = new Intent(PersonalDataActivity.this, ImageGridActivity.class);
                // The chosen image comes back to onActivityResult under REQUEST_PICK_IMAGE, using
                // the picker settings applied in onCreate.
                startActivityForResult(intentImage, REQUEST_PICK_IMAGE);
                break;
            case R.id.rl_mzijt:
                Intent intentNick = new Intent(PersonalDataActivity.this, SetNicknameActivity.class);
                //传昵称
                intentNick.putExtra("nickName", nickname);
                startActivityForResult(intentNick, REQUEST_NICKNAME);
                break;
            case R.id.rl_xbiejt://修改性别

                // Dialog index 0 maps to "1" and index 1 maps to "2"; the sex field is set before
                // the request is sent.
                final String[] sexItem = {"帅哥", "美女"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(sexItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                sex = "1";
                                updateSex(sex);
                                break;
                            case 1:
                                sex = "2";
                                updateSex(sex);
                                break;
                        }
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.rl_jieshaojt://修改简介
                Intent intentJieshao = new Intent(PersonalDataActivity.this, ModifyProfileActivity.class);
                // Uses the "jieshao" key, which ModifyProfileActivity reads on start and also uses
                // for its result.
                intentJieshao.putExtra("jieshao", introduction);
                startActivityForResult(intentJieshao, REQUEST_INTRODUCTION);
                break;
            case R.id.rl_phonebound:
                // A non-empty mobile only shows a toast; null or empty mobile starts
                // BindingPhoneOneActivity without waiting for a result.
                if (mobile != null && mobile.length() > 0) {
                    ToastUtils.show(this, "手机已经绑定");
                } else {
                    startActivity(new Intent(PersonalDataActivity.this, BindingPhoneOneActivity.class));
                }

                break;
            case R.id.rl_qqbing:
                // qqBound flips only inside the server callbacks, so a second tap before the reply
                // repeats the same bind or unbind.
                if (!qqBound) {
                    //QQ绑定
                    bindPlatform(qqType);
                } else {
                    //QQ解除绑定
                    if (qqBound) {
                        unbindQq();
                    }
                }
                break;
            case R.id.rl_weixinbing:
                // Same choice as the QQ row, driven by wechatBound.
                if (!wechatBound) {
                    //绑定微信
                    bindPlatform(wechatType);
                } else {
                    if (wechatBound) {
                        unbindWechat();
                    }
                }
                break;
            case R.id.bt_tuichu://退出登录

                // Logout asks the server first; local sign-out happens only on status 1.
                PostRequest po3 = OkGo.post(AppConfig.BASE_URL + "user/logout");
                po3.execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.debug(tag, "onError=" + e);
                        ToastUtils.show(PersonalDataActivity.this, "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.debug(tag, "s=" + s);
                        Gson gson = new Gson();
                        BaseBean baseBean2 = gson.fromJson(s, BaseBean.class);
                        int status2 = baseBean2.getStatus();
                        final String msg = baseBean2.getMsg();
                        if (status2 == 1) {
                            // Clears the login flag before finishing the registered activities and
                            // opening MainActivity with userloginflag 0; the stored password is
                            // cleared after finish(). The server msg is toasted whatever the
                            // status.
                            AppConfig.loginFlag = 0;
                            AppConfig.loginFlag = 0;
                            //退出
                            MyApp.getInstance().finishActivities();
                            //调到 主页面
                            Intent intent23 = new Intent(PersonalDataActivity.this, MainActivity.class);
                            intent23.putExtra("userloginflag", 0);
                            startActivity(intent23);
                            finish();
                            //密码清空
                            SpUtils.putString("password", "");
                        }
                        ToastUtils.show(PersonalDataActivity.this, msg);
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        ButterKnife.bind(this);
        // Initialises ShareSDK before any bindPlatform call asks it for a platform.
        ShareSDK.initSDK(this);
        // Registering with the app lets logout close this screen along with the rest through
        // finishActivities().
        MyApp.getInstance().addActivity(this);
        //设置TYTLE
        setTitle("个人中心");
        setTitleSize(23.0F);//设置标题
        //右侧
        setRightButton(0, false);

        // Must run after ButterKnife.bind because it writes into the bound views.
        loadUserInfo();//加载数据和配置图片地址
        configureImagePicker();
    }

    @Override
    protected void onStart() {
        // Only defers to the superclass.
        super.onStart();
    }
}
