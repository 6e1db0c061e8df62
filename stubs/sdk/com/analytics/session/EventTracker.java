// Stand-in for an unidentified analytics SDK (analytics service), written from the app's callers
// (RegisterpageActivity, XinWenFragment, JinKangFragment). Accepts the calls, sends nothing.
package com.analytics.session;

import java.util.Map;

public class EventTracker {
    public static void signIn(String account) {
    }

    public static void onEvent(String eventId, Map<String, ?> params) {
    }
}
