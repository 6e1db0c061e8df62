// Stand-in for the missing rest of the TrackingIO-style tracking SDK (com.evtelin) whose helpers the app carries.
// One string in a named preferences file; "_default_" when it isn't there.
package com.evtelin;

import android.content.Context;

public final class SharedPrefs {
    private SharedPrefs() {
    }

    public static String getString(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "_default_");
    }

    public static void putString(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
