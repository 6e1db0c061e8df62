// Stand-in for the Youmi ad SDK (ad service), under the randomized obfuscated names the app's caller
// (SplashScreenActivity) uses.
// The SDK manager: a(Context) gets it, a(appId, appSecret, testMode) accepts the keys.
package cdc.sed.yff;

import android.content.Context;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a(Context context) {
        return INSTANCE;
    }

    public void a(String appId, String appSecret, boolean testMode) {
    }
}
