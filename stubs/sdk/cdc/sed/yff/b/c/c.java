// Stand-in for the Youmi ad SDK (ad service), under the randomized obfuscated names the app's caller
// (SplashScreenActivity) uses.
// The ad manager: a(d) requests ads and a(Context, a_2, b_2) shows the splash; both report their
// failure method a(int) on the main thread, so the caller's own splash runs. g() releases.
package cdc.sed.yff.b.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c {
    public static final int NO_AD = 1;
    private static final c INSTANCE = new c();

    public static c a(Context context) {
        return INSTANCE;
    }

    public void a(final d listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(NO_AD);
                }
            }
        });
    }

    public void a(Context context, a_2 settings, final b_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(NO_AD);
                }
            }
        });
    }

    public void g() {
    }
}
