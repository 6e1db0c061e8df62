package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.PostEndpoints;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.IntroActivity;
import com.zaldelor.todayqiwen.ui.activity.PingJiaActivity;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.fragement.TeiziFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42 to J44, J52, J53 ([B] posts): post detail and comments, votes, posting, the player, the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {
    private AppServer server;
    private Store.User me;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
        me = server.store().addUser("13800138000", "secret1", "小明");
        server.store().signIn(me);
        AppConfig.userId = me.id;
        AppConfig.loginFlag = 1;
    }

    // ---- J42

    @Test
    public void myPostOpensItsDetailWhereICommentAndLikeAComment() throws Exception {
        Store.User other = server.store().addUser("13900139000", "secret1", "小红");
        PostEndpoints.Post post = PostEndpoints.addPost(server.store(), me, 1, "今天的段子");
        PostEndpoints.addComment(server.store(), other, post, "哈哈");
        MainActivity main = mainOnTab("我的");
        RecyclerView posts = list(main, TeiziFragment.class);
        tapInRow(posts, 1, R.id.rl_pl);
        Activity detail = Screens.next(main);
        assertEquals(PingJiaActivity.class, detail.getClass());
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.pingjia_recyclerView);
        assertTrue(Screens.idleUntil(() -> "哈哈".equals(text(rowNow(rows, 1), R.id.tv_plnr))));

        assertEquals("今天的段子", text(row(rows, 0), R.id.tv_nrmiaoshu));

        ((EditText) detail.findViewById(R.id.et_shuru)).setText("再来一个");
        Screens.click(detail, R.id.tv_fasong);
        assertTrue(Screens.idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", text(detail, R.id.et_shuru));
        assertEquals("再来一个", server.store().area(PostEndpoints.Posts.class).comments.get(1).content);

        row(rows, 1).findViewById(R.id.rl_zai).performClick();
        assertTrue(Screens.idleUntil(() -> "赞+1".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.store().area(PostEndpoints.Posts.class).comments.get(0).likes.contains(me.id));


        row(rows, 0).findViewById(R.id.rl_jbTz).performClick();
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(AppConfig.HOST + "content/report?content_id=" + post.id, report.getStringExtra("url"));
    }

    @Test
    public void aBlankCommentIsNotSent() throws Exception {
        PostEndpoints.Post post = PostEndpoints.addPost(server.store(), me, 1, "段子");
        Activity detail = Screens.start(new Intent(app(), PingJiaActivity.class).putExtra("contentid", post.id));
        ((EditText) detail.findViewById(R.id.et_shuru)).setText("   ");
        Screens.click(detail, R.id.tv_fasong);
        assertEquals("请先输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.contains("POST content/content_comment"));
    }

    // ---- J43, J52

    @Test
    public void votesOnAnotherUsersPostCountOnceAndPlayingCountsAClick() throws Exception {
        Store.User other = server.store().addUser("13900139000", "secret1", "小红");
        PostEndpoints.Post video = PostEndpoints.addPost(server.store(), other, 3, "一段视频");
        video.video = "v.mp4";
        server.store().putFile("v.mp4", "video/mp4", new byte[]{1, 2, 3});
        Activity intro = Screens.start(new Intent(app(), IntroActivity.class).putExtra("userid", other.id));
        RecyclerView posts = list(intro, TeiziFragment.class);
        tapInRow(posts, 1, R.id.rl_dz);
        assertTrue(Screens.idleUntil(() -> "1".equals(text(rowNow(posts, 1), R.id.tv_dzancishu))));
        tapInRow(posts, 1, R.id.rl_cai);
        tapInRow(posts, 1, R.id.rl_dz);
        assertTrue(Screens.idleUntil(() -> "已经顶过了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, video.likes.size());
        assertTrue(video.steps.isEmpty());
        assertFalse(server.calls.contains("POST content/content_step_on"));


        tapInRow(posts, 1, R.id.iv_play);
        Intent play = shadowOf(intro).getNextStartedActivity();
        assertEquals(server.store().fileUrl("v.mp4"), play.getStringExtra("Video_url"));
        assertTrue(Screens.idleUntil(() -> video.clicks == 1));
        Activity player = Screens.start(play);
        Screens.click(player, R.id.tv_paly_back);
        assertTrue(player.isFinishing());
    }

    @Test
    public void theDetailScreenSendsNoSecondVote() throws Exception {
        PostEndpoints.Post post = PostEndpoints.addPost(server.store(), me, 1, "段子");
        Activity detail = Screens.start(new Intent(app(), PingJiaActivity.class).putExtra("contentid", post.id));
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.pingjia_recyclerView);
        assertTrue(Screens.idleUntil(() -> "段子".equals(text(rowNow(rows, 0), R.id.tv_nrmiaoshu))));
        tapInRow(rows, 0, R.id.rl_cai);
        assertTrue(Screens.idleUntil(() -> "1".equals(text(rowNow(rows, 0), R.id.tv_caicishu))));
        tapInRow(rows, 0, R.id.rl_dz);
        tapInRow(rows, 0, R.id.rl_cai);
        assertEquals(1, java.util.Collections.frequency(server.calls, "POST content/content_step_on"));
        assertFalse(server.calls.contains("POST content/content_like"));
        assertEquals("踩+1", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers


    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    /** MainActivity with the tab of that title shown. */
    static MainActivity mainOnTab(String title) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_main);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        Screens.idleUntil(() -> true);
        return main;
    }

    /** The list of the shown fragment of that class (a page inside a tab included). */
    static RecyclerView list(Activity a, Class<? extends Fragment> type) throws Exception {
        RecyclerView[] found = new RecyclerView[1];
        Screens.idleUntil(() -> (found[0] = find(((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments(), type)) != null);
        return found[0];
    }

    private static RecyclerView find(java.util.List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.teizi_recyclerView);
            }
            RecyclerView inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The row at that position once it is laid out (null if it does not come). */
    static View row(RecyclerView list, int position) throws Exception {
        Screens.idleUntil(() -> rowNow(list, position) != null);
        return rowNow(list, position);
    }

    /** The row at that position if it is laid out now. */
    static View rowNow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return list.getLayoutManager().findViewByPosition(position);
    }


    /** Waits for the row, then taps the view of that id in it. */
    static void tapInRow(RecyclerView list, int position, int id) throws Exception {
        View row = row(list, position);
        assertTrue("no row " + position, row != null);
        row.findViewById(id).performClick();
        Screens.idleUntil(() -> true);
    }
}
