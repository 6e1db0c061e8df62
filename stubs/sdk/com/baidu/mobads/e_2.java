// Stand-in for the Baidu Mobads ad SDK (ad service), under the obfuscated name the app's callers use.
// The banner listener, and e_2.a() = the feed (H5) ad view source, whose views report that no ad is there.
package com.baidu.mobads;

import android.content.Context;

import org.json.JSONObject;

public interface e_2 {
    void onAdReady(d_2 view);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdFailed(String reason);

    void onAdSwitch();

    void onAdClose(JSONObject info);

    static Views a() {
        return Views.INSTANCE;
    }

    final class Views {
        static final Views INSTANCE = new Views();

        public d_2 a(Context context, c_2 placement, int backgroundResId) {
            return new d_2(context);
        }
    }
}
