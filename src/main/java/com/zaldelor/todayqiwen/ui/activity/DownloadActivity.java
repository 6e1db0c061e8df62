/*
 * Downloads one file from the url extra with OkGo, shows percentage progress, and on success hands
 * the file to the package installer before finishing. All three static starters lead to start(url,
 * context), which puts the address into the intent. onCreate reads it back and starts the request
 * tagged with this activity, so onDestroy can cancel it.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下载文件（广告安装包等），完成后打开安装
 */
public class DownloadActivity extends Activity {
    private static final String EXTRA_URL = "url";

    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * Only the address travels in the intent; nothing about the file is checked before the screen
     * opens.
     */
    public static void start(String url, Context context) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /** 版本更新（设置页）：下载新版本的安装包 */
    public static void start(String apkUrl, String updateContent, String versionName, Context context) {
        // Delegates to the single-address starter with the package address.
        start(apkUrl, context);
    }

    public static void startDownload(String url, Context context) {
        start(url, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        progressBar = (ProgressBar) findViewById(R.id.pb_download);
        progressText = (TextView) findViewById(R.id.tv_progress);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // The saved file is named after the last path segment of the address, so
        // .../app-release.apk is saved as app-release.apk. An address with no path segment gives a
        // null name.
        OkGo.get(url).tag(this).execute(new FileCallback(Uri.parse(url).getLastPathSegment()) {
            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                // progress is a fraction from 0 to 1, so 0.375 shows as 37%; the cast truncates
                // rather than rounds.
                progressBar.setProgress((int) (progress * 100));
                progressText.setText((int) (progress * 100) + "%");
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The package-archive MIME type routes this viewing intent to the installer.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                // NEW_TASK keeps the installer launch independent of this activity, which finishes
                // right after.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Every failure shows the same network message and closes the screen. There is no
                // retry.
                ToastUtils.show(DownloadActivity.this, getString(R.string.error_network));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops a transfer still running when the screen closes early, so the
        // callbacks no longer update this screen's views.
        OkGo.getInstance().cancelTag(this);
    }
}
