// Server stand-in (test code), written from the SDK's calls: the tracking host the com.evtelin helpers post to.
package com.zaldelor.todayqiwen.server;

import static com.zaldelor.todayqiwen.server.Json.obj;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Caller: com.evtelin.HttpRequests.post, whose body is a JSON event {appid, what, ...} (sent as
 * form-urlencoded). The reply is {status, message}: status 0 when the event is recorded, 1 when the
 * body is no JSON event.
 */
public final class TrackingEndpoints {
    /** The events received, in order. */
    public static final class TrackingState {
        public final List<JsonObject> events = new ArrayList<>();
    }

    private TrackingEndpoints() {
    }

    static void register(AppServer s) {
        s.route("POST", "receive/*", TrackingEndpoints::receive);
    }

    static Object receive(Req r) {
        JsonObject event;
        try {
            event = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return obj("status", 1, "message", "body is no JSON object");
        }
        if (!event.has("appid") || !event.has("what")) {
            return obj("status", 1, "message", "appid and what are required");
        }
        r.store.area(TrackingState.class).events.add(event);
        return obj("status", 0, "message", "received " + event.get("what").getAsString());
    }
}
