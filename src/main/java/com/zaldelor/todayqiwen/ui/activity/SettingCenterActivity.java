package com.zaldelor.todayqiwen.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;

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
        setRightButton(0, false);
    }

    public void onClick(View view) {
    }
}
