// Stand-in for Umeng analytics (analytics service), written from the app's callers: accepts the calls, sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType { E_UM_NORMAL }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /**
     * No session is recorded here, while Umeng's agent times each page between onResume and
     * onPause.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
