// Stand-in for the missing rest of the TrackingIO-style tracking SDK (com.evtelin) whose helpers the app carries.
// The SDK's debug switch, and the SDK parts (owners) that keep their own screen monitor.
package com.evtelin.common;

public final class SdkConfig {
    public static boolean DEBUG = false;

    public enum Owner {
        TRACKING
    }

    private SdkConfig() {
    }
}
