// Stand-in for Tencent GDT (ad service), written from the app's callers: a splash ad that reports
// onNoAD on the main thread, so the caller's own fallback runs.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    public static final int NO_AD = 1;

    public SplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId, String posId,
                    final SplashADListener listener, int fetchDelay) {
        // The appId, posId, both containers and fetchDelay are ignored here; the real SDK fetches
        // an ad for posId, shows it in adContainer and uses fetchDelay as its time limit.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(NO_AD, "no ad (stand-in)"));
                }
            }
        });
    }
}
