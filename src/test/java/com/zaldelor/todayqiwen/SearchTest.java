/*
 * Robolectric tests that drive the search screen through its views against the test server. Each
 * search types a keyword into tv_title and taps tv_search, then reads result rows from the article
 * page or the video page of the vp_collect pager. Hot words, results and SearchHistory rows come
 * only from the server, which is reset in setUp, and from LitePal rows saved here. The helpers
 * idle the main looper before reading any view, because the lists fill asynchronously and a row
 * only exists once it is laid out.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldelor.todayqiwen.db.DinzhiTitle;
import com.zaldelor.todayqiwen.db.SearchHistory;
import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.SearchActivity;
import com.zaldelor.todayqiwen.ui.activity.ShipingActivity;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.activity.XinwenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J19 search news and videos: history, hot words, article and video results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Reset before each test, so its calls log holds only this test's requests, such as POST
     * search/do.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if id is not a TextView, and NullPointerException if that id
        // is not inside the given view.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling lets the list lay out a holder for this position. Without
        // that, findViewHolderForAdapterPosition can return null and the next line throws.
        list.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The result list of the visible tab, once it holds count rows. */
    private static RecyclerView results(SearchActivity search, int tab, int count) throws Exception {
        ViewPager pager = (ViewPager) search.findViewById(R.id.vp_collect);
        // The first idle makes the pager's adapter and pages exist before the tab switch. The
        // second idle lets the chosen page create its view.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(tab);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // This works only if getItem returns the fragment already on screen. A freshly built
        // fragment would have no view.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        // Tab 0 holds the article list; every other tab holds the video list.
        RecyclerView list = (RecyclerView) page.findViewById(tab == 0 ? R.id.rcl_article : R.id.rcl_video);
        // Needs at least count adapter items and at least one laid-out child. If the server
        // returns fewer, the assertion fails.
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() >= count && list.getChildCount() > 0));
        return list;
    }

    /**
     * The keyword may be empty. The outcome of the tap is checked by the caller.
     */
    private static void type(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.tv_title)).setText(keyword);
        Screens.click(search, R.id.tv_search);
    }

    @Test
    public void searchFromHomeFindsArticlesAndVideosAndKeepsTheHistory() throws Exception {
        // The server's type-0 channels are saved as selected DinzhiTitle rows before MainActivity
        // starts, so the home screen has channels to show.
        List<DinzhiTitle> rows = new ArrayList<>();
        for (Store.Channel c : server.store().channels(0)) {
            DinzhiTitle t = new DinzhiTitle();
            t.setName(c.name);
            t.setType(c.ncid);
            t.setSelet(true);
            rows.add(t);
        }
        DataSupport.saveAll(rows);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView();
        // The home title carries the hot word 科技. The search screen must take it over as its hint.
        assertTrue(Screens.idleUntil(() -> text(home, R.id.tv_title).equals("大家都在搜：科技")));
        home.findViewById(R.id.ll_sousu).performClick();
        SearchActivity search = (SearchActivity) Screens.next(main);
        assertEquals("大家都在搜：科技", ((EditText) search.findViewById(R.id.tv_title)).getHint().toString());
        RecyclerView hot = (RecyclerView) search.findViewById(R.id.recyclerView2);
        assertTrue(Screens.idleUntil(() -> hot.getAdapter().getItemCount() == 4));

        type(search, "推荐");
        // After a search, the result panel replaces the history panel.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_finish).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        RecyclerView articles = results(search, 0, 5);
        // The adapter holds one row more than there are results: six items for the five articles.
        assertEquals(5, articles.getAdapter().getItemCount() - 1);
        assertEquals("推荐新闻1", text(row(articles, 0), R.id.tv_title));
        // The first search stores exactly one history row, holding its keyword.
        assertEquals(1, DataSupport.findAll(SearchHistory.class).size());
        assertEquals("推荐", DataSupport.findAll(SearchHistory.class).get(0).getContent());
        row(articles, 0).performClick();
        assertEquals(XinwenActivity.class.getName(), Shadows.shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        RecyclerView videos = results(search, 1, 2);
        assertEquals("推荐视频1", text(row(videos, 0), R.id.tv_title));
        row(videos, 0).performClick();
        Intent play = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(ShipingActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("video_url").endsWith("/files/video.mp4"));
        // Starts the player from the captured intent, so it is created with that video URL.
        Screens.start(play);

        // an empty box searches the hot word of the home screen; the same word is kept once
        type(search, "");
        // Waits until three POST search/do calls are logged. This ensures the empty-box search has
        // reached the server before 推荐 is searched again.
        assertTrue(Screens.idleUntil(() -> server.calls.stream().filter("POST search/do"::equals).count() == 3));
        type(search, "推荐");
        List<String> history = new ArrayList<>();
        for (SearchHistory h : DataSupport.findAll(SearchHistory.class)) {
            history.add(h.getContent());
        }
        // After the first search the history reads [推荐], and after the empty box [推荐, 科技].
        // Searching 推荐 again leaves one 推荐 row, now after 科技: the repeat becomes the newest entry,
        // not a second copy.
        assertEquals("[科技, 推荐]", history.toString());
    }

    @Test
    public void hotWordsSearchTheirBoardOrOpenTheirPageAndEmptyWithoutHotWordIsRefused() throws Exception {
        // Started directly rather than from home, so there is no home hot word to fall back on.
        SearchActivity search = (SearchActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        RecyclerView hot = (RecyclerView) search.findViewById(R.id.recyclerView2);
        // Both counts must reach four so that getChildAt(3) exists.
        assertTrue(Screens.idleUntil(() -> hot.getAdapter().getItemCount() == 4 && hot.getChildCount() == 4));
        type(search, "");
        assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DataSupport.findAll(SearchHistory.class).size());

        // The fourth hot word opens a WebActivity page. The second hot word searches its board
        // through POST search/boardDo and shows 体育 articles.
        hot.getChildAt(3).performClick();
        Intent web = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        hot.getChildAt(1).performClick();
        RecyclerView articles = results(search, 0, 5);
        assertEquals("体育新闻1", text(row(articles, 0), R.id.tv_title));
        assertTrue(server.calls.contains("POST search/boardDo"));
    }

    @Test
    public void historyKeepsTheSixNewestAndCanBeCleared() throws Exception {
        // Saved in order a to h, so h is the newest row.
        for (String k : new String[]{"a", "b", "c", "d", "e", "f", "g", "h"}) {
            SearchHistory h = new SearchHistory();
            h.setContent(k);
            h.save();
        }
        Activity search = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        RecyclerView history = (RecyclerView) search.findViewById(R.id.recyclerView);
        // Only six of the eight are listed, newest first. The screen also trims the stored rows
        // down to those six.
        assertEquals(6, history.getAdapter().getItemCount());
        assertEquals("h", text(row(history, 0), R.id.tv_content));
        assertEquals(6, DataSupport.findAll(SearchHistory.class).size());
        // Deleting one row removes it from the table too. Clearing all then empties both the list
        // and the table.
        row(history, 0).findViewById(R.id.iv_cancel).performClick();
        assertEquals(5, DataSupport.findAll(SearchHistory.class).size());
        Screens.click(search, R.id.iv_del_all);
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(0, DataSupport.findAll(SearchHistory.class).size());
    }
}
