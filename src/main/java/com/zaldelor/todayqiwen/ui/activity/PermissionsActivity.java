/*
 * Requests a set of runtime permissions for a caller and finishes with PERMISSIONS_GRANTED or
 * PERMISSIONS_DENIED as the result code. The caller starts it through startActivityForResult with
 * the permission names. onResume requests any that are missing, and onRequestPermissionsResult
 * inspects the answers. isRequireCheck keeps the resume that follows the system dialog from asking
 * a second time.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.zaldelor.todayqiwen.ui.widget.PermissionChecker;

/**
 * 申请权限的透明页面：全部授予时返回 PERMISSIONS_GRANTED，否则返回 PERMISSIONS_DENIED
 */
public class PermissionsActivity extends Activity {
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    private static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * One fixed request code is enough because this activity makes only one request at a time.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Cleared when the answers arrive, so the next onResume, caused by the dialog closing, only
     * re-arms the flag instead of requesting again.
     */
    private boolean isRequireCheck = true;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRequireCheck) {
            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            // If nothing is lacking, no dialog appears and the activity returns at once.
            if (new PermissionChecker(this).lacksPermissions(permissions)) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            } else {
                finishWith(PERMISSIONS_GRANTED);
            }
        } else {
            isRequireCheck = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        isRequireCheck = false;
        // An empty results array means the request was interrupted, so it counts as denied.
        if (grantResults.length == 0) {
            finishWith(PERMISSIONS_DENIED);
            return;
        }
        // A single refusal decides the outcome: results of GRANTED and DENIED give
        // PERMISSIONS_DENIED.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                finishWith(PERMISSIONS_DENIED);
                return;
            }
        }
        finishWith(PERMISSIONS_GRANTED);
    }

    private void finishWith(int result) {
        setResult(result);
        finish();
    }
}
