package com.zaldelor.todayqiwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频播放页：播放 video_url，nid 为该视频的新闻 id
 */
public class ShipingActivity extends BaseActivity {
    private JCVideoPlayerStandard videoPlayer;

    public static void start(String videoUrl, String nid, Context context) {
        context.startActivity(new Intent(context, ShipingActivity.class)
                .putExtra("video_url", videoUrl)
                .putExtra("nid", nid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiping);
        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
        videoPlayer.setUp(getIntent().getStringExtra("video_url"), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }
}
