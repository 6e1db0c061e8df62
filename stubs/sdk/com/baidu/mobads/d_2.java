// Stand-in for the Baidu Mobads ad SDK (ad service), under the obfuscated name the app's callers use.
// The ad view in both roles the callers give it: a banner (new d_2(activity, c_2.Banner, id) +
// setListener) that reports onAdFailed, and a feed view (e_2.a().a(..)) whose request a(b_2)
// reports the failure method a(String) of its event listener. Reports run on the main thread.
// Static a(Context, String) takes the app id.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class d_2 extends RelativeLayout {
    static final String NO_AD = "no ad (stand-in)";

    public interface a_2 {
        void a();

        void a(String reason);

        void b();

        void c();
    }

    private e_2 listener;
    private a_2 eventListener;

    public static void a(Context context, String appId) {
    }

    d_2(Context context) {
        super(context);
    }

    public d_2(Activity activity, c_2 size, String adPlaceId) {
        super(activity);
        later(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(NO_AD);
                }
            }
        });
    }

    public void setListener(e_2 listener) {
        this.listener = listener;
    }

    public void setEventListener(a_2 eventListener) {
        this.eventListener = eventListener;
    }

    public void a(com.baidu.a.a.b_2 request) {
        later(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.a(NO_AD);
                }
            }
        });
    }

    public void a() {
    }

    private static void later(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
