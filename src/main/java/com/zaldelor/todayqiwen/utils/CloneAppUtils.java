/*
 * Reports whether the app's data directory, the parent of getFilesDir, differs from the standard
 * /data/data or /data/user/0 path for its package.
 */
package com.zaldelor.todayqiwen.utils;

import android.content.Context;

import com.zaldelor.todayqiwen.MyApp;

import java.util.regex.Pattern;

/**
 * 应用多开（分身）检测
 */
public class CloneAppUtils {

    /** 多开软件里运行时，应用的数据目录不在 /data/data/包名 或 /data/user/0/包名 */
    public static boolean isMultiOpen() {
        Context context = MyApp.getAppContext();
        String dataDir = context.getFilesDir().getParentFile().getPath();
        // Pattern.quote keeps the dots in the package name literal, and matches requires the whole
        // path to fit.
        return !dataDir.matches("/data/(data|user/0)/" + Pattern.quote(context.getPackageName()));
    }
}
