// Stand-in for Umeng share (share service), written from the app's callers: accepts the platform keys.
package com.umeng.socialize;

public class PlatformConfig {
    /**
     * The keys are dropped here, while the real PlatformConfig keeps them for each platform's
     * sharing.
     */
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
