package com.zaldelor.todayqiwen.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频播放页：extra "video_url" 为播放地址，"nid" 为视频id
 */
public class ShipingActivity extends BaseActivity {

    public static void start(String videoUrl, String nid, Context context) {
        Intent intent = new Intent(context, ShipingActivity.class).putExtra("video_url", videoUrl).putExtra("nid", nid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiping);
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
        player.setUp(getIntent().getStringExtra("video_url"), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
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
