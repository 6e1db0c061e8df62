/*
 * Drives the message centre and push handling under Robolectric against a test server, which each
 * test resets. signedIn puts a user in the server store and gives MyApp the same id. push turns a
 * title, a target activity and extra pairs into a UMessage and passes it through the app's push
 * agent. The tests then fire the resulting notification's content intent, or start MessageActivity
 * themselves, and read its lists. The JPush test calls openNotification with a JSON extra and
 * drains the started activities to see which pages came up. Push and Comment rows are checked in
 * the local database, and notices in the server's message area.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.message.entity.UMessage;
import com.zaldelor.todayqiwen.bean.User;
import com.zaldelor.todayqiwen.db.Comment;
import com.zaldelor.todayqiwen.db.Push;
import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.MessageEndpoints;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.MessageActivity;
import com.zaldelor.todayqiwen.ui.activity.PersonActivity;
import com.zaldelor.todayqiwen.ui.activity.PingJiaActivity;
import com.zaldelor.todayqiwen.ui.activity.ShipingActivity;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.activity.XinwenActivity;
import com.zaldelor.todayqiwen.ui.activity.XinwenShipingActivity;
import com.zaldelor.todayqiwen.ui.fragement.CommentFragment;
import com.zaldelor.todayqiwen.ui.fragement.PushFragment;
import com.zaldelor.todayqiwen.utils.SpUtils;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22 the message centre, J23 push handling: Umeng through MyApp's handler, JPush through MyReceiver. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private AppServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private Store.User signedIn() {
        // The user is signed in on the server store and also set on MyApp, with the store's
        // numeric id turned into the bean's string uid, so the server side and the app side name
        // the same user.
        Store.User u = server.store().addUser("13800000000", "", "小明");
        server.store().signIn(u);
        User bean = new User();
        bean.uid = String.valueOf(u.id);
        bean.nickname = "小明";
        MyApp.getInstance().setUser(bean);
        return u;
    }

    /** A message as the push service hands it to the app; extra pairs make its extra map. */
    private static Notification push(String title, String activity, String... extra) {
        UMessage msg = new UMessage();
        msg.title = title;
        msg.text = title + "的内容";
        msg.activity = activity;
        // Extras come as key, value pairs read two at a time, so their count must be even. For
        // example ("uid", "7", "username", "老王") gives the map {uid=7, username=老王}; with no
        // extras the field is left as it was.
        if (extra.length > 0) {
            msg.extra = new HashMap<>();
            for (int i = 0; i < extra.length; i += 2) {
                msg.extra.put(extra[i], extra[i + 1]);
            }
        }
        // The agent's deliver returns the notification built for the message, which the tests use
        // for its content intent.
        return MyApp.getInstance().getPushAgent().deliver(msg);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Selects the tab and returns its list (the push and comment pages both call it rcl_push). */
    private static RecyclerView tab(MessageActivity a, int index, Class<? extends Fragment> page) throws Exception {
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(index).select();
        // This condition is true from the start; the call is there for the idling it does, letting
        // the tab switch settle before the fragments are searched.
        Screens.idleUntil(() -> true);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The first fragment of the wanted class wins, and its list is returned after the wait
            // for a laid-out row.
            if (page.isInstance(f)) {
                RecyclerView l = (RecyclerView) f.getView().findViewById(R.id.rcl_push);
                Screens.idleUntil(() -> l.getChildCount() > 0);
                return l;
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** The activities started since the last call, in the order they were started. */
    private static List<String> started() {
        List<String> out = new ArrayList<>();
        Intent i;
        // getNextStartedActivity removes the intent it returns, so the loop empties the record and
        // a later call sees only newer starts.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Each drawn intent goes to the front of the list, so the result is in reverse of the
            // order the intents were drawn.
            out.add(0, i.getComponent().getClassName());
        }
        return out;
    }

    /** The row of the list whose view id shows the text. */
    private static View row(RecyclerView list, int id, String shown) {
        // Only rows currently laid out as children are searched; the first whose text at that id
        // matches is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), id).equals(shown)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + shown);
    }

    private static void tapMenu(int id) {
        // The menu is found as the latest popup window the app opened, so the row's overflow icon
        // must have been clicked just before.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    @Test
    public void noticePushOpensTheNoticesWhichClearItsNotificationAndDeleteOne() throws Exception {
        Store.User u = signedIn();
        // Two notices are sent in order; the list below shows them newest first, so "活动通知" comes
        // before "系统维护".
        MessageEndpoints.Messages messages = server.store().area(MessageEndpoints.Messages.class);
        messages.send(u, "系统维护", "今晚十点维护");
        messages.send(u, "活动通知", "签到领金币");

        // A push with no target activity is handled as a notice. For a signed-in user the test
        // expects id 4002 to be stored and a notification to be posted under it.
        Notification n = push("活动通知", null);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(4002, SpUtils.getInt("notificationid", 0));
        assertNotNull(shadowOf(nm).getNotification(4002));

        // Firing the content intent starts the message centre with type 2, which the test then
        // brings up itself.
        n.contentIntent.send();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("type", -1));
        MessageActivity a = (MessageActivity) Screens.start(open);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rcl_message);
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 2));
        assertEquals("活动通知", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("今晚十点维护", text(list.getChildAt(1), R.id.tv_content));
        // Opening the notices brings the stored id back to 4001 and removes the posted
        // notification.
        assertEquals(4001, SpUtils.getInt("notificationid", 0));
        assertNull(shadowOf(nm).getNotification(4002));

        // Deleting goes through the row's overflow menu, and the server's notice list shrinks to
        // the one that is left.
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        tapMenu(R.id.tv_delete);
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(1, messages.notices.size());
        assertEquals("系统维护", messages.notices.get(0).get("title"));
    }

    @Test
    public void withoutUserANoticeGetsThePlainNotificationAndTheCentreShowsNoNotices() throws Exception {
        // With no user signed in, the same push gets no content intent. The stored id is read with
        // 4001 as its default, so the check also holds if nothing was written.
        Notification n = push("活动通知", null);
        assertEquals(4001, SpUtils.getInt("notificationid", 4001));
        assertNull(n.contentIntent);

        MessageActivity a = (MessageActivity) Screens.start(new Intent(app, MessageActivity.class).putExtra("type", 2));
        // The centre still asks the server for the notices, and once refreshing stops its list
        // holds none.
        assertTrue(Screens.idleUntil(() -> server.calls.contains("GET notify/getAll")));
        Screens.idleUntil(() -> !((SwipeRefreshLayout) a.findViewById(R.id.swp)).isRefreshing());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rcl_message)).getAdapter().getItemCount());
    }

    @Test
    public void leavingTheNoticesBeforeTheyArriveClosesCleanly() throws Exception {
        signedIn();
        // the server answers only once it has the store, which the test holds until the screen is gone
        synchronized (server.store()) {
            Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class).putExtra("type", 2))
                    .setup().pause().stop().destroy();
        }
        // The test asserts that the server did answer the held request once the lock was released,
        // after the screen was destroyed.
        assertTrue(Screens.replied(server, "GET notify/getAll"));
    }

    @Test
    public void newsAndVideoPushesAreStoredListedOpenedAndDeleted() throws Exception {
        // Each push names the activity to open, and its extras ride along; both pushes land as
        // Push rows in the local database before any screen is open.
        push("今日要闻", "com.zaldelor.todayqiwen.ui.activity.XinwenActivity", "from", "editor");
        push("搞笑视频", "com.zaldelor.todayqiwen.ui.activity.ShipingActivity", "video_url", "http://v.example/1.mp4");
        assertEquals(2, DataSupport.findAll(Push.class).size());

        MessageActivity a = (MessageActivity) Screens.start(new Intent(app, MessageActivity.class).putExtra("type", 2));
        // Tab 0 is the push page. Clicking a row starts the activity its push named, carrying
        // extras such as video_url.
        RecyclerView list = tab(a, 0, PushFragment.class);
        Screens.idleUntil(() -> list.getChildCount() == 2);

        row(list, R.id.tv_title, "搞笑视频").performClick();
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(ShipingActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://v.example/1.mp4", video.getStringExtra("video_url"));
        row(list, R.id.tv_title, "今日要闻").performClick();
        assertEquals(XinwenActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Deleting the video row removes it from the list and from the Push table, leaving only
        // the news push.
        row(list, R.id.tv_title, "搞笑视频").findViewById(R.id.iv_more).performClick();
        tapMenu(R.id.tv_delete);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("今日要闻", DataSupport.findAll(Push.class).get(0).getTitle());
    }

    @Test
    public void replyPushIsListedUnderCommentsAndOpensTheUserAndTheVideo() throws Exception {
        // A push that targets MessageActivity with uid and username extras is stored as a Comment
        // row holding those extras.
        push("回复", "com.zaldelor.todayqiwen.ui.activity.MessageActivity", "uid", "7", "username", "老王",
                "content", "说得好", "title", "一段视频", "video_url", "http://v.example/2.mp4");
        Comment stored = DataSupport.findAll(Comment.class).get(0);
        assertEquals("老王", stored.getUsername());

        MessageActivity a = (MessageActivity) Screens.start(new Intent(app, MessageActivity.class).putExtra("type", 2));
        // Tab 1 is the comment page, where a row shows the sender's name followed by "回复了你：".
        RecyclerView list = tab(a, 1, CommentFragment.class);
        View row = list.getChildAt(0);
        assertEquals("老王回复了你：", text(row, R.id.tv_name));
        assertEquals("说得好", text(row, R.id.tv_content));

        // The name opens PersonActivity with the uid kept as the string "7", and the title opens
        // the video by its url.
        row.findViewById(R.id.tv_name).performClick();
        Intent person = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("7", person.getStringExtra("uid"));
        row.findViewById(R.id.tv_title).performClick();
        assertEquals("http://v.example/2.mp4", shadowOf(a).getNextStartedActivity().getStringExtra("video_url"));

        // After the only comment is deleted, the page shows its empty text and the Comment table
        // is empty.
        row.findViewById(R.id.iv_delte).performClick();
        assertTrue(Screens.idleUntil(() -> Screens.describe(a).contains("暂无评论消息")));
        assertEquals(0, DataSupport.findAll(Comment.class).size());
    }

    @Test
    public void jpushNotificationOpensMainThenThePageOfItsType() throws Exception {
        String main = MainActivity.class.getName();
        // The extra is JSON with a type and an info field; type 1 opens WebActivity, which loads
        // info as its url.
        JPushInterface.openNotification(app, "活动页", "{\"type\":\"1\",\"info\":\"http://web.example/a.html\"}");
        Screens.idleUntil(() -> true);
        // The page intent is drawn first, and started() must then find only MainActivity left, so
        // each notification starts the main screen and then the page.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Arrays.asList(main), started());
        Activity web = Screens.start(page);
        assertEquals(WebActivity.class, web.getClass());
        assertEquals("http://web.example/a.html", shadowOf((WebView) web.findViewById(R.id.webViewId)).getLastLoadedUrl());

        // Type 2 opens XinwenShipingActivity with info as unique and openType 2. Type 3 below
        // opens PingJiaActivity, with info parsed into the int contentid, 15 here.
        JPushInterface.openNotification(app, "视频", "{\"type\":\"2\",\"info\":\"v42\"}");
        Screens.idleUntil(() -> true);
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(Arrays.asList(main), started());
        assertEquals(XinwenShipingActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v42", video.getStringExtra("unique"));
        assertEquals(2, video.getIntExtra("openType", 0));

        JPushInterface.openNotification(app, "评价", "{\"type\":\"3\",\"info\":\"15\"}");
        Screens.idleUntil(() -> true);
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Arrays.asList(main), started());
        assertEquals(PingJiaActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(15, rate.getIntExtra("contentid", -1));

        // no info, a rating id that is no number, an unknown type, no JSON: the main screen only
        for (String extra : new String[]{"{\"type\":\"3\"}", "{\"type\":\"3\",\"info\":\"15a\"}",
                "{\"type\":\"9\",\"info\":\"x\"}", "not json"}) {
            // started() drains each round, so a page left over from one round would show up as a
            // second entry.
            JPushInterface.openNotification(app, "t", extra);
            Screens.idleUntil(() -> true);
            assertEquals(Arrays.asList(main), started());
        }
    }
}
