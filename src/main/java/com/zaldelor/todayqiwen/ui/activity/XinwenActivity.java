package com.zaldelor.todayqiwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;

/**
 * 新闻详情：按新闻 id 打开文章页
 */
public class XinwenActivity extends BaseActivity {
    public static final String nidExtra = "nid";
    public static final String purlExtra = "purl";

    public static void start(String nid, Context context) {
        context.startActivity(new Intent(context, XinwenActivity.class).putExtra(nidExtra, nid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinwen);
        WebView webView = (WebView) findViewById(R.id.wv_xinwen);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://share.example/rd/fx.html?nid=" + getIntent().getStringExtra(nidExtra));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
