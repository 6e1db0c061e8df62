// Stand-in for the Qupai video SDK (com.duanqu), of which only the licence check is in the app.
// The answer of one request, as text, on the main thread: onSuccess for a 2xx reply, onFailure otherwise.
package com.duanqu.qupaiokhttp;

import okhttp3.Headers;

public class StringHttpRequestCallback {
    public void onFailure(int errorCode, String msg) {
    }

    protected void onSuccess(Headers headers, String t) {
    }
}
