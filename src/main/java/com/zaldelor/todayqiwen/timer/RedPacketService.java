/*
 * Counts screen-on time in one-second polls on a background thread and keeps daily and weekly
 * counters in preferences, resetting them when the GMT+8 day or week number changes. When a day's
 * counted seconds reach 600, 1200 or 1800, it posts a red-packet prompt to the main thread.
 * Accepting the prompt requests an amount from the server and shows it in a second overlay dialog,
 * whose button opens MineJiFenActivity once the amount has arrived. Past 1800 the service stops
 * itself. The dialogs, their text views and the ready flag are fields shared by the loop's posts
 * and the click and network callbacks.
 */
package com.zaldelor.todayqiwen.timer;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.RedPocket;
import com.zaldelor.todayqiwen.ui.activity.LoginActivity;
import com.zaldelor.todayqiwen.ui.activity.MineJiFenActivity;
import com.zaldelor.todayqiwen.ui.widget.CustomDialog;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Response;

public class RedPacketService extends Service {

    /**
     * The sleep between polls. Each pass adds one to the counters, so a threshold of 600 means
     * about 600 screen-on seconds, slightly more once each pass's own work is counted.
     */
    private int pollInterval = 1000;//轮训频率 1000ms/次;
    private String appPackage;
    private String currentPackage;
    private int tickCount = 0;
    /**
     * Created with the service instance on the main thread, so Runnables posted from the worker
     * thread run on the main thread, where the dialogs must be built.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private ActivityManager activityManager;
    private List<ActivityManager.RunningTaskInfo> runningTasks;
    private ActivityManager.RunningTaskInfo topTask;
    private TextView moneyText;
    /**
     * firstDialog and secondDialog hold the latest prompt and reward dialogs, so a new prompt can
     * dismiss both before it shows.
     */
    private CustomDialog firstDialog;
    private CustomDialog secondDialog;
    private TextView takeText;
    /**
     * Set only after a successful amount reply and never cleared, so it stays true for the rest of
     * this service instance.
     */
    private boolean ready=false;
    /**
     * Written by onDestroy on the main thread and read by the worker loop; volatile makes the
     * change visible, so the loop ends at its next check.
     */
    private volatile boolean running = true;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns null.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (tickCount != 0) {
            onPackageSwitch(currentPackage);
            recordUsage(currentPackage);
        }
        // The poll loop runs off the main thread because each pass sleeps for a second.
        new Thread() {
            @Override
            public void run() {
                // currentPackage and appPackage both hold this app's package name, set on the
                // worker thread before the loop starts.
                currentPackage = getPackageName();
                appPackage = getPackageName();
                PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                // Exits through the break after the daily limit or once the service is destroyed;
                // caught exceptions keep the loop going.
                while (running) {
                    try {
                        SystemClock.sleep(pollInterval);// 暂停一段时间继续执行
                        // Time is counted only while the screen is on; with the screen off, the
                        // pass just sleeps again.
                        if (pm.isScreenOn()) {
                            Calendar calendar = Calendar.getInstance();
                            // The fixed GMT+8 zone sets the day boundary whatever zone the device
                            // uses.
                            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                            String w = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
                            // Adding ZONE_OFFSET (28,800,000 ms here) before dividing by
                            // 86,400,000 numbers local days rather than UTC days; for example,
                            // timeInMillis 1,000,000,000,000 becomes 1,000,028,800,000, which
                            // gives day 11574.
                            long day = (calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET)) / 86400000L;
                            String d = String.valueOf(day);
                            // A new day is detected when either the stored day-of-week or the
                            // stored day number differs. On a first run "week" is absent and its
                            // default never matches a weekday digit, so the counters reset;
                            // day_key defaults to today and can't trigger a reset by itself.
                            if (!SpUtils.getString("week","").equals(w) || !SpUtils.getString("day_key",d).equals(d)) {
                                SpUtils.putInt("day_count",0);
                                SpUtils.putInt("day_time",0);
                                SpUtils.putInt("day_num",0);

                                // Storing both keys makes the reset happen once per day, and
                                // raising week_flag lets the weekly check below run its day-"1"
                                // reset once.
                                SpUtils.putString("week",w);
                                SpUtils.putString("day_key",d);
                                SpUtils.putBoolean("week_flag",true);
                            }

                            // On day "1" or on the first pass of a new week the weekly counters
                            // reset once; week_flag stops a repeat until the next day change sets it
                            // again.
                            String wk = String.valueOf((day + 4) / 7);
                            // wk, which is (day + 4) / 7, rises by one every seven days, when day
                            // + 4 reaches a multiple of 7: day 11573 gives 1653 and day 11574
                            // gives 1654. week_key defaults to the current wk, so on a first run
                            // the weekly counters reset only on day "1".
                            if (("1".equals(w) && SpUtils.getBoolean("week_flag",true)) || !SpUtils.getString("week_key",wk).equals(wk)) {
                                SpUtils.putInt("week_count",0);
                                SpUtils.putInt("week_time",0);
                                SpUtils.putInt("week_num",0);

                                SpUtils.putString("week_key",wk);
                                SpUtils.putBoolean("week_flag",false);
                            }
                            // getPackageName reports this service's own app, not the app in front,
                            // so this test depends only on the build's package id.
                            if (getPackageName().equals("com.zaldelor.todayqiwen")) {
                                tickCount++;
                                tick();
                                // Checked after the tick so the 1800 prompt still fires: at 1800
                                // the third prompt is posted, and the next pass makes it 1801 and
                                // stops the service. Because day_time is kept in preferences, a
                                // restart on the same day stops after one counted pass.
                                if (SpUtils.getInt("day_time",0) > 1800) {
                                    stopSelf();//每天使用最多30分钟，超过30分钟关闭定时器
                                    // The break is needed because stopSelf does not end this
                                    // thread; the running flag would end it only later, once
                                    // onDestroy has run.
                                    break;
                                }
                            }
                        } else {//idle
                        }
                    } catch (Exception e) {//休眠中断或其他异常。
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * One counted pass, recorded under the package noted when the thread started.
     */
    private void tick() {
        recordUsage(currentPackage);
    }

    public void onIdle() {
    }

    /**
     * Adds one to each daily and weekly counter, and posts the prompt when day_time lands exactly
     * on 600, 1200 or 1800. Each update is a separate read followed by a write of the stored
     * value.
     */
    private void recordUsage(String packageName) {
        List<String> list = new ArrayList<>();
        // The list is created empty on every call, so week_num is incremented on every call.
        if (!list.contains(packageName)) {
            SpUtils.putInt("week_num",SpUtils.getInt("week_num",0)+1);
        }

        SpUtils.putInt("day_count",SpUtils.getInt("day_count",0)+1);
        SpUtils.putInt("week_count",SpUtils.getInt("week_count",0)+1);
        SpUtils.putInt("day_time",SpUtils.getInt("day_time",0)+1);
        SpUtils.putInt("week_time",SpUtils.getInt("week_time",0)+1);
        // The equality test works because day_time steps by exactly one per call and is zeroed at
        // each day change, so each threshold fires once a day.
        if (SpUtils.getInt("day_time",0) == 600) {
            // Posted because this runs on the worker thread and dialogs must be created on the
            // main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showFirstDialog(RedPacketService.this);
                }
            });
        } else if (SpUtils.getInt("day_time",0) == 1200) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showFirstDialog(RedPacketService.this);
                }
            });
        } else if (SpUtils.getInt("day_time",0) == 1800) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showFirstDialog(RedPacketService.this);
                }
            });
        }
    }

    public void onPackageSwitch(String packageName) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the worker loop end at its next check; a pass that is already under way still
        // finishes.
        running = false;

    }

    /**
     * Dismisses any earlier prompt and reward dialog first, so a new threshold replaces the
     * dialogs instead of stacking them.
     */
    public void showFirstDialog(final Context context) {
        if (firstDialog != null) {
            firstDialog.dismiss();
        }
        if (secondDialog != null) {
            secondDialog.dismiss();
        }
        firstDialog = new CustomDialog(context, R.layout.dialog_red_packet, R.style.custom_dialog);
        // A service has no activity window, so the dialog uses the system alert window type, which
        // needs the overlay permission.
        firstDialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
        // Not cancelable, so only its two buttons close it.
        firstDialog.setCancelable(false);
        firstDialog.findViewById(R.id.tv_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showSecondDialog only starts the request and the reward dialog appears later, so
                // after this dismiss nothing is on screen until a good reply arrives, and nothing
                // at all if the request fails.
                showSecondDialog(context);
                firstDialog.dismiss();
            }
        });
        firstDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstDialog.dismiss();
            }
        });

        firstDialog.show();
    }

    /**
     * Builds the reward dialog hidden and shows it only when the server returns status "1" with a
     * non-empty amount; with no signed-in user it opens the login screen instead.
     */
    public void showSecondDialog(final Context context) {
        secondDialog = new CustomDialog(context, R.layout.dialog_red_packet2, R.style.custom_dialog);
        secondDialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
        secondDialog.setCancelable(false);
        // Overwrites the shared text view and button fields, so a reply that arrives after a newer
        // dialog was built writes into the newer one.
        moneyText = (TextView) secondDialog.findViewById(R.id.tv_money);
        takeText = (TextView) secondDialog.findViewById(R.id.tv_take);
        secondDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondDialog.dismiss();
            }
        });
        takeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before an amount has arrived, the button does nothing.
                if (ready) {
                    ActivityUtils.startActivity(context, MineJiFenActivity.class);
                    secondDialog.dismiss();
                }
            }
        });

        if (MyApp.getInstance().getUserInfo() != null) {
            OkGo.post("http://redpacket.example/api/rp/openTiming")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            RedPocket redPocket = gson.fromJson(s, RedPocket.class);
                            // Needs a status of exactly "1" and a non-empty data string; for
                            // example, data "0.5" shows as "￥0.5元".
                            if (redPocket != null && "1".equals(redPocket.getStatus()) && !TextUtils.isEmpty(redPocket.getData())) {
                                moneyText.setText("￥" + redPocket.getData() + "元");
                                // The dialog is shown only here; the prompt is then dismissed in
                                // case it is still up, and only after that does the take button
                                // work.
                                secondDialog.show();
                                if (firstDialog != null) {
                                    firstDialog.dismiss();
                                }
                                ready=true;
                            }
                        }
                    });
        } else {
            // When no user is signed in, no request is made and ready keeps its current value.
            ActivityUtils.startActivity(context, LoginActivity.class);
        }
    }


}
