/*
 * Checks the video detail screen in two cases: opened from a news item with openType 1, where the
 * Intent carries all its fields, and opened from a push with openType 2, where only the key is
 * given and the screen fetches the rest. It also checks the list of past lottery draws. Each test
 * starts from a reset test server and asserts on the screen's views and on the requests logged in
 * server.calls. The two text helpers read a TextView either through an activity's decor view or
 * inside a list row's view.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.activity.XinwenShipingActivity;
import com.zaldelor.todayqiwen.ui.activity.ZhongJActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J52 the [B] video page (from the news feed and from a push), J54 past lottery numbers. */
@RunWith(RobolectricTestRunner.class)
public class VideoLotteryTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
    }

    private static String text(Activity a, int id) {
        // Going through the decor view lets this one lookup route serve both activities and list
        // rows.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent videoPage() {
        return new Intent(RuntimeEnvironment.getApplication(), XinwenShipingActivity.class);
    }

    // ---- J52

    @Test
    public void feedVideoPlaysWithRelatedVideosAndPromotions() throws Exception {
        // what XinWenFragment / JinKangFragment put in for a news item of type "video"
        Activity page = Screens.start(videoPage().putExtra("openType", 1)
                .putExtra("Video_url", "http://news.example/v/1.mp4").putExtra("VideoPic_url", "http://news.example/v/1.png")
                .putExtra("author_name", "小编").putExtra("title", "一段视频").putExtra("date", "2018-06-01")
                .putExtra("yema", 1).putExtra("unique", "video100001"));
        // player.url is the video the player was given, and it is used below to tell which video
        // is playing.
        JCVideoPlayer player = (JCVideoPlayer) page.findViewById(R.id.videocontroller);
        assertEquals("http://news.example/v/1.mp4", player.url);
        assertEquals("一段视频", text(page, R.id.tv_jieshao));
        RecyclerView related = (RecyclerView) page.findViewById(R.id.recyclerview);
        // 8 related videos between the two promotions
        assertTrue(Screens.idleUntil(() -> related.getAdapter().getItemCount() == 10
                && related.findViewHolderForAdapterPosition(1) != null));
        // The related videos and the promotions come from two separate requests, and both must
        // have been made.
        assertTrue(server.calls.contains("GET n/newsItems") && server.calls.contains("GET g/getGeneralizeInfo"));

        // Position 1 is the first related video, because position 0 holds a promotion.
        View first = related.findViewHolderForAdapterPosition(1).itemView;
        String firstTitle = text(first, R.id.tv_title);
        // Tapping a related row switches both the player and the title to that video.
        first.findViewById(R.id.rl_ll).performClick();
        assertEquals(firstTitle, text(page, R.id.tv_jieshao));
        assertTrue(player.url.endsWith(".mp4") && !player.url.equals("http://news.example/v/1.mp4"));
        // the row just above the playing one plays as well
        related.scrollToPosition(2);
        assertTrue(Screens.idleUntil(() -> related.findViewHolderForAdapterPosition(2) != null));
        // After row 2 plays, row 1 is tapped, and the title must return to the first related
        // video's.
        related.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_ll).performClick();
        related.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_ll).performClick();
        assertEquals(firstTitle, text(page, R.id.tv_jieshao));
        related.scrollToPosition(0);
        assertTrue(Screens.idleUntil(() -> related.findViewHolderForAdapterPosition(0) != null));

        // rl_gg1 in row 0 is the promotion, and it opens WebActivity with the promotion's page as
        // the url extra.
        related.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_gg1).performClick();
        Intent ad = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://web.example/promo/1.html", ad.getStringExtra("url"));

        // iv_dakai reveals linearLayout3. The share button then starts a chooser, and the text of
        // its wrapped EXTRA_INTENT begins with the current title.
        Screens.click(page, R.id.iv_dakai);
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearLayout3).getVisibility());
        Screens.click(page, R.id.iv_right_share);
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(firstTitle));
    }

    @Test
    public void pushOpensTheVideoByItsKeyAndAnUnknownKeyShowsNothing() throws Exception {
        // what MyReceiver starts for a push of type 2
        Activity page = Screens.start(videoPage().putExtra("unique", "video100005").putExtra("openType", 2)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Only the key was given, so the title is polled until the screen's own fetch fills it.
        // Key video100005 resolves to the stored video 5.
        assertTrue(Screens.idleUntil(() -> "奇闻视频第5集".equals(text(page, R.id.tv_jieshao))));
        JCVideoPlayer player = (JCVideoPlayer) page.findViewById(R.id.videocontroller);
        assertEquals(server.base() + "/files/video-5.mp4", player.url);
        RecyclerView related = (RecyclerView) page.findViewById(R.id.recyclerview);
        assertTrue(Screens.idleUntil(() -> related.getAdapter() != null && related.getAdapter().getItemCount() == 10));

        // Clearing the log means the checks below see only the unknown key's requests.
        server.reset();
        Activity unknown = Screens.start(videoPage().putExtra("unique", "nope").putExtra("openType", 2));
        assertTrue(Screens.idleUntil(() -> server.calls.contains("GET n/getNew")));
        // After getNew is logged, another half second of idling gives a late reply time to land,
        // before the test checks that nothing was shown.
        long answered = System.currentTimeMillis();
        Screens.idleUntil(() -> System.currentTimeMillis() > answered + 500);
        assertEquals("", text(unknown, R.id.tv_jieshao));
        // Without a matching video, the related list is never requested.
        assertFalse(server.calls.contains("GET n/newsItems"));
    }

    @Test
    public void leavingAVideoOpenedByItsKeyBeforeItsInfoArrivesClosesCleanly() throws Exception {
        // the server answers only once it has the store, which the test holds until the screen is gone
        synchronized (server.store()) {
            // The whole lifecycle, from setup to destroy, runs while the store is locked, so the
            // reply is built only after the screen is destroyed. Screens.replied then confirms the
            // request was still answered.
            Robolectric.buildActivity(XinwenShipingActivity.class, videoPage().putExtra("unique", "video100005")
                    .putExtra("openType", 2)).setup().pause().stop().destroy();
        }
        assertTrue(Screens.replied(server, "GET n/getNew"));
    }

    // ---- J54

    @Test
    public void pastDrawsOfALotteryAreListed() throws Exception {
        // The type extra ssq selects the lottery. The first child is the newest draw of the ten
        // listed.
        Activity draws = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ZhongJActivity.class).putExtra("type", "ssq"));
        RecyclerView list = (RecyclerView) draws.findViewById(R.id.lv_fans);
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0));
        View newest = list.getChildAt(0);
        assertEquals("双色球", text(newest, R.id.tv_leibie));
        assertEquals("2018025", text(newest, R.id.tv_qishu));
        assertEquals("2018-06-30", text(newest, R.id.tv_shijian));
        // The numbers must read as six two-digit numbers each followed by a space, then "+ " and
        // one more, e.g. "01 02 03 04 05 06 + 07".
        assertTrue(text(newest, R.id.tv_haomao).matches("(\\d\\d ){6}\\+ \\d\\d"));
    }
}
