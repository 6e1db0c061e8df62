/*
 * Plays one video and lets a signed-in user collect or uncollect it. onCreate sets up the player
 * from the extras, then loadDetail asks the server whether the video is already collected.
 * showCollected keeps the collected flag and the icon in step, and toggleCollect uses that flag to
 * choose the endpoint. All requests are tagged with the activity and cancelled in onDestroy, and
 * the player is released on every pause.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BasefBean;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.utils.ActivityUtils;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 视频播放页：extra "video_url" 为播放地址，"nid" 为视频id；
 * 可收藏 / 取消收藏，取消收藏后返回 RESULT_OK，收藏列表据此删除这个视频
 */
public class ShipingActivity extends BaseActivity {
    private String nid;
    /**
     * False until loadDetail answers, so a tap before then sends the add request.
     */
    private boolean collected;
    private ImageView ivCollect;

    /**
     * Puts the two extras that onCreate reads.
     */
    public static void start(String videoUrl, String nid, Context context) {
        ActivityUtils.startActivity(context,
                new Intent(context, ShipingActivity.class).putExtra("video_url", videoUrl).putExtra("nid", nid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiping);
        nid = getIntent().getStringExtra("nid");
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
        player.setUp(getIntent().getStringExtra("video_url"), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivCollect = (ImageView) findViewById(R.id.iv_collect);
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without user info the tap opens LoginActivity instead, and the flag and icon
                // stay unchanged.
                if (MyApp.getInstance().getUserInfo() == null) {
                    ActivityUtils.startActivity(ShipingActivity.this, LoginActivity.class);
                } else {
                    toggleCollect();
                }
            }
        });
        loadDetail();
    }

    /** 读取视频是否已收藏 */
    private void loadDetail() {
        OkGo.get("http://api.example/api/video/getDetail").tag(this).params("nid", nid).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    // status and isCollect are compared with the string "1", so any other value or
                    // a missing key counts as not collected. A non-1 status leaves the icon as it
                    // was.
                    if ("1".equals(json.optString("status"))) {
                        showCollected("1".equals(json.getJSONObject("data").optString("isCollect")));
                    }
                } catch (Exception e) {
                    ToastUtils.show(ShipingActivity.this, getString(R.string.error_message));
                }
            }
        });
    }

    private void toggleCollect() {
        String url = collected ? "http://api.example/api/clct/deleteCollect" : "http://api.example/api/clct/addVideoCollect";
        OkGo.post(url).tag(this).params("nid", nid).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BasefBean bean = JsonUtils.fromJson(s, BasefBean.class);
                    if ("1".equals(bean.status)) {
                        // collected still holds the state from before this toggle. A successful
                        // delete therefore returns RESULT_OK and an add returns RESULT_CANCELED.
                        // Flipping the flag first would invert the result the collect list relies
                        // on.
                        setResult(collected ? RESULT_OK : RESULT_CANCELED);
                        showCollected(!collected);
                    } else {
                        ToastUtils.show(ShipingActivity.this, bean.msg);
                    }
                } catch (Exception e) {
                    ToastUtils.show(ShipingActivity.this, getString(R.string.error_message));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.show(ShipingActivity.this, getString(R.string.error_network));
            }
        });
    }

    /**
     * The only writer of collected, so the flag and the icon cannot drift apart.
     */
    private void showCollected(boolean collected) {
        this.collected = collected;
        ivCollect.setImageResource(collected ? R.drawable.collect_on : R.drawable.collect);
    }

    @Override
    public void onBackPressed() {
        // backPress() reports whether the player consumed the press; the activity closes only when
        // it did not.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and frees playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending detail or collect request so its callback does not touch the
        // finished activity.
        OkGo.getInstance().cancelTag(this);
    }
}
