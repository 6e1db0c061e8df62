// Stand-in for the Qupai video SDK (com.duanqu), of which only the licence check is in the app.
// The app's version name, or "" when it can't be read.
package com.duanqu.qupaisdk.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ManifestUtils {
    private ManifestUtils() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
