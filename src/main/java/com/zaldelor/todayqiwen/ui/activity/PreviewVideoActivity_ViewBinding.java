/*
 * Binds PreviewVideoActivity's videocontroller2 field to the JCVideoPlayer with that id under the
 * source view, failing if it is missing or of another type. unbind nulls the field once; a second
 * call throws IllegalStateException.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class PreviewVideoActivity_ViewBinding<T extends PreviewVideoActivity> implements Unbinder {
    protected T target;

    public PreviewVideoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.videocontroller2 = Utils.findRequiredViewAsType(source, R.id.videocontroller2, "field 'videocontroller2'", JCVideoPlayer.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videocontroller2 = null;
    }
}
