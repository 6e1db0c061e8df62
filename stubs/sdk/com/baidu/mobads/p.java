// Stand-in for the Baidu Mobads ad SDK (ad service), under the obfuscated name the app's callers use.
// The interstitial listener.
package com.baidu.mobads;

public interface p {
    void onAdClick(o ad);

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdReady();
}
