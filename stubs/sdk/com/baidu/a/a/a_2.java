// Stand-in for the Baidu Mobads ad SDK (ad service), under the obfuscated name the app's callers use.
// The native ad loader: a request (a(f)) reports onNativeFail on the main thread.
package com.baidu.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class a_2 {
    public interface b_2 {
        void onNativeLoad(List<e> ads);

        void onNativeFail(d error);
    }

    private final b_2 listener;

    public a_2(Context context, String adPlaceId, b_2 listener) {
        this.listener = listener;
    }

    public void a(f request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNativeFail(d.LOAD_AD_FAILED);
                }
            }
        });
    }
}
