// Stand-in for OkGo 2.x (com.lzy.okgo.OkGo), written from the app's callers.
// Requests run on one OkHttpClient (default proxy selector, so http.proxyHost/http.proxyPort
// are honoured); cookies go through the CookieStore set with setCookieStore, per host;
// the memory cache used by CacheMode lives as long as this instance.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {
    private static Application context;
    private static OkGo instance;

    private final OkHttpClient client;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final Map<String, Object> cache = Collections.synchronizedMap(new HashMap<String, Object>());
    private volatile CookieStore cookieStore;

    private OkGo() {
        client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        CookieStore store = cookieStore;
                        if (store != null) {
                            store.saveCookies(url, cookies);
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        CookieStore store = cookieStore;
                        return store != null ? store.loadCookies(url) : Collections.<Cookie>emptyList();
                    }
                })
                .build();
    }

    /** Starts afresh: new client, empty memory cache, no cookie store. */
    public static synchronized void init(Application app) {
        context = app;
        instance = new OkGo();
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkGo setCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
        return this;
    }

    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Memory cache of converted bodies by cache key, used by the request cache modes. */
    public Map<String, Object> getCache() {
        return cache;
    }

    /** Handler of the Android main thread; all callbacks are delivered through it. */
    public Handler getDelivery() {
        return delivery;
    }
}
