/*
 * Opens the URL passed as the "taokeUrl" extra in a JavaScript-enabled WebView and keeps further
 * navigation inside it.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

/**
 * 特卖商品的优惠券页：在页面里打开 extra "taokeUrl"，页内链接也在这里打开
 */
public class ShopWebActivity extends AppCompatActivity {
    @BindView(R.id.shop_webView)
    WebView shopWebView;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_web);
        ButterKnife.bind(this);
        shopWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link taps load in this WebView instead of being handed to an
        // external browser.
        shopWebView.setWebViewClient(new WebViewClient());
        shopWebView.loadUrl(getIntent().getStringExtra("taokeUrl"));
    }

    public void onClick() {
        finish();
    }
}
