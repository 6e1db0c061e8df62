// Stand-in for lzy ImagePicker's ImageItem, written from the app's callers.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image; callers read its file path. */
public class ImageItem implements Serializable {
    /**
     * Only the path is kept, and equals is not overridden, so the picker's selection matches items
     * by identity; the real ImageItem of lzy ImagePicker also holds name, size, width, height,
     * MIME type and add time, and counts two items equal when path and add time match.
     */
    public String path;
}
