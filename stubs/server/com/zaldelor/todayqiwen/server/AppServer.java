// Server stand-in (test code), written from the app's calls: the HTTP server, its routing and request parsing.
package com.zaldelor.todayqiwen.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The server the app talks to through the http.proxyHost/http.proxyPort properties. Requests come
 * with an absolute URI (http://any-host/api/...) or a plain path; they are routed by path only:
 * "/api/l/gl" and "/l/gl" both become the route "l/gl", "/files/a.png" becomes "files/a.png".
 *
 * <p>To add endpoints: write a class with a static {@code register(AppServer s)} that calls
 * {@link #route} for each path, and call it from {@link #registerAll}. An endpoint gets a
 * {@link Req} and returns a {@link Reply} or any object, which is sent as JSON (see {@link Json}).
 */
public final class AppServer {

    public static final String SESSION_COOKIE = "sid";

    /** One endpoint. The store's lock is held while it runs. */
    public interface Endpoint {
        Object answer(Req r) throws Exception;
    }

    /** A reply with its own status code and content type. */
    public static final class Reply {
        public final int code;
        public final String type;
        public final byte[] body;

        public Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        public static Reply json(int code, Object o) {
            return new Reply(code, "application/json; charset=utf-8", Json.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        /** An HTML page (a page the app's WebViews show). */
        public static Reply html(int code, String title, String body) {
            return new Reply(code, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }

        public static Reply notFound(String what) {
            return json(404, Json.obj("status", "0", "msg", "not found: " + what));
        }
    }

    private final HttpServer http;
    private final String base;
    private volatile Store store;
    /** route pattern ("l/gl", or a prefix ending in "*") to method ("GET", "POST" or "*") to endpoint. */
    private final Map<String, Map<String, Endpoint>> routes = new LinkedHashMap<>();
    /** Every request served, as "METHOD route", in order (tests may stream it while requests come in). */
    public final List<String> calls = new CopyOnWriteArrayList<String>();

    private AppServer(HttpServer http) {
        this.http = http;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
        this.store = new Store(base);
        http.createContext("/", this::handle);
        registerAll();
    }

    private void registerAll() {
        route("GET", "files/*", AppServer::file);
        StartEndpoints.register(this);
        TrackingEndpoints.register(this);
        WalletEndpoints.register(this);
        UserEndpoints.register(this);
        NewsEndpoints.register(this);
        InfoEndpoints.register(this);
        NovelEndpoints.register(this);
        VideoPageEndpoints.register(this);
        FeedEndpoints.register(this);
        LotteryEndpoints.register(this);
        AccountEndpoints.register(this);
        PostEndpoints.register(this);
        PeopleEndpoints.register(this);

        MessageEndpoints.register(this);
        VideoEndpoints.register(this);
    }

    /** Starts a server on 127.0.0.1 on a free port. Its threads are daemons. */
    public static AppServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        // The dispatcher thread takes its daemon flag from the thread that starts the server.
        AtomicReference<RuntimeException> failed = new AtomicReference<>();
        Thread starter = new Thread(() -> {
            try {
                http.start();
            } catch (RuntimeException e) {
                failed.set(e);
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failed.get() != null) {
            throw failed.get();
        }
        return new AppServer(http);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT */
    public String base() {
        return base;
    }

    public Store store() {
        return store;
    }

    /** Replaces the store with a freshly seeded one and forgets the call log. */
    public void reset() {
        store = new Store(base);
        calls.clear();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint; method is "GET", "POST" or "*". A pattern ending in "*" matches by prefix. */
    public synchronized void route(String method, String pattern, Endpoint e) {
        Map<String, Endpoint> byMethod = routes.get(pattern);
        if (byMethod == null) {
            routes.put(pattern, byMethod = new LinkedHashMap<>());
        }
        byMethod.put(method, e);
    }

    private synchronized Map<String, Endpoint> find(String route) {
        Map<String, Endpoint> m = routes.get(route);
        String best = null;
        if (m == null) {
            for (String p : routes.keySet()) {
                if (p.endsWith("*") && route.startsWith(p.substring(0, p.length() - 1))
                        && (best == null || p.length() > best.length())) {
                    best = p;
                }
            }
            m = best == null ? null : routes.get(best);
        }
        return m;
    }

    /** "/api/l/gl" -> "l/gl"; "/nc/snn" -> "nc/snn". */
    static String routeOf(String path) {
        String p = path == null ? "" : path.replaceAll("/+", "/");
        int i = p.indexOf("/api/");
        if (i == 0) {
            p = p.substring(5);
        } else if (p.equals("/api")) {
            p = "";
        }
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            URI uri = ex.getRequestURI();
            String method = ex.getRequestMethod().toUpperCase();
            Store st = store;
            Req r = new Req(method, routeOf(uri.getPath()), st);
            parseForm(r, uri.getRawQuery());
            r.body = readAll(ex.getRequestBody());
            parseBody(r, ex.getRequestHeaders(), r.body);
            parseCookies(r, ex.getRequestHeaders());
            calls.add(method + " " + r.route);
            Map<String, Endpoint> byMethod = find(r.route);
            Endpoint e = byMethod == null ? null : byMethod.containsKey(method) ? byMethod.get(method) : byMethod.get("*");
            if (byMethod == null) {
                System.err.println("[AppServer] 404 " + method + " " + uri);
                reply = Reply.notFound(r.route);
            } else if (e == null) {
                System.err.println("[AppServer] 405 " + method + " " + uri);
                reply = Reply.json(405, Json.obj("status", "0", "msg", "method not allowed: " + method));
            } else {
                Object o;
                synchronized (st) {
                    o = e.answer(r);
                }
                reply = o instanceof Reply ? (Reply) o : Reply.json(200, o);
            }
            for (String c : r.setCookies) {
                ex.getResponseHeaders().add("Set-Cookie", c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Json.obj("status", "0", "msg", "server error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.code, head ? -1 : reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
    }

    /** GET files/NAME: a stored file. */
    private static Object file(Req r) {
        String name = r.route.substring("files/".length());
        Store.FileEntry f = r.store.file(name);
        return f == null ? Reply.notFound(r.route) : new Reply(200, f.type, f.bytes);
    }

    // ---- parsing

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(Req r, String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            r.add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseBody(Req r, Headers h, byte[] body) throws UnsupportedEncodingException {
        String type = h.getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(r, new String(body, StandardCharsets.UTF_8));
        } else if (lower.startsWith("multipart/form-data")) {
            String boundary = attr(type, "boundary");
            if (boundary != null) {
                parseMultipart(r, body, boundary);
            }
        }
    }

    /** Text parts become params; file parts (those with a filename) become uploads. */
    private static void parseMultipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String[] parts = all.split("--" + java.util.regex.Pattern.quote(boundary));
        for (String part : parts) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String disposition = null;
            String ctype = null;
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    disposition = line;
                } else if (l.startsWith("content-type:")) {
                    ctype = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String name = disposition == null ? null : attr(disposition, "name");
            if (name == null) {
                continue;
            }
            name = utf8(name);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String filename = attr(disposition, "filename");
            if (filename != null) {
                r.addUpload(new Req.Upload(name, utf8(filename), ctype, bytes));
            } else {
                r.add(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** The value of attribute key in a header such as "form-data; name=\"a\"; filename=\"b\"". */
    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static void parseCookies(Req r, Headers h) {
        List<String> lines = h.get("Cookie");
        if (lines == null) {
            return;
        }
        for (String line : lines) {
            for (String c : line.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) {
                    r.cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                }
            }
        }
    }
}
