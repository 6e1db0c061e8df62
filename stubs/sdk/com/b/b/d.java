// Stand-in for an unidentified analytics SDK (analytics service), under the obfuscated name MyApp uses:
// a(context, appKey, channel) starts it. Accepts the call, sends nothing.
package com.b.b;

import android.content.Context;

public class d {
    public static void a(Context context, String appKey, String channel) {
    }
}
