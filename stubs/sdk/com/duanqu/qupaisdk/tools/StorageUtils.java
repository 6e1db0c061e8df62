// Stand-in for the Qupai video SDK (com.duanqu), of which only the licence check is in the app.
// The app's cache folder.
package com.duanqu.qupaisdk.tools;

import android.content.Context;

import java.io.File;

public final class StorageUtils {
    private StorageUtils() {
    }

    public static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }
}
