// Stand-in for the missing rest of the TrackingIO-style tracking SDK (com.evtelin) whose helpers the app carries.
// The SDK's log (printLog only in DEBUG) and permission check.
package com.evtelin.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public final class SdkUtils {
    private SdkUtils() {
    }

    public static void printLog(String tag, String msg) {
        if (SdkConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
