// Stand-in for Mob's MobSDK (share / SMS service), written from the app's callers: accepts the keys.
package com.mob;

import android.content.Context;

public class MobSDK {
    /**
     * Both keys are ignored here, while the real SDK initialises Mob's services with them.
     */
    public static void init(Context context, String appKey, String appSecret) {
    }
}
