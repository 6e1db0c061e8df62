/*
 * Only sets the normal scenario type on Umeng's MobclickAgent for the given context.
 */
package com.zaldelor.todayqiwen.common.analytics.helper;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 统计初始化
 */
public class AnalyticsHelper {

    public static void init(Context context, String channel) {
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
