/*
 * Shows a web page from "url" and "title" intent extras, with the web view and error overlay
 * fetched by findViewById. initWebView shows the loading state, starts the load and enables
 * JavaScript, DOM storage and an app cache. Its WebViewClient sends apk links to DownloadActivity
 * and loads only http and https links in place. It also calls showLoading and hideLoading around
 * each page and disables the web view from page start until page finish.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.utils.LogUtils;

/**
 * The activity itself is the click listener for the error overlay; the icons use onViewClicked
 * instead.
 */
public class WebPddActivity extends BaseActivity implements View.OnClickListener{

    private String TAG = "WebPddActivity";
    private WebView webView;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_finsh)
    ImageView ivFinsh;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private String url;
    private String title;
    private RelativeLayout errorLayout;//断网或者出现404的蒙层

    private String initialUrl; //将要加载的url
    private String currentUrl;


    private boolean pageLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Found by id rather than through @Bind, so the binder's unbind does not clear these two
        // fields.
        webView = (WebView) findViewById(R.id.webViewId);
        errorLayout = (RelativeLayout) findViewById(R.id.lla_cxlj);
        // Tapping the overlay calls onClick below, which loads currentUrl.
        errorLayout.setOnClickListener(this);
        this.initWebView();
    }

    public static void start(Context activity, String url,String title) {
        Intent intent = new Intent(activity, WebPddActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        activity.startActivity(intent);
    }

    private void initWebView() {
        // The loading state begins before the first load; onPageStarted calls showLoading again
        // and onPageFinished ends it.
        showLoading();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        initialUrl = url;//将要加载的url
        webView.loadUrl(url);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 设置支持javascript
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(this.getBaseContext().getFilesDir().getAbsolutePath() + "cache/");
        // 10 * 2048 * 1024 = 20971520 bytes, which is 20 MiB of app cache.
        settings.setAppCacheMaxSize(10 * 2048 * 1024);
        settings.setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
                                           @Override
                                           public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                               LogUtils.debug(TAG, url);
                                               // Any url containing ".apk" anywhere, including in
                                               // its query, goes to the download screen and is not
                                               // loaded.
                                               if (url.contains(".apk")) {
                                                   DownloadActivity.startDownload(url, WebPddActivity.this);
                                               } else if (url.startsWith("http://") || url.startsWith("https://")) {
                                                   view.loadUrl(url);
                                               }

                                               return true;
                                           }

                                           @Override
                                           public void onReceivedError(WebView view, int errorCode,
                                                                       String description, String failingUrl) {
                                           }

                                           @Override
                                           public void onPageStarted(WebView view, String url,
                                                                     Bitmap favicon) {
                                               // Disabling the web view while a page loads blocks
                                               // input until onPageFinished enables it again.
                                               webView.setEnabled(false);
                                               super.onPageStarted(view, url, favicon);
                                               // Exceptions from showLoading are caught and printed
                                               // so they cannot abort this WebView callback.
                                               try {
                                                   showLoading();
                                               } catch (Exception e) {
                                                   e.printStackTrace();
                                               }
                                           }

                                           @Override
                                           public void onPageFinished(WebView view, String url) {
                                               try {
                                                   hideLoading();
                                               } catch (Exception e) {
                                                   e.printStackTrace();
                                               }
                                               webView.setEnabled(true);
                                               // Every finished load shows the web view and hides
                                               // the overlay, including a load started from the
                                               // overlay click.
                                               webView.setVisibility(View.VISIBLE);
                                               errorLayout.setVisibility(View.GONE);
                                           }
                                       }
        );

        webView.setWebChromeClient(new WebChromeClient() {
                                                 @Override
                                                 public void onReceivedTitle(WebView view, String title) {
                                                 }
                                             }
        );

        webView.setOnKeyListener(new View.OnKeyListener() {

                                               @Override
                                               public boolean onKey(View v, int keyCode, KeyEvent event) {
                                                   // Consumes back key-downs only while there is
                                                   // history; otherwise the activity handles the key.
                                                   if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                                       if (keyCode == KeyEvent.KEYCODE_BACK
                                                               && webView.canGoBack()) {
                                                           ivFinsh.setVisibility(View.VISIBLE);
                                                           webView.goBack(); // goBack()表示返回WebView的上一页面
                                                           return true;
                                                       }
                                                   }
                                                   return false;
                                               }
                                           }
        );
    }

    @Override
    public void onClick(View v) {
        webView.loadUrl(currentUrl);
    }

    @OnClick({R.id.iv_back, R.id.iv_finsh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // With history, the back icon goes back one page and shows the close icon; without
                // history it finishes. The close icon always finishes.
                if(webView.canGoBack())
                {
                    webView.goBack();
                    ivFinsh.setVisibility(View.VISIBLE);
                }else {
                    WebPddActivity.this.finish();
                }
                break;
            case R.id.iv_finsh:
                WebPddActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
