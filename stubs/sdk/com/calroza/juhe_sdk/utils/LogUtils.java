// Stand-in for the AdView ad aggregator SDK (com.calroza.juhe_sdk), an ad service whose rest is missing.
// The SDK's log.
package com.calroza.juhe_sdk.utils;

import android.util.Log;

public class LogUtils {
    public static void i(String msg) {
        Log.i("AdView", msg);
    }
}
