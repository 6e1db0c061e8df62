/*
 * Robolectric tests for two screens: another user's profile page, and the list of my follows and
 * fans. They run against an in-process test server and check both the rendered views and the
 * server's store. Each test starts from a reset server. signedIn puts the same user in the server
 * session and in MyApp, so requests and UI agree on who is acting. Clicks start requests that
 * finish asynchronously, so every check polls with Screens.idleUntil until the store, the view
 * text or server.calls reaches the expected state.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.todayqiwen.bean.User;
import com.zaldelor.todayqiwen.server.AccountState;
import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.server.WalletEndpoints;
import com.zaldelor.todayqiwen.ui.activity.GuanZhuActivity;
import com.zaldelor.todayqiwen.ui.activity.PersonActivity;
import com.zaldelor.todayqiwen.ui.activity.ShipingActivity;
import com.zaldelor.todayqiwen.ui.activity.XinwenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J20 another user's page with follow / unfollow, J21 my follows and fans. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    /**
     * Rebuilt in setUp for every test; people is the account area of the same store and is used to
     * seed another user's collections.
     */
    private AppServer server;
    private Application app;
    private AccountState people;

    @Before
    public void setUp() {
        server = TestServer.start();
        // reset is called after start so each test begins with an empty store whatever an earlier
        // test left in it.
        server.reset();
        app = RuntimeEnvironment.getApplication();
        people = server.store().area(AccountState.class);
    }

    /** A user signed in on the server and in the app, as after LoginActivity. */
    private Store.User signedIn(String name) {
        Store.User u = server.store().addUser("13800000000", "", name);
        server.store().signIn(u);
        User bean = new User();
        // uid is the decimal text of the store id, the same form the tests pass to
        // PersonActivity.start and later compare with the uid extra.
        bean.uid = String.valueOf(u.id);
        bean.nickname = name;
        MyApp.getInstance().setUser(bean);
        return u;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * i counts laid-out children of the list, not adapter positions; the result is null when that
     * row has no view with the given id.
     */
    private static View row(RecyclerView list, int i, int child) {
        return list.getChildAt(i).findViewById(child);
    }

    @Test
    public void otherUsersPageShowsDataAndCollectionsAndFollows() throws Exception {
        Store.User me = signedIn("小明");
        Store.User other = server.store().addUser("13900000001", "", "老王");
        server.store().area(WalletEndpoints.Wallet.class).add(other, 0, WalletEndpoints.RED_PACKET, 1250, System.currentTimeMillis());
        // Registers the signed-in user as invited by the other user's code, which the page later
        // shows as an invite count of 1.
        server.store().area(WalletEndpoints.Invites.class).addInvite(WalletEndpoints.Invites.codeOf(other), me);
        people.collectArticle(other.id, "n1", "老王收藏的文章");
        people.collectVideo(other.id, "v1", "老王收藏的视频", "http://video.example/v1.mp4");
        // start only queues the intent on the application; Screens.start then builds the activity
        // from the intent that was queued.
        PersonActivity.start(app, String.valueOf(other.id), other.nickname, "");
        Activity person = Screens.start(Shadows.shadowOf(app).getNextStartedActivity());

        // The invite count is awaited first because it arrives from the server; the income and
        // nickname checks that follow assume the page has loaded by then.
        assertTrue(Screens.idleUntil(() -> "1".equals(text(person, R.id.tv_tudishu))));
        assertEquals("￥12.50", text(person, R.id.tv_shourushu));
        assertEquals("老王", text(person, R.id.tv_nickname));
        assertEquals(app.getString(R.string.guanzhu), text(person, R.id.tv_guanzhu));
        RecyclerView articles = (RecyclerView) person.findViewById(R.id.rcl_article);
        assertTrue(Screens.idleUntil(() -> articles.getChildCount() > 0));
        assertEquals("老王收藏的文章", ((TextView) row(articles, 0, R.id.tv_article_title)).getText().toString());
        // Clicking the first collected article opens the reader with its id n1 in the nidExtra
        // extra.
        articles.getChildAt(0).performClick();
        Intent read = Shadows.shadowOf(person).getNextStartedActivity();
        assertEquals(XinwenActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("n1", read.getStringExtra(XinwenActivity.nidExtra));

        ((ViewPager) person.findViewById(R.id.vp_collect)).setCurrentItem(1);
        RecyclerView videos = (RecyclerView) person.findViewById(R.id.rcl_video);
        assertTrue(Screens.idleUntil(() -> videos.getChildCount() > 0));
        videos.getChildAt(0).performClick();
        Intent play = Shadows.shadowOf(person).getNextStartedActivity();
        assertEquals(ShipingActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://video.example/v1.mp4", play.getStringExtra("video_url"));

        // The first tap adds the follow edge in the store and turns the button to cancel_guanzhu;
        // the second tap removes the edge and restores guanzhu.
        Screens.click(person, R.id.tv_guanzhu);
        assertTrue(Screens.idleUntil(() -> server.store().follows(me.id, other.id)));
        assertTrue(Screens.idleUntil(() -> app.getString(R.string.cancel_guanzhu).equals(text(person, R.id.tv_guanzhu))));
        Screens.click(person, R.id.tv_guanzhu);
        assertTrue(Screens.idleUntil(() -> !server.store().follows(me.id, other.id)));
        assertTrue(Screens.idleUntil(() -> app.getString(R.string.guanzhu).equals(text(person, R.id.tv_guanzhu))));
        Screens.click(person, R.id.iv_back);
        // the follow state ends as it began, so the caller is not asked to reload
        assertTrue(person.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(person).getResultCode());
    }

    @Test
    public void followsAndFansListsUnfollowAndFollowBack() throws Exception {
        // The signed-in user and the friend follow each other, and the fan follows only the
        // signed-in user. So the follows list holds the friend, and the fans list holds the fan
        // and the friend.
        Store.User me = signedIn("小明");
        Store.User friend = server.store().addUser("13900000001", "", "老王");
        Store.User fan = server.store().addUser("13900000002", "", "小红");
        server.store().follow(me.id, friend.id);
        server.store().follow(friend.id, me.id);
        server.store().follow(fan.id, me.id);
        Activity screen = Screens.start(new Intent(app, GuanZhuActivity.class));

        RecyclerView follows = (RecyclerView) screen.findViewById(R.id.rcl_article);
        assertTrue(Screens.idleUntil(() -> follows.getChildCount() > 0 && row(follows, 0, R.id.tv_name) != null));
        assertEquals("老王", ((TextView) row(follows, 0, R.id.tv_name)).getText().toString());
        // Unfollowing from the list asks for confirmation; tv_save in the latest dialog confirms
        // it.
        row(follows, 0, R.id.tv_guanzhu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        assertTrue(Screens.idleUntil(() -> !server.store().follows(me.id, friend.id)));
        // After the only follow is removed, the adapter keeps one item whose view has no tv_name:
        // an empty-list row, not zero items.
        assertTrue(Screens.idleUntil(() -> follows.getAdapter().getItemCount() == 1 && row(follows, 0, R.id.tv_name) == null));

        ((ViewPager) screen.findViewById(R.id.vp_collect)).setCurrentItem(1);
        RecyclerView fans = (RecyclerView) screen.findViewById(R.id.rcl_video);
        // The fan is at position 0 and the friend at 1; the friend's button reads 关注 because the
        // unfollow above left that follow undone.
        assertTrue(Screens.idleUntil(() -> fans.getChildCount() == 2 && row(fans, 1, R.id.tv_name) != null
                && "关注".equals(((TextView) row(fans, 1, R.id.tv_guanzhu)).getText().toString())));
        assertEquals("小红", ((TextView) row(fans, 0, R.id.tv_name)).getText().toString());
        // Following the fan back straight from the list turns its button to 取消互注, since the follow
        // is now mutual.
        row(fans, 0, R.id.tv_guanzhu).performClick();
        assertTrue(Screens.idleUntil(() -> server.store().follows(me.id, fan.id)));
        assertTrue(Screens.idleUntil(() -> "取消互注".equals(((TextView) row(fans, 0, R.id.tv_guanzhu)).getText().toString())));

        // Tapping the row itself, not its button, opens the friend's page for a result, passing
        // the friend's id as the uid extra.
        fans.getChildAt(1).performClick();
        ShadowActivity.IntentForResult open = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PersonActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(String.valueOf(friend.id), open.intent.getStringExtra("uid"));
        // following back from the fan's page comes back as RESULT_OK and reloads the fans
        Activity person = Screens.start(open.intent);
        // Waits for the profile request as well as the button text, so the follow click below
        // happens after the page has its state.
        assertTrue(Screens.idleUntil(() -> app.getString(R.string.guanzhu).equals(text(person, R.id.tv_guanzhu))
                && server.calls.contains("GET u/getOtherData")));
        Screens.click(person, R.id.tv_guanzhu);
        assertTrue(Screens.idleUntil(() -> server.store().follows(me.id, friend.id)
                && app.getString(R.string.cancel_guanzhu).equals(text(person, R.id.tv_guanzhu))));
        Screens.click(person, R.id.iv_back);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(person).getResultCode());
        // The call count is taken here so that only a GET follow/gf made after the result is
        // delivered counts as the reload.
        int before = server.calls.size();
        // Robolectric does not pass results between activities, so the list screen gets the page's
        // RESULT_OK by hand with the same request intent.
        Shadows.shadowOf(screen).receiveResult(open.intent, Activity.RESULT_OK, null);
        assertTrue(Screens.idleUntil(() -> server.calls.lastIndexOf("GET follow/gf") >= before));
        assertTrue(Screens.idleUntil(() -> "取消互注".equals(((TextView) row(fans, 1, R.id.tv_guanzhu)).getText().toString())));
    }

    @Test
    public void loggedOutListsAskForLoginAndOwnPageHasNoFollowButton() throws Exception {
        // No user is signed in yet here, because setUp does not call signedIn; the list screen
        // only shows a login toast.
        Screens.start(new Intent(app, GuanZhuActivity.class));
        assertTrue(Screens.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));

        Store.User me = signedIn("小明");
        PersonActivity.start(app, String.valueOf(me.id), me.nickname, "");
        Activity own = Screens.start(Shadows.shadowOf(app).getNextStartedActivity());
        // On one's own page the follow button is hidden, and no follow request is ever sent.
        assertEquals(View.GONE, own.findViewById(R.id.tv_guanzhu).getVisibility());
        assertFalse(server.calls.contains("POST follow/fu"));
    }
}
