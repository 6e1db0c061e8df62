// Stand-in for OkGo 2.x (com.lzy.okgo.callback.FileCallback), written from the app's callers.
// Writes the response body to <external storage>/download/<destFileName> and reports
// downloadProgress on the main thread (at most every 100 ms, and once at the end with the
// full size, so the last call has progress 1.0).
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileName;

    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String name = destFileName;
        // With no destFileName the name here comes only from the last URL path segment, or
        // download_ plus the current time if that is empty. OkGo's FileCallback looks at the
        // Content-Disposition header before the URL.
        if (name == null || name.isEmpty()) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.isEmpty() || segments.get(segments.size() - 1).isEmpty()
                    ? "download_" + System.currentTimeMillis() : segments.get(segments.size() - 1);
        }
        File file = new File(dir, name);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        long start = now();
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = now();
                if (total > 0 && current < total && now - lastReport >= 100) {
                    lastReport = now;
                    report(current, total, start, now);
                }
            }
        } finally {
            response.close();
        }
        long end = total > 0 ? total : current;
        if (end > 0) {
            report(current, end, start, now());
        }
        return file;
    }

    private static long now() {
        return System.nanoTime() / 1000000L;
    }

    private void report(final long current, final long total, long start, long now) {
        final long speed = now > start ? current * 1000 / (now - start) : current;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, current * 1.0f / total, speed);
            }
        });
    }
}
