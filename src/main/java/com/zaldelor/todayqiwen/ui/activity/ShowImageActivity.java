/*
 * Shows a single network image full-screen and lets the user save it. onCreate loads the "URL"
 * extra at original size into a zoomable PhotoView, hiding the spinner when loading ends and
 * showing the save button only on success. Tapping the photo closes the screen. The save button
 * derives fileName from the URL, shows the progress text and starts downloadImage, whose callback
 * updates the percentage and, once the file arrives, hides the text and asks the media scanner to
 * index it.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowImageActivity extends Activity {

	private PhotoView photoView;
	private ProgressBar progressBar;
	@BindView(R.id.iv_baocun)
	Button ivBaocun;

	/**
	 * 网络图片路径
	 */
	private String imageUrl;

	// 下载后保存的文件名
	private String fileName;
	@BindView(R.id.tv_xiazai)
	TextView tvXiazai;

	private String TAG = "ShowImageActivity";

	/**
	 *  图片保存到相册
	 * @param context
	 * @param filePath
	 */
	public void scanMediaFile(Context context, String filePath) {
		Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(new File(filePath));
		scanIntent.setData(contentUri);
		context.sendBroadcast(scanIntent);
	}
	public void downloadImage(String imageUrl) {
		// The request is tagged with this activity. The FileCallback saves under fileName, which
		// onClick must set before this call.
		OkGo.get(imageUrl)//
				.tag(this)//
				.execute(new FileCallback(fileName) {

					@Override
                    public void onSuccess(File file, Call call, Response response) {
						LogUtils.log(TAG,"--file----"+file+"--call--"+call+"--response---"+response);
						// The file's string form is its path, which scanMediaFile turns back into
						// a File Uri.
						String str = file +"";
						tvXiazai.setVisibility(View.GONE);
						scanMediaFile(ShowImageActivity.this,str);
					}

					@Override
					public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
						LogUtils.log(TAG,"--currentSize----"+currentSize+"--totalSize--"+totalSize+"--progress---"+progress+"--networkSpeed--"+networkSpeed);
						// This is an integer percentage: 512 of 2048 bytes gives 51200 / 2048 =
						// 25, shown as "25%". The division truncates, so 2047 of 2048 shows 99%.
						long p = (currentSize*100/totalSize);
						tvXiazai.setText(p+"%");
						if(progress==1.0f){
							ToastUtils.show(ShowImageActivity.this, "下载完成");
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						ToastUtils.show(ShowImageActivity.this,"下载失败");
						tvXiazai.setVisibility(View.GONE);
					}
				});
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.photoview_layout);
		 ButterKnife.bind(this);
		// An alpha of 150 out of 255 leaves the save button's background partly see-through over
		// the photo.
		ivBaocun.getBackground().setAlpha(150);
		photoView = (PhotoView) findViewById(R.id.iv_photo);
		progressBar = (ProgressBar) findViewById(R.id.photoview_progressbar);

		Intent intent = getIntent();
		if (intent != null) {
			imageUrl = intent.getStringExtra("URL");

			// Loading at original size keeps full resolution for zooming. The memory cache is
			// skipped, but both source and result are kept on disk.
			Glide.with(this).load(imageUrl).listener(
					new RequestListener<String, GlideDrawable>() {
						@Override
						public boolean onResourceReady(GlideDrawable resource, String model,
								Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
							progressBar.setVisibility(View.GONE);
							ivBaocun.setVisibility(View.VISIBLE);
							// Returning false lets Glide still place the drawable into the
							// PhotoView. The button appears only here, so saving is offered only
							// after a successful load.
							return false;
						}

						@Override
						public boolean onException(Exception e, String model,
								Target<GlideDrawable> target, boolean isFirstResource) {
							// On failure the spinner is hidden, but the save button stays hidden.
							progressBar.setVisibility(View.GONE);
							return false;
						}

					}).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).skipMemoryCache(true)
					.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);

		}

		photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				// A single tap on the image, as opposed to a zoom gesture, closes the viewer.
				finish();
			}
		});
	}

	@OnClick(R.id.iv_baocun)
	public void onClick() {
		// The last 14 characters of imageUrl, but no more than its last path segment, become the
		// saved file name.
		fileName = imageUrl.substring(Math.max(imageUrl.length() - 14, imageUrl.lastIndexOf('/') + 1));
		tvXiazai.setVisibility(View.VISIBLE);
		downloadImage(imageUrl);
	}
}
