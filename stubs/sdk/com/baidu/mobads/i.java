// Stand-in for the Baidu Mobads ad SDK (ad service), under the obfuscated name the app's callers use.
// SDK start-up (MyApp): accepts the call.
package com.baidu.mobads;

import android.content.Context;

public class i {
    public static void a(Context context) {
    }
}
