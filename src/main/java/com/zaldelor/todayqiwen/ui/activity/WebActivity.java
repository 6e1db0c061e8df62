/*
 * Shows a web page whose url and title arrive as intent extras written by start. initWebView loads
 * the page, turns on zoom, JavaScript and DOM storage, and installs a WebViewClient that
 * intercepts every navigation. Apk links go to DownloadActivity, customer-service QQ links open a
 * QQ chat, and all other links load in the same view. A load error swaps the web view for a retry
 * layout, and the retry click swaps it back and reloads.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.zaldelor.todayqiwen.utils.ToastUtils;

public class WebActivity extends BaseActivity {

    private String TAG = "WebActivity";
    @Bind(R.id.webViewId)
    WebView webView;
    private WebSettings webSettings;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private String url;
    @Bind(R.id.tv_cxlianjie)
    TextView tvCxlianjie;
    @Bind(R.id.lla_cxlj)
    RelativeLayout llaCxlj;
    private String title;
    @Bind(R.id.iv_finsh)
    ImageView ivFinsh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        this.initWebView();
    }

    /**
     * The extra keys "url" and "title" must match the ones read in initWebView.
     */
    public static void start(Context activity, String url,String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        activity.startActivity(intent);
    }

    private void initWebView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        webView.loadUrl(url);
        webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // 重写Web URL method
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.info(TAG, url);
                String s = url.substring(url.length() - 3);
                LogUtils.info(TAG, s);
                if (s.equals("apk")) {
                    DownloadActivity.startDownload(url, WebActivity.this);
                } else if (url.startsWith("http://okbx.kefuqq/?qq=")) {
                    // 客服QQ链接，转为手Q会话
                    String qq = url.substring("http://okbx.kefuqq/?qq=".length());
                    LogUtils.debug(TAG, "qq=" + qq);
                    String url1 = "mqqwpa://im/chat?chat_type=wpa&version=1&uin=" + qq;
                    // If no installed app handles the deep link, startActivity throws and a toast
                    // shows the number instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url1)));
                    } catch (Exception e) {
                        ToastUtils.show(WebActivity.this, "未安装手Q或安装的版本不支持,加客服QQ：" + qq);
                    }
                } else {
                    view.loadUrl(url);
                }
                // Returning true for every url means the WebView never navigates on its own; the
                // branches above decide everything, including loading in place.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // On an error the page is hidden and the retry layout is shown. The tv_cxlianjie
                // case in onClick undoes this and reloads.
                webView.setVisibility(View.GONE);
                llaCxlj.setVisibility(View.VISIBLE);
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are handled. When there is no history the event is not
                // consumed, so the back key falls through to the activity.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && webView.canGoBack()) {
                        webView.goBack(); // goBack()表示返回WebView的上一页面
                        ivFinsh.setVisibility(View.VISIBLE);
                        return true;
                    }
                }
                return false;
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_cxlianjie, R.id.iv_finsh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                // The back icon mirrors the back key: it goes back in history first and finishes
                // the activity only when there is no history.
                if(webView.canGoBack())
                {
                    webView.goBack();
                    ivFinsh.setVisibility(View.VISIBLE);
                }else {
                    WebActivity.this.finish();
                }
                break;
            case R.id.tv_cxlianjie:
                llaCxlj.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.reload();
                break;
            case R.id.iv_finsh:
                WebActivity.this.finish();
                break;
            default:
                break;
        }
    }
}
