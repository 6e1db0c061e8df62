// Server stand-in (test code), written from the app's calls: one parsed request, as an endpoint sees it.
package com.zaldelor.todayqiwen.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request: method, route (the path after "/api/", or after "/" for other paths), the query
 * string and form or multipart body merged into one params map, uploaded file parts, cookies.
 */
public final class Req {
    /** Rows a page of a list holds when the app sends no page size. */
    static final int PAGE_SIZE = 10;

    /** A file part of a multipart body. */
    public static final class Upload {
        public final String field;
        public final String filename;
        public final String type;
        public final byte[] bytes;

        Upload(String field, String filename, String type, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String route;
    public final Store store;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, List<Upload>> uploads = new LinkedHashMap<>();
    final Map<String, String> cookies = new LinkedHashMap<>();
    final List<String> setCookies = new ArrayList<>();
    /** The request body as sent. */
    byte[] body = new byte[0];

    Req(String method, String route, Store store) {
        this.method = method;
        this.route = route;
        this.store = store;
    }

    void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    void addUpload(Upload u) {
        uploads.computeIfAbsent(u.field, k -> new ArrayList<>()).add(u);
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** First value of a parameter, or null. */
    public String param(String name) {
        List<String> l = params.get(name);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    /** First value that is not null or blank, else null. */
    public String nonBlank(String name) {
        String v = param(name);
        return v == null || v.trim().isEmpty() ? null : v;
    }

    /** All values of a repeated parameter (as "tag_name[]"). */
    public List<String> params(String name) {
        List<String> l = params.get(name);
        return l == null ? new ArrayList<String>() : l;
    }

    /** Integer value, or def when absent; null when present but not a number. */
    public Integer intParam(String name, Integer def) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The user whose id the parameter holds, or null. */
    public Store.User userParam(String name) {
        Integer id = intParam(name, null);
        return id == null ? null : store.users.get(id);
    }

    /** One page (from 1) of a list, size rows a page. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public Map<String, List<String>> params() {
        return params;
    }

    public Upload upload(String field) {
        List<Upload> l = uploads.get(field);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    /** The signed-in user this request belongs to (its cookie's, else the latest session's), or null. */
    public Store.User user() {
        return store.userOf(cookie(AppServer.SESSION_COOKIE));
    }

    /** Starts a session for the user and sets its cookie on the reply. */
    public String signIn(Store.User u) {
        String sid = store.signIn(u);
        setCookies.add(AppServer.SESSION_COOKIE + "=" + sid + "; Path=/");
        return sid;
    }

    /** Ends the session this request belongs to. */
    public void signOut() {
        String sid = store.sessionFor(cookie(AppServer.SESSION_COOKIE));
        if (sid != null) {
            store.signOut(sid);
        }
        setCookies.add(AppServer.SESSION_COOKIE + "=; Path=/; Max-Age=0");
    }

    @Override
    public String toString() {
        return method + " " + route + " " + params;
    }
}
