// Stand-in for the Qupai licence server (POST https://l-auth.service.example/auth), which no run may reach.
// It knows no licence, so it always refuses: a well-formed request gets code 102 (invalid licence) for its
// package, naming its nonce as the request id; a request without a JSON body naming the package gets HTTP 400.
package com.duanqu.qupaiokhttp;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.Headers;

final class LicenseServer {
    static final class Answer {
        final int code;
        final Headers headers;
        final String body;

        Answer(int code, String body) {
            this.code = code;
            this.headers = Headers.of("Content-Type", "application/json");
            this.body = body;
        }
    }

    private LicenseServer() {
    }

    static Answer answer(RequestParams params) {
        JsonObject request;
        try {
            request = new JsonParser().parse(params.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return new Answer(400, "Bad Request");
        }
        if (!request.has("packageName") || !request.has("nonce")) {
            return new Answer(400, "Bad Request");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 102);
        reply.addProperty("message", "no valid licence for " + request.get("packageName").getAsString());
        reply.addProperty("requestId", request.get("nonce").getAsString());
        return new Answer(200, reply.toString());
    }
}
