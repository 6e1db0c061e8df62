// Server stand-in (test code), written from the app's calls: JSON building for the replies.
package com.zaldelor.todayqiwen.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Builds reply objects as ordered maps; Gson turns them (or any bean or list) into the JSON text. */
public final class Json {
    /**
     * Collections and maps are written element by element, so JDK-internal kinds (as
     * Collections.emptyList()) need no reflective access on newer JDKs.
     */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls()
            .registerTypeHierarchyAdapter(Collection.class, (JsonSerializer<Collection<?>>) (src, t, ctx) -> {
                JsonArray a = new JsonArray();
                for (Object o : src) {
                    a.add(ctx.serialize(o));
                }
                return a;
            })
            .registerTypeHierarchyAdapter(Map.class, (JsonSerializer<Map<?, ?>>) (src, t, ctx) -> {
                JsonObject o = new JsonObject();
                for (Map.Entry<?, ?> e : src.entrySet()) {
                    o.add(String.valueOf(e.getKey()), ctx.serialize(e.getValue()));
                }
                return o;
            })
            .create();

    private Json() {
    }

    /** An object from key, value pairs: obj("name", "a", "lid", 1). */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** Family A success: status is the string "1", followed by the given pairs. */
    public static Map<String, Object> okA(Object... kv) {
        Map<String, Object> m = obj("status", "1");
        m.putAll(obj(kv));
        return m;
    }

    /** Family A failure: status "0" and a msg the app toasts. */
    public static Map<String, Object> failA(String msg) {
        return obj("status", "0", "msg", msg);
    }

    /** Family B success: status is the number 1. */
    public static Map<String, Object> okB(Object... kv) {
        Map<String, Object> m = obj("status", 1);
        m.putAll(obj(kv));
        return m;
    }

    /** Family B failure: status -1 and a msg. */
    public static Map<String, Object> failB(String msg) {
        return obj("status", -1, "msg", msg);
    }

    /** A time as the replies write it: "yyyy-MM-dd HH:mm", with ":ss" when seconds. */
    public static String time(long millis, boolean seconds) {
        return new SimpleDateFormat(seconds ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    /** The time now, "yyyy-MM-dd HH:mm". */
    public static String now() {
        return time(System.currentTimeMillis(), false);
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
