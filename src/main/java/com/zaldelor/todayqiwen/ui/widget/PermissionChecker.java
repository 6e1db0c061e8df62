/*
 * Reports whether any of the given permissions is currently denied to the app.
 */
package com.zaldelor.todayqiwen.ui.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 检查权限是否已授予
 */
public class PermissionChecker {
    private final Context context;

    public PermissionChecker(Context context) {
        // Application context, so keeping it does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * 缺少其中任一权限时返回 true
     */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission; an empty argument list returns false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
