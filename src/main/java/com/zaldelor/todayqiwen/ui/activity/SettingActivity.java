/*
 * Shows the settings screen and applies each choice at once: font size, night mode and a video
 * flag are stored through SpUtils, the cache is measured and cleared through CacheUtils, and the
 * installed version is compared with a server reply. onCreate binds the views and calls
 * refreshSettings, which rebuilds every label and toggle from stored preferences, so keys written
 * in onClick must match the keys read there. Clicks from ten views all arrive in onClick, which
 * dispatches by view id. Logout is a confirm dialog followed by a usage-time upload and a logout
 * request; when the logout request succeeds, it clears the user and closes the screen.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.umeng.message.UTrack;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BbBean;
import com.zaldelor.todayqiwen.bean.MessageEvent;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.ui.widget.CustomDialog;
import com.zaldelor.todayqiwen.utils.ActivityUtils;
import com.zaldelor.todayqiwen.utils.CacheUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    /**
     * Last font code chosen in the dialog: 3 is small, 6 is middle and 5 is big. refreshSettings
     * reads the same codes back under the fontSize key.
     */
    private int fontSize;
    private CustomDialog fontDialog;
    private CustomDialog logoutDialog;
    /**
     * Installed version code from the package manager. It stays 0 if the lookup fails, so
     * checkUpdate would then treat any positive remote version as newer.
     */
    private int versionCode;
    private String versionName;

    /**
     * The bound view fields are package-private because SettingActivity$$ViewBinder assigns them
     * directly.
     */
    @Bind(R.id.tv_logout)
    TextView tvLogout;
    @Bind(R.id.tv_front_size)
    TextView tvFrontSize;
    @Bind(R.id.tv_cache)
    TextView tvCache;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_option2)
    TextView tvOption2;
    @Bind(R.id.iv_oval4)
    ImageView ivOval4;
    @Bind(R.id.iv_oval3)
    ImageView ivOval3;
    /**
     * Selected state mirrors the isVideoOpen preference: ivOval3 is shown when the row is selected
     * and ivOval4 when it is not.
     */
    @Bind(R.id.rl_mode)
    RelativeLayout rlMode;
    @Bind(R.id.iv_label_right)
    ImageView ivLabelRight;
    @Bind(R.id.rl_front)
    RelativeLayout rlFront;
    @Bind(R.id.rl_cache)
    RelativeLayout rlCache;
    @Bind(R.id.rl_update)
    RelativeLayout rlUpdate;
    @Bind(R.id.rl_about)
    RelativeLayout rlAbout;
    @Bind(R.id.tv_option)
    TextView tvOption;
    @Bind(R.id.iv_oval1)
    ImageView ivOval1;
    @Bind(R.id.iv_oval2)
    ImageView ivOval2;
    /**
     * Selected means night mode, the inverse of the isDay preference. ivOval2 shows when the row
     * is selected and ivOval1 otherwise.
     */
    @Bind(R.id.rl_mode2)
    RelativeLayout rlMode2;
    @Bind(R.id.rl_pay)
    RelativeLayout rlPay;
    @Bind(R.id.rl_person)
    RelativeLayout rlPerson;
    @Bind(R.id.re_mllsp)
    RelativeLayout reMllsp;
    /**
     * Shared accumulator for collectFiles. It is never cleared, so each later call also returns
     * the files found by earlier calls.
     */
    List<File> allFiles = new ArrayList<>();
    List<File> apkFiles;
    private String logTag = "SettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before refreshSettings, which dereferences the bound fields.
        ButterKnife.bind(this);
        refreshSettings();
    }

    private void refreshSettings() {
        // These two rows are hidden every time settings are refreshed, whatever the stored
        // preferences say.
        reMllsp.setVisibility(View.GONE);
        rlPay.setVisibility(View.GONE);
        if (MyApp.getInstance().getUserInfo() != null)
            tvLogout.setVisibility(View.VISIBLE);
        else tvLogout.setVisibility(View.GONE);
        // The default of 6 makes a fresh install show the middle label. A stored value other than
        // 3, 6 or 5 matches no case and leaves the label as the layout set it.
        switch (SpUtils.getInt("fontSize",
                6)) {
            case 3:
                tvFrontSize.setText(getString(R.string.small));
                break;
            case 6:
                tvFrontSize.setText(getString(R.string.middle));
                break;
            case 5:
                tvFrontSize.setText(getString(R.string.big));
                break;
        }
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flag 0 requests only basic package info, which is enough for versionCode and
            // versionName.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText(getString(R.string.current_version) + versionName);
        refreshCacheSize();
        rlMode.setSelected(SpUtils.getBoolean("isVideoOpen", false)); //默认免流量播放模式关闭
        // Example: isDay stored as false selects rlMode2, and the check below then shows ivOval2
        // and hides ivOval1.
        rlMode2.setSelected(SpUtils.getBoolean("isDay", true) ? false : true);
        if (SpUtils.getBoolean("isVideoOpen", false)) {
            ivOval3.setVisibility(View.VISIBLE);
            ivOval4.setVisibility(View.GONE);
        } else {
            ivOval3.setVisibility(View.GONE);
            ivOval4.setVisibility(View.VISIBLE);
        }
        // Reads the selection just set rather than the preference again, so the indicator and the
        // row always agree.
        if (rlMode2.isSelected()) {
            ivOval2.setVisibility(View.VISIBLE);
            ivOval1.setVisibility(View.GONE);
        } else {
            ivOval2.setVisibility(View.GONE);
            ivOval1.setVisibility(View.VISIBLE);
        }
    }

    private void refreshCacheSize() {
        String cacheSize = CacheUtils.getCacheSize(MyApp.getAppContext(), "");
        // The exact text 0.0Byte is shown as a blank label; any other text from CacheUtils is
        // displayed as is.
        if (cacheSize.equals("0.0Byte")) {
            tvCache.setText("");
        } else {
            tvCache.setText(cacheSize);
        }
    }

    /**
     * Runs on the main thread so it can touch the view. Only events with code 1 are used, and
     * their data is shown directly as the font size label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent<String> event) {
        if (event != null && event.getCode() == 1)
            tvFrontSize.setText(event.getData());
    }

    /**
     * The view update, alias removal and clearUser run only after the request succeeds. On failure
     * the user stays logged in and only a toast appears.
     */
    private void logout() {
        OkGo.post("").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                tvLogout.setVisibility(View.GONE);
                // removeMessageAlias reads the current user's mobile, so it has to run before
                // clearUser.
                removeMessageAlias();
                MyApp.getInstance().clearUser();
                // Posts code 10001 on the default EventBus so that other subscribers can react to
                // the logout before this screen finishes.
                EventBus.getDefault().post(new MessageEvent<>(10001, ""));
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.show(SettingActivity.this, getString(R.string.error_network_again));
            }
        });
    }

    private void removeMessageAlias() {
        // Removes the alias of type phone bound to the user's mobile number; the callback ignores
        // the result.
        MyApp.getInstance().getPushAgent().removeAlias(MyApp.getInstance().getUserInfo().mobile, "phone", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_person, R.id.rl_mode2,
         R.id.rl_mode, R.id.rl_cache, R.id.rl_update,
            R.id.rl_front, R.id.rl_pay, R.id.rl_about, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_person:
                // Same login gate as rl_pay: without user info, the login screen opens instead.
                if (MyApp.getInstance().getUserInfo() != null)
                    ActivityUtils.startActivity(this, PersonalDataActivity.class);
                else
                    ActivityUtils.startActivity(this, LoginActivity.class);
                break;
            case R.id.rl_mode2:
                // Toggling writes the new state to isDay, which refreshSettings reads on the next
                // start, and changes the screen brightness to match.
                if (rlMode2.isSelected()) {
                    rlMode2.setSelected(false);
                    ivOval2.setVisibility(View.GONE);
                    ivOval1.setVisibility(View.VISIBLE);
                    SpUtils.putBoolean("isDay", true);//日间模式
                    restoreSystemBrightness();
                } else {
                    rlMode2.setSelected(true);
                    ivOval2.setVisibility(View.VISIBLE);
                    ivOval1.setVisibility(View.GONE);
                    SpUtils.putBoolean("isDay", false);//夜间模式
                    setLowBrightness();
                }
                break;
            case R.id.rl_mode:
                // Turning the flag off also deletes downloaded files. Both directions set
                // free_key2 to true.
                if (rlMode.isSelected()) {
                    SpUtils.putBoolean("isVideoOpen", false);
                    rlMode.setSelected(false);
                    ivOval4.setVisibility(View.VISIBLE);
                    ivOval3.setVisibility(View.GONE);
                    deleteDownloadedApks();
                    SpUtils.putBoolean("free_key2", true);
                } else {
                    SpUtils.putBoolean("isVideoOpen", true);
                    rlMode.setSelected(true);
                    ivOval3.setVisibility(View.VISIBLE);
                    ivOval4.setVisibility(View.GONE);
                    SpUtils.putBoolean("free_key2", true);
                }
                break;
            case R.id.rl_cache:
                // The cache is cleared first and then measured again, so the label shows the size
                // after clearing.
                CacheUtils.clearCache(MyApp.getAppContext());
                refreshCacheSize();
                break;
            case R.id.rl_update:
                checkUpdate();
                break;

            case R.id.rl_front:
                showFontSizeDialog();
                break;
            case R.id.rl_pay:
                if (MyApp.getInstance().getUserInfo() != null)
                    ActivityUtils.startActivity(this, ModifyPayPwdActivity.class);
                else
                    ActivityUtils.startActivity(this, LoginActivity.class);
                break;
            case R.id.rl_about:
                // Concatenating with an empty string turns a null versionName into the text null
                // rather than passing null.
                WebActivity.start(this, "" + versionName, getString(R.string.about));
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }

    /**
     * Deletes every regular file at any depth under today_download on external storage, creating
     * the directory first if it is missing; subdirectories are kept.
     */
    private void deleteDownloadedApks() {
        String path = Environment.getExternalStorageDirectory() + "/today_download";
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        apkFiles = collectFiles(file);
        // Files collected by an earlier call are already gone, so delete on them just returns
        // false.
        if (apkFiles.size() != 0) {
            for (int i = 0; i < apkFiles.size(); i++) {
                apkFiles.get(i).delete();
            }
        }
    }

    public void checkUpdate() {
        // Sends the stored unique value as avid, with 1 as the default. Only a status of 1 is
        // acted on; any other status and a null body give no feedback.
        OkGo.get("").params("avid", SpUtils.getString("unique", "1"), new boolean[0]).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        BbBean bbBean = new Gson().fromJson(s, BbBean.class);
                        if (bbBean.getStatus() == 1) {
                            // Only the first data entry is compared. For example, remote 12
                            // against installed 11 opens DownloadActivity with that entry's URL,
                            // notes and name, while 11 or lower shows the latest-version toast.
                            if (bbBean.getData().get(0).getVersionCode() > versionCode) {
                                DownloadActivity.start(bbBean.getData().get(0).getApkUrl(), bbBean.getData().get(0).
                                        getUpdateContent(), bbBean.getData().get(0).getVersionName(), SettingActivity.this);
                            } else
                                ToastUtils.show(SettingActivity.this, getString(R.string.latest_version));
                        }
                    } catch (Exception e) {
                        // Malformed JSON, a null data list and an empty list (through get(0)) all
                        // land here and show the generic error toast.
                        ToastUtils.show(SettingActivity.this, getString(R.string.error_message));
                    }
                }
            }
        });
    }

    // Recursively collects every file below the given directory
    public List<File> collectFiles(File file) {
        // listFiles returns null for a path that is not a directory or cannot be read; in that
        // case the list collected so far is returned unchanged.
        File[] files = file.listFiles();
        if (files == null) {
            return allFiles;
        }
        for (File file2 : files) {
            if (file2.isFile()) {

                allFiles.add(file2);
            } else
                collectFiles(file2);
        }
        return allFiles;
    }

    /**
     * Does nothing when no user is logged in.
     */
    private void uploadUseTime() {
        if (MyApp.getInstance().getUserInfo() != null) {
            // Milliseconds since start_time, clamped at 0 in case the clock moved backwards.
            long l = System.currentTimeMillis() - SpUtils.getLong("start_time", 0L);
            if (l < 0) {
                l = 0;
            }
            LogUtils.d("tag", "" + SpUtils.getLong("read_time", 0l));
            PostRequest postRequest = OkGo.post("");
            // Whole seconds of this session plus the seconds stored under read_time. For example,
            // 125400 ms and a read_time of 30 give 125 + 30 = 155.
            long useTime = l / 1000;
            long useTime1 = SpUtils.getLong("read_time", 0L);
            long useTime2 = useTime + useTime1;


            postRequest.params("useTime", useTime2, new boolean[0]).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {

                        // The counters are reset only on status "1", so a failed upload keeps
                        // read_time and start_time for the next attempt. A body that is not JSON
                        // is caught below and changes nothing.
                        if (new JSONObject(s).optString("status").equals("1")) {
                            SpUtils.putLong("read_time", 0L);
                            SpUtils.putLong("start_time", System.currentTimeMillis());
                            LogUtils.d(logTag, "00");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds a new dialog on each call and replaces fontDialog. Each option dismisses it, stores
     * its code under fontSize and updates the label at once.
     */
    private void showFontSizeDialog() {
        fontDialog = new CustomDialog(this, R.layout.dialog_font, R.style.custom_dialog);
        fontDialog.show();
        fontDialog.setCancelable(true);
        TextView tvSmall = (TextView) fontDialog.findViewById(R.id.tv_small);
        tvSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontDialog.dismiss();
                fontSize = 3;
                SpUtils.putInt("fontSize",
                        fontSize);
                tvFrontSize.setText(getString(R.string.small));
            }
        });
        TextView tvMiddle = (TextView) fontDialog.findViewById(R.id.tv_middle);
        tvMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontDialog.dismiss();
                fontSize = 6;
                SpUtils.putInt("fontSize",
                        fontSize);
                tvFrontSize.setText(getString(R.string.middle));
            }
        });
        TextView tvBig = (TextView) fontDialog.findViewById(R.id.tv_big);
        tvBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontDialog.dismiss();
                fontSize = 5;
                SpUtils.putInt("fontSize",
                        fontSize);
                tvFrontSize.setText(getString(R.string.big));
            }
        });
    }

    /**
     * Confirming calls uploadUseTime before logout, so its user check and time values are read
     * while the user is still present. Cancel only closes the dialog.
     */
    private void showLogoutDialog() {
        logoutDialog = new CustomDialog(this, R.layout.dialog_logout, R.style.custom_dialog);
        logoutDialog.show();
        logoutDialog.setCancelable(true);
        TextView tvSave = (TextView) logoutDialog.findViewById(R.id.tv_save);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutDialog.dismiss();
                uploadUseTime();
                logout();
            }
        });
        TextView tvCancel = (TextView) logoutDialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutDialog.dismiss();
            }
        });
    }

}
