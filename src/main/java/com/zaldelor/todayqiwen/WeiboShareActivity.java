package com.zaldelor.todayqiwen;

import com.umeng.socialize.media.WBShareCallBackActivity;

//新浪微博分享执行
public class WeiboShareActivity extends WBShareCallBackActivity {
}
