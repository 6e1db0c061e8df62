/*
 * Application class that starts the app's libraries in a fixed order, caches the logged-in user,
 * and exposes itself through a static instance. It keeps lists of activities so groups of screens
 * can be finished together or the whole process exited. Push messages pass through a custom
 * handler that stores them as Comment or Push database rows or raises its own notification.
 * Activity lifecycle callbacks count started activities to pause and resume a reading timer and to
 * add foreground seconds to preferences.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.b.b.d;
import com.baidu.mobads.i;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.zaldelor.todayqiwen.bean.MessageEvent;
import com.zaldelor.todayqiwen.bean.User;
import com.zaldelor.todayqiwen.common.analytics.helper.AnalyticsHelper;
import com.zaldelor.todayqiwen.db.Comment;
import com.zaldelor.todayqiwen.db.Push;
import com.zaldelor.todayqiwen.ui.activity.MessageActivity;
import com.zaldelor.todayqiwen.ui.widget.timer.ReadTimeCounter;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.TimeUtils;
import com.zaldelor.todayqiwen.utils.UserStorage;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePalApplication;

public class MyApp extends LitePalApplication {
    public static final String TAG = "MyApp";
    /**
     * Set in onCreate; static, so every piece of code in the process reads the same object.
     */
    public static MyApp instance = null;

    {
        // Instance initializer: runs when the application object is constructed, before
        // attachBaseContext and onCreate, so the share platform keys are registered before
        // initShare runs.
        PlatformConfig.setWeixin("", "");
        PlatformConfig.setSinaWeibo("", "",
                "http://open.weibo.com/apps/YOUR_WEIBO_APP_ID/privilege/oauth");
        PlatformConfig.setQQZone("", "");
    }

    /**
     * Returns null until onCreate has stored the application context.
     */
    public static Context getAppContext() {
        return appContext;
    }

    private static Context appContext;

    /**
     * Once onCreate has run, instance points at the running application, so this returns it;
     * synchronized so two threads seeing a null field cannot each create an object.
     */
    public static synchronized MyApp getInstance() {
        if (instance == null) {
            instance = new MyApp();
        }
        return instance;
    }

    /**
     * activityStack and otherActivityStack are separate static lists; this class only adds to
     * them, and getActivityStack hands out the list itself, so outside code may change it.
     */
    private static List<Activity> activityStack = new LinkedList<Activity>();
    private static List<Activity> otherActivityStack = new LinkedList<Activity>();

    public static List<Activity> getActivityStack() {
        return activityStack;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void addOtherActivity(Activity activity) {
        otherActivityStack.add(activity);
    }

    /**
     * Finishes every non-null activity in activityStack, then ends the process; System.exit sits
     * in finally so the process exits even if a finish call throws. Activities only in
     * otherActivityStack are not finished first.
     */
    public void exitApp() {
        try {
            for (Activity activity : activityStack) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

    /**
     * Finishes the activities but does not clear the list, so finished activities stay referenced
     * and are finished again on the next call.
     */
    public void finishActivities() {
        // finish Activity
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void finishOtherActivities() {
        // finish Activity
        for (Activity activity : otherActivityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // be loaded by the startup code.
        MultiDex.install(this);
    }

    public JCVideoPlayerStandard videoPlayer;
    private User user;
    /**
     * Written to preferences under "unique" on every startup.
     */
    private String uniqueCode = "105";
    /**
     * Passed as the last argument to d.a in onCreate; strings are immutable, so later changes to
     * this field do not affect that call.
     */
    public String channelKey="";
    private PushAgent pushAgent;

    public PushAgent getPushAgent() {
        return pushAgent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        //pushSDK
        initPush();
        //上下文
        appContext = getApplicationContext();
        instance = this;
        //数据库
        LitePalApplication.initialize(this);
        //友盟数据
        AnalyticsHelper.init(this, "todayNews");
        //分享
        MobSDK.init(this, "", "");
        //分享
        initShare();
        initOkGo();
        //保留
        reserved();
        //用户对象
        loadUser();
        initPushHandler();
        SpUtils.putString("unique", uniqueCode);
        d.a(this, "", channelKey);
        UMConfigure.setLogEnabled(false);
        // 广告sdk初始化
        i.a(this);
        initReadTimer();
        // Records the launch time both in memory and in preferences; the lifecycle callback
        // overwrites it when the first activity resumes with activityCount at 1.
        startTime = System.currentTimeMillis();
        SpUtils.putLong(ApiUrls.START_TIME_KEY, startTime);
    }

    private void initOkGo() {
        OkGo.init(this);
        // PersistentCookieStore keeps cookies in storage, so server sessions survive app restarts.
        OkGo.getInstance().setCookieStore(new PersistentCookieStore());

    }

    private void initShare() {
        // 获取友盟实例UMShareAPI
        UMShareAPI.get(this);


        //开启调试模式
        Config.DEBUG = true;
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(false);

        config.setSinaAuthType(1);

    }

    private void initPush() {
        pushAgent = PushAgent.getInstance(this);
        // The callback only logs the outcome; the device token is not kept here.
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.info(TAG, "device token: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.info(TAG, "register failed: " + s + " " + s1);
            }
        });
    }

    private void initPushHandler() {

        // getNotification picks one of three paths. With extra data and MessageActivity as target,
        // the message is saved as a Comment of type "1". With extra data and another target, it is
        // saved as a Push, typed "1" with its video URL for ShipingActivity, "0" with an empty
        // play URL for XinwenActivity, and left untyped otherwise; both use the library's default
        // notification. Without extra data, a logged-in user gets an EventBus event and a
        // notification from buildNotification; otherwise the default is used.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义通知栏样式的回调方法
             * */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                LogUtils.debug(TAG, msg.toString());
                Notification build;
                if (msg.extra != null) {

                    if ("com.zaldelor.todayqiwen.ui.activity.MessageActivity".equals(msg.activity)) {
                        Map<String, String> user = msg.extra;
                        Comment comment = new Comment();
                        comment.setUid(user.get("uid"));
                        comment.setUsername(user.get("username"));
                        comment.setContent(user.get("content"));
                        comment.setNid(user.get(""));
                        comment.setPic(user.get(""));
                        comment.setTitle(user.get("title"));
                        comment.setType("1");
                        comment.setPalyUrl(user.get("video_url"));
                        // Comment times are stored as "yyyy-MM-dd HH:mm:ss", while Push times
                        // below use Date.toString(), so readers must parse the two differently.
                        comment.setTime(TimeUtils.formatTime(System.currentTimeMillis(), new SimpleDateFormat(("yyyy-MM-dd HH:mm:ss"))));
                        comment.save();
                    } else {

                        Push push = new Push();
                        push.setTitle(msg.title);
                        push.setContent(msg.text);
                        Map<String, String> user = msg.extra;

                        push.setNid(user.get(""));
                        push.setPic(user.get(""));
                        LogUtils.debug("MyApp", " msg.activity =" + msg.activity);
                        if ("com.zaldelor.todayqiwen.ui.activity.ShipingActivity".equals(msg.activity)) {
                            push.setType("1");
                            push.setPlayUrl(user.get("video_url"));
                        } else if ("com.zaldelor.todayqiwen.ui.activity.XinwenActivity".equals(msg.activity)) {
                            push.setType("0");
                            push.setPlayUrl("");
                        }
                        push.setTime(new Date().toString());
                        push.save();

                    }
                    build = super.getNotification(context, msg);

                } else {
                    LogUtils.debug("MyApp", "");
                    if (MyApp.getInstance().getUserInfo() != null) {
                        LogUtils.debug("MyApp", "=");
                        EventBus.getDefault().post(new MessageEvent(ApiUrls.EVENT_CODE_30001, "1"));
                        build = buildNotification(msg);

                    } else {
                        LogUtils.debug("MyApp", "not =");
                        // Object.notify requires holding the monitor of msg, hence the
                        // synchronized block; it wakes one thread waiting on msg, if any.
                        synchronized (msg) {
                            msg.notify();
                        }
                        build = super.getNotification(context, msg);

                    }
                }
                return build;
            }
        };
        pushAgent.setMessageHandler(messageHandler);
        pushAgent.setDisplayNotificationNumber(5);
    }

    /**
     * Shows the notification itself through NotificationManager and also returns it to the caller;
     * tapping it opens MessageActivity with "type" set to TYPE_TWO.
     */
    public Notification buildNotification(UMessage msg) {
        Intent intent = new Intent(this, MessageActivity.class);
        intent.putExtra("type",  ApiUrls.TYPE_TWO);
        PendingIntent pi = PendingIntent.getActivities(this, 0, new Intent[]{intent}, 0);
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.qiwenlogo);
        builder.setTicker(msg.ticker);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(msg.title);
        builder.setContentText(msg.text);
        builder.setContentIntent(pi);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        Notification notification = builder.build();
        NotificationManager system = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Reads the last id (default NOTIFICATION_ID_BASE, 4001), pre-increments, posts and stores
        // it, so each call uses a new id and earlier notifications are not replaced: first call
        // 4002, next 4003.
        int notificationid = SpUtils.getInt("notificationid", ApiUrls.NOTIFICATION_ID_BASE);
        system.notify(++notificationid, notification);
        SpUtils.putInt("notificationid", notificationid);
        // Same wake-up as in the handler, done under the monitor of msg.
        synchronized (msg) {
            msg.notify();
        }
        return notification;
    }

    private void reserved() {
    }

    /**
     * 缓存用户
     */
    private void loadUser() {
        // Reads the saved user once at startup; getUserInfo returns this cached copy, and setUser
        // and clearUser keep the cache and storage in step.
        user = UserStorage.readUser(this);
    }


    /**
     * 获取用户
     *
     * @return User对象 成功 或者 null
     */
    public User getUserInfo() {
        return user;
    }


    /**
     * 更新缓存用户
     *
     * @param user user
     */
    public void setUser(User user) {
        this.user = user;
        UserStorage.saveUser(this, user);
    }


    /**
     * 清除缓存用户
     */
    public void clearUser() {
        user = null;
        UserStorage.removeUser(this);
    }


    /**
     * Crops the source to a centred square of its shorter side and masks it with a circle. For 200
     * x 100: roundPx 50, clip 50, src (50,0,150,100), dst (0,0,100,100), giving a 100 x 100
     * output. The halves use integer division, so for 201 x 100 clip is 50 and the 101-pixel-wide
     * source is scaled into 100.
     */
    public Bitmap toCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        // Both width and height were set to the shorter side above, so the output is square.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true); // 设置画笔无锯齿

        // Clears the canvas to fully transparent so the area outside the circle stays see-through.
        canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas

        // Only the alpha of this color matters: with SRC_IN below, the bitmap's pixels replace it
        // wherever the circle was drawn.
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); // 设置两张图片相交时的模式
        canvas.drawBitmap(bitmap, src, dst, paint); //以Mode.SRC_IN模式合并bitmap和已经draw了的Circle

        return output;
    }


    /**
     * startTime marks the start of the current foreground period in milliseconds; stopTime holds
     * the moment the app last went to the background.
     */
    public long startTime;
    public long stopTime;
    /**
     * Number of started but not yet stopped activities; 0 means nothing is visible.
     */
    public int activityCount = 0;
    /**
     * Static, created in initReadTimer, and paused and resumed by the lifecycle callbacks below.
     */
    public static ReadTimeCounter readTimer;


    private void initReadTimer() {
        readTimer = new ReadTimeCounter();
        // Moving between two screens starts the new activity before the old one stops, so the
        // count goes 1, 2, 1 and never reaches 0; only leaving the app brings it to 0.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                LogUtils.debug("tag", "onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                LogUtils.debug("tag", "onActivityStarted");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtils.debug("tag", "onActivityResumed/////count==" + activityCount);
                // The timer resumes on any resume while something is started; startTime is reset
                // only when exactly one activity is started, as at launch or on return from the
                // background, and is left alone during a transition with two.
                if (activityCount > 0) {
                    readTimer.resume();
                }
                if (activityCount == 1) {
                    startTime = System.currentTimeMillis();
                    SpUtils.putLong(ApiUrls.START_TIME_KEY, startTime);
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtils.debug("tag", "onActivityPaused");

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // The last visible activity stopped, so the app is in the background: pause the
                // timer and add this period to the stored total.
                if (activityCount == 0) {
                    readTimer.pause();
                    long p;

                    stopTime = System.currentTimeMillis();
                    long x = stopTime - startTime;
                    // A negative span, such as after the clock was moved back, counts as 0.
                    p = x < 0 ? 0 : x;

                    long z = SpUtils.getLong(ApiUrls.READ_TIME_KEY, 0l);
                    // Adds whole seconds to the stored total: start 10000 ms, stop 75500 ms gives
                    // 65500 ms, so 65 s, and a stored 100 becomes 165; the leftover 500 ms is
                    // dropped each period.
                    SpUtils.putLong(ApiUrls.READ_TIME_KEY, p / 1000 + z);

                }
                LogUtils.debug("tag", "onActivityStopped////count==" + activityCount);

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                LogUtils.debug("tag", "onActivitySaveInstanceState");

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogUtils.debug("tag", "onActivityDestroyed==");
            }
        });
    }
}
