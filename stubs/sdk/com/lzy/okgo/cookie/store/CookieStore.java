// Stand-in for OkGo 2.x (com.lzy.okgo.cookie.store.CookieStore), written from the app's callers
// (OkGo.setCookieStore). Cookies are kept per host.
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    /** Stores the cookies a response from url set, replacing same name/domain/path ones. */
    void saveCookies(HttpUrl url, List<Cookie> cookies);

    /** The unexpired cookies stored for url's host that match url. */
    List<Cookie> loadCookies(HttpUrl url);
}
