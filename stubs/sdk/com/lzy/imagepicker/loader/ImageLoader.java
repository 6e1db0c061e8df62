// Stand-in for lzy ImagePicker's ImageLoader, written from the app's callers.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/** Loads an image file into a view for the picker; the app provides it (GlideImageLoader). */
public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
