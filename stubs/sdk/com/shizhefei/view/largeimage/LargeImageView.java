// Stand-in for shizhefei's LargeImageView, written from the app's callers (a view binding only
// finds it by id; nothing sets an image on it), so it is a plain, empty View.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LargeImageView extends View {
    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
