/*
 * Exercises the 视频 tab of MainActivity: its channel pager, the first channel's list with comments
 * and an ad row, the share popup's collect, report and not-interested actions, and the hidden
 * free-video entry. firstChannel opens the tab and sets the main and tab fields that started() and
 * the refresh calls read, so it must run before them. Where a test needs comments or a signed-in
 * user, that state is put into the server store before the tab loads. Results are checked both in
 * the views and in the store's areas.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldelor.todayqiwen.server.AccountState;
import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.server.VideoState;
import com.zaldelor.todayqiwen.ui.activity.FreeVideoActivity;
import com.zaldelor.todayqiwen.ui.activity.LoginActivity;
import com.zaldelor.todayqiwen.ui.activity.PersonActivity;
import com.zaldelor.todayqiwen.ui.activity.SearchActivity;
import com.zaldelor.todayqiwen.ui.activity.SettingActivity;
import com.zaldelor.todayqiwen.ui.activity.ShipingActivity;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.fragement.ShiPinFragment;
import com.zaldelor.todayqiwen.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J15 the 视频 tab's channels and videos, J17 collect, report and not interested, J25 the free-video entry. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private AppServer server;
    /**
     * Set by firstChannel. started() reads main's shadow, so it can only run after firstChannel.
     */
    private MainActivity main;
    private ShiPinFragment tab;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
    }

    /** Opens the 视频 tab and returns the first channel's list once it shows its rows. */
    private RecyclerView firstChannel() throws Exception {
        main = Screens.tab("视频");
        // The tab is found by type among MainActivity's fragments. If several match, the last one
        // is kept.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShiPinFragment) {
                tab = (ShiPinFragment) f;
            }
        }
        ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.viewpager);
        // The pager counts as ready once it has one page for each channel the store returns for
        // channels(1).
        assertTrue(Screens.idleUntil(() -> pager.getAdapter().getCount() == server.store().channels(1).size()));
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        // The first page's list lives in the tab's first child fragment.
        RecyclerView list = (RecyclerView) tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        // The first channel's page holds 3 rows, matching the checks on rows 0 to 2.
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0));
        return list;
    }

    /** A view of the row at this position, scrolled into sight. */
    private static View row(RecyclerView list, int position, int child) throws Exception {
        // A row that is off screen has no view holder, so the list is scrolled first and then
        // polled until the holder exists.
        list.scrollToPosition(position);
        Screens.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(child);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private Intent started() throws Exception {
        // The one-element array lets the lambda both poll and keep the intent it found. Each call
        // removes one started intent from main's shadow.
        Intent[] next = new Intent[1];
        Screens.idleUntil(() -> (next[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void videoTabListsAChannelsVideosWithCommentsAndAnAd() throws Exception {
        // A comment is added to the channel's newest video before the tab loads. Row 0 then shows
        // a count of 1 and the comment as name:text, while row 1 has no comments and hides its
        // comment block.
        int ncid = server.store().channels(1).get(0).ncid;
        String newest = server.store().area(VideoState.class).newestVideo(server.store(), ncid);
        Store.User wang = server.store().addUser("13900000001", "", "老王");
        server.store().area(VideoState.class).comment(server.store(), newest, wang, "好看");
        RecyclerView list = firstChannel();

        // The channel list is cached in SharedPreferences under video_key, and the first channel's
        // title appears quoted in it.
        assertTrue(SpUtils.getString("video_key", "").contains("\"推荐\""));
        assertEquals("成功为您推荐3条", text(tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_tuijin)));
        assertEquals("推荐频道", text(row(list, 0, R.id.tv_laiyuan)));
        assertEquals("1", text(row(list, 0, R.id.tv_pinlushu)));
        assertEquals("老王:好看", text(row(list, 0, R.id.tv_plneirong1)));
        assertEquals(View.GONE, row(list, 1, R.id.Ll_bo_pl).getVisibility());
        // Row 2 is the ad row, and its title carries the 推广 prefix.
        assertEquals("推广：今日奇闻极速版", text(row(list, 2, R.id.tv_title)));

        // Tapping the commenter's name opens PersonActivity with the commenter's id as the string
        // extra uid.
        row(list, 0, R.id.tv_name1).performClick();
        Intent person = started();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(String.valueOf(wang.id), person.getStringExtra("uid"));
        row(list, 0, R.id.Ll_shipin).performClick();
        Intent play = started();
        assertEquals(ShipingActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(newest, play.getStringExtra("nid"));
        assertTrue(play.getStringExtra("video_url").endsWith("/files/video.mp4"));
        row(list, 2, R.id.Ll_shipin_gg).performClick();
        assertEquals(WebActivity.class.getName(), started().getComponent().getClassName());
        // The ad click is also reported to the server and counted once under ad-1.
        assertTrue(Screens.idleUntil(() -> server.store().clicks("ad-1") == 1));
        Screens.click(main, R.id.ll_sousu);
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void leavingTheVideoTabBeforeItsChannelsArriveClosesCleanly() throws Exception {
        // the server answers only once it has the store, which the test holds until the screen is gone
        synchronized (server.store()) {
            // MainActivity's whole lifecycle runs while the store is locked, so the channel reply
            // is built only after the activity is destroyed.
            Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("userloginflag", 2)).setup().pause().stop().destroy();
        }
        assertTrue(Screens.replied(server, "GET cn/loadClassifies"));
    }

    @Test
    public void thePopupCollectsAndReportsAndNotInterestedDropsTheVideo() throws Exception {
        // CollectTest.signedIn creates and signs in a user. Collections are then read from
        // AccountState by user id and video id.
        Store.User me = CollectTest.signedIn(server, "小明");
        AccountState collections = server.store().area(AccountState.class);
        RecyclerView list = firstChannel();
        String newest = server.store().area(VideoState.class).newestVideo(server.store(), server.store().channels(1).get(0).ncid);

        row(list, 0, R.id.iv_share).performClick();
        // The popup's content view is kept here and clicked again in later steps.
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.btn_collect).performClick();
        assertTrue(Screens.idleUntil(() -> collections.collected(me.id, newest)));
        // the same video's next collect tap uncollects it, and the one after collects it again
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // After the first tap the video is collected. The loop then expects false and then true,
        // because each further tap toggles the store's state for this user and video.
        for (boolean collected : new boolean[]{false, true}) {
            // the reply has closed the popup
            assertTrue(Screens.idleUntil(() -> !window.isShowing()));
            row(list, 0, R.id.iv_share).performClick();
            popup.findViewById(R.id.btn_collect).performClick();
            assertTrue(Screens.idleUntil(() -> collections.collected(me.id, newest) == collected));
        }
        // Report is tapped on the popup view still held from the last pass of the loop.
        popup.findViewById(R.id.btn_report).performClick();
        assertTrue(Screens.idleUntil(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast())));

        // a refresh brings the videos again, now marked collected: the popup uncollects
        tab.loadDataIfVisible();
        // The refresh adds the channel's three rows again, so the list holds 3 + 3 = 6.
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 6));
        row(list, 0, R.id.iv_share).performClick();
        popup.findViewById(R.id.btn_collect).performClick();
        assertTrue(Screens.idleUntil(() -> !collections.collected(me.id, newest)));

        // Not interested removes the row at once, from 6 to 5. The next refresh adds 2 rows
        // instead of 3, so the dropped video is left out, and POST n/dnl is logged.
        row(list, 0, R.id.iv_hate).performClick();
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 5));
        tab.loadDataIfVisible();
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 7));
        assertTrue(server.calls.contains("POST n/dnl"));
    }

    @Test
    public void signedOutCollectAndReportGoToLoginAndWeiboFails() throws Exception {
        RecyclerView list = firstChannel();
        row(list, 0, R.id.iv_share).performClick();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // With nobody signed in, collect and report each open LoginActivity and send no request,
        // and the weibo button only shows the 分享失败 toast.
        popup.findViewById(R.id.btn_collect).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        popup.findViewById(R.id.btn_report).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        popup.findViewById(R.id.btn_weibo).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!server.calls.contains("POST clct/addVideoCollect") && !server.calls.contains("POST n/report"));
    }

    @Test
    public void theHiddenFreeVideoEntryNeedsTheSettingAndEveryDownload() throws Exception {
        // free_key holds a cached list with one type 1 video and one type 0 entry, and the entry's
        // checks read it.
        SpUtils.putString("free_key", "{\"status\":\"1\",\"data\":[{\"nid\":\"1\",\"type\":1,\"title\":\"免流视频1\",\"imgs\":[]},"
                + "{\"nid\":\"2\",\"type\":0,\"title\":\"广告\",\"imgs\":[]}]}");
        firstChannel();
        View entry = tab.getView().findViewById(R.id.iv_dizhi);
        // the first commit hides the entry; its tap still runs the checks
        assertEquals(View.GONE, entry.getVisibility());
        // Without isVideoOpen set, tapping the entry opens SettingActivity.
        entry.performClick();
        assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
        SpUtils.putBoolean("isVideoOpen", true);
        // One idle pass lets the setting take effect. With no download yet, the tap shows no_video
        // and sets free_key2.
        Screens.idleUntil(() -> true);
        entry.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_video), ShadowToast.getTextOfLatestToast());
        assertTrue(SpUtils.getBoolean("free_key2", false));
        // Only the type 1 title is downloaded, and after that the tap opens FreeVideoActivity, so
        // the type 0 entry needs no download.
        FreeVideoTest.download("", "免流视频1");
        Screens.idleUntil(() -> true);
        entry.performClick();
        assertEquals(FreeVideoActivity.class.getName(), started().getComponent().getClassName());
    }
}
