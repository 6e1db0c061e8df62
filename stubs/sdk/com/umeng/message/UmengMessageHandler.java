// Stand-in for Umeng push (push service), written from the app's callers: the default notification
// is a plain one built from the message's title, text and ticker.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public Notification getNotification(Context context, UMessage msg) {
        int icon = context.getApplicationInfo().icon;
        return new Notification.Builder(context)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setTicker(msg.ticker)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setWhen(System.currentTimeMillis())
                .build();
    }
}
