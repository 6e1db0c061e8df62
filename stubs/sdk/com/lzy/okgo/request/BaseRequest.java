// Stand-in for OkGo 2.x (com.lzy.okgo.request.BaseRequest), written from the app's callers.
// Self-typed builder; execute() runs the call asynchronously on OkHttp and delivers the
// callbacks on the main thread: onBefore (synchronously) -> [onCacheSuccess] ->
// onSuccess / onError / onCacheSuccess (fallback) -> onAfter. A non-2xx status is an error.
// Callbacks of a call cancelled with OkGo.cancelTag are dropped.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    /** Text parameters in insertion order; a key may carry several values. */
    protected final Map<String, List<String>> params = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected final R self() {
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> values = params.get(key);
            if (values == null) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            if (isReplace.length == 0 || isReplace[0]) {
                values.clear();
            }
            values.add(value);
        }
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, char value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** Adds every value under the same key (e.g. "tag_name[]"), keeping the earlier ones. */
    public R addUrlParams(String key, List<String> values) {
        if (key != null && values != null) {
            for (String value : values) {
                params(key, value, false);
            }
        }
        return self();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    /** url with the text parameters as query string (percent-encoded). */
    protected String urlWithParams() {
        if (params.isEmpty()) {
            return url;
        }
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        okhttp3.HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String value : e.getValue()) {
                builder.addQueryParameter(e.getKey(), value);
            }
        }
        return builder.build().toString();
    }

    /** Builds the OkHttp request; the callback receives upload progress if there is a body. */
    protected abstract Request createRequest(AbsCallback<?> callback);

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final OkGo okGo = OkGo.getInstance();
        final Call call;
        try {
            call = okGo.getOkHttpClient().newCall(createRequest(callback));
        } catch (RuntimeException e) {
            deliverError(okGo, callback, null, null, e);
            return;
        }
        // DEFAULT neither reads nor writes the cache in this stub, whereas OkGo's DEFAULT follows
        // HTTP cache rules such as 304 replies.
        final boolean useCache = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE
                || cacheMode == CacheMode.IF_NONE_CACHE_REQUEST || cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST;
        final String key = cacheKey != null ? cacheKey : url + "?" + params;
        final T cached = useCache ? this.<T>cached(okGo, key) : null;
        if (cached != null && cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
            deliver(okGo, call, new Runnable() {
                @Override
                public void run() {
                    callback.onCacheSuccess(cached, call);
                    callback.onAfter(cached, null);
                }
            });
            return;
        }
        if (cached != null && cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            deliver(okGo, call, new Runnable() {
                @Override
                public void run() {
                    callback.onCacheSuccess(cached, call);
                }
            });
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(c, null, e);
            }

            @Override
            public void onResponse(final Call c, Response response) {
                // Every non-2xx status fails here without reaching convertSuccess. OkGo 2.x fails
                // only 404 and 5xx replies and passes other codes to convertSuccess.
                if (!response.isSuccessful()) {
                    fail(c, buffered(response), new IllegalStateException(
                            "HTTP " + response.code() + " " + response.message() + " for " + response.request().url()));
                    return;
                }
                final T data;
                try {
                    data = callback.convertSuccess(response);
                } catch (Exception e) {
                    fail(c, response, e);
                    return;
                }
                if (useCache && data != null) {
                    okGo.getCache().put(key, data);
                }
                final Response r = response;
                deliver(okGo, c, new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(data, c, r);
                        callback.onAfter(data, null);
                    }
                });
            }

            private void fail(final Call c, Response response, Exception e) {
                final T fallback = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE ? BaseRequest.this.<T>cached(okGo, key) : null;
                if (fallback != null) {
                    deliver(okGo, c, new Runnable() {
                        @Override
                        public void run() {
                            callback.onCacheSuccess(fallback, c);
                            callback.onAfter(fallback, null);
                        }
                    });
                } else {
                    deliverError(okGo, callback, c, response, e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T cached(OkGo okGo, String key) {
        return (T) okGo.getCache().get(key);
    }

    private static <T> void deliverError(OkGo okGo, final AbsCallback<T> callback, final Call call,
                                         final Response response, final Exception e) {
        deliver(okGo, call, new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }

    private static void deliver(OkGo okGo, final Call call, final Runnable action) {
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // a call of a client that a new OkGo.init (a new start of the app) replaced is gone with it
                if ((call == null || !call.isCanceled()) && okGo == OkGo.getInstance()) {
                    action.run();
                }
            }
        });
    }

    /** Reads an error body into memory so the connection is freed and the body stays readable. */
    private static Response buffered(Response response) {
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        try {
            byte[] bytes = body.bytes();
            return response.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
        } catch (IOException e) {
            return response;
        } finally {
            response.close();
        }
    }
}
