// Stand-in for an unidentified analytics SDK (analytics service), written from the app's caller
// (RegisterActivity). Accepts the call, sends nothing.
package com.stats.agent;

public class EventTracker {
    public static void setUserId(String userId) {
    }
}
