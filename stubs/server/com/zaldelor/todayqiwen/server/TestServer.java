// Server stand-in (test code), written from the app's calls: starts one server per JVM and points the app at it.
package com.zaldelor.todayqiwen.server;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Tests call {@link #start()}: the app's http:// calls then go to the returned server through the proxy properties. */
public final class TestServer {
    private static AppServer server;

    private TestServer() {
    }

    /** Starts the server on first use, sets http.proxyHost/http.proxyPort to it, and returns it. */
    public static synchronized AppServer start() {
        if (server == null) {
            try {
                server = AppServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }
}
