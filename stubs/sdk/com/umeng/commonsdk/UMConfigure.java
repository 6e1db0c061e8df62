// Stand-in for the Umeng common SDK (analytics service), written from the app's callers.
// The real com.umeng.sdk:common 1.5.3 jar fails JVM verification under Robolectric; this accepts the calls.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
