/*
 * Posts a video file with its title, tag id and user id through OkGo and reports to an
 * UploadListener. One UploadInfo per upload carries progress into onProgress. A successful reply
 * is parsed by the listener and passed to onFinish, while a parse failure or a network error goes
 * to onError.
 */
package com.zaldelor.todayqiwen.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okserver.listener.UploadListener;
import com.lzy.okserver.upload.UploadInfo;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 视频上传：视频文件连同标题、标签和用户 id 以表单上传；进度、结果和错误交给 UploadListener（都在主线程）
 */
public class UploadHelper {
    private static UploadHelper instance;

    public static synchronized UploadHelper getInstance() {
        if (instance == null) {
            instance = new UploadHelper();
        }
        return instance;
    }

    /**
     * tagId is sent under the form name ncid.
     */
    public void upload(String url, File file, String title, int tagId, int uid, final UploadListener listener) {
        final UploadInfo info = new UploadInfo();
        OkGo.post(url)
                .params("title", title)
                .params("ncid", tagId)
                .params("uid", uid)
                .params("file", file)
                .execute(new AbsCallback<Response>() {
                    @Override
                    public Response convertSuccess(Response response) throws Exception {
                        // 先读出回复内容，交到主线程再解析
                        ResponseBody body = response.body();
                        // body.bytes() consumes the stream, so the response is rebuilt around the
                        // buffered bytes for the listener to read later.
                        return response.newBuilder().body(ResponseBody.create(body.contentType(), body.bytes())).build();
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        info.setProgress(progress);
                        listener.onProgress(info);
                    }

                    @Override
                    public void onSuccess(Response response, Call call, Response raw) {
                        Object result;
                        try {
                            result = listener.parseNetworkResponse(response);
                        } catch (Exception e) {
                            listener.onError(info, e.getMessage(), e);
                            return;
                        }
                        listener.onFinish(result);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Every transport error gets the generic error_network string, with the
                        // exception attached.
                        listener.onError(info, MyApp.getAppContext().getString(R.string.error_network), e);
                    }
                });
    }
}
