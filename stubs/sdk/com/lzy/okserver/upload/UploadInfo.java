// Stand-in for OkServer 1.x (com.lzy.okserver.upload.UploadInfo), written from the app's
// callers (DisclosuresEditActivity reads getProgress() as a 0..1 fraction). The setter is for
// whoever drives the upload (the app's UploadHelper).
package com.lzy.okserver.upload;

public class UploadInfo {
    private float progress;

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
