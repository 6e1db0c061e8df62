// Stand-in for the AdView ad aggregator SDK (com.calroza.juhe_sdk), an ad service whose rest is missing.
// The host's side: requestAd(platform key, ad model) makes the registered adapter, initialises it and makes it
// request its ad; banner views go into the container; every result reaches the host's listener.
package com.calroza.juhe_sdk.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.SDKConfiguration;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.model.AdModel;

public class AdViewManager {
    private static final SDKConfiguration configuration = new SDKConfiguration();

    private final Context context;
    private final ViewGroup container;
    public final AdViewListener listener;

    /** context: the host activity; container: where banners go (may be null). */
    public AdViewManager(Context context, ViewGroup container, AdViewListener listener) {
        this.context = context;
        this.container = container;
        this.listener = listener;
    }

    public static SDKConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Requests one ad from the adapter registered under platformKey; returns the adapter, or null
     * (failure reported) when none is registered.
     */
    public AdViewAdapter requestAd(String platformKey, AdModel adModel) {
        Class<? extends AdViewAdapter> cls = AdViewAdRegistry.getInstance().adapterClassForKey(platformKey);
        if (cls == null) {
            listener.onAdFailed(adModel.getKeySuffix());
            return null;
        }
        try {
            AdViewAdapter adapter = cls.newInstance();
            adapter.initAdapter(this, adModel);
            adapter.request();
            return adapter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Context getContext() {
        return context.getApplicationContext();
    }

    /** The context ads of the key are shown in: the host activity. */
    public Context getAdRationContext(String key) {
        return context;
    }

    public ViewGroup getView(AdViewManager manager, String key) {
        return manager.container;
    }

    public void pushSubView(ViewGroup parent, View adView, AdModel adModel) {
        if (parent != null) {
            parent.removeAllViews();
            parent.addView(adView);
        }
    }
}
