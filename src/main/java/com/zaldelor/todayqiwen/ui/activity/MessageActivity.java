package com.zaldelor.todayqiwen.ui.activity;

import android.os.Bundle;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;

/**
 * 消息中心（通知栏消息的目标页），extra "type" 选择标签
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }
}
