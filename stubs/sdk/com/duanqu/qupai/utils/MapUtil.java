// Stand-in for the Qupai video SDK (com.duanqu), of which only the licence check is in the app.
// The map's value for the key, or the default when it has none.
package com.duanqu.qupai.utils;

import java.util.Map;

public final class MapUtil {
    private MapUtil() {
    }

    public static Object parseMapValue(Map<String, Object> map, String key, Object defaultValue) {
        Object value = map == null ? null : map.get(key);
        return value == null ? defaultValue : value;
    }
}
