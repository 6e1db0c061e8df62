/*
 * Lets the user record or pick a video, give it a title and exactly one tag, and upload it with a
 * visible progress bar. Startup fills a three-per-row tag grid from cached JSON. The video button
 * opens a source dialog, and onActivityResult stores the video path, shows the player and writes a
 * JPEG thumbnail. Submit checks its inputs before handing the video to UploadHelper. The uploading
 * flag, set by UploadCallback, blocks back, cancel and resubmit while an upload runs. When the
 * video upload reports status "1", its returned id drives uploadImage, which posts the thumbnail,
 * sets result 20002 and finishes the activity.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.zaldelor.todayqiwen.ApiUrls;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.ImgBean;
import com.zaldelor.todayqiwen.bean.TitlebqBean;
import com.zaldelor.todayqiwen.ui.adapter.VideoTipAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.UploadHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DisclosuresEditActivity extends BaseActivity implements VideoTipAdapter.OnTagClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.edt_opinion)
    EditText edtOpinion;
    @Bind(R.id.iv_video)
    TextView ivVideo;
    @Bind(R.id.biaoqian_reler)
    RecyclerView mRecyclerview;
    @Bind(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
    @Bind(R.id.iv_cancel)
    ImageView ivCancel;
    @Bind(R.id.pbProgress)
    ProgressBar pbProgress;
    private GridLayoutManager layoutManager;
    /**
     * This list is handed to the adapter, so clearing it, refilling it or changing selection flags
     * here changes what the adapter shows.
     */
    private List<TitlebqBean.DataBean> tagList;
    private VideoTipAdapter tagAdapter;
    /**
     * Null or empty means no video is chosen, and submit refuses in that state.
     */
    private String videoPath;
    /**
     * Holds the ncid of the most recently selected tag. It is written only when a tag is selected,
     * not when one is deselected.
     */
    private int tagId;
    /**
     * Serves both as the log tag and as the OkGo request tag that onDestroy cancels.
     */
    private String TAG = "DisclosuresEditActivity";
    private String thumbPath;
    /**
     * Becomes true on the first progress callback and false on finish or error.
     */
    private boolean uploading = false;
    private UploadCallback uploadCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens, even though it contains an EditText.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_disclosures_edit);
        // Binding must come before initViews, which reads the bound RecyclerView, player and
        // progress bar.
        ButterKnife.bind(this);
        initStatusBar(0);
        initViews();
        // Runs after initViews because it fills tagList and notifies tagAdapter, both of which
        // initViews creates.
        loadTags();
    }

    private void initViews() {
        uploadCallback = new UploadCallback();
        tagList = new ArrayList<>();
        // Six columns with every item spanning two gives three tags per row.
        layoutManager = new GridLayoutManager(mRecyclerview.getContext(), 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        mRecyclerview.setLayoutManager(layoutManager);
        tagAdapter = new VideoTipAdapter(tagList, this);
        tagAdapter.setOnTagClickListener(this);
        mRecyclerview.setAdapter(tagAdapter);
        // INVISIBLE keeps the progress bar's layout space, so showing it during an upload does not
        // shift the views around it.
        videoplayer.setVisibility(View.GONE);
        pbProgress.setVisibility(View.INVISIBLE);
    }

    public void loadTags() {
        // When nothing is cached, the grid stays empty, and submit then fails the tag check.
        String tags = SpUtils.getString(ApiUrls.VIDEO_KEY, "");
        if (!TextUtils.isEmpty(tags)) {
            TitlebqBean liveTagBean = JsonUtils.fromJson(tags,
                    TitlebqBean.class);
            List<TitlebqBean.DataBean> list = liveTagBean.getData();
            // The list is cleared before the new items are added, so calling this again does not
            // duplicate tags.
            tagList.clear();
            // The first parsed entry is dropped. For example, cached tags [A, B, C] show as B and
            // C.
            list.remove(0);
            tagList.addAll(list);
            tagAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.iv_video, R.id.iv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (uploading) {
                    ToastUtils.show(DisclosuresEditActivity.this, getString(R.string.uploading));
                } else {
                    finish();
                }
                break;
            case R.id.tv_submit:
                // The keyboard is hidden on every submit tap, whether or not the checks below
                // pass.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(edtOpinion.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The checks run in order: no upload in progress, a video chosen, a non-empty
                // title, a selected tag, then both files existing. The first check that fails
                // shows its toast and stops.
                if (uploading) {
                    ToastUtils.show(DisclosuresEditActivity.this, getString(R.string.uploading));
                    break;
                }
                if (TextUtils.isEmpty(videoPath)) {
                    ToastUtils.show(DisclosuresEditActivity.this, getString(R.string.upload_video2));
                    break;
                }
                if (TextUtils.isEmpty(edtOpinion.getText().toString())) {
                    ToastUtils.show(DisclosuresEditActivity.this, getString(R.string.upload_video_title));
                    break;
                }
                boolean hasLabel = false;
                for (int i = 0; i < tagList.size(); i++) {
                    if (tagList.get(i).isSelect()) {
                        hasLabel = true;
                        break;
                    }
                }
                if (!hasLabel) {
                    ToastUtils.show(DisclosuresEditActivity.this, getString(R.string.select_tip));
                    break;
                }
                // thumbPath is set together with videoPath, but its file exists only if a
                // thumbnail bitmap was produced and saved.
                if (!(new File(thumbPath).exists()) ||
                        !(new File(videoPath).exists())) {
                    ToastUtils.show(DisclosuresEditActivity.this, "该视频不存在");
                    break;
                }
                uploadVideo();
                break;
            case R.id.iv_video:
                showSourceDialog();
                break;
            case R.id.iv_cancel:
                if (uploading) {
                    ToastUtils.show(DisclosuresEditActivity.this, getString(R.string.uploading));
                    break;
                }
                // Returns the screen to its no-video state. The empty paths make the next submit
                // stop at the video check.
                videoplayer.setVisibility(View.GONE);
                ivCancel.setVisibility(View.GONE);
                ivVideo.setVisibility(View.VISIBLE);
                pbProgress.setVisibility(View.INVISIBLE);
                videoPath = "";
                thumbPath = "";
                break;
            default:
                break;
        }
    }

    private void uploadVideo() {
        // Sends the video file, the title text, tagId and the user's uid, parsed with
        // Integer.valueOf, which throws if uid is not numeric. Progress and the result arrive
        // through uploadCallback.
        UploadHelper.getInstance().upload("http://203.0.113.1:8080/api/video/userAdd", new File(videoPath), edtOpinion.getText().toString(), tagId,
                Integer.valueOf(MyApp.getInstance().getUserInfo().uid), uploadCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //拍摄回调
            case 101:
                // The result code is not checked in this branch. Only a non-null intent and Uri
                // lead to a video being taken.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The projection holds a single column, so getString(0) reads the file
                        // path stored for the returned content Uri.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri,
                                filePathColumn, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            videoPath = cursor.getString(0);
                            videoplayer.setVisibility(View.VISIBLE);
                            ivCancel.setVisibility(View.VISIBLE);
                            ivVideo.setVisibility(View.GONE);
                            videoplayer.setUp(videoPath, 0, "");
                            // Glide loads a frame of the local video file into the player's
                            // thumbnail view.
                            Glide.with(this).load(Uri.fromFile(new File(videoPath))).into(videoplayer.thumbImageView);
                            //读取视频缩略图
                            Bitmap map = createVideoThumbnail(videoPath, 200, 400, 2);
                            // The file is named by the current time in milliseconds under the
                            // external storage root, so each pick gets a new name.
                            thumbPath = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
                            // When no bitmap is produced, thumbPath is still set but its file is
                            // never written, so submit later stops at the existence check.
                            if (map != null) {
                                saveBitmap(thumbPath, map);
                            }
                        }
                    }
                }
                break;
            //从本地视频选取回调
            case 102:
                // Accepts only result code 103 from the video list screen and reads the path from
                // its "path" extra.
                if (resultCode == 103) {
                    videoPath = data.getStringExtra("path");
                    videoplayer.setVisibility(View.VISIBLE);
                    ivCancel.setVisibility(View.VISIBLE);
                    ivVideo.setVisibility(View.GONE);
                    videoplayer.setUp(videoPath, 0, "");
                    Glide.with(this).load(Uri.fromFile(new File(videoPath))).into(videoplayer.thumbImageView);
                    Bitmap map = createVideoThumbnail(videoPath, 400, 400, 2);
                    thumbPath = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
                    if (map != null) {
                        saveBitmap(thumbPath, map);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Item 0 launches the system video recorder with request 101, and item 1 opens
     * VideoListActivity with request 102, matching the branches in onActivityResult.
     */
    private void showSourceDialog() {
        String[] items = {
                getString(R.string.record_video),
                getString(R.string.local_video)};
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                Intent intent;
                switch (which) {
                    case 0:
                        intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.5);
                        // 50 * 1024 * 1024 is 52,428,800 bytes, and it is cast to long before
                        // being put in the extra.
                        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, (long) (50 * 1024 * 1024));
                        startActivityForResult(intent, 101);
                        break;
                    case 1:
                        intent = new Intent(DisclosuresEditActivity.this, VideoListActivity.class);
                        startActivityForResult(intent, 102);
                        break;
                    default:
                        break;
                }
                // The dialog is dismissed after either launch, and also for any other index.
                dialog.dismiss();
            }
        });
        dialogBuilder.create().show();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (tagList.get(position).isSelect()) {
            tagList.get(position).setSelect(false);
        } else {
            for (int i = 0; i < tagList.size(); i++) {
                TitlebqBean.DataBean dataBean = tagList.get(i);
                if (!(tagList.get(position).getName()).equals(dataBean.getName())) {
                    dataBean.setSelect(false);
                } else {
                    tagList.get(position).setSelect(true);
                }
            }
            // tagId changes only when a tag is selected, so deselecting leaves the last id in
            // place, while submit relies on the isSelect flags.
            tagId = tagList.get(position).getNcid();
        }
        tagAdapter.notifyItemChanged(position);
        // A full refresh is needed because selecting one tag can clear flags at other positions.
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the saved thumbnail with the id returned by the video upload as nuid. It is tagged
     * with TAG so that onDestroy can cancel it. Only status "1" ends the screen. Any other status
     * does nothing, and malformed JSON is only printed.
     */
    private void uploadImage(int uid) {
        OkGo.post("http://203.0.113.1:8080/api/video/userAddImg")
                .params("nuid", uid)
                .params("file", new File(thumbPath))
                .tag(TAG)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(s);
                            String i = json.optString("status");
                            if (i.equals("1")) {
                                LogUtils.d(TAG, "jjjjjjj");
                                // The result is set before finish, so the calling screen receives
                                // 20002.
                                setResult(20002);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter(@Nullable String info, @Nullable Exception e) {
                        super.onAfter(info, e);
                    }
                });
    }

    /**
     * Takes a frame from the video and then scales and crops it to width by height, recycling the
     * intermediate bitmap. The result can be null, which both callers check.
     */
    public Bitmap createVideoThumbnail(String url, int width, int height,
                                       int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(url, kind);
        // 缩放到指定宽高
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100. An IOException is printed and swallowed, so a
     * failed write leaves no file, and submit then stops at the existence check.
     */
    public void saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        BufferedOutputStream outputStream;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Drives the progress bar and the uploading flag from the video upload's events, and starts
     * the thumbnail upload once the server accepts the video.
     */
    class UploadCallback extends com.lzy.okserver.listener.UploadListener {

        @Override
        public void onProgress(com.lzy.okserver.upload.UploadInfo progress) {
            pbProgress.setVisibility(View.VISIBLE);
            if (progress != null) {
                pbProgress.setMax(100);
                // The progress value is treated as a fraction from 0 to 1 and scaled to percent.
                // For example, 0.375 becomes 37 after the int cast.
                pbProgress.setProgress((int) (progress.getProgress() * 100));
                uploading = true;
            }
        }

        @Override
        public void onFinish(Object o) {
            pbProgress.setVisibility(View.INVISIBLE);
            // The success toast appears only when parseNetworkResponse returned a bean, meaning
            // the status was "1". A null result hides the bar without a toast.
            if (o != null) {
                ToastUtils.show(DisclosuresEditActivity.this, getString(R.string.upload_success));
            }
            // Clearing the flag here unblocks back, cancel and submit, even though the thumbnail
            // upload may still be running.
            uploading = false;
        }

        @Override
        public void onError(com.lzy.okserver.upload.UploadInfo response, String errorMsg, Exception error) {
            ToastUtils.show(DisclosuresEditActivity.this, errorMsg);
            uploading = false;
        }

        @Override
        public Object parseNetworkResponse(okhttp3.Response response) throws Exception {
            ImgBean imgBean = JsonUtils.fromJson(response.body().string(), ImgBean.class);
            if ("1".equals(imgBean.getStatus())) {
                int uid = imgBean.getData();
                uploadImage(uid);
                return imgBean;
            } else {
                ToastUtils.show(DisclosuresEditActivity.this, imgBean.getMsg());
            }
            return null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every player when the screen loses focus and clears the app-wide player reference.
        JCVideoPlayer.releaseAllVideos();
        MyApp.instance.videoPlayer = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight request carrying TAG, which here is the thumbnail upload.
        OkGo.getInstance().cancelTag(TAG);
    }
}
