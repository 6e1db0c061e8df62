// Stand-in for Umeng share (share service), written from the app's callers: a thumbnail by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public enum CompressStyle { SCALE }

    public CompressStyle compressStyle;
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
