// Stand-in for OkGo 2.x (com.lzy.okgo.request.GetRequest), written from the app's callers.
// Parameters go into the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request createRequest(AbsCallback<?> callback) {
        return new Request.Builder().url(urlWithParams()).tag(tag).get().build();
    }
}
