// Stand-in for OkGo 2.x (com.lzy.okgo.cache.CacheMode), written from the app's callers.
// The cache is in memory, keyed by cacheKey (or by url + params); see BaseRequest.execute.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Behaves like NO_CACHE here. */
    DEFAULT,
    /** No cache read or written. */
    NO_CACHE,
    /** Request; if it fails and a cached body exists, deliver it through onCacheSuccess. */
    REQUEST_FAILED_READ_CACHE,
    /** Deliver the cached body if there is one and skip the request; request otherwise. */
    IF_NONE_CACHE_REQUEST,
    /** Deliver the cached body (if any) through onCacheSuccess, then request anyway. */
    FIRST_CACHE_THEN_REQUEST
}
