/*
 * Runs the app's portrait, full-screen start page and decides where the user goes next. On create
 * it applies a dim or system brightness and binds views. Then, depending on the isRead13 and
 * isAudit preferences, it either leaves at once for BiaoQianActivity or MainActivity, or starts
 * the aggregated ad SDK inside rlGg. When that SDK's listener reports an error, a four-second
 * SkipCountDownTimer starts and fetchAdInfo asks the server for the app's own splash image; if
 * there is none or the request fails, a SplashAD is loaded into splash_container instead. The
 * readyToJump and clickedAd fields are shared with the lifecycle callbacks: they hold navigation
 * back while a page the user opened from an ad is in front, and move on once the user returns.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cdc.sed.yff.b.c.b_2;
import cdc.sed.yff.b.c.c;
import cdc.sed.yff.b.c.d;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zaldelor.todayqiwen.MainActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.KpGgBean;
import com.zaldelor.todayqiwen.utils.AppSettingsUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 开屏页
 */
public class SplashScreenActivity extends Activity implements SplashADListener {
    public static final String POS_ID = "YOUR_POS_ID";
    public static final String APP_ID = "YOUR_APP_ID";

    private ImageView kaipingImage;
    private ImageView secondImage;
    /**
     * Created only in the SDK listener's a(int). The fetchAdInfo callbacks and the skip and image
     * clicks cancel it, and its onFinish sends the user to MainActivity.
     */
    private SkipCountDownTimer skipTimer;
    /**
     * Set together with adLoaded from the server response. adUrl decides on click whether
     * DownloadActivity or WebActivity opens, and adNid is the id that reportAdClick sends.
     */
    private String adUrl;
    private String adNid;
    /**
     * 标识是否已经展示了自有开屏广告
     */
    private boolean adLoaded;
    @Bind(R.id.rl_gg)
    RelativeLayout rlGg;

    /**
     * 跳过按钮
     */
    private Button skipButton;
    private TextView skipText;

    /**
     * Filled by onADTick with the rounded number of whole seconds left.
     */
    private static final String SKIP_TEXT_FORMAT = "点击跳过 %d";
    private ViewGroup splashContainer;

    private SplashAD splashAd;
    /**
     * 广告展示前的占位图
     */
    private ImageView splashHolder;

    /**
     * Also used as the OkGo request tag, so SkipCountDownTimer.onFinish can cancel a still-running
     * fetchAdInfo request.
     */
    private String TAG = "SplashScreenActivity";
    /**
     * 开屏页进入广告标识
     * <p>
     * 1-表示点击了开屏广告，返回本页面时再跳转到下一页
     */
    private int clickedAd = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Android rejects requestWindowFeature once content has been set, so this must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splashscreen);
        // 绑定控件
        ButterKnife.bind(this);
        // 设置非日间模式时使用深色亮度显示启动页
        applyBrightnessSetting();

        // Runs after ButterKnife.bind because the SDK branch passes rlGg as the ad container;
        // called earlier, rlGg would still be null.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        c.a(this).g();
    }

    /**
     * 初始化
     */
    private void initViews() {


        splashContainer = (ViewGroup) findViewById(R.id.splash_container);
        //开屏页广告
        skipButton = (Button) findViewById(R.id.skip_view);
        skipText = (TextView) findViewById(R.id.skip_view2);
        splashHolder = (ImageView) findViewById(R.id.splash_holder);

        kaipingImage = (ImageView) findViewById(R.id.iv_kaiping);
        secondImage = (ImageView) findViewById(R.id.iv_2);

        // Without isRead13 the user goes to BiaoQianActivity and no ad code runs. With it, isAudit
        // decides, and an unset isAudit counts as "0", so ads are tried.
        if (SpUtils.getBoolean("isRead13", false)) {


            //判断审核状态，为0时加载广告，否则直接进入主页

            if (SpUtils.getString("isAudit", "0").equals("0")) {
                cdc.sed.yff.a_2.a(this).a(
                        "YOUR_APP_SEC_ID",
                        "YOUR_APP_SEC_KEY", true);
                //聚合ADSDK
                // 设置广告拉取回调接口监听
                d callback = new d() {

                    /**
                     * 广告请求数据成功
                     */
                    @Override
                    public void a() {
                        LogUtils.d(TAG, "cheng");
                    }

                    /**
                     * 广告请求数据失败
                     * @param i
                     */
                    @Override
                    public void a(int i) {
                        LogUtils.d(TAG, "iii=" + i);
                    }

                };

                c.a(this).a(callback);

                cdc.sed.yff.b.c.a_2 conf = new cdc.sed.yff.b.c.a_2();
                conf.a(false);

                conf.a(MainActivity.class); // 设置广告跳转页面
                conf.a(rlGg); // 设置广告容器

//设置广告监听
                b_2 listener = new b_2() {

                    @Override
                    public void a() {
                    }

                    @Override
                    public void a(int error) { // 广告拉取失败时改用自有开屏广告
                        LogUtils.d(TAG, "qqq=" + error);
                        // Runs 4000 ms in 1000 ms steps. If fetchAdInfo neither cancels it nor
                        // shows an image, onFinish sends the user to MainActivity after about four
                        // seconds.
                        skipTimer = new SkipCountDownTimer(4000, 1000);

                        skipTimer.start();
                        // The skip button stays hidden until fetchAdInfo actually shows the app's
                        // own image.
                        skipButton.setVisibility(View.GONE);
                        fetchAdInfo();
                    }

                    @Override
                    public void b() {
                    }

                    @Override
                    public void a(boolean isFromQQ) {
                    }

                };
                c.a(this).a(this, conf, listener);
            } else {
                // Any isAudit value other than "0" skips all ads.
                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }


        } else {
            Intent intent = new Intent(SplashScreenActivity.this, BiaoQianActivity.class);
            startActivity(intent);
            finish();
        }

    }


    /**
     * Collects only the permissions not yet granted among phone state, external storage and fine
     * location. With none missing it loads the SplashAD at once; otherwise it requests the missing
     * ones under code 1024, and loading waits for onRequestPermissionsResult. Callers check
     * SDK_INT >= M first, because checkSelfPermission and requestPermissions need API 23.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissionsAndLoadAd() {
        List<String> permissionList = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (permissionList.size() == 0) {//权限都已授予，直接拉取广告
            loadSplashAd(this, splashContainer, skipText, APP_ID, POS_ID, this, 4000);
        } else {
            //请求权限方法
            String[] permission = new String[permissionList.size()];
            permissionList.toArray(permission);//将List转为数组
            requestPermissions(permission, 1024);
        }
    }

    /**
     * Returns false at the first DENIED result; an empty array yields true.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code or any single denial opens this app's system settings page and
        // finishes the activity, so no ad loads.
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            loadSplashAd(this, splashContainer, skipText, APP_ID, POS_ID, this, 4000);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);

            this.finish();
        }
    }

    /**
     * 拉取开屏广告
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮
     * @param appId         应用ID
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void loadSplashAd(Activity activity, ViewGroup adContainer, View skipContainer,
                              final String appId, final String posId, final SplashADListener adListener, final int fetchDelay) {
        // Every caller passes this activity as adListener, so results come back through the
        // SplashADListener methods below.
        splashAd = new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener, fetchDelay);
        // Switches the screen from the own-ad layout to the SDK one: the server skip button hides,
        // while skip_view2, the container and the placeholder show.
        skipButton.setVisibility(View.GONE);
        skipText.setVisibility(View.VISIBLE);
        splashContainer.setVisibility(View.VISIBLE);
        splashHolder.setVisibility(View.VISIBLE);
    }

    /**
     * 广告展示回调
     */
    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
        // The placeholder only covers the wait before the ad appears.
        splashHolder.setVisibility(View.INVISIBLE);
        secondImage.setVisibility(View.VISIBLE);
    }

    /**
     * 广告被点击回调
     */
    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked");
    }

    /**
     * 倒计时回调，返回广告还将被关闭的剩余时间。
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        // Rounds instead of truncating: for example, 3600 ms becomes 3.6, which shows "点击跳过 4".
        skipText.setText(String.format(SKIP_TEXT_FORMAT, Math.round(millisUntilFinished / 1000f)));
    }

    /**
     * 广告曝光回调
     */
    @Override
    public void onADExposure() {

    }


    /**
     * 广告倒计时结束回调
     */
    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        //广告结束后调转
        jumpWhenReady();
    }

    /**
     * 广告拉取失败回调
     */
    @Override
    public void onNoAD(AdError error) {
        Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg()));

        // Uses the same destination rule as jumpWhenReady, but without waiting.
        if (SpUtils.getBoolean("isRead13", false)) {
            Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(SplashScreenActivity.this, BiaoQianActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 控制开屏页是否可以跳转：点击广告打开新页面后，等用户返回本页面时再跳转
     */
    public boolean readyToJump = false;

    /**
     * Navigation takes two calls; the first only arms readyToJump. onResume arms it while the page
     * is in front, so a dismissal while visible navigates at once. onPause disarms it, so after
     * the user leaves through an ad, onADDismissed only arms it and the next onResume completes
     * the jump.
     */
    private void jumpWhenReady() {
        if (readyToJump) {
            if (SpUtils.getBoolean("isRead13", false)) {
                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(SplashScreenActivity.this, BiaoQianActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            readyToJump = true;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here makes a dismissal that happens while another page is in front
        // wait for onResume.
        readyToJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after the own image was clicked; that click cancelled the timer, so on return from
        // the download or web page the user moves on straight away.
        if (clickedAd == 1) {

            if (SpUtils.getBoolean("isRead13", false)) {
                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(SplashScreenActivity.this, BiaoQianActivity.class);
                startActivity(intent);
                finish();
            }
            LogUtils.log(TAG, "onResume");
        }
        // A dismissal that arrived while paused armed readyToJump, so this call navigates.
        if (readyToJump) {
            jumpWhenReady();
        }

        // Arms the flag so the next onADDismissed navigates without waiting.
        readyToJump = true;
    }


    /**
     * 屏蔽返回键和HOME键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the key, so the default back handling never closes the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * dialog提示用户
     */
    private void showPermissionDialog() {
        // Opens the app settings through AppSettingsUtils only when 前往 is tapped; 取消 just
        // dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /**
                         * 开启系统设置界面
                         */
                        AppSettingsUtils.openSettings(SplashScreenActivity.this);

                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 获取广告信息
     */
    public void fetchAdInfo() {
        // The timer is already running when this request starts, so each outcome either cancels
        // the timer or leaves its onFinish to navigate.
        OkGo.get("http://api.example/api/ad/getStartAdsRand").tag(TAG).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s!=null){
                    try {
                        KpGgBean kpGgBean = new Gson().fromJson(s, KpGgBean.class);
                        LogUtils.log(TAG, "s=" + s);

                        // A status other than "1" does nothing, and the running timer later takes
                        // the user to MainActivity.
                        if (kpGgBean.getStatus().equals("1")) {
                            // The server marks "no image" with the literal 无广告. In that case the
                            // timer stops and the SDK SplashAD is tried, with the permission check
                            // on API 23 and later.
                            if (kpGgBean.getData().getImg().equals("无广告")) {
                                skipTimer.cancel();
                                Log.i("tag", "s=" + s);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    checkPermissionsAndLoadAd();
                                } else {
                                    loadSplashAd(SplashScreenActivity.this, splashContainer, skipText, APP_ID, POS_ID, SplashScreenActivity.this, 4000);
                                }

                            } else {
                                skipButton.setVisibility(View.VISIBLE);
                                skipText.setVisibility(View.GONE);
                                splashContainer.setVisibility(View.GONE);
                                splashHolder.setVisibility(View.GONE);
                                kaipingImage.setVisibility(View.VISIBLE);
                                // adLoaded is what lets a click on iv_kaiping open adUrl; clicks
                                // before this line are ignored.
                                adLoaded = true;
                                adUrl = kpGgBean.getData().getUrl();
                                LogUtils.d(TAG, "mUrl=" + adUrl);
                                adNid = kpGgBean.getData().getSaid();

                                //用字符串截取的方法判断url的拓展名
                                if (kpGgBean.getData().getImg().substring(kpGgBean.getData().getImg().length() - 3).equals
                                        ("gif")) {
                                    Glide.with(SplashScreenActivity.this).load(kpGgBean.getData().getImg()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into
                                            (kaipingImage);
                                } else {
                                    Glide.with(SplashScreenActivity.this).load(kpGgBean.getData().getImg())
                                            .skipMemoryCache(true)
                                            .centerCrop()
                                            .placeholder(R.mipmap.startpage)
                                            .error(R.mipmap.startpage)
                                            .crossFade()
                                            .into(new GlideDrawableImageViewTarget(kaipingImage) {

                                                @Override
                                                public void onResourceReady(GlideDrawable resource,
                                                        GlideAnimation<? super GlideDrawable> transition) {
                                                    super.onResourceReady(resource, transition);
                                                }
                                            });
                                }


                            }
                        }
                    } catch (Exception e) {
                        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request stops the timer and falls back to the SDK ad, the same way as
                // the 无广告 case.
                super.onError(call, response, e);
                skipTimer.cancel();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndLoadAd();
                } else {
                    loadSplashAd(SplashScreenActivity.this, splashContainer, skipText, APP_ID, POS_ID, SplashScreenActivity.this, 4000);
                }

            }
        });
    }

    @OnClick({R.id.iv_kaiping, R.id.skip_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_kaiping:
                // Clicks before an own image has loaded do nothing.
                if (adLoaded) {
                    //点击后倒计时停止
                    skipTimer.cancel();

                    //用字符串截取的方法判断url的拓展名
                    if (adUrl.substring(adUrl.length() - 3).equals("apk")) {
                        DownloadActivity.start(adUrl, this);
                    } else {
                        WebActivity.start(this, adUrl, getString(R.string.ads));
                    }
                    // onResume reads this when the user comes back and moves on to the next page.
                    clickedAd = 1;
                    //上报开屏图点击次数
                    reportAdClick(adNid);
                }

                break;
            // skip_view is shown only while the own image is on screen, and it always leads to
            // MainActivity.
            case R.id.skip_view:
                //点击后倒计时停止
                skipTimer.cancel();
                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                startActivity(intent);

                finish();
                break;
        }
    }

    /**
     * 点击广告上报，参数是唯一id
     *
     * @param nid
     */
    private void reportAdClick(String nid) {
        // The response is ignored, and the request is untagged, so onFinish's cancelTag does not
        // stop it.
        OkGo.post("http://api.example/api/ad/addClick").params("nid", nid).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    /**
     * 跳过按钮倒计时
     *
     */
    class SkipCountDownTimer extends CountDownTimer {


        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: for example, 3999 ms shows R.string.climb followed by
            // "3s". The text is set even while skipButton is hidden.
            skipButton.setText(getString(R.string.climb) + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Stops the timer, aborts a pending fetchAdInfo request through its tag and leaves for
            // MainActivity, so an image that has not arrived within four seconds is never shown.
            skipTimer.cancel();
            OkGo.getInstance().cancelTag(TAG);
            Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }


    private void applyBrightnessSetting() {
        // isDay defaults to true, so without the preference the system brightness is used.
        if (SpUtils.getBoolean("isDay", true)) {
            restoreSystemBrightness();
        } else {
            setDarkBrightness();
        }
    }

    /**
     * 设置屏幕为较暗的亮度
     */
    public void setDarkBrightness() {
        try {
            // 10 of 255 is about 0.04 of full brightness, applied to this window only.
            setScreenBrightness(10);
        } catch (Exception e) {

        }
    }

    /**
     * 恢复系统设置。
     * <p/>
     * 恢复到系统设置的亮度。
     */
    public void restoreSystemBrightness() {
        try {
            // Copies the system value into the window: for example, the fallback 125 becomes about
            // 0.49.
            setScreenBrightness(getSystemBrightness());
        } catch (Exception e) {

        }
    }

    /**
     * 设置屏幕亮度。
     *
     * @param value 亮度值（以255为最大值换算）
     */
    public void setScreenBrightness(int value) {
        // Maps 0..255 onto the window's 0..1 brightness, so 255 gives 1.0 and 10 gives about
        // 0.039. Only this window's attributes change, not the system setting.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float f = value / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    /**
     * 获取系统亮度设置。
     */
    public int getSystemBrightness() {
        // Returns 125 when the brightness setting is not found.
        return Settings.System.getInt(getApplication().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);
    }
}
