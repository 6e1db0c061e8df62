// Stand-in for LitePal 1.x (org.litepal.LitePalApplication), written from the app's callers
// (MyApp extends it and calls initialize(this)). It only remembers the Context that the
// database helper (org.litepal.crud.DataSupport) opens "litepal.db" with.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static void initialize(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        if (sContext == null) {
            // This stub throws IllegalStateException, while the real LitePalApplication throws
            // LitePal's GlobalException.
            throw new IllegalStateException("LitePalApplication.initialize(Context) has not been called");
        }
        return sContext;
    }
}
