/*
 * Returns a device identifier, never null, by trying the telephony IMEI first and falling back to
 * ANDROID_ID.
 */
package com.zaldelor.todayqiwen.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备信息
 */
public class AppUtils {

    /** IMEI，取不到（无权限等）时用 ANDROID_ID */
    public static String getDeviceId(Context context) {
        String id = null;
        // Any exception here, such as a SecurityException when the phone permission is missing, is
        // logged and the ANDROID_ID fallback is used.
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            LogUtils.d("AppUtils", "IMEI 不可用: " + e);
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }
}
