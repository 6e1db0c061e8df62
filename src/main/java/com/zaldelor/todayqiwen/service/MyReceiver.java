/*
 * Handles the broadcasts the JPush SDK delivers to the app and logs every extra of each one. When
 * the user opens a notification, it starts MainActivity and then, depending on the "type" field of
 * the JSON in EXTRA_EXTRA, a web page, a news video or a review screen, passing the "info" field
 * along. The other matched actions take no step beyond the shared logging. getPushType and
 * getPushInfo each parse the same JSON string separately, and fall back to -1 and null when it is
 * absent or malformed.
 */
package com.zaldelor.todayqiwen.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zaldelor.todayqiwen.MainActivity;
import com.zaldelor.todayqiwen.ui.activity.PingJiaActivity;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.activity.XinwenShipingActivity;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";

    // 推送类型 1 网页 2 新闻视频 3 评价
    private static int getPushType(Bundle bundle) {
        // -1 means "no usable type" and matches no branch in onReceive. For example, {"type":"2"}
        // and {"type":2} both give 2, because optString returns the value as text. A missing key
        // makes optString return "", so parseInt throws and the result stays -1; "abc" is caught
        // in the same way.
        int type = -1;
        if (!TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
            try {
                JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                String s = json.optString("type");
                type = Integer.parseInt(s);
            } catch (JSONException | NumberFormatException e) {
            }
        }
        return type;
    }

    // 推送传递的info
    private static String getPushInfo(Bundle bundle) {
        // Null only when the extra is empty or is not JSON. A JSON object without an "info" key
        // gives "" from optString, not null.
        String info = null;
        if (!TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
            try {
                JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                info = json.optString("info");
            } catch (JSONException e) {
            }
        }
        return info;
    }

    // 打印所有的 intent extra 数据
    private static String describeExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Notification id and connection-change values are read with getInt and getBoolean,
        // matching the types the SDK stores them as. Every other key is read as a string.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extras payload adds nothing to the log text and goes on to the next
                // key.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    // Each JSON key gets its own line under the EXTRA_EXTRA key, e.g.
                    // "key:<extra>, value: [type - 2]".
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON only logs an error; the loop carries on with the remaining
                    // keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtils.debug(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + describeExtras(bundle));
        // Read once here, then used as URL, video id or content id by the opened-notification
        // branches below.
        String info = getPushInfo(bundle);
        LogUtils.debug(TAG, "getinfo(bundle)=" + info);

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.debug(TAG, "[MyReceiver] 用户点击打开了通知");
            // MainActivity is started before the target screen, so the target ends up on top of
            // it. NEW_TASK is required because a receiver context is not an activity.
            Intent aIntent = new Intent(context, MainActivity.class);
            aIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(aIntent);
            int type = getPushType(bundle);
            // Type 1: info is used as the page URL, and the notification title becomes the page
            // title.
            if (type == 1) {

                String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                Intent gameIntent = new Intent(context, WebActivity.class);
                gameIntent.putExtra("url", info);
                gameIntent.putExtra("isShowShareIcon", true);
                gameIntent.putExtra("title", title);
                gameIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(gameIntent);
            } else if (type == 2) {
                // Type 2: info is passed as the video's "unique" key, with openType fixed at 2.
                Intent shipingIntent = new Intent(context, XinwenShipingActivity.class);
                shipingIntent.putExtra("unique", info);
                shipingIntent.putExtra("openType", 2);
                shipingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(shipingIntent);
            } else if (type == 3) {
                // Type 3: info must be an integer, e.g. "42" opens the review screen with
                // contentid 42. Empty info opens nothing, and non-numeric info only logs an error.
                if(!TextUtils.isEmpty(info)) {
                    try {
                        Intent pingjiaIntent = new Intent(context,PingJiaActivity.class);

                        pingjiaIntent.putExtra("contentid",Integer.valueOf(info));
                        pingjiaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(pingjiaIntent);
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Invalid contentid in push info");
                    }
                }
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        }
    }
}
