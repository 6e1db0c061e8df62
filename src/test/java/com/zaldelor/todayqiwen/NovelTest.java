/*
 * Tests the novels tab of MainActivity, the novel search and the XiaoshuoWebActivity reader under
 * Robolectric, against the AppServer from TestServer, reset before each test. novelTab opens the
 * tab and waits for the first category's novels; other helpers tap a category or a novel, or drive
 * the reader's menu dialog. Tests follow xiaoshuoUrl, shoucangshuji and shangciliulang in SpUtils
 * from one screen to the next.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.NovelEndpoints;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.RegisterActivity;
import com.zaldelor.todayqiwen.ui.activity.SearchBookActivity;
import com.zaldelor.todayqiwen.ui.activity.XiaoshuoWebActivity;
import com.zaldelor.todayqiwen.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J51: the novels tab of MainActivity, the novel search and the reader. */
@RunWith(RobolectricTestRunner.class)
public class NovelTest {
    /**
     * The reader address for book 10001 is NOVEL_URL, the query, then NOVEL_SIGN. xiaoshuoUrl
     * keeps the same address without the sign.
     */
    private static final String BOOK_1 = AppConfig.NOVEL_URL + "?10001&" + AppConfig.NOVEL_SIGN;
    private AppServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
    }

    /** MainActivity on its 小说 tab, once the first category's novels are listed. */
    private Activity novelTab(int rows) throws Exception {
        MainActivity main = Screens.tab("小说");
        RecyclerView list = (RecyclerView) main.findViewById(R.id.teizi_recyclerView);
        // Waits for the given item count, more than two laid-out rows and ten category rows.
        // Callers pass 2 + 3 because position 0 holds the search entry and the first novel sits at
        // position 2, so three novels follow two leading rows.
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 2
                && ((RecyclerView) main.findViewById(R.id.rl_fenlei)).getChildCount() == 10));
        return main;
    }

    private static void tapCategory(Activity main, int index) {
        ((RecyclerView) main.findViewById(R.id.rl_fenlei)).getChildAt(index).performClick();
    }

    private static void tapNovel(Activity main, int position) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.teizi_recyclerView);
        // A holder exists only for a laid-out position, and rl_ll inside the row is what takes the
        // click.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_ll).performClick();
    }

    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void novelTabListsCategoriesAndOpensANovel() throws Exception {
        Activity main = novelTab(2 + 3);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.teizi_recyclerView);
        RecyclerView categories = (RecyclerView) main.findViewById(R.id.rl_fenlei);
        assertEquals("军事战争", text(categories.getChildAt(0), R.id.tv_category));
        // Category 8 is the bookmark entry; category 9, used further down, is the last-read entry.
        assertEquals("上次收藏", text(categories.getChildAt(8), R.id.tv_category));
        assertEquals("军事战争·卷1", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.tv_shuming));

        tapNovel(main, 2);
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(XiaoshuoWebActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(BOOK_1, reader.getStringExtra("url"));
        assertEquals("军事战争·卷1", reader.getStringExtra("title"));
        // The reader receives the signed address and the title, while xiaoshuoUrl keeps the
        // address without the sign.
        assertEquals(AppConfig.NOVEL_URL + "?10001", SpUtils.getString("xiaoshuoUrl", ""));

        // another category lists its own novels (nid 616, 都市言情)
        tapCategory(main, 1);
        // Position 2 is bound again for the new category. Its holder may be missing while the list
        // lays out again, hence the null check.
        assertTrue(Screens.idleUntil(() -> list.findViewHolderForAdapterPosition(2) != null
                && "都市言情·卷1".equals(text(list.findViewHolderForAdapterPosition(2).itemView, R.id.tv_shuming))));
        assertTrue(server.calls.contains("GET nc/get"));
    }

    @Test
    public void readerBookmarksSharesCatchesTheLoginLinkAndIsRememberedAsLastRead() throws Exception {
        Activity main = novelTab(2 + 3);
        tapNovel(main, 2);
        // Built from the intent that main started, so the reader has the url and title extras.
        ActivityController<XiaoshuoWebActivity> controller = Robolectric.buildActivity(XiaoshuoWebActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        XiaoshuoWebActivity reader = controller.get();
        WebView web = (WebView) reader.findViewById(R.id.webViewId);
        assertEquals(BOOK_1, shadowOf(web).getLastLoadedUrl());

        // While the book is not bookmarked, the first row reads 未收藏. Picking it stores BOOK_1
        // under shoucangshuji.
        menu(reader, "未收藏", 0);
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(BOOK_1, SpUtils.getString("shoucangshuji", ""));

        menu(reader, "已收藏", 1);
        // Row 1 shares: the started intent wraps an ACTION_SEND intent in EXTRA_INTENT. Its text
        // begins with the title, the description and the unsigned address, on separate lines.
        Intent share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String shared = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("军事战争·卷1\n军事战争故事第1卷\n" + AppConfig.NOVEL_URL + "?10001"));

        // the reader page's login link opens the login screen; other links stay in the reader
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, NovelEndpoints.LOGIN_LINK);
        // The WebViewClient is called directly. LOGIN_LINK opens RegisterActivity with tab 10,
        // while a chapter link is loaded in the same WebView.
        Intent login = shadowOf(reader).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(10, login.getIntExtra("tab", 0));
        String chapter = AppConfig.NOVEL_URL + "?10002&" + AppConfig.NOVEL_SIGN;
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, chapter);
        assertEquals(chapter, shadowOf(web).getLastLoadedUrl());

        // Destroying the reader records BOOK_1 under shangciliulang. Afterwards both the history
        // and the bookmark categories open it.
        controller.pause().stop().destroy();
        assertEquals(BOOK_1, SpUtils.getString("shangciliulang", ""));
        tapCategory(main, 9);
        assertEquals(BOOK_1, shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        tapCategory(main, 8);
        assertEquals(BOOK_1, shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // a second pick of the menu's first row takes the bookmark away
        XiaoshuoWebActivity again = Robolectric.buildActivity(XiaoshuoWebActivity.class,
                new Intent(main, XiaoshuoWebActivity.class).putExtra("url", BOOK_1)).setup().get();
        // A new reader given only the url still reads 已收藏, because the bookmark lives in SpUtils.
        // The default x below shows the key was stored as an empty string, not left unset.
        menu(again, "已收藏", 0);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtils.getString("shoucangshuji", "x"));
    }

    /** Opens the reader's "more" menu, checks its first row and picks a row. */
    private static void menu(Activity reader, String first, int pick) {
        // iv_base_right opens the menu as the latest AlertDialog. getView(pick, null, rows) builds
        // a row view only to pass to performItemClick, and the pick must close the dialog.
        Screens.click(reader, R.id.iv_base_right);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = dialog.getListView();
        assertEquals(first, rows.getAdapter().getItem(0));
        rows.performItemClick(rows.getAdapter().getView(pick, null, rows), pick, pick);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchFindsNovelsAndOpensTheReader() throws Exception {
        Activity main = novelTab(2 + 3);
        ((RecyclerView) main.findViewById(R.id.teizi_recyclerView)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.ll_xiaoss).performClick();
        // The search entry at position 0 opens SearchBookActivity.
        Activity search = Screens.next(main);
        assertEquals(SearchBookActivity.class, search.getClass());
        RecyclerView results = (RecyclerView) search.findViewById(R.id.rcl_search);

        ((EditText) search.findViewById(R.id.edt_search)).setText("武侠");
        Screens.click(search, R.id.tv_search_right);
        // Searching 武侠 gives three results. The second opens book 10008, and its unsigned address
        // goes into xiaoshuoUrl.
        assertTrue(Screens.idleUntil(() -> results.getAdapter().getItemCount() == 3 && results.getChildCount() == 3));
        assertEquals("武侠小说·卷2", text(results.getChildAt(1), R.id.tv_shuming));
        results.getChildAt(1).performClick();
        Intent reader = shadowOf(search).getNextStartedActivity();
        assertEquals(AppConfig.NOVEL_URL + "?10008&" + AppConfig.NOVEL_SIGN, reader.getStringExtra("url"));
        assertEquals(AppConfig.NOVEL_URL + "?10008", SpUtils.getString("xiaoshuoUrl", ""));

        ((EditText) search.findViewById(R.id.edt_search)).setText("没有这本书");
        Screens.click(search, R.id.tv_search_right);
        // A search with no match shows a toast and leaves the list empty.
        assertTrue(Screens.idleUntil(() -> "暂无更多相关数据".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void emptySearchAndMissingBookmarkOrHistoryOnlyToast() throws Exception {
        Activity main = novelTab(2 + 3);
        // With nothing bookmarked or read yet, categories 8 and 9 only show a toast and start
        // nothing.
        tapCategory(main, 8);
        assertEquals("没有收藏", ShadowToast.getTextOfLatestToast());
        tapCategory(main, 9);
        assertEquals("没有浏览记录", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        Activity search = Screens.start(new Intent(main, SearchBookActivity.class));
        ((EditText) search.findViewById(R.id.edt_search)).setText("  ");
        Screens.click(search, R.id.tv_search_right);
        assertEquals("请先输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Whitespace-only input is refused with a toast, and GET nc/snn is never called.
        assertFalse(server.calls.contains("GET nc/snn"));
    }
}
