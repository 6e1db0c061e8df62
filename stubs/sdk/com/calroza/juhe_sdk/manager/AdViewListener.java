// Stand-in for the AdView ad aggregator SDK (com.calroza.juhe_sdk), an ad service whose rest is missing.
// What the host hears about its ad requests, each under the ad's key.
package com.calroza.juhe_sdk.manager;

import java.util.List;

public interface AdViewListener {
    default void onAdReceived(String key) {
    }

    default void onAdReady(String key) {
    }

    default void onAdDisplayed(String key) {
    }

    default void onAdClick(String key) {
    }

    default void onAdClosed(String key) {
    }

    default void onAdFailed(String key) {
    }

    /** Native ads: the models made from the platform's responses. */
    default void onAdReturned(String key, List nativeAds) {
    }
}
