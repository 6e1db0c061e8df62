// Stand-in for Umeng share (share service), written from the app's callers.
package com.umeng.socialize;

public class UMShareConfig {
    /**
     * Both options are ignored here, while the real UMShareConfig records them.
     */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }

    public UMShareConfig setSinaAuthType(int type) {
        return this;
    }
}
