/*
 * Robolectric tests that drive the app's people screens against an in-process test server. Each
 * test seeds users, posts, follows and messages straight into the server's store, acts through
 * real views, then checks both what the screens show and what the store holds afterwards. setUp
 * gives every test the same two users, with the first one signed in. Screens opens activities,
 * waits for asynchronous loads with idleUntil and follows the activities the app starts. The
 * helpers at the end read TextViews, type a search keyword and simulate a long press.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.PeopleEndpoints;
import com.zaldelor.todayqiwen.server.PostEndpoints;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.AddGuanzhuActivity;
import com.zaldelor.todayqiwen.ui.activity.IntroActivity;
import com.zaldelor.todayqiwen.ui.activity.PreffontActivity;
import com.zaldelor.todayqiwen.ui.activity.SettingCenterActivity;
import com.zaldelor.todayqiwen.ui.activity.SousuoActivity;
import com.zaldelor.todayqiwen.ui.fragement.FenxiangFragment;
import com.zaldelor.todayqiwen.ui.fragement.PersonalFragment;
import com.zaldelor.todayqiwen.ui.fragement.PinglunFragment;
import com.zaldelor.todayqiwen.ui.fragement.TeiziFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static com.zaldelor.todayqiwen.PostsTest.list;
import static com.zaldelor.todayqiwen.PostsTest.row;
import static com.zaldelor.todayqiwen.PostsTest.rowNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45 to J48 ([B] people): my profile page, another user's page and follow lists, search, my messages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Started and reset in setUp, so each test sees a store holding only what setUp and the test
     * itself add, plus the server's own sample data.
     */
    private AppServer server;
    /**
     * The signed-in user whose profile, lists and messages the tests check.
     */
    private Store.User me;
    /**
     * A second user who is followed, searched for and sends messages.
     */
    private Store.User other;

    /**
     * The reset runs right after start so store state from an earlier test cannot leak into this
     * one; the users are added only after it.
     */
    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
        me = server.store().addUser("13800138000", "secret1", "小明");
        other = server.store().addUser("13900139000", "secret1", "小红");
        server.store().signIn(me);
        // The app reads the signed-in user from AppConfig, so these two fields mirror the store's
        // sign-in; without them the app code would act as logged out.
        AppConfig.userId = me.id;
        AppConfig.loginFlag = 1;
    }

    // ---- J45

    @Test
    public void mineTabShowsMeAndMyPostsAndDeletesOneOnLongPress() throws Exception {
        // Set on the user object before the tab opens, so the profile request returns them.
        me.sex = "2";
        me.introduction = "爱笑";
        // The first argument is the follower, as the follows(me.id, other.id) check after a follow
        // tap shows, so this gives one fan and zero follows, the "1" and "0" asserted below.
        server.store().follow(other.id, me.id);
        PostEndpoints.addPost(server.store(), me, 1, "第一条");
        // Kept so the store can later be checked for its removal.
        PostEndpoints.Post second = PostEndpoints.addPost(server.store(), me, 1, "第二条");
        MainActivity main = Screens.tab("我的");
        // The name appears only after the profile request returns, so the test polls instead of
        // reading at once.
        assertTrue(Screens.idleUntil(() -> "小明".equals(text(main, R.id.tv_name))));
        assertEquals("1", text(main, R.id.tv_vermicelliNum));
        assertEquals("0", text(main, R.id.tv_attentionNum));
        assertEquals("签名：爱笑", text(main, R.id.tv_qianming));

        // Row 0 of this list is a footer-style row holding the total ("共 2 条"), so posts start at
        // row 1, newest first: the second post added is in row 1.
        RecyclerView posts = list(main, TeiziFragment.class);
        assertTrue(Screens.idleUntil(() -> "第二条".equals(text(rowNow(posts, 1), R.id.tv_nrmiaoshu))));
        assertEquals("共 2 条", text(row(posts, 0), R.id.tv_foot));
        // The long press opens a confirmation dialog, and its positive button sends the delete.
        longPress(posts, row(posts, 1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        // Checks the server side too, not just the toast.
        assertFalse(server.store().area(PostEndpoints.Posts.class).posts.contains(second));
        // Once the list reloads, the only remaining post moves up into row 1.
        assertTrue(Screens.idleUntil(() -> "第一条".equals(text(rowNow(posts, 1), R.id.tv_nrmiaoshu))));

        // Under Robolectric the settings screen is not really opened; the started intent is only
        // recorded and read back here.
        Screens.click(main, R.id.tv_left);
        assertEquals(SettingCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newBackgroundIsUploadedThenSet() throws Exception {
        // The background button starts an image picker for a result. The test writes a real PNG
        // and hands it back as that result, so the upload has real bytes.
        MainActivity main = Screens.tab("我的");
        Screens.click(main, R.id.tv_szbj);
        File png = new File(app().getCacheDir(), "bg.png");
        Files.write(png.toPath(), Store.png(30, 20, 0x884400));
        ImageItem item = new ImageItem();
        item.path = png.getPath();
        // Answers the very intent the activity started for a result, so the request code matches.
        // The ImageItem list goes under extra_result_items, the key this flow reads.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 1004,
                new Intent().putExtra("extra_result_items", new ArrayList<>(Collections.singletonList(item))));
        // The upload and the set-background call are asynchronous, so the test polls until the
        // store holds a background for this user.
        assertTrue(Screens.idleUntil(() -> people().backgrounds.containsKey(me.id)));
        // The stored background is fileUrl("") followed by the file name, so cutting that prefix
        // yields the name the file store is keyed by.
        String name = people().backgrounds.get(me.id).substring(server.store().fileUrl("").length());
        // Equal byte counts show the whole file arrived.
        assertEquals(png.length(), server.store().file(name).bytes.length);
    }

    @Test
    public void sharesAndCommentsTabsListMineAndACommentIsLikedThenDeleted() throws Exception {
        // The post belongs to the second user. The comment is by the signed-in user, so it shows
        // on that user's comments tab.
        PostEndpoints.Post post = PostEndpoints.addPost(server.store(), other, 1, "她的段子");
        PostEndpoints.Comment mine = PostEndpoints.addComment(server.store(), me, post, "我的评论");
        // A share is stored as an int pair {userId, postId}.
        server.store().area(PostEndpoints.Posts.class).shares.add(new int[]{me.id, post.id});
        MainActivity main = Screens.tab("我的");
        ViewPager pages = null;
        // The pager lives inside PersonalFragment's view, so it is found by scanning the
        // activity's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) {
                pages = (ViewPager) f.getView().findViewById(R.id.viewpager);
            }
        }
        // Page 1 of the pager is the shares list and page 2 the comments list.
        pages.setCurrentItem(1);
        RecyclerView shares = list(main, FenxiangFragment.class);
        assertTrue(Screens.idleUntil(() -> "她的段子".equals(text(rowNow(shares, 1), R.id.tv_nrmiaoshu))));

        pages.setCurrentItem(2);
        RecyclerView comments = list(main, PinglunFragment.class);
        assertTrue(Screens.idleUntil(() -> "我的评论".equals(text(rowNow(comments, 1), R.id.tv_comment))));
        // A comment row also shows the text of the post it belongs to.
        assertEquals("她的段子", text(rowNow(comments, 1), R.id.tv_biaoti));
        // Tapping the like area sends a like, which the server records as the liker's id in the
        // comment's likes.
        rowNow(comments, 1).findViewById(R.id.rl_dianzan).performClick();
        assertTrue(Screens.idleUntil(() -> mine.likes.contains(me.id)));
        // Same long-press-then-confirm delete as on the posts tab.
        longPress(comments, row(comments, 1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(server.store().area(PostEndpoints.Posts.class).comments.contains(mine));
    }

    // ---- J46

    @Test
    public void followSomeoneRecommendedThenUnfollowOnTheirPage() throws Exception {
        MainActivity main = Screens.tab("我的");
        // Opens the signed-in user's follows list. Its right title button then opens the list of
        // recommended users.
        Screens.click(main, R.id.tv_guanzhu);
        Activity follows = Screens.next(main);
        Screens.click(follows, R.id.tv_base_right);
        Activity recommended = Screens.next(follows);
        RecyclerView users = (RecyclerView) recommended.findViewById(R.id.add_recyclerView);
        // The only other user is the first recommended row.
        assertTrue(Screens.idleUntil(() -> "小红".equals(text(rowNow(users, 0), R.id.tv_name))));
        // After the follow, the same button flips to "取消关注", the store records the follow and a
        // follow message is queued as the first message.
        rowNow(users, 0).findViewById(R.id.btn_guanzhu).performClick();
        assertTrue(Screens.idleUntil(() -> "取消关注".equals(text(rowNow(users, 0), R.id.btn_guanzhu))));
        assertTrue(server.store().follows(me.id, other.id));
        assertEquals(PeopleEndpoints.MSG_FOLLOW, people().messages.get(0).type);

        ((SwipeRefreshLayout.OnRefreshListener) follows).onRefresh();
        RecyclerView mine = (RecyclerView) follows.findViewById(R.id.add_recyclerView);
        assertTrue(Screens.idleUntil(() -> "小红".equals(text(rowNow(mine, 0), R.id.tv_name))));
        // Tapping the name opens that user's page, whose tv_gz button shows the current follow
        // state.
        rowNow(mine, 0).findViewById(R.id.tv_name).performClick();
        Activity page = Screens.next(follows);
        assertTrue(Screens.idleUntil(() -> "取消关注".equals(text(page, R.id.tv_gz))));
        assertEquals("小红", text(page, R.id.tv_name));
        // A second tap on the same button unfollows, and its label goes back to "+ 关注".
        Screens.click(page, R.id.tv_gz);
        assertTrue(Screens.idleUntil(() -> "+ 关注".equals(text(page, R.id.tv_gz))));
        assertFalse(server.store().follows(me.id, other.id));
        // The fans link starts a list for the page's user. Only the extras it passes are checked
        // here: the user id and a type of 1.
        Screens.click(page, R.id.tv_fenshi);
        Intent fans = shadowOf(page).getNextStartedActivity();
        assertEquals(other.id, fans.getIntExtra("userid", 0));
        assertEquals(1, fans.getIntExtra("type", 0));
    }

    @Test
    public void followingYourselfIsRefused() throws Exception {
        // Mutual follows put the signed-in user both in the second user's follows list and in her
        // fans list.
        server.store().follow(other.id, me.id);
        server.store().follow(me.id, other.id);
        // Opening IntroActivity with a userid extra shows that user's page directly.
        Activity page = Screens.start(new Intent(app(), IntroActivity.class).putExtra("userid", other.id));
        Screens.click(page, R.id.tv_guanzhu);
        Activity herFollows = Screens.next(page);
        RecyclerView users = (RecyclerView) herFollows.findViewById(R.id.add_recyclerView);
        assertTrue(Screens.idleUntil(() -> "小明".equals(text(rowNow(users, 0), R.id.tv_name))));
        // Following oneself from a list row only shows a toast.
        rowNow(users, 0).findViewById(R.id.btn_guanzhu).performClick();
        assertEquals("这是你本人哦!", ShadowToast.getTextOfLatestToast());

        Screens.click(page, R.id.tv_fenshi);
        Activity herFans = Screens.next(page);
        RecyclerView fans = (RecyclerView) herFans.findViewById(R.id.lv_fans);
        assertTrue(Screens.idleUntil(() -> "小明".equals(text(rowNow(fans, 0), R.id.tv_name))));
        // Clears the earlier toast, so the assertion below cannot pass on the first one.
        ShadowToast.reset();
        rowNow(fans, 0).findViewById(R.id.bt_guanzhu).performClick();
        assertEquals("这是你本人哦!", ShadowToast.getTextOfLatestToast());
        // server.calls records the requests that reached the server; the follow endpoint was never
        // hit from either list.
        assertFalse(server.calls.contains("POST user/user_follow"));
    }

    // ---- J47

    @Test
    public void searchFindsPostsTagsAndUsers() throws Exception {
        // The trailing argument is the post's tag, which the tags page below finds with a "#"
        // prefix.
        PostEndpoints.Post post = PostEndpoints.addPost(server.store(), other, 1, "搞笑的猫", "猫咪");
        // A second user whose name contains the keyword, so the users page has a match to follow.
        Store.User cat = server.store().addUser("13700137000", "secret1", "猫王");
        Activity recommended = Screens.start(new Intent(app(), AddGuanzhuActivity.class));
        // The search screen is reached from the recommended-users screen's right icon.
        Screens.click(recommended, R.id.iv_base_right);
        Activity search = Screens.next(recommended);
        search(search, "猫");
        RecyclerView posts = (RecyclerView) search.findViewById(R.id.tiezi_recyclerview);
        assertTrue(Screens.idleUntil(() -> "搞笑的猫".equals(text(rowNow(posts, 0), R.id.tv_nrmiaoshu))));
        rowNow(posts, 0).performClick();
        // A result row opens the post through a contentid extra.
        assertEquals(post.id, shadowOf(search).getNextStartedActivity().getIntExtra("contentid", 0));

        ViewPager pages = (ViewPager) search.findViewById(R.id.sousuo_viewpager);
        // The tags page loads when it is selected, and tapping a tag opens a list of the posts
        // carrying it.
        pages.setCurrentItem(1);
        RecyclerView tags = (RecyclerView) search.findViewById(R.id.biaoqian_rel);
        assertTrue(Screens.idleUntil(() -> "#猫咪".equals(text(rowNow(tags, 0), R.id.tv_biaoqian))));
        rowNow(tags, 0).performClick();
        Activity tagged = Screens.next(search);
        RecyclerView tagPosts = (RecyclerView) tagged.findViewById(R.id.tag_recyclerView);
        assertTrue(Screens.idleUntil(() -> "搞笑的猫".equals(text(rowNow(tagPosts, 0), R.id.tv_nrmiaoshu))));

        pages.setCurrentItem(2);
        RecyclerView users = (RecyclerView) search.findViewById(R.id.yonghu_recyclerview);
        // after the server's sample author 旅行的猫
        assertTrue(Screens.idleUntil(() -> "猫王".equals(text(rowNow(users, 1), R.id.tv_name))));
        // Following from search results writes the follow to the store, as from any other list.
        rowNow(users, 1).findViewById(R.id.btn_guanzhu).performClick();
        assertTrue(Screens.idleUntil(() -> server.store().follows(me.id, cat.id)));
    }

    @Test
    public void searchNeedsAKeywordAndSaysWhenNoTagMatches() throws Exception {
        Activity search = Screens.start(new Intent(app(), SousuoActivity.class));
        // A keyword of spaces counts as empty: a toast appears and no search request is sent.
        search(search, "  ");
        assertEquals("请输入想要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.contains("POST content/content_search"));
        // Finds no tag; the toast appears once the tags page is selected and its load comes back.
        search(search, "没有");
        ((ViewPager) search.findViewById(R.id.sousuo_viewpager)).setCurrentItem(1);
        assertTrue(Screens.idleUntil(() -> "抱歉！没有该标签".equals(ShadowToast.getTextOfLatestToast())));
    }

    // ---- J48

    @Test
    public void myMessagesListWhoDidWhatAndOpenTheirPage() throws Exception {
        // A comment message from the second user and a system message whose sender id is 0.
        PeopleEndpoints.addMessage(server.store(), me.id, PeopleEndpoints.MSG_COMMENT, other.id, "哈哈");
        PeopleEndpoints.addMessage(server.store(), me.id, PeopleEndpoints.MSG_SYSTEM, 0, "你的投稿已发布");
        MainActivity main = Screens.tab("我的");
        // The unread count on the tab counts both messages.
        assertTrue(Screens.idleUntil(() -> "2".equals(text(main, R.id.tv_newsNum))));
        Screens.click(main, R.id.tv_xiaoxi);
        // The count clears as soon as the entry is tapped, before the message list opens.
        assertEquals("0", text(main, R.id.tv_newsNum));
        Activity messages = Screens.next(main);
        RecyclerView rows = (RecyclerView) messages.findViewById(R.id.rv_preffont);
        // The system message, added last, is listed first and labelled "系统消息" instead of a user
        // name.
        assertTrue(Screens.idleUntil(() -> "系统消息".equals(text(rowNow(rows, 0), R.id.tv_name))));
        assertEquals("评论了你的帖子：哈哈", text(rowNow(rows, 1), R.id.tv_content));
        // A system message has no sender, so tapping its name starts nothing.
        rowNow(rows, 0).findViewById(R.id.tv_name).performClick();
        assertEquals(null, shadowOf(messages).getNextStartedActivity());
        rowNow(rows, 1).findViewById(R.id.tv_name).performClick();
        assertEquals(other.id, shadowOf(messages).getNextStartedActivity().getIntExtra("userid", 0));
        // The first stored message, the comment, is marked read once the list has loaded.
        assertTrue(people().messages.get(0).read);
    }

    @Test
    public void noMessagesSaySo() throws Exception {
        // With an empty store the message screen only shows a toast.
        Screens.start(new Intent(app(), PreffontActivity.class));
        assertTrue(Screens.idleUntil(() -> "没有新消息".equals(ShadowToast.getTextOfLatestToast())));
    }

    // ---- helpers


    private static void search(Activity search, String keyword) {
        EditText box = (EditText) search.findViewById(R.id.edt_titlebar);
        // Gives the activity a current focus on the box, as a real tap on it would.
        shadowOf(search).setCurrentFocus(box);


        box.setText(keyword);
        // The right title button submits the keyword; Screens.click then idles the looper.
        Screens.click(search, R.id.tv_right);
    }



    /**
     * The store's area holding people data such as backgrounds and messages.
     */
    private PeopleEndpoints.People people() {
        return server.store().area(PeopleEndpoints.People.class);
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Throws if the id is missing or is not a TextView, so it is only used on views the screen
     * always has.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns null for a missing row or view instead of throwing, so idleUntil conditions can poll
     * rows that are not bound yet.
     */
    private static String text(View v, int id) {
        View t = v == null ? null : v.findViewById(id);
        return t == null ? null : ((TextView) t).getText().toString();
    }


    /** Holds a finger on the row for a second. */
    private static void longPress(RecyclerView list, View row) {
        // The row's position is relative to the list, so its center is given in the list's
        // coordinates, where the events are dispatched.
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the main looper a full second while the finger is down, so the long-press
        // timeout fires before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Reuses the down time t, so the up event ends the same gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the long press posted, such as showing the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
