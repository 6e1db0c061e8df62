/*
 * Robolectric tests for the eight feeds under MainActivity's recommend tab. setUp resets the
 * server, clears AppConfig.userId and opens that tab through Screens.tab. pager finds the
 * RecommendFragment's ViewPager among the activity's fragments. feed switches to a page without
 * animation, takes that page's fragment from the FragmentPagerAdapter, and waits for its view and
 * for a list with loaded rows. row, scrollToEnd and tap then drive a list as a user would and
 * return what the activity tried to start. server.calls shows which endpoints each feed reached.
 */
package com.zaldelor.todayqiwen;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.IntroActivity;
import com.zaldelor.todayqiwen.ui.activity.PingJiaActivity;
import com.zaldelor.todayqiwen.ui.activity.PlayShipinActivity;
import com.zaldelor.todayqiwen.ui.activity.ShopWebActivity;
import com.zaldelor.todayqiwen.ui.activity.ShowImageActivity;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.activity.XinwenShipingActivity;
import com.zaldelor.todayqiwen.ui.fragement.RecommendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J34 to J37 and J40: the 推荐 tab's eight feeds (news, hot, beauty, jokes, videos, health, pictures, goods). */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    private AppServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
        AppConfig.userId = -1;
        // All tests reuse this one MainActivity with the recommend tab showing.
        main = Screens.tab("推荐");
    }

    @After
    public void signOut() {
        AppConfig.userId = -1;
    }

    private ViewPager pager() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment) {
                return (ViewPager) f.getView().findViewById(R.id.viewpager);
            }
        }
        // Reached only if the recommend fragment was never added, which would make every test
        // below meaningless.
        throw new AssertionError("no 推荐 tab");
    }

    /** Shows the feed at this index, as a tap on its tab, and returns its list once it has rows. */
    private RecyclerView feed(int index, int listId) throws Exception {
        ViewPager pager = pager();
        pager.setCurrentItem(index, false);
        // The page is read through getItem, so this relies on the adapter returning the fragment
        // the pager actually shows.
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        assertTrue(Screens.idleUntil(() -> page.getView() != null));
        RecyclerView list = (RecyclerView) page.getView().findViewById(listId);
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 0));
        return list;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the last row as a finger would, so the list's scroll listener sees the end. */
    private static void scrollToEnd(RecyclerView list) {
        // Jumping to the top first makes the smooth scroll cross the whole list, and two seconds
        // of looper time let it finish at the end.
        list.scrollToPosition(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent tap(View row, int id) {
        row.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was started, which the offline taps below expect.
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void recommendTabHasEightFeedsAndLoadsTheOneShown() throws Exception {
        ViewPager pager = pager();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(pager.getAdapter().getPageTitle(i));
        }
        assertEquals("新闻热点美女段子视频健康图片特卖", titles.toString());
        feed(0, R.id.teizi_recyclerView);
        assertTrue(server.calls.contains("GET n/newsItems"));
        // Showing the news feed must not load the post feeds as well.
        assertFalse(server.calls.contains("POST content/get_content_list"));

        // 视频: the video posts; a tap plays one and reports the play
        RecyclerView videos = feed(4, R.id.shipin_rel);
        assertEquals("视频第25条：今天也是奇闻满满的一天", text(row(videos, 0), R.id.tv_nrmiaoshu));
        Intent play = tap(row(videos, 0), R.id.rl_spinfo);
        assertEquals(PlayShipinActivity.class.getName(), play.getComponent().getClassName());
        // The play intent carries the video file of post 25, the newest video post.
        assertTrue(play.getStringExtra("Video_url").endsWith("/files/post-25.mp4"));
        assertTrue(Screens.idleUntil(() -> server.calls.contains("POST content/update_content_click_count")));
    }

    @Test
    public void newsAndHealthListsOpenPagesAndVideos() throws Exception {
        RecyclerView news = feed(0, R.id.teizi_recyclerView);
        View tip = ((View) news.getParent().getParent()).findViewById(R.id.tv_tuijin); // above the list
        // The tip counts the ten items of the first news page.
        assertEquals("成功为您推荐10条新内容", ((TextView) tip).getText().toString());
        assertEquals("今日奇闻第1条", text(row(news, 0), R.id.tv_neirong));
        // Row 2 is a three-picture item, so its third image is visible.
        assertEquals(View.VISIBLE, row(news, 2).findViewById(R.id.iv_tu3).getVisibility());
        assertEquals(null, row(news, 3).findViewById(R.id.tv_neirong)); // the ad slot
        Intent page = tap(row(news, 0), R.id.rl_ll);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://news.example/a/news200001.html", page.getStringExtra("url"));
        // the fifth news is a video: after the ad slot it is row 5
        Intent video = tap(row(news, 5), R.id.rl_ll);
        assertEquals(XinwenShipingActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("news200005", video.getStringExtra("unique"));

        RecyclerView health = feed(5, R.id.teizi_recyclerView);
        assertEquals("健康资讯第1条", text(row(health, 0), R.id.tv_neirong));
    }

    @Test
    public void hotAndBeautyListsOpenTheirArticlePages() throws Exception {
        RecyclerView hot = feed(1, R.id.teizi_recyclerView);
        assertEquals("热点新闻第1条", text(row(hot, 0), R.id.tv_neirong));
        Intent page = tap(row(hot, 0), R.id.rl_ll);
        assertEquals("http://news.example/rd/?HOT5001", page.getStringExtra("url"));
        // The opened page shows the same title as the tapped row.
        assertEquals("热点新闻第1条", ((TextView) Screens.start(page).findViewById(R.id.tv_title)).getText().toString());

        RecyclerView beauty = feed(2, R.id.teizi_recyclerView);
        assertEquals("美图欣赏第1组", text(row(beauty, 0), R.id.tv_jianjie));
        page = tap(row(beauty, 0), R.id.li_meinv);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // Beauty items open WebActivity, using the click target li_meinv rather than rl_ll.
        assertEquals("http://h.articles.example/mn/?GIRL7001", page.getStringExtra("url"));
    }

    @Test
    public void jokesAndPicturesOpenThePostTheAuthorAndTheImage() throws Exception {
        RecyclerView jokes = feed(3, R.id.teizi_recyclerView);
        View first = row(jokes, 0);
        assertEquals("段子第12条：今天也是奇闻满满的一天", text(first, R.id.tv_nrmiaoshu));
        assertEquals("段子手阿强：", text(first, R.id.tv_pinglunname1));
        // The first joke row shows its comments inline, with the commenter's name and text.
        assertEquals("笑死我了", text(first, R.id.tv_plneirong2));
        Intent detail = tap(first, R.id.tv_plneirong1);
        assertEquals(PingJiaActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a comment opens the comment page of post 12.
        assertEquals(12, detail.getIntExtra("contentid", -1));
        Intent author = tap(first, R.id.tv_name);
        assertEquals(IntroActivity.class.getName(), author.getComponent().getClassName());
        // Making the app user the post's author turns the next head tap into the own-profile case,
        // which toasts instead of opening a profile.
        AppConfig.userId = author.getIntExtra("userid", -2);
        tap(row(jokes, 0), R.id.iv_head);
        assertEquals("这是你本人哦", ShadowToast.getTextOfLatestToast());

        RecyclerView pictures = feed(6, R.id.teizi_recyclerView);
        Intent image = tap(row(pictures, 0), R.id.iv_teizitu);
        assertEquals(ShowImageActivity.class.getName(), image.getComponent().getClassName());
        // The image url names the file of post 19.
        assertTrue(image.getStringExtra("URL").endsWith("/files/post-19.png"));
        tap(row(pictures, 0), R.id.tv_nrmiaoshu);
        assertEquals("点击内容", ShadowToast.getTextOfLatestToast());
        // five pictures a page; the fourth row is the ad slot
        assertFalse(pictures.findViewHolderForAdapterPosition(3) instanceof com.zaldelor.todayqiwen.ui.adapter.PostViewHolder);
    }

    @Test
    public void feedsCheckTheNetworkAndSayWhenAllIsLoaded() throws Exception {
        RecyclerView jokes = feed(3, R.id.teizi_recyclerView);
        // the second page holds the last two jokes
        scrollToEnd(jokes);
        // Ten jokes, the last two and the footer at index 12 make 13 items.
        assertTrue(Screens.idleUntil(() -> jokes.getAdapter().getItemCount() == 13));
        assertEquals("已经全部加载完", text(row(jokes, 12), R.id.tv_foot));
        scrollToEnd(jokes);
        // A second scroll past the end gives the all-loaded message as a toast.
        assertTrue(Screens.idleUntil(() -> "已经全部加载完".equals(ShadowToast.getTextOfLatestToast())));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the feeds' own connectivity check fails on the next tap.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(null, tap(row(jokes, 0), R.id.tv_nrmiaoshu));
        assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
        RecyclerView news = feed(0, R.id.teizi_recyclerView);
        // The toast is reset so the check below cannot pass on the toast the jokes feed already
        // showed.
        ShadowToast.reset();
        assertEquals(null, tap(row(news, 0), R.id.rl_ll));
        assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsOpenTheirCouponPage() throws Exception {
        RecyclerView goods = feed(7, R.id.temai_recyclerview);
        // Sixteen goods fill the first page.
        assertEquals(16, goods.getAdapter().getItemCount());
        assertEquals("特卖好货1", text(row(goods, 0), R.id.tv_title));
        assertEquals("销量100", text(row(goods, 0), R.id.tv_time));
        row(goods, 1).performClick();
        Intent coupon = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ShopWebActivity.class.getName(), coupon.getComponent().getClassName());
        // Row 1 is the second good, so its coupon carries id=2.
        assertEquals("http://shop.example/coupon?id=2&nowake=1", coupon.getStringExtra("taokeUrl"));
        ShopWebActivity shop = (ShopWebActivity) Screens.start(coupon);
        assertEquals("http://shop.example/coupon?id=2&nowake=1",
                Shadows.shadowOf((android.webkit.WebView) shop.findViewById(R.id.shop_webView)).getLastLoadedUrl());
        Screens.click(shop, R.id.iv_back);
        // The back icon finishes the shop page.
        assertTrue(shop.isFinishing());
    }

    @Test
    public void pullingGoodsAfterTheSecondPageShowsTheFirstPageAgain() throws Exception {
        RecyclerView goods = feed(7, R.id.temai_recyclerview);
        scrollToEnd(goods);
        // Two pages of 16 make 32.
        assertTrue(Screens.idleUntil(() -> goods.getAdapter().getItemCount() == 32));
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager().getAdapter()).getItem(7);
        ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh(); // a pull on the list
        // A pull replaces the rows with the first page rather than adding to them, so the count
        // drops back to 16.
        assertTrue(Screens.idleUntil(() -> goods.getAdapter().getItemCount() == 16));
        assertEquals("特卖好货1", text(row(goods, 0), R.id.tv_title));
    }
}
