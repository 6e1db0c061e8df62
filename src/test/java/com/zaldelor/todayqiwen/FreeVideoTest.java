/*
 * Robolectric test for the free-video screen. It builds its list from the free_key setting and
 * plays each video from a file already in the download folder. setUp saves two real server videos
 * with an ad entry between them into that setting. download creates empty .mp4 files named by
 * title for the screen to match. The test checks that the ad entry gets no page, that each player
 * points at its local file, and that sharing is reported for the video on the current page.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.Json;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.server.VideoState;
import com.zaldelor.todayqiwen.ui.activity.FreeVideoActivity;
import com.zaldelor.todayqiwen.utils.SpUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25 free-traffic videos: the downloaded free videos played from the download folder, and shared. */
@RunWith(RobolectricTestRunner.class)
public class FreeVideoTest {
    private AppServer server;
    private Application app;
    /**
     * The nids of the two seeded videos in list order, so the share check can name the second one.
     */
    private final List<String> nids = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // the free list as kept in the free_key setting: two videos and an ad
        List<Object> data = new ArrayList<>();
        VideoState videos = server.store().area(VideoState.class);
        for (int i = 1; i <= 2; i++) {
            // Indexes 1 and 2 skip the first channel, so each entry takes the newest video of a
            // different channel.
            String nid = videos.newestVideo(server.store(), server.store().channels(1).get(i).ncid);
            nids.add(nid);
            data.add(Json.obj("nid", nid, "type", 1, "title", "免流视频" + i, "url", "http://video.example/" + i + ".mp4",
                    "imgs", Collections.singletonList(server.store().fileUrl("news.png"))));
            // The ad goes after the first video, so the stored order is video, ad, video.
            if (i == 1) {
                data.add(Json.obj("nid", "ad-1", "type", 0, "title", "广告", "url", "http://web.example/ad/1.html",
                        "imgs", Collections.singletonList(server.store().fileUrl("news.png"))));
            }
        }
        // The list goes into Json.okA under data before it is saved, the shape the screen reads
        // back from free_key.
        SpUtils.putString("free_key", Json.toJson(Json.okA("data", data)));
    }

    /** A downloaded video: "<title>.mp4" anywhere under /sdcard/today_download. */
    static File download(String dir, String title) throws Exception {
        // dir is joined to the title as it stands, so it must be empty or end with a slash.
        File f = new File(Environment.getExternalStorageDirectory(), "today_download/" + dir + title + ".mp4");
        f.getParentFile().mkdirs();
        // The parent folders are made first, and the empty file that createNewFile leaves is
        // enough for the screen to find it by name.
        f.createNewFile();
        return f;
    }

    @Test
    public void freeVideosPlayTheDownloadedFilesAndShare() throws Exception {
        Store.User me = CollectTest.signedIn(server, "小明");
        File first = download("", "免流视频1");
        download("more/", "免流视频2");
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        Shadows.shadowOf(app.getPackageManager()).installPackage(qq);
        Activity free = Screens.start(new Intent(app, FreeVideoActivity.class));

        assertEquals("免流视频1", ((TextView) free.findViewById(R.id.tv_title)).getText().toString());
        // Three entries but two page dots, so the ad entry gets no page.
        assertEquals(2, ((LinearLayout) free.findViewById(R.id.pointLayout)).getChildCount());
        // Opening the screen sets the free_key2 flag.
        assertTrue(SpUtils.getBoolean("free_key2", false));
        ViewPager pager = (ViewPager) free.findViewById(R.id.viewPager);
        JCVideoPlayer player = (JCVideoPlayer) pager.getChildAt(0).findViewById(R.id.videoplayer);
        // The first player plays the local file, not the entry's remote url.
        assertEquals(first.getAbsolutePath(), player.url);
        pager.setCurrentItem(1, false);
        // The second title comes from the file under more/, so files below the download root are
        // found too.
        assertTrue(Screens.idleUntil(() -> "免流视频2".equals(((TextView) free.findViewById(R.id.tv_title)).getText().toString())));

        Screens.click(free, R.id.ll_wechatshare);
        // Only one share app is installed, so the other share button says its app is missing.
        assertEquals(app.getString(R.string.no_existence), ShadowToast.getTextOfLatestToast());
        Screens.click(free, R.id.ll_qqshare);
        VideoState videos = server.store().area(VideoState.class);
        // The share is recorded for the second video because page 1 is the current one.
        assertTrue(Screens.idleUntil(() -> videos.shares.contains(me.id + ":" + nids.get(1)) && videos.shares.contains(String.valueOf(me.id))));
    }
}
