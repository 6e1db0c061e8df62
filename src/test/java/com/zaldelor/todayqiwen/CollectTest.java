/*
 * Robolectric tests for the collections screen, run against an in-process test server. Each test
 * seeds the server's AccountState with articles or videos collected by a signed-in user, then
 * starts CollectActivity. It waits on the real lists through Screens.idleUntil, acts on rows, and
 * checks both the views and what the server now holds. signedIn puts the same user in the server
 * session and in MyApp, so app requests and server checks agree. FreeVideoTest reuses it.
 * collectVideo picks a video the server really has, so the player opened from the list can load
 * it.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelor.todayqiwen.bean.User;
import com.zaldelor.todayqiwen.server.AccountState;
import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.server.VideoState;
import com.zaldelor.todayqiwen.ui.activity.CollectActivity;
import com.zaldelor.todayqiwen.ui.activity.ShipingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J18 my collections (articles and videos), J16 sharing from the video collection's popup. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    private AppServer server;
    private Application app;
    /**
     * The server's account area that holds collections, read directly so each delete is checked on
     * the server and not only on screen.
     */
    private AccountState collections;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Reset runs before every test so each one starts from the same seeded store; the list
        // sizes and call counts below assume this.
        server.reset();
        app = RuntimeEnvironment.getApplication();
        collections = server.store().area(AccountState.class);
    }

    /** A user signed in on the server and in the app, as after LoginActivity. */
    static Store.User signedIn(AppServer server, String name) {
        // The password is left empty because the user is signed in directly and never goes through
        // the login screen.
        Store.User u = server.store().addUser("13800000000", "", name);
        server.store().signIn(u);
        User bean = new User();
        // The app's User bean holds the uid as text while the server id is numeric, so the two are
        // matched through String.valueOf.
        bean.uid = String.valueOf(u.id);
        bean.nickname = name;
        MyApp.getInstance().setUser(bean);
        return u;
    }

    /** A real video of the first video channel, collected by the user. */
    private String collectVideo(Store.User me) {
        // Takes the newest video of the first channel that channels(1) returns, so the nid names a
        // video the server can serve; the title and file url only feed the collection row.
        String nid = server.store().area(VideoState.class).newestVideo(server.store(), server.store().channels(1).get(0).ncid);
        collections.collectVideo(me.id, nid, "推荐视频2", server.store().fileUrl("video.mp4"));
        return nid;
    }

    /**
     * The index i counts attached child views, not adapter positions, so this only reaches rows
     * that are laid out without scrolling.
     */
    private static View row(RecyclerView list, int i, int child) {
        return list.getChildAt(i).findViewById(child);
    }

    private RecyclerView videoTab(Activity collect) throws Exception {
        ((ViewPager) collect.findViewById(R.id.vp_collect)).setCurrentItem(1);
        RecyclerView videos = (RecyclerView) collect.findViewById(R.id.rcl_video);
        // Waiting for the delete icon as well as a child means a row is bound before callers click
        // its controls.
        assertTrue(Screens.idleUntil(() -> videos.getChildCount() > 0 && row(videos, 0, R.id.iv_del) != null));
        return videos;
    }

    @Test
    public void myCollectionsListArticlesAndVideosAndRemoveThem() throws Exception {
        Store.User me = signedIn(server, "小明");
        collections.collectArticle(me.id, "n1", "收藏的文章一");
        collections.collectArticle(me.id, "n2", "收藏的文章二");
        String nid = collectVideo(me);
        Activity collect = Screens.start(new Intent(app, CollectActivity.class));

        RecyclerView articles = (RecyclerView) collect.findViewById(R.id.rcl_article);
        assertTrue(Screens.idleUntil(() -> articles.getChildCount() == 2));
        // Row 0 holds the article collected last, so the list is newest first.
        assertEquals("收藏的文章二", ((TextView) row(articles, 0, R.id.tv_article_title)).getText().toString());
        row(articles, 0, R.id.iv_article_delete).performClick();
        // Waits on both the adapter and the server, and the survivor must be n1, proving that the
        // clicked row's item was the one removed.
        assertTrue(Screens.idleUntil(() -> articles.getAdapter().getItemCount() == 1 && collections.articlesOf(me.id).size() == 1));
        assertEquals("n1", collections.articlesOf(me.id).get(0).nid);

        // a video opens the player; uncollecting there removes it from the list too
        RecyclerView videos = videoTab(collect);
        // Tapping the row starts the player for a result, which is how the list learns about an
        // uncollect done there.
        videos.getChildAt(0).performClick();
        ShadowActivity.IntentForResult open = Shadows.shadowOf(collect).getNextStartedActivityForResult();
        assertEquals(ShipingActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(nid, open.intent.getStringExtra("nid"));
        Activity play = Screens.start(open.intent);
        ImageView star = (ImageView) play.findViewById(R.id.iv_collect);
        // The star must first show the collected drawable, so the click below toggles the video
        // off rather than on.
        assertTrue(Screens.idleUntil(() -> Shadows.shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.collect_on));
        Screens.click(play, R.id.iv_collect);
        // RESULT_OK from the player is the signal the collections list reacts to.
        assertTrue(Screens.idleUntil(() -> Shadows.shadowOf(play).getResultCode() == Activity.RESULT_OK));
        assertTrue(collections.videosOf(me.id).isEmpty());
        // Robolectric does not pass results between activities by itself, so the player's result
        // is handed back to the collections screen here.
        Shadows.shadowOf(collect).receiveResult(open.intent, Activity.RESULT_OK, null);
        // Counts every deleteCollect post seen in this test, including the article delete earlier,
        // and also needs the video row gone from the list.
        assertTrue(Screens.idleUntil(() -> server.calls.stream().filter("POST clct/deleteCollect"::equals).count() == 3
                && videos.findViewById(R.id.iv_del) == null));
    }

    @Test
    public void twoArticlesDeletedInQuickSuccessionAreTheOnesRemoved() throws Exception {
        Store.User me = signedIn(server, "小明");
        collections.collectArticle(me.id, "n1", "收藏的文章一");
        collections.collectArticle(me.id, "n2", "收藏的文章二");
        collections.collectArticle(me.id, "n3", "收藏的文章三");
        Activity collect = Screens.start(new Intent(app, CollectActivity.class));
        RecyclerView articles = (RecyclerView) collect.findViewById(R.id.rcl_article);
        assertTrue(Screens.idleUntil(() -> articles.getChildCount() == 3));
        // the second tap comes before the server answers the first
        row(articles, 0, R.id.iv_article_delete).performClick();
        // The second click comes before any idling. With newest first the rows are n3, n2, n1, so
        // rows 0 and 1 are n3 and n2, and only n1 may be left.
        row(articles, 1, R.id.iv_article_delete).performClick();
        assertTrue(Screens.idleUntil(() -> collections.articlesOf(me.id).size() == 1 && articles.getChildCount() == 1));
        assertEquals("n1", collections.articlesOf(me.id).get(0).nid);
        assertEquals("收藏的文章一", ((TextView) row(articles, 0, R.id.tv_article_title)).getText().toString());
    }

    @Test
    public void emptyCollectionsShowTheHintAndARefusedDeleteKeepsTheRow() throws Exception {
        Store.User me = signedIn(server, "小明");
        // Only a video is collected, so the articles tab is empty while the videos tab has one
        // row.
        collectVideo(me);
        Activity collect = Screens.start(new Intent(app, CollectActivity.class));
        RecyclerView articles = (RecyclerView) collect.findViewById(R.id.rcl_article);
        // The hint is found inside the RecyclerView, so the empty state is drawn as a list item.
        assertTrue(Screens.idleUntil(() -> articles.findViewById(R.id.tv_hint) != null));
        assertEquals("暂无收藏文章", ((TextView) articles.findViewById(R.id.tv_hint)).getText().toString());

        RecyclerView videos = videoTab(collect);
        // Ending the server session after the list has loaded makes the next delete be refused
        // while the app still holds its user.
        server.store().signOut(server.store().sessionFor(null));
        row(videos, 0, R.id.iv_del).performClick();
        assertTrue(Screens.idleUntil(() -> app.getString(R.string.error_network_again).equals(ShadowToast.getTextOfLatestToast())));
        // A refused delete must leave the row in the adapter as well as on the server.
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals(1, collections.videosOf(me.id).size());
    }

    @Test
    public void sharingACollectedVideoReportsTheShareAndCopiesTheLink() throws Exception {
        Store.User me = signedIn(server, "小明");
        String nid = collectVideo(me);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // A bare package entry makes the share target behind btn_qq look installed; nothing is
        // installed for btn_wechat, which is why that button fails below.
        Shadows.shadowOf(app.getPackageManager()).installPackage(qq);
        Activity collect = Screens.start(new Intent(app, CollectActivity.class));
        RecyclerView videos = videoTab(collect);

        row(videos, 0, R.id.iv_share).performClick();
        // The later clicks reuse this view after iv_share is tapped again, so they rely on the
        // popup keeping the same content view.
        View popup = Shadows.shadowOf(app).getLatestPopupWindow().getContentView();
        // Opened from the collections list, the popup's collect entry offers to uncollect.
        assertEquals("取消收藏", ((TextView) popup.findViewById(R.id.tv_collect)).getText().toString());
        popup.findViewById(R.id.btn_wechat).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.btn_qq).performClick();
        VideoState videoState = server.store().area(VideoState.class);
        // One share is recorded twice on the server: once under user and video, once under the
        // user alone.
        assertTrue(Screens.idleUntil(() -> videoState.shares.contains(me.id + ":" + nid) && videoState.shares.contains(String.valueOf(me.id))));

        row(videos, 0, R.id.iv_share).performClick();
        popup.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries both the video nid and the user id.
        assertEquals("http://share.example/rd/spfx.html?nid=" + nid + "&uid=" + me.id, clipboard.getText().toString());

        row(videos, 0, R.id.iv_share).performClick();
        popup.findViewById(R.id.btn_report).performClick();
        assertTrue(Screens.idleUntil(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast())));
        // The report is stored under the same user:nid key as the share.
        assertTrue(videoState.reports.contains(me.id + ":" + nid));
    }
}
