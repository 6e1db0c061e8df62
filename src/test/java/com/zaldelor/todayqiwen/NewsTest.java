/*
 * Checks the home news tabs, the channel editor and the article screen under Robolectric against a
 * reset test server. storeChannels copies the server's channels into the DinzhiTitle table, so
 * MainActivity builds its tabs from that table. The helpers then reach through ShouYeFragment's
 * child fragments to the first channel's NeiRongFragment list. Channel edits are read back from
 * the same table, and the article tests open XinwenActivity by tapping the first news row.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.zaldelor.todayqiwen.db.DinzhiTitle;
import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.NewsEndpoints;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.ChannelActivity;
import com.zaldelor.todayqiwen.ui.activity.XinwenActivity;
import com.zaldelor.todayqiwen.ui.fragement.NeiRongFragment;
import com.zaldelor.todayqiwen.ui.fragement.ShouYeFragment;
import com.zaldelor.todayqiwen.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J12 home news by channel, J13 manage channels, J14 read an article. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
    }

    /** The channels as the tags screen stores them: every news channel, selected. */
    private void storeChannels() {
        List<DinzhiTitle> rows = new ArrayList<>();
        // Every channel of group 0 becomes a selected row, with the channel's ncid stored as the
        // row's type.
        for (Store.Channel c : server.store().channels(0)) {
            DinzhiTitle t = new DinzhiTitle();
            t.setName(c.name);
            t.setType(c.ncid);
            t.setSelet(true);
            rows.add(t);
        }
        // The rows are saved before any MainActivity is built, so the home finds them already
        // there.
        DataSupport.saveAll(rows);
    }

    private static Fragment home(MainActivity main) {
        // The home is whatever fragment sits in fl_main, so after a rebuild this returns the new
        // one.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    private static View homeView(MainActivity main) {
        return home(main).getView();
    }

    /** The news list of the home's first channel, once it shows its rows. */
    private static RecyclerView firstChannelList(MainActivity main) throws Exception {
        ViewPager pager = (ViewPager) homeView(main).findViewById(R.id.viewpager);
        // The first child fragment of the home is taken as the first channel's page; the
        // instanceof check fails the test if that order changes.
        Fragment page = ((ShouYeFragment) home(main))
                .getChildFragmentManager().getFragments().get(0);
        assertTrue(page instanceof NeiRongFragment);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recyclerView);
        // Waits for at least five items and one laid-out row; eight pages are then expected, one
        // for each stored channel.
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() >= 5 && list.getChildCount() > 0));
        assertEquals(8, pager.getAdapter().getCount());
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private XinwenActivity openFirstNews() throws Exception {
        // Stores the channels, opens the home, taps the first news row and returns the article
        // screen started from that tap.
        storeChannels();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        firstChannelList(main).getChildAt(0).performClick();
        return (XinwenActivity) Screens.next(main);
    }

    @Test
    public void homeShowsOneTabPerChannelWithItsNewsAndTheHotWord() throws Exception {
        storeChannels();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = firstChannelList(main);
        ViewPager pager = (ViewPager) homeView(main).findViewById(R.id.viewpager);
        // Page 0 is titled "推荐", the first stored channel.
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        // newest first; the even ones have three pictures
        assertEquals("推荐新闻5", text(row(list, 0), R.id.tv_title));
        // Row 1 uses the three-picture layout, so its title sits in tv_title2 and ll_three is
        // shown.
        assertEquals("推荐新闻4", text(row(list, 1), R.id.tv_title2));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_three).getVisibility());
        assertTrue(server.calls.contains("GET n/get"));
        TextView hint = (TextView) homeView(main).findViewById(R.id.tv_title);
        // The hot word comes from the server and is kept in SpUtils under "hot" as JSON with an
        // empty url.
        assertTrue(Screens.idleUntil(() -> hint.getText().toString().equals("大家都在搜：科技")));
        assertEquals("{\"keyword\":\"科技\",\"url\":\"\"}", SpUtils.getString("hot", null));

        row(list, 0).performClick();
        Intent article = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(XinwenActivity.class.getName(), article.getComponent().getClassName());
        // The article intent carries the news id under XinwenActivity.nidExtra; it only has to be
        // non-empty.
        assertTrue(article.getStringExtra(XinwenActivity.nidExtra).length() > 0);
    }

    @Test
    public void pullingToRefreshWhileTheNextPageLoadsKeepsTheFirstPage() throws Exception {
        storeChannels();
        // Seven more news items, numbered 6 to 12, go into the first channel so that there is a
        // second page to load.
        for (int i = 6; i <= 12; i++) {
            NewsEndpoints.addNews(server.store(), server.store().channels(0).get(0).ncid, "推荐新闻" + i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = firstChannelList(main);
        NeiRongFragment channel = (NeiRongFragment) ((ShouYeFragment) home(main)).getChildFragmentManager().getFragments().get(0);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // the footer asks for page 2 and the pull comes before its reply
        channel.onLoadMoreRequested();
        swipe.setRefreshing(true);
        // onRefresh runs while page 2 is in flight, and the refreshed first page must not be
        // joined by the late page-2 rows.
        channel.onRefresh();
        // every reply in, and delivered
        assertTrue(Screens.idleUntil(() -> !swipe.isRefreshing()
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0));
        // Idling the main looper after the network calls end lets their callbacks reach the
        // adapter before the count is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The expected 11 rows start with the newest item, "推荐新闻12".
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("推荐新闻12", text(row(list, 0), R.id.tv_title));
    }

    @Test
    public void noStoredChannelGivesNoTabUntilTheDownloadFillsTheTable() throws Exception {
        ViewPager pager;
        // the server answers only once it has the store
        synchronized (server.store()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            pager = (ViewPager) homeView(main).findViewById(R.id.viewpager);
            // With the reply held and no stored channel, the pager has no page at all.
            assertEquals(0, pager.getAdapter().getCount());
        }
        // isRead is expected to be false by then; it is read with true as the default, so a
        // missing key fails the check.
        assertFalse(SpUtils.getBoolean("isRead", true));
        // Once the reply goes through, the download writes eight rows and the pager grows to eight
        // pages.
        assertTrue(Screens.idleUntil(() -> DataSupport.findAll(DinzhiTitle.class).size() == 8));
        assertTrue(Screens.idleUntil(() -> pager.getAdapter().getCount() == 8));
        // a list of the same length is not written again
        DinzhiTitle first = DataSupport.findAll(DinzhiTitle.class).get(0);
        // The first row is unselected locally. A second MainActivity downloads again, as the
        // second titleBoard call shows, and the row's flag is expected to survive.
        first.setSelet(false);
        first.save();
        Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> server.calls.stream().filter("GET search/titleBoard"::equals).count() == 2));
        assertFalse(DataSupport.findAll(DinzhiTitle.class).get(0).isSelet());
    }

    private static void idleFor(long ms) {
        // Advances the main looper's clock by that many milliseconds, running delayed work that
        // falls due within that time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void tapGridItem(GridView grid, int position) {
        // Idling 100 ms and then 1000 ms gives delayed work queued by the click, and any work that
        // queues more, time to run before the counts are read.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idleFor(100);
        idleFor(1000);
    }

    @Test
    public void movingAChannelOutSavesItAndMainRebuildsTheHome() throws Exception {
        storeChannels();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> server.calls.contains("GET search/titleBoard")));
        // Adding 美食 after the home's download puts a ninth channel on the server, which only the
        // channel screen then sees.
        server.store().addChannel(0, "美食");
        homeView(main).findViewById(R.id.iv_dizhi).performClick();
        // The channel screen is started for a result, and the test builds it from that same
        // intent.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(main).getNextStartedActivityForResult();
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, request.intent).setup().get();
        GridView user = (GridView) channels.findViewById(R.id.userGridView);
        GridView other = (GridView) channels.findViewById(R.id.otherGridView);
        // the ninth remote channel is beyond the eight local ones, so it is offered
        assertTrue(Screens.idleUntil(() -> other.getAdapter().getCount() == 1));

        // The first tv_done switches to edit mode. Tapping user item 2 then moves 社会 out, so the
        // grids go from 8 and 1 to 7 and 2.
        Screens.click(channels, R.id.tv_done);
        tapGridItem(user, 2);
        assertEquals(7, user.getAdapter().getCount());
        assertEquals(2, other.getAdapter().getCount());
        // A second tv_done saves and finishes with result code 1000, leaving 社会 and 美食 unselected
        // in the table.
        Screens.click(channels, R.id.tv_done);
        assertTrue(channels.isFinishing());
        assertEquals(1000, Shadows.shadowOf(channels).getResultCode());
        List<String> selected = new ArrayList<>();
        List<String> others = new ArrayList<>();
        for (DinzhiTitle t : DataSupport.findAll(DinzhiTitle.class)) {
            (t.isSelet() ? selected : others).add(t.getName());
        }
        assertEquals("[推荐, 热点, 娱乐, 科技, 体育, 财经, 军事]", selected.toString());
        assertEquals("[美食, 社会]", others.toString());

        Fragment oldHome = home(main);
        // Feeding that result back to the main screen replaces the home fragment; the new home has
        // seven pages, with 娱乐 now at index 2.
        Shadows.shadowOf(main).receiveResult(request.intent, Shadows.shadowOf(channels).getResultCode(),
                Shadows.shadowOf(channels).getResultIntent());
        assertTrue(Screens.idleUntil(() -> home(main) != oldHome
                && homeView(main) != null));
        ViewPager pager = (ViewPager) homeView(main).findViewById(R.id.viewpager);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("娱乐", pager.getAdapter().getPageTitle(2));
    }

    @Test
    public void channelsMoveOnlyInEditModeTheFirstTwoStayAndBackLeavesUnsaved() throws Exception {
        storeChannels();
        Activity channels = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        GridView user = (GridView) channels.findViewById(R.id.userGridView);
        // Outside edit mode a tap moves nothing, so the grid stays at 8.
        tapGridItem(user, 3);
        assertEquals(8, user.getAdapter().getCount());
        Screens.click(channels, R.id.tv_done);
        // In edit mode the first two channels do not move, while item 3 does, which drops the grid
        // to 7.
        tapGridItem(user, 0);
        tapGridItem(user, 1);
        assertEquals(8, user.getAdapter().getCount());
        tapGridItem(user, 3);
        assertEquals(7, user.getAdapter().getCount());
        // Leaving by iv_left cancels, and every table row is still selected because nothing was
        // saved.
        Screens.click(channels, R.id.iv_left);
        assertTrue(channels.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(channels).getResultCode());
        for (DinzhiTitle t : DataSupport.findAll(DinzhiTitle.class)) {
            assertTrue(t.isSelet());
        }
    }

    /** The row of the adapter position, laid out. */
    private static View row(RecyclerView list, int position) {
        // Scrolls the position into view and idles, so a view holder exists for it before it is
        // read.
        list.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void articleShowsItsBodyAndTakesCommentsLikesAndReplies() throws Exception {
        Store.User user = server.store().addUser("13800000000", "pw", "小明");
        server.store().signIn(user);
        XinwenActivity article = openFirstNews();
        RecyclerView list = (RecyclerView) article.findViewById(R.id.rv_xinwen);
        // title, source, body, three recommended news, and the empty-comments row
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 7 && list.getChildCount() > 0));
        assertEquals("推荐新闻5", text(row(list, 0), R.id.tv_title));
        assertEquals("推荐日报   2018-06-05 08:00", text(row(list, 1), R.id.tv_from));
        assertTrue(text(row(list, 2), R.id.tv_ZhWen).startsWith("推荐新闻5的正文。"));
        assertEquals("推荐新闻1", text(row(list, 3), R.id.tv_title));
        // Row 6 is the empty-comments row, whose tv_shafa is shown while there are no comments.
        assertEquals(View.VISIBLE, row(list, 6).findViewById(R.id.tv_shafa).getVisibility());

        ((TextView) article.findViewById(R.id.et_comment)).setText("写得好");
        // A sent comment takes the place of the empty row, so the count stays at 7, and the input
        // is cleared.
        Screens.click(article, R.id.tv_send);
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 7
                && text(row(list, 6), R.id.tv_plnr).equals("写得好")));
        assertEquals("小明", text(row(list, 6), R.id.tv_name));
        assertEquals("", ((TextView) article.findViewById(R.id.et_comment)).getText().toString());

        // Liking the comment shows 1. Tapping tv_anower_p then turns the input into a reply to 小明,
        // shown under the comment as "小明:同意".
        row(list, 6).findViewById(R.id.iv_like).performClick();
        assertTrue(Screens.idleUntil(() -> text(row(list, 6), R.id.tv_like_count).equals("1")));

        row(list, 6).findViewById(R.id.tv_anower_p).performClick();
        assertEquals("回复 小明", ((TextView) article.findViewById(R.id.et_comment)).getHint().toString());
        ((TextView) article.findViewById(R.id.et_comment)).setText("同意");
        Screens.click(article, R.id.tv_send);
        assertTrue(Screens.idleUntil(() -> text(row(list, 6), R.id.tv_anower).equals("小明:同意")));
    }

    @Test
    public void uncollectingReturnsOkAndSignedOutActionsAreRefused() throws Exception {
        XinwenActivity article = openFirstNews();
        RecyclerView list = (RecyclerView) article.findViewById(R.id.rv_xinwen);
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 7));
        // An empty send is refused locally with a toast. With text but nobody signed in, the
        // refusal comes later, so the test waits for it.
        Screens.click(article, R.id.tv_send);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((TextView) article.findViewById(R.id.et_comment)).setText("路过");
        Screens.click(article, R.id.tv_send);
        assertTrue(Screens.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));

        server.store().signIn(server.store().addUser("13900000000", "pw", "小红"));
        // Once a user is signed in on the server, collecting works. The first tap shows collect_on
        // and leaves the result canceled; the second uncollects and sets RESULT_OK.
        Screens.click(article, R.id.iv_collect);
        ImageView collect = (ImageView) article.findViewById(R.id.iv_collect);
        assertTrue(Screens.idleUntil(() -> Shadows.shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collect_on));
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(article).getResultCode());
        Screens.click(article, R.id.iv_collect);
        assertTrue(Screens.idleUntil(() -> Shadows.shadowOf(article).getResultCode() == Activity.RESULT_OK));
    }
}
