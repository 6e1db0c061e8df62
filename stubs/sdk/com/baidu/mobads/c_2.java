// Stand-in for the Baidu Mobads ad SDK (ad service), under the obfuscated name the app's callers use.
// Both roles the callers give it: the banner size c_2.Banner, and a feed ad placement (a(String) = place id).
package com.baidu.mobads;

public class c_2 {
    public static final c_2 Banner = new c_2();

    private String placeId;

    public void a(String placeId) {
        this.placeId = placeId;
    }
}
