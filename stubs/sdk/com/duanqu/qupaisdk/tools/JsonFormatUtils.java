// Stand-in for the Qupai video SDK (com.duanqu), of which only the licence check is in the app.
// JSON text, indented.
package com.duanqu.qupaisdk.tools;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

public final class JsonFormatUtils {
    private JsonFormatUtils() {
    }

    public static String formatJson(String json) {
        return new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(json));
    }
}
