/*
 * Shows a swipeable pager of free videos built from JSON cached in shared preferences, keeping
 * only entries of type 1. It swaps a video's remote url for a local path when a file named after
 * its title already sits under today_download on external storage. A row of dots and a title
 * follow the current page, and that page index also picks which video the share buttons send
 * through the Umeng share SDK. When a share succeeds and a user is logged in, two report requests
 * go to the server. onCreate's order matters: the adapter and the list of downloaded files must
 * exist before the cached list is parsed.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zaldelor.todayqiwen.ApiUrls;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.ShiPingNRBean;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.ui.widget.freevideo.AutoViewPager;
import com.zaldelor.todayqiwen.ui.widget.freevideo.BaseViewPagerAdapter;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import static com.umeng.socialize.bean.SHARE_MEDIA.QQ;
import static com.umeng.socialize.bean.SHARE_MEDIA.QZONE;
import static com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;
import static com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE;

/**
 * Implements View.OnClickListener, so the one onClick method serves both the ButterKnife bindings
 * and the interface.
 */
public class FreeVideoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.viewPager)
    AutoViewPager mViewPager;
    @Bind(R.id.pointLayout)
    LinearLayout mPointLayout;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    private BaseViewPagerAdapter pagerAdapter;
    /**
     * Filtered entries whose indexes match pager pages and dots; read for the title and by the
     * share code.
     */
    List<ShiPingNRBean.DataBean> videoList = new ArrayList<>();
    List<ShiPingNRBean.DataBean> pendingVideos = new ArrayList<>();
    @Bind(R.id.ll_circleshare)
    LinearLayout llCircleshare;
    @Bind(R.id.ll_wechatshare)
    LinearLayout llWechatshare;
    @Bind(R.id.ll_qqshare)
    LinearLayout llQqshare;
    @Bind(R.id.ll_qqzoneshare)
    LinearLayout llQqzoneshare;
    private String unusedLabel;
    @Bind(R.id.shipin_jianjie)
    LinearLayout shipinJianjie;
    /**
     * 分享相关
     */
    private int shareIndex;

    /**
     * Last page reported by the pager listener, 0 until the first change; indexes videoList when
     * sharing.
     */
    private int currentPosition;
    /**
     * Used both as a log tag and as the OkGo request tag.
     */
    private String logTag = "FreeVideoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_video);
        ButterKnife.bind(this);
        setFullScreen(false);
        initStatusBar(0);
        // initViewPager creates pagerAdapter and scanDownloads fills downloadedFiles;
        // loadVideoList uses both, so these two must run first.
        initViewPager();
        scanDownloads();
        loadVideoList();
      // Stores a boolean flag in preferences every time this screen is created.
      SpUtils.putBoolean("free_key2",true);
    }

    private void loadVideoList() {
        // Falls back to an empty string when nothing is cached under ApiUrls.FREE_KEY.
        String freeVideo = SpUtils.getString(ApiUrls.FREE_KEY, "");
        freeVideo(freeVideo);
    }

    private void freeVideo(String s) {
        ShiPingNRBean shiPingNRBean = JsonUtils.fromJson(s, ShiPingNRBean.class);
        // Only a non-empty list fills the pager, so an empty list leaves the pager, dots and title
        // unset.
        if (shiPingNRBean.getData().size() != 0) {
            List<ShiPingNRBean.DataBean> data = shiPingNRBean.getData();
            // Removing through the iterator filters the parsed list in place without a
            // ConcurrentModificationException; types [1, 2, 1] leave two entries.
            Iterator<ShiPingNRBean.DataBean> iterator = data.iterator();
            while (iterator.hasNext()) {
                ShiPingNRBean.DataBean next = iterator.next();
                if (next.getType() != 1) {
                    iterator.remove();
                }
            }
            // videoList holds the same entry objects as data, so the url changes made below show
            // through both lists.
            videoList.clear();
            videoList.addAll(data);
            // The adapter is attached before items are appended; notifyDataSetChanged at the end
            // redraws the pages.
            mViewPager.setAdapter(pagerAdapter);
            // Use the local file for videos that have already been downloaded
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < downloadedFiles.size(); j++) {
                    // A title of Cat matches only a file named exactly Cat.mp4, whose absolute
                    // path then replaces the entry's url.
                    String name = data.get(i).getTitle() + ".mp4";
                    if (name.equals(downloadedFiles.get(j).getName())) {
                        data.get(i).setUrl(downloadedFiles.get(j).getAbsolutePath());
                    }
                }
            }
            pagerAdapter.appendItems(data);
            // Dots start with the first page selected.
            refreshPoints(data, 0);
            pagerAdapter.notifyDataSetChanged();

        }
    }


    /**
     * Only creates the adapter and hooks page changes to selectPoint; freeVideo attaches the
     * adapter later.
     */
    private void initViewPager() {
        pagerAdapter = new BaseViewPagerAdapter(this);
        mViewPager.setOnTextAndPointChangeListener(new AutoViewPager.PageIndexListener() {
            @Override
            public void onPositionChanged(int position) {
                selectPoint(position);
            }
        });
    }

    /**
     * Null until scanDownloads runs; freeVideo loops over it, so the scan must come first.
     */
    List<File> downloadedFiles;

    /**
     * Creates the download folder if needed, collects every file beneath it recursively and
     * records their bare names in fileNames.
     */
    private void scanDownloads() {
        String root = Environment.getExternalStorageDirectory() + "/today_download";
        File file = new File(root);
        if (!file.exists()) {
            file.mkdirs();
        }
        downloadedFiles = collectFiles(file);
        // Cleared first so a repeat scan does not keep stale names.
        fileNames.clear();
        if (downloadedFiles.size() != 0) {
            for (int i = 0; i < downloadedFiles.size(); i++) {
                String name = downloadedFiles.get(i).getName();
                fileNames.add(name);
            }
        }
    }

    /**
     * Rebuilds one dot per entry, each 20 by 20 pixels with an 8 pixel left margin; for 3 entries
     * and position 0 the first dot is checked and the other two are normal.
     */
    public void refreshPoints(List<ShiPingNRBean.DataBean> data, int position) {
        mPointLayout.removeAllViews();
        if (data.size() != 0) {
            // The title comes from videoList at position, which holds the same entries as data
            // when called from freeVideo.
            mTvTitle.setText(videoList.get(position).getTitle());
        }
        int yes_size = 20;
        int yes_padding = 8;
        for (int i = 0; i < data.size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(yes_size, yes_size);
            params.leftMargin = yes_padding;
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
            if (i == position) {
                imageView.setBackgroundResource(R.drawable.point_checked);
            } else {
                imageView.setBackgroundResource(R.drawable.point_normal);
            }
            mPointLayout.addView(imageView);
        }

    }

    /**
     * Stores the page for sharing, then marks only the dot at position as checked; with 4 dots and
     * position 2 the third is checked and the title shows the third video.
     */
    public void selectPoint(int position) {
        currentPosition = position;
        int count = mPointLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) mPointLayout.getChildAt(i);
            if (i == position) {
                imageView.setBackgroundResource(R.drawable.point_checked);
                // Guards the title lookup when no entries were loaded.
                if (videoList.size() != 0) {
                    mTvTitle.setText(videoList.get(position).getTitle());
                }
            } else {
                imageView.setBackgroundResource(R.drawable.point_normal);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Refreshes the pager, then releases every video the JCVideoPlayer library is holding so
        // playback does not outlive the screen.
        mViewPager.refresh();
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.releaseAllVideos();
    }

    @OnClick({R.id.iv_back, R.id.ll_wechatshare, R.id.ll_circleshare, R.id.ll_qqshare, R.id.ll_qqzoneshare})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wechatshare:
                // Each share button resets shareIndex to 0 before sharing to its own platform.
                shareIndex = 0;
                share(WEIXIN);
                break;
            case R.id.ll_circleshare:
                shareIndex = 0;
                share(WEIXIN_CIRCLE);
                break;
            case R.id.ll_qqshare:
                shareIndex = 0;
                share(QQ);
                break;
            case R.id.ll_qqzoneshare:
                shareIndex = 0;
                share(QZONE);
                break;
        }
    }

    /**
     * Does nothing with no videos; otherwise builds a web link carrying the current video's nid
     * and the user's uid.
     */
    private void share(SHARE_MEDIA platform) {
        if (videoList.isEmpty()) {
            return;
        }
        // Uses "0" as the uid when no user is logged in.
        String uid = "0";
        if (MyApp.getInstance().getUserInfo() != null) {
            uid = MyApp.getInstance().getUserInfo().uid;
        }
        UMWeb web = new UMWeb("http://web.example/rd/spfx.html?nid=" + videoList.get(currentPosition).getNid() + "&uid=" + uid);
        // WeChat Moments gets the video title as its heading; other platforms get the app name,
        // and all get the title as description.
        if (platform == WEIXIN_CIRCLE) {
            web.setTitle(mTvTitle.getText().toString());
        } else {
            web.setTitle(getResources().getString(R.string.app_name));
        }
        web.setDescription(mTvTitle.getText().toString());
        // The thumbnail is the current entry's first image, so that entry needs at least one image
        // url.
        web.setThumb(new UMImage(this, videoList.get(currentPosition).getImgs().get(0)));

        // WeChat and Moments need the WeChat package installed; if it is missing a toast is shown
        // instead of sharing.
        if ((platform.equals(WEIXIN) || platform.equals(WEIXIN_CIRCLE)) && !isAppInstalled("com.tencent.mm")) {
            ToastUtils.show(this, getString(R.string.no_existence));
        } else {
            new ShareAction(this).setPlatform(platform)
                    .withMedia(web)
                    .setCallback(shareListener).share();
        }
    }

    /**
     * Only a successful result does anything, and only for a logged-in user; errors and cancels
     * are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
            LogUtils.d("tag", ("1111"));

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (MyApp.getInstance().getUserInfo() != null) {
                reportShareNews();
                reportShare();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so it can finish share flows that come back through
        // the activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts to the share endpoint with no parameters and ignores the response body.
     */
    private void reportShare() {
        OkGo.post("http://api.example/api/u/share")
                .tag(this.logTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }

    /**
     * Accumulator shared by every recursive call; collectFiles returns this same list.
     */
    List<File> allFiles = new ArrayList<>();

    /**
     * Walks the tree depth first, adding plain files and recursing into everything else; a root
     * holding a.mp4 and sub/b.mp4 yields both files. listFiles returns null for a non-directory or
     * unreadable path, which ends that branch.
     */
    public List<File> collectFiles(File root) {
        File[] files = root.listFiles();
        if (files == null) {
            return allFiles;
        }
        for (File file : files) {
            if (file.isFile()) {
                allFiles.add(file);
            } else {
                collectFiles(file);    //递归调用
            }
        }
        return allFiles;
    }

    /**
     * 检查程序是否安装
     */
    private boolean isAppInstalled(String javaClass) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; the
            // catch leaves packageInfo null, so the method returns false.
            packageInfo = getPackageManager().getPackageInfo(javaClass, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    List<String> fileNames = new ArrayList<>();
    List<String> extraNames = new ArrayList<>();


    /**
     * Sends the current video's nid and logs the server's reply.
     */
    private void reportShareNews() {
        OkGo.get("http://api.example/api/share/shareNews")
                .params("nid", videoList.get(currentPosition).getNid())
                .tag(this.logTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.d(logTag, "s=" + s);
                    }
                });
    }
}
