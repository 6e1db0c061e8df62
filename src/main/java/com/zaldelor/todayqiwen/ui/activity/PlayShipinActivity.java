/*
 * Plays one video with its thumbnail, using the "Video_url" and "VideoPic_url" extras that
 * PingJiaActivity passes. onCreate binds the views, makes the status bar translucent with a black
 * tint, and sets up the JCVideoPlayer. It then loads the thumbnail with Glide into the player's
 * thumbnail view. onPause releases all players, and the back text finishes the activity.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zaldelor.todayqiwen.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PlayShipinActivity extends AppCompatActivity {
    @BindView(R.id.videocontroller)
    JCVideoPlayer videocontroller;
    @BindView(R.id.tv_paly_back)
    TextView tvPalyBack;

    @OnClick({R.id.tv_paly_back})
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_shipin);
        ButterKnife.bind(this);

        // The translucent status flag is applied only on API 19 (KitKat) and above, matching the
        // TargetApi on setStatusBarTranslucent; the tint is applied on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            setStatusBarTranslucent(true);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setTintResource(R.color.black);
        // Both keys are read straight from getExtras, so this screen expects to be started with
        // those extras present.
        Bundle bundle = this.getIntent().getExtras();

        String Video_url = bundle.getString("Video_url");
        String VideoPic_url = bundle.getString("VideoPic_url");
        videocontroller.setUp(Video_url, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        // The cast to JCVideoPlayerStandard reaches its thumbImageView, so the layout's player
        // must be that subclass.
        Glide.with(this).load(VideoPic_url).into(((JCVideoPlayerStandard) videocontroller).thumbImageView);
    }

    @TargetApi(19)
    private void setStatusBarTranslucent(boolean makeTranslucent) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (makeTranslucent) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases playback whenever the screen is paused.
        JCVideoPlayer.releaseAllVideos();

    }

}
