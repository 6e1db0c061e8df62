/*
 * Base activity for the app's screens: onCreate locks portrait, makes the status bar translucent
 * and tinted, starts analytics and push, registers on the EventBus, picks one of three font-size
 * themes, installs the skin inflater factory, then inflates a shared frame and builds the loading
 * dialog. Subclasses call setContentView after super.onCreate; the overrides place their layout
 * inside the frame's content area under the header instead of replacing the window. Window
 * brightness follows the stored isDay flag on each resume. A font-size event re-applies the theme
 * to the views already shown.
 */
package com.zaldelor.todayqiwen.ui.base;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.MessageEvent;
import com.zaldelor.todayqiwen.theme.skin.SkinInflaterFactory;
import com.zaldelor.todayqiwen.theme.skin.util.SkinApplier;
import com.zaldelor.todayqiwen.ui.widget.LoadingDialog;
import com.zaldelor.todayqiwen.utils.SpUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {


    RelativeLayout headerLayout;
    /**
     * Area of the shared frame that receives every subclass layout; it is null until initViews
     * runs, so the setContentView overrides need onCreate to have reached that step.
     */
    private FrameLayout contentLayout;
    private SystemBarTintManager statusBarTint;
    private String TAG = "BaseActivity";
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制屏幕方向,垂直
        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }

        // 统计
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setDebugMode(false); //  模式会影响SDK将生成的Log量，请通过预处理等手段保证发布产品时一定是false
        // 开启推送
        PushAgent.getInstance(this).onAppStart();
        //设置沉浸状态栏
        statusBarTint = new SystemBarTintManager(this);
        statusBarTint.setStatusBarTintEnabled(true);
        //设置状态栏的颜色
        setStatusBarColor(R.color.bg_person);
        //注册事件监听
        EventBus.getDefault().register(this);
        // The stored fontSize picks the theme: 3 gives Theme_Small, 5 gives Theme_Big, and
        // anything else gets Theme_Middle, including the default 6 when nothing is stored (a
        // stored 4 also gets Theme_Middle). The theme is set before the skin factory is installed
        // and the frame is inflated, so those views pick it up.
        if (SpUtils.getInt("fontSize", 6) == 3) {
            setTheme(R.style.Theme_Small);
        } else if (SpUtils.getInt("fontSize", 6) == 5) {
            setTheme(R.style.Theme_Big);
        } else {
            setTheme(R.style.Theme_Middle);
        }

        // The factory has to be in place before initViews inflates the frame, or those views would
        // be created without SkinInflaterFactory.
        installLayoutFactory(); // 设置布局夜间模式,夜间模式
        initViews();
        initLoadingDialog();
    }



    /**
     * 获取当前的亮度
     */
    public int getSystemBrightness() {
        // Reads the system setting, which uses a 0–255 scale, and falls back to 125 if the setting
        // is absent.
        return Settings.System.getInt(getApplication().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * 设置窗口亮度
     */
    public void setBrightness(int value) {
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // Window brightness is a fraction from 0 to 1, so the 0–255 value is divided by 255: 10
        // gives about 0.04 and 255 gives 1.0. Only this window changes, not the system setting.
        localLayoutParams.screenBrightness = (value / 255.0F);
        localWindow.setAttributes(localLayoutParams);
    }

    private void applyDayBrightness() {
        // isDay defaults to true, so without a stored value the window follows the system
        // brightness; when it is false the window drops to the fixed low level of 10.
        if (SpUtils.getBoolean("isDay", true)) {
            restoreSystemBrightness();
        } else {
            setLowBrightness();
        }
    }

    public void setLowBrightness() {
        try {
            setBrightness(10);
        } catch (Exception localException) {
        }
    }

    public void restoreSystemBrightness() {
        try {
            setBrightness(getSystemBrightness());
        } catch (Exception localException) {
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void initViews() {
        // Calls the superclass version on purpose: the override below would write into
        // contentLayout, which is still null at this point.
        super.setContentView(R.layout.baseactivity_layout);
        // 将父类的contentview找出，并将传递过来的view放入其中
        contentLayout = (FrameLayout) findViewById(R.id.layout_content);
        // 父类contentview里面的头部view
        headerLayout = (RelativeLayout) findViewById(R.id.rl_dingbu);
    }

    /**
     * 设置状态栏的颜色
     */
    protected void setStatusBarColor(int color) {
        statusBarTint.setStatusBarTintResource(color);
    }

    /**
     * 设置状态栏的颜色值（0 为透明，页面自己的头部透出来）
     */
    protected void initStatusBar(int color) {
        statusBarTint.setStatusBarTintColor(color);
    }

    /**
     * 全屏或退出全屏
     */
    protected void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 设置header背景
     */
    protected void setHeaderBackground(int colorId) {
        headerLayout.setBackgroundResource(colorId);
    }

    /**
     * 隐藏头部的view
     */
    protected void hideHeader() {
        headerLayout.setVisibility(View.GONE);
    }
    /**
     * 重写父类的方法,给里面的contentview设置内容,初始一个自定义的view,具体实现在FrameLayout里面执行
     */

    @Override
    public void setContentView(int layoutResId) {
        // Old content is cleared so a second call replaces the page instead of stacking on it.
        // onContentChanged is raised by hand because the framework's own setContentView, which
        // would normally raise it, is never reached.
        contentLayout.removeAllViews();
        View.inflate(this, layoutResId, contentLayout);
        onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        onContentChanged();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, params);
        onContentChanged();
    }

    public void installLayoutFactory() {
        LayoutInflater inflater = this.getLayoutInflater();
        try {
            // The platform inflater refuses a second factory once its private mFactorySet flag is
            // true, which can already be the case after AppCompat's setup. Clearing the flag by
            // reflection lets SkinInflaterFactory be installed; on any failure the stack trace is
            // printed and inflation goes on without it.
            Field factorySetField = LayoutInflater.class.getDeclaredField("mFactorySet");
            factorySetField.setAccessible(true);
            factorySetField.set(inflater, Boolean.valueOf(false));
            LayoutInflaterCompat.setFactory(inflater, new SkinInflaterFactory(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 公用方法,改变日夜间模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent event) {
        // Only event code 1 (the font size changed) re-applies the theme of the stored size to the whole decor view.
        if (event != null && event.getCode() == 1) {
            setTheme(SpUtils.getInt("fontSize", 6) == 3 ? R.style.Theme_Small : SpUtils.getInt("fontSize", 6) == 5 ? R.style.Theme_Big : R.style.Theme_Middle);
            // setTheme alone only reaches views inflated later, so the existing decor view tree is
            // handed to SkinApplier together with the new theme.
            SkinApplier.applyTheme(getWindow().getDecorView(), getTheme());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Brightness is re-applied on every resume so that a day or night change made on another
        // screen takes effect when the user returns.
        applyDayBrightness(); //处理亮度
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initLoadingDialog() {
        // Built once per activity and not cancellable by the user; showLoading and hideLoading
        // show and dismiss this same instance.
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(this)
                .setCancelable(false) // 设置是否可以cancel
                .setLayout(R.layout.dialog_loading)
                .setHeight(R.dimen.dialog_loginerror_height)
                .setWidth(R.dimen.dialog_loginerror_width)
                .setStyle(R.style.Dialog) // style
                .build();
    }

    public void showLoading() {
        loadingDialog.show();
    }

    public void hideLoading() {
        loadingDialog.dismiss();
    }

    protected void setHeaderVisible(boolean visible) {
        if (visible) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }
}
