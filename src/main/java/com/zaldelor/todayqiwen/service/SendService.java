/*
 * Uploads a user's post, either an image or a video, in the background and shows its progress in a
 * single notification with id 1. onStartCommand reads the type, file path, content and tags from
 * its start intent. Type 2 uploads an image and then submits the post; type 3 uploads a video to
 * the file server and then submits the post. Each stage is an OkGo POST whose callback parses the
 * JSON reply into ImageBean. Status 1 stores the returned file name in imageName or videoName and
 * moves to the next stage. The notification builder and manager are created once in onCreate and
 * shared by every callback.
 */
package com.zaldelor.todayqiwen.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.ImageBean;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Works only as a started service; every request arrives through onStartCommand.
 */
public class SendService extends Service {
    private String logTag = "SendService";
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Set in onCreate and used to build the retry intent for a failed video upload.
     */
    private Context appContext;
    /**
     * Written by the upload callback and read by the submit method it calls right after, so the
     * server's file name travels between the two requests through this field.
     */
    private String videoName;
    private String imageName;

    /**
     * Auto-cancel is off, so tapping the notification, such as the retry notification, does not
     * remove it.
     */
    private void initNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.yishanglogo);
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        // 设置通知的大图标
        notificationBuilder.setLargeIcon(bitmap);
        notificationBuilder.setContentTitle("投稿发送中");
        notificationBuilder.setAutoCancel(false);
    }

    ////////////////////////发送视频/////////////////////////

    /**
     * The post's content and tag list come from its own start intent; the tags are sent as repeated
     * "tag_name[]" parameters.
     */
    private void uploadVideo(final String videoFilePath, final String content, final ArrayList tagNames) {
        // Video goes to the file server, together with the user id, rather than to BASE_URL like
        // the image upload.
        File file = new File(videoFilePath);
        OkGo.post(AppConfig.fileServerUrl + "u/uploadfile")
                .params("video_file", file)
                .params("user_id", AppConfig.userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body changes nothing, so the notification keeps its last
                        // progress.
                        if (s == null) return;
                        Gson gson = new Gson();
                        ImageBean imageBean = gson.fromJson(s, ImageBean.class);
                        int status = imageBean.getStatus();
                        // On any status other than 1, the notification turns into a retry prompt
                        // and the service stops.
                        if (status == 1) {
                            videoName = imageBean.getName();
                            LogUtils.info(logTag, videoName);
                            submitVideoContent(content, tagNames);
                        } else {
                            notificationBuilder.setContentTitle("投稿失败，点击再次投稿");
                            // Uses the same extras that onStartCommand reads for type 3, with
                            // "video_name" holding the local path. Tapping the notification
                            // therefore restarts the whole upload from the file.
                            Intent intent = new Intent(appContext, SendService.class);
                            intent.putExtra("type", 3)
                                    .putExtra("video_name", videoFilePath)
                                    .putExtra("content", content)
                                    .putStringArrayListExtra("tag_name", tagNames);

                            PendingIntent pendingIntent = PendingIntent.getService(appContext, 0, intent, 0);
                            notificationBuilder.setContentIntent(pendingIntent);
                            notificationManager.notify(1, notificationBuilder.build());
                            stopSelf();
                        }
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        LogUtils.info("sendservice", "progress = " + progress);
                        // The multiplication is done in long before dividing, so large files don't
                        // overflow. For example, 5,000,000 of 20,000,000 bytes gives 500,000,000 /
                        // 20,000,000 = 25.
                        int pro = (int) (currentSize*100/totalSize);

                        notificationBuilder.setProgress(101, pro, false);
                        notificationManager.notify(1,notificationBuilder.build());
                    }
                });
    }

    private void submitVideoContent(String content, ArrayList tagNames) {
        // The server's video name is sent under "void_name". Each tag goes as a repeated
        // "tag_name[]" URL parameter, with type 3 and status 0.
        OkGo.post(AppConfig.BASE_URL + "content/content_add")
                .params("content", content)
                .params("void_name", videoName)
                .addUrlParams("tag_name[]", tagNames)
                .params("type", 3)
                .params("status", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s == null) return;
                        Gson gson = new Gson();
                        ImageBean imageBean = gson.fromJson(s, ImageBean.class);
                        int status = imageBean.getStatus();
                        String msg = imageBean.getMsg();
                        // Status 1 posts "done" and then removes the notification at once before
                        // stopping. Status -1 shows the failure title and leaves the service
                        // running. Any other status changes nothing but the toast.
                        if (status == 1) {
                            notificationBuilder.setContentTitle("已完成");
                            notificationManager.notify(1, notificationBuilder.build());
                            notificationManager.cancel(1);
                            stopSelf();
                        } else if (status == -1) {
                            notificationBuilder.setContentTitle("投稿失败，点击再次投稿");
                            notificationManager.notify(1, notificationBuilder.build());
                        }
                        // The server's message is shown whatever the status was.
                        ToastUtils.show(getApplicationContext(), msg);
                    }
                });
    }

    //////////////////发送图片///////////////////////////////////

    private void uploadImage(String imagePath, final String content, final ArrayList tagNames) {
        File file = new File(imagePath);
        // Sent to BASE_URL without a user id. On failure only a toast is shown; the notification
        // and the service are left as they are.
        OkGo.post(AppConfig.BASE_URL + "content/content_image_upload")
                .params("image_name", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s == null) return;
                        Gson gson = new Gson();
                        ImageBean imageBean = gson.fromJson(s, ImageBean.class);
                        int status = imageBean.getStatus();
                        if (status == 1) {
                            imageName = imageBean.getName();
                            submitImageContent(content, tagNames);
                        } else {
                            ToastUtils.show(getApplicationContext(), "发送失败");
                        }
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        int pro = (int) (currentSize*100/totalSize);
                        // Same percentage as the video upload, on a bar whose maximum is 100.
                        notificationBuilder.setProgress(100, pro, false);
                        notificationManager.notify(1,notificationBuilder.build());
                    }
                });
    }

    private void submitImageContent(String content, ArrayList tagNames) {
        // The single stored image name is wrapped in a list so it goes out as an "image_name[]"
        // parameter, like the tags.
        ArrayList list = new ArrayList();
        list.add(imageName);
        OkGo.post(AppConfig.BASE_URL + "content/content_add")
                .params("content", content)
                .addUrlParams("image_name[]", list)
                .addUrlParams("tag_name[]", tagNames)
                .params("type", 2)
                .params("status", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s == null) return;
                        Gson gson = new Gson();
                        ImageBean imageBean = gson.fromJson(s, ImageBean.class);
                        int status = imageBean.getStatus();
                        String msg = imageBean.getMsg();
                        if (status == 1) {
                            notificationBuilder.setContentTitle("已完成");
                            notificationManager.notify(1, notificationBuilder.build());
                            notificationManager.cancel(1);
                            stopSelf();
                        } else if (status == -1) {
                            notificationBuilder.setContentTitle("投稿失败，点击再次投稿");
                            notificationManager.notify(1, notificationBuilder.build());
                        }
                        ToastUtils.show(getApplicationContext(), msg);
                    }
                });
    }

    /**
     * Binding always throws, so clients have to use startService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any start command, because the upload callbacks use notificationManager
        // and notificationBuilder without checking for null.
        initNotification();
        appContext = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes when the system restarts the service. It holds no post to send, so
        // this start is stopped and no further restart is asked for.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Any type other than 2 or 3, including the default 0, starts no upload.
        int sendType = intent.getIntExtra("type", 0);
        // Each post keeps its own content and tags, so a second post started during an upload
        // doesn't change the first one.
        String content = intent.getStringExtra("content");
        ArrayList tagNames = intent.getStringArrayListExtra("tag_name");
        if (sendType == 2) {
            String imagePath = intent.getStringExtra("imagePath");
            uploadImage(imagePath, content, tagNames);
        } else if (sendType == 3) {
            // Despite the key, this is the local file path; uploadVideo turns it into a File.
            String videoName = intent.getStringExtra("video_name");
            uploadVideo(videoName, content, tagNames);
        }
        // The base Service implementation normally returns START_STICKY, which is why the
        // null-intent case above has to be handled.
        return super.onStartCommand(intent, flags, startId);
    }
}
