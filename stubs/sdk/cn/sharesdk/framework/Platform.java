// Stand-in for Mob ShareSDK (share service), written from the app's callers. authorize() reports
// onComplete on the main thread with a user-info map built from the platform's name. No network.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    private static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final HashMap<String, Object> info = new HashMap<String, Object>();
        info.put("userId", db.getUserId());
        info.put("userName", db.getUserName());
        info.put("userIcon", db.getUserIcon());
        info.put("userGender", db.getUserGender());
        // onComplete is posted to the main thread; ShareSDK calls PlatformActionListener on a
        // worker thread, so UI work there needs its own hand-off.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, ACTION_AUTHORIZING, info);
            }
        });
    }
}
