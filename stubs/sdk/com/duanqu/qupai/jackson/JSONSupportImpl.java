// Stand-in for the Qupai video SDK (com.duanqu), of which only the licence check is in the app.
// JSON of beans, on Gson.
package com.duanqu.qupai.jackson;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.gson.Gson;

public class JSONSupportImpl {
    private final Gson gson = new Gson();

    public String writeValue(Object value) throws JsonProcessingException {
        return gson.toJson(value);
    }

    public <T> T readValue(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
