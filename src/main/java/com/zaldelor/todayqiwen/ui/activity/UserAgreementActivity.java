/*
 * Opens a screen whose WebView loads the user agreement page from the app's configured host, under
 * a fixed title with no right button.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;

public class UserAgreementActivity extends BaseActivity {


    @BindView(R.id.webView01)
    WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);
        setTitle("用户协议");
        setTitleSize(23.0F);
        setRightButton(0,false);
        // The page path is joined straight onto AppConfig.HOST, so the host value must end where
        // this path can follow.
        this.url = AppConfig.HOST +"agreement/detail/1";
        webView.loadUrl(url);
    }
}
