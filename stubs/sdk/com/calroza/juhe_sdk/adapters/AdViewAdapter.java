// Stand-in for the AdView ad aggregator SDK (com.calroza.juhe_sdk), an ad service whose rest is missing.
// The base of every platform adapter: the manager makes one per request, calls initAdapter then request();
// the adapter reports through the on* callbacks, which pass the result on to the manager.
package com.calroza.juhe_sdk.adapters;

import android.content.Context;
import android.view.View;

import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class AdViewAdapter {
    protected WeakReference<AdViewManager> adViewManagerReference;
    protected AdModel adModel;
    /** The host asked to show the interstitial before it was loaded. */
    protected boolean isShow;

    public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
        this.adViewManagerReference = new WeakReference<>(adViewManager);
        this.adModel = adModel;
    }

    /** Asks the platform for the ad. */
    protected abstract void handle();

    /** Called by the manager after initAdapter. */
    public final void request() {
        handle();
    }

    public void clean() {
    }

    public void showInstl(Context context) {
        isShow = true;
    }

    public View getContentView() {
        return null;
    }

    public void reportClick(String key) {
    }

    public void reportImpression(String key) {
    }

    private AdViewManager manager() {
        return adViewManagerReference == null ? null : adViewManagerReference.get();
    }

    protected void onAdClick(String key, AdModel adModel) {
        AdViewManager m = manager();
        if (m != null) {
            m.listener.onAdClick(key);
        }
    }

    protected void onAdFailed(String key, AdModel adModel) {
        AdViewManager m = manager();
        if (m != null) {
            m.listener.onAdFailed(key);
        }
    }

    protected void onAdReady(String key, AdModel adModel) {
        AdViewManager m = manager();
        if (m != null) {
            m.listener.onAdReady(key);
        }
    }

    protected void onAdDisplyed(String key, AdModel adModel) {
        AdViewManager m = manager();
        if (m != null) {
            m.listener.onAdDisplayed(key);
        }
    }

    protected void onAdClosed(String key, AdModel adModel) {
        AdViewManager m = manager();
        if (m != null) {
            m.listener.onAdClosed(key);
        }
    }

    protected void onAdRecieved(String key, AdModel adModel) {
        AdViewManager m = manager();
        if (m != null) {
            m.listener.onAdReceived(key);
        }
    }

    protected void onAdReturned(String key, AdModel adModel, List nativeAds) {
        AdViewManager m = manager();
        if (m != null) {
            m.listener.onAdReturned(key, nativeAds);
        }
    }
}
