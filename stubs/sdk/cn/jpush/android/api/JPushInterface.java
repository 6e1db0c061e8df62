// Stand-in for JPush (push service), written from the app's caller (MyReceiver): the intent actions
// and extras the receiver compares against. No push connection; openNotification(...) sends the broadcast
// the push service sends when the user opens one of its notifications.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static int notificationId;

    /**
     * For tests: the user opens a notification of this push service. As the service does, it broadcasts
     * ACTION_NOTIFICATION_OPENED to the app's receiver with the notification's id, title and extra JSON.
     */
    public static void openNotification(Context context, String title, String extraJson) {
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra(EXTRA_NOTIFICATION_ID, ++notificationId);
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        // Only the id, title and extra are set; the JPush service's own broadcast also carries
        // fields such as EXTRA_ALERT, which read as null here.
        intent.putExtra(EXTRA_EXTRA, extraJson);
        context.sendBroadcast(intent);
    }
}
