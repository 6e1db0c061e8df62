/*
 * Robolectric tests for three feed screens backed by the seeded test server. The featured list and
 * the follow feed are fragments, which host attaches to a bare AppCompatActivity. The tag page
 * starts as its own activity. list waits until the adapter holds enough rows and one is laid out.
 * row then scrolls a position into view, and tap clicks a view and returns the intent the host
 * tried to start. AppConfig.userId is the app-side signed-in id, set to -1 before and after each
 * test so a sign-in cannot leak. Row order and counts follow the posts the reset server seeds.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.PostEndpoints;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.IntroActivity;
import com.zaldelor.todayqiwen.ui.activity.PingJiaActivity;
import com.zaldelor.todayqiwen.ui.activity.PlayShipinActivity;
import com.zaldelor.todayqiwen.ui.activity.TagContentActivity;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.fragement.AttentionFragment;
import com.zaldelor.todayqiwen.ui.fragement.JinghuaFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J38 featured posts with banners and J39 the follow feed (fragments nothing in the app hosts yet, so a
 * plain activity hosts them here), J41 the posts of one tag (through the intent the tag search builds).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPagesTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
        // Every test starts with no app-side user; tests that need one set the id after signing in
        // on the server.
        AppConfig.userId = -1;
    }

    @After
    public void signOut() {
        AppConfig.userId = -1;
    }

    private static Activity host(Fragment fragment) {
        // setup drives the activity through create, start and resume, and commitNow adds the
        // fragment synchronously, so its views can be found right after.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static RecyclerView list(Activity activity, int id, int rows) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() >= rows && list.getChildCount() > 0));
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then draining the main looper lays the row out, so
        // findViewHolderForAdapterPosition finds a holder even for rows that began off screen.
        list.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent tap(Activity activity, View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the click started nothing, which the banner check relies on.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void featuredShowsBannersAndTheMostLikedPostsAndPlaysVideos() throws Exception {
        Activity host = host(new JinghuaFragment());
        // Row 0 is the banner header and the posts start at row 1.
        RecyclerView list = list(host, R.id.jinghua_recyclerview, 12);
        ViewPager banners = (ViewPager) row(list, 0).findViewById(R.id.vp_banner);
        // Three banners are seeded; waiting for a child ensures there is a page view to click.
        assertTrue(Screens.idleUntil(() -> banners.getAdapter().getCount() == 3 && banners.getChildCount() > 0));
        Intent web = tap(host, banners.getChildAt(0));
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://web.example/banner/1.html", web.getStringExtra("url"));
        // the third banner's url is "www": it opens nothing
        banners.setCurrentItem(2, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(tap(host, banners.getChildAt(banners.getChildCount() - 1))); // the page added last

        // most liked first (three likes each), newest first among equals: the video post 23
        View first = row(list, 1);
        assertEquals("视频第23条：今天也是奇闻满满的一天", text(first, R.id.tv_nrmiaoshu));
        assertEquals("3", text(first, R.id.tv_dzancishu));
        // The video post is played from its video block rather than from the text.
        Intent play = tap(host, first.findViewById(R.id.rl_spinfo));
        assertEquals(PlayShipinActivity.class.getName(), play.getComponent().getClassName());
        // The play count is reported in the background, so the test waits for the call.
        assertTrue(Screens.idleUntil(() -> server.calls.contains("POST content/update_content_click_count")));
        Intent detail = tap(host, row(list, 1).findViewById(R.id.tv_nrmiaoshu));
        // The detail intent carries the post id as contentid, and row 1 is post 23.
        assertEquals(23, detail.getIntExtra("contentid", -1));

        // the next page comes when the list is scrolled to its end
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Twelve items grow to 22, so the second page added ten rows.
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 22));
    }

    @Test
    public void followFeedRecommendsSomeoneAndShowsTheFollowedPosts() throws Exception {
        Store.User me = server.store().addUser("13800000000", "pw", "小明");
        server.store().signIn(me);
        // Both sides are signed in: the server session and the app's AppConfig.userId.
        AppConfig.userId = me.id;
        AttentionFragment feed = new AttentionFragment();
        Activity host = host(feed);
        RecyclerView list = list(host, R.id.guanzhu_rel, 1);
        assertTrue(Screens.idleUntil(() -> "段子手阿强".equals(text(row(list, 0), R.id.tv_name))));
        // Before anything is followed, the feed holds only the recommendation row.
        assertEquals(1, list.getAdapter().getItemCount());
        Intent profile = tap(host, row(list, 0).findViewById(R.id.rl_tuijian));
        assertEquals(IntroActivity.class.getName(), profile.getComponent().getClassName());
        // The recommended user's id is kept so the later post can be checked to open the same
        // author.
        int followed = profile.getIntExtra("userid", -1);

        // following brings the next recommendation, and a refresh the followed one's posts
        row(list, 0).findViewById(R.id.btn_guanzhu).performClick();
        // Following swaps the recommendation in place for the next seeded user, still at row 0.
        assertTrue(Screens.idleUntil(() -> "萌宠日记".equals(text(row(list, 0), R.id.tv_name))));
        feed.onRefresh(); // a pull on the list
        // After the refresh, the followed user's posts come after the recommendation, starting at
        // row 1.
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() > 1));
        View post = row(list, 1);
        assertEquals("段子手阿强", text(post, R.id.tv_name));
        Intent author = tap(host, post.findViewById(R.id.rl_la1));
        assertEquals(followed, author.getIntExtra("userid", -1));
        Intent detail = tap(host, row(list, 1).findViewById(R.id.rl_pl));
        assertEquals(PingJiaActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void followFeedShowsEveryPostOfAFullPageAndTheNextPage() throws Exception {
        Store.User me = server.store().addUser("13800000000", "pw", "小明");
        Store.User author = server.store().addUser("13800000001", "pw", "作者");
        // Thirteen posts by one followed author make a full page of ten plus three.
        for (int i = 1; i <= 13; i++) {
            PostEndpoints.addPost(server.store(), author, 1, "段子" + i);
        }
        server.store().follow(me.id, author.id);
        server.store().signIn(me);
        AppConfig.userId = me.id;
        RecyclerView list = list(host(new AttentionFragment()), R.id.guanzhu_rel, 11);
        // the recommendation, ten posts newest first, and the footer
        assertEquals(12, list.getAdapter().getItemCount());
        // Row 0 is the recommendation and rows 1 to 10 run newest first from 段子13, so row 10 is
        // 段子4.
        assertEquals("段子4", text(row(list, 10), R.id.tv_nrmiaoshu));
        list.smoothScrollToPosition(11);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // One recommendation plus 13 posts is 14, so once the last page is in, the footer row is
        // gone.
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 14));
        assertEquals("段子3", text(row(list, 11), R.id.tv_nrmiaoshu));
        assertEquals("段子1", text(row(list, 13), R.id.tv_nrmiaoshu));
    }

    @Test
    public void followingNeedsASignedInUser() throws Exception {
        // No user is signed in on either side, so the follow request is sent but refused.
        Activity host = host(new AttentionFragment());
        RecyclerView list = list(host, R.id.guanzhu_rel, 1);
        assertTrue(Screens.idleUntil(() -> "段子手阿强".equals(text(row(list, 0), R.id.tv_name))));
        row(list, 0).findViewById(R.id.btn_guanzhu).performClick();
        assertTrue(Screens.idleUntil(() -> server.calls.contains("POST user/user_follow")));
        // The sleep gives the refused response time to arrive before the looper is drained;
        // checking at once could pass even if a second recommendation request were still on its
        // way.
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // refused: no new recommendation is asked for
        assertEquals(1, server.calls.stream().filter("POST content/get_recommend_user"::equals).count());
        assertEquals("段子手阿强", text(row(list, 0), R.id.tv_name));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void tagPageListsThePostsOfThatTag() throws Exception {
        Activity page = Screens.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TagContentActivity.class)
                .putExtra("tagName", "萌宠"));
        RecyclerView list = list(page, R.id.tag_recyclerView, 9);
        // Counting down from 25 in steps of three gives nine posts, so the list holds exactly the
        // tagged posts and nothing else.
        assertEquals(9, list.getAdapter().getItemCount());
        // newest first: posts 25, 22, 19, ... carry the tag 萌宠
        assertEquals("视频第25条：今天也是奇闻满满的一天", text(row(list, 0), R.id.tv_nrmiaoshu));
        Intent detail = tap(page, row(list, 0).findViewById(R.id.tv_nrmiaoshu));
        assertEquals(25, detail.getIntExtra("contentid", -1));
    }
}
