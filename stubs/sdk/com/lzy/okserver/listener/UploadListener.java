// Stand-in for OkServer 1.x (com.lzy.okserver.listener.UploadListener), written from the app's
// callers (DisclosuresEditActivity.UploadCallback overrides these four methods and hands the
// listener to the app's own UploadHelper).
package com.lzy.okserver.listener;

import com.lzy.okserver.upload.UploadInfo;

import okhttp3.Response;

public abstract class UploadListener<T> {

    public abstract void onProgress(UploadInfo uploadInfo);

    public abstract void onFinish(T t);

    public abstract void onError(UploadInfo uploadInfo, String errorMsg, Exception e);

    /** Turns the server reply into the value given to onFinish (the app's UploadHelper calls it on the main thread). */
    public abstract T parseNetworkResponse(Response response) throws Exception;
}
