/*
 * Plays one video whose path arrives in the launching intent. onCreate sets up the title bar, then
 * playVideo hands the "videoFile_path" extra to the bound JCVideoPlayer in normal layout with an
 * empty title. onPause releases every player, so playback stops when the screen is left.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class PreviewVideoActivity extends BaseActivity {

    @BindView(R.id.videocontroller2)
    JCVideoPlayer videocontroller2;


    private void playVideo() {
        // getExtras returns null when the intent carries no extras, so the launcher has to supply
        // videoFile_path.
        Bundle bundle = getIntent().getExtras();
        String videoPath = bundle.getString("videoFile_path");

        videocontroller2.setUp(videoPath, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);
        ButterKnife.bind(this);

        setTitle("视频");
        setTitleSize(18);

        setLeftBack(R.drawable.tabbar_icon_back, true);
        setRightButton(R.string.submit, false);

        playVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();

    }
}
