package com.zaldelor.todayqiwen.ui.activity;

import com.zaldelor.todayqiwen.ui.base.BaseActivity;

/**
 * 修改支付密码。设置页打开它的一行（rl_pay）始终隐藏，代码中没有这个页面的其他内容
 */
public class ModifyPayPwdActivity extends BaseActivity {
}
