// Stand-in for the Qupai video SDK (com.duanqu), of which only the licence check is in the app.
// The headers and the body text of one request of the SDK's HTTP client.
package com.duanqu.qupaiokhttp;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    final Map<String, String> headers = new LinkedHashMap<>();
    String body;

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setRequestBodyString(String body) {
        this.body = body;
    }
}
