// Stand-in for the missing rest of the TrackingIO-style tracking SDK (com.evtelin) whose helpers the app carries.
// The SDK's core, as far as the helpers need it: the reporter that hears each request's result under its event
// name ("what"), set by the SDK's caller.
package com.evtelin.core;

import org.json.JSONObject;

public final class TrackingCore {
    public interface Reporter {
        void report(String what, JSONObject result);

        void report(String what, String error);
    }

    private static Reporter reporter;

    private TrackingCore() {
    }

    public static Reporter getReporter() {
        return reporter;
    }

    public static void setReporter(Reporter r) {
        reporter = r;
    }
}
