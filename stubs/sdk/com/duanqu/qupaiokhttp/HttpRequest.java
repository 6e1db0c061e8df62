// Stand-in for the Qupai video SDK (com.duanqu), of which only the licence check is in the app.
// The SDK's HTTP client. Its one caller is the licence check, whose https licence server no run may reach:
// every request is answered by the licence server's stand-in (LicenseServer), on the main thread as the real
// client does.
package com.duanqu.qupaiokhttp;

import android.os.Handler;
import android.os.Looper;

public final class HttpRequest {
    private HttpRequest() {
    }

    public static void post(String url, RequestParams params, final StringHttpRequestCallback callback) {
        // The url argument is ignored and nothing goes over the network, unlike the real client,
        // which posts the request to it.
        final LicenseServer.Answer answer = LicenseServer.answer(params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer.code >= 200 && answer.code < 300) {
                    callback.onSuccess(answer.headers, answer.body);
                } else {
                    callback.onFailure(answer.code, answer.body);
                }
            }
        });
    }
}
