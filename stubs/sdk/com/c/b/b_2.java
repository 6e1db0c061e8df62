// Stand-in for an unidentified analytics SDK (analytics service), under the obfuscated name the callers
// use (RecommendFragment, XiaoshuoFragment): a(eventId, params) records an event. Accepts it, sends nothing.
package com.c.b;

import java.util.Map;

public class b_2 {
    public static void a(String eventId, Map<String, ?> params) {
    }
}
