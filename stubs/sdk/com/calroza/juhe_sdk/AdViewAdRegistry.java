// Stand-in for the AdView ad aggregator SDK (com.calroza.juhe_sdk), an ad service whose rest is missing.
// The adapter registry: on creation it loads every adapter class it knows of the way the adapters expect,
// by calling each one's static load(AdViewAdRegistry), which registers the class under its key
// ("baidu_banner", ...) when its ad library is there.
package com.calroza.juhe_sdk;

import com.calroza.juhe_sdk.adapters.AdViewAdapter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class AdViewAdRegistry {
    private static final String[] ADAPTERS = {
            "com.calroza.juhe_sdk.splash.AdBaiduSplashAdapter",
            "com.calroza.juhe_sdk.banner.AdBaiduBannerAdapter",
            "com.calroza.juhe_sdk.natives.AdBaiduNativeAdapter",
            "com.calroza.juhe_sdk.interstitial.AdBaiduInterAdapter",
    };

    private static AdViewAdRegistry instance;

    private final Map<String, Class<? extends AdViewAdapter>> adapters = new HashMap<>();

    private AdViewAdRegistry() {
        for (String name : ADAPTERS) {
            try {
                Method load = Class.forName(name).getMethod("load", AdViewAdRegistry.class);
                load.invoke(null, this);
            } catch (Exception e) {
                // an adapter that isn't there is left out
            }
        }
    }

    public static synchronized AdViewAdRegistry getInstance() {
        if (instance == null) {
            instance = new AdViewAdRegistry();
        }
        return instance;
    }

    public void registerClass(String key, Class<? extends AdViewAdapter> adapterClass) {
        adapters.put(key, adapterClass);
    }

    /** The adapter class registered under the key, or null. */
    public Class<? extends AdViewAdapter> adapterClassForKey(String key) {
        return adapters.get(key);
    }
}
