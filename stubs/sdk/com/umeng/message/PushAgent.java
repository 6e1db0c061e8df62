// Stand-in for Umeng push (push service), written from the app's callers. It keeps what the code sets
// (message handler, tags, aliases), reports registration and alias calls as
// successful on the main thread, and offers deliver(UMessage) so a test can push a message to the
// registered handler. No network.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private final TagManager tagManager = new TagManager();
    private final Map<String, String> aliases = new LinkedHashMap<String, String>();
    private UmengMessageHandler messageHandler;
    private int notificationId;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application; a new application (a new test) gets a fresh agent. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        final String token = "stand-in-device-token-" + context.getPackageName();
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token);
                }
            });
        }
    }

    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        report(callBack, "alias added");
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.remove(type);
        report(callBack, "alias removed");
    }

    /** The aliases set so far, by type, for tests. */
    public Map<String, String> getAliases() {
        return Collections.unmodifiableMap(aliases);
    }

    /**
     * For tests: delivers a message as the push service would. The registered handler (or the
     * default one) builds the notification, which is then shown. Returns the notification shown.
     */
    public Notification deliver(UMessage msg) {
        UmengMessageHandler handler = messageHandler != null ? messageHandler : new UmengMessageHandler();
        Notification notification = handler.getNotification(context, msg);
        if (notification != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify("umeng-push", ++notificationId, notification);
        }
        return notification;
    }

    private void report(final UTrack.ICallBack callBack, final String message) {
        if (callBack != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onMessage(true, message);
                }
            });
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
