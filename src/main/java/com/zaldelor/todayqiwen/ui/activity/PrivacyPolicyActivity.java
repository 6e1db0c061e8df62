package com.zaldelor.todayqiwen.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;

/**
 * 隐私政策（协议页 2，用户协议是 1）
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.webView01)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);
        setTitle("隐私政策");
        setRightButton(0, false);
        webView.loadUrl(AppConfig.HOST + "agreement/detail/2");
    }
}
