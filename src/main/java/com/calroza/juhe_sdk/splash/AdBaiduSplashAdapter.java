/*
 * Shows a splash ad inside the splash manager's viewGroup. initAdapter stores the key suffix and
 * the matching Activity. handle reports failure at once when that Activity is missing. Otherwise
 * it passes the pid to d_2.a and constructs a q with the container, an anonymous r listener, the
 * sid and true. The listener forwards click, dismiss and failure to the matching base-class
 * reports. On present it reports both received and displayed.
 */
package com.calroza.juhe_sdk.splash;

import android.app.Activity;

import com.baidu.mobads.d_2;
import com.baidu.mobads.q;
import com.baidu.mobads.r;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.AdModel;

public class AdBaiduSplashAdapter extends AdViewAdapter {

    private Activity activity;
    private String keySuffix;

    private static String getPlatform() {
        return "baidu";
    }

    public static void load(AdViewAdRegistry adViewAdRegistry) {
        try {
            Class.forName("com.baidu.mobads.r");
            // A missing class is caught without any logging, so the "baidu_spread" key is simply
            // left unregistered.
            adViewAdRegistry.registerClass(getPlatform() + "_spread", AdBaiduSplashAdapter.class);
        } catch (ClassNotFoundException e) {}
    }

    @Override
    public void initAdapter(AdViewManager adViewSplashManager, AdModel adModel) {
        super.initAdapter(adViewSplashManager, adModel);
        keySuffix = adModel.getKeySuffix();
        activity = (Activity) adViewSplashManager.getAdRationContext(keySuffix);
    }

    @Override
    protected void handle() {
        // A null Activity is reported as a failure straight away, with no SDK call made.
        if (activity == null) {
            super.onAdFailed(keySuffix, adModel);
        } else {
            d_2.a(activity, adModel.getPid());
            // The callbacks qualify calls with AdBaiduSplashAdapter.this because a bare onAdFailed
            // inside the listener would resolve only among the listener's own methods.
            r splashAdListener_wrap = new r() {

                @Override
                public void onAdClick() {
                    try {
                        AdBaiduSplashAdapter.this.onAdClick(keySuffix, adModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdDismissed() {
                    try {
                        AdBaiduSplashAdapter.this.onAdClosed(keySuffix, adModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    try {
                        AdBaiduSplashAdapter.this.onAdFailed(keySuffix, adModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdPresent() {
                    // Present is the only point where receipt is reported, and display is reported
                    // right after it.
                    try {
                        AdBaiduSplashAdapter.this.onAdRecieved(keySuffix, adModel);
                        AdBaiduSplashAdapter.this.onAdDisplyed(keySuffix, adModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };
            // The manager reference is cast to AdViewSplashManager to reach its viewGroup. The q
            // object is not stored after construction.
            q splash = new q(activity, ((AdViewSplashManager) adViewManagerReference.get()).viewGroup, splashAdListener_wrap, adModel.getSid(), true);
        }
    }
}
