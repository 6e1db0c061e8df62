/*
 * Shows the settings menu as five rows whose clicks ButterKnife routes to one onClick. That
 * handler opens the agreement, privacy, feedback and about screens, or hands the app's own market
 * page to an installed store app. ButterKnife.bind in onCreate must run after setContentView, or
 * neither the rows nor the click binding exist.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.ActivityUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

/**
 * 设置中心：用户协议、隐私政策、评分、反馈、关于我们
 */
public class SettingCenterActivity extends BaseActivity {

    @BindView(R.id.rl_yonghu)
    RelativeLayout rlYonghu;
    @BindView(R.id.rl_yinsi)
    RelativeLayout rlYinsi;
    @BindView(R.id.rl_pingfen)
    RelativeLayout rlPingfen;
    @BindView(R.id.rl_fankui)
    RelativeLayout rlFankui;
    @BindView(R.id.rl_guanyu)
    RelativeLayout rlGuanyu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_center);
        ButterKnife.bind(this);
        setTitle("设置");
        setTitleSize(23.0F);
        setRightButton(0, false);
    }

    /**
     * One handler serves all five ids; an id added here without a matching case falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.rl_yonghu, R.id.rl_yinsi, R.id.rl_pingfen, R.id.rl_fankui, R.id.rl_guanyu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_yonghu://用户协议
                ActivityUtils.startActivity(this, UserAgreementActivity.class);
                break;
            case R.id.rl_yinsi://隐私政策
                ActivityUtils.startActivity(this, PrivacyPolicyActivity.class);
                break;
            case R.id.rl_pingfen://去应用市场评分
                // The market: scheme with getPackageName() points the store at this app's own
                // listing, so a renamed package needs no change here.
                Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(market);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.show(this, "没有找到应用市场");
                }
                break;
            case R.id.rl_fankui://反馈中心
                ActivityUtils.startActivity(this, FangkuiActivity.class);
                break;
            case R.id.rl_guanyu://关于我们
                ActivityUtils.startActivity(this, GuanyuwomenActivity.class);
                break;
        }
    }
}
