// Stand-in for the Baidu Mobads ad SDK (ad service), under the obfuscated name the app's callers use.
// The interstitial ad: loading (b()) reports onAdFailed on the main thread; showing (a(Activity)) shows nothing.
package com.baidu.mobads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class o {
    private p listener;

    public o(Activity activity, String adPlaceId) {
    }

    public void a(p listener) {
        this.listener = listener;
    }

    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(d_2.NO_AD);
                }
            }
        });
    }

    public void a(Activity activity) {
    }
}
