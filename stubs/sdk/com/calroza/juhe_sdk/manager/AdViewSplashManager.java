// Stand-in for the AdView ad aggregator SDK (com.calroza.juhe_sdk), an ad service whose rest is missing.
// The manager of a splash ad, with the view group the splash is shown in.
package com.calroza.juhe_sdk.manager;

import android.app.Activity;
import android.view.ViewGroup;

public class AdViewSplashManager extends AdViewManager {
    public final ViewGroup viewGroup;

    public AdViewSplashManager(Activity activity, ViewGroup viewGroup, AdViewListener listener) {
        super(activity, null, listener);
        this.viewGroup = viewGroup;
    }
}
