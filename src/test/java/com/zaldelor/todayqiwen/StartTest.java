/*
 * Robolectric tests for the app's start, from the application object through the splash screen,
 * the first-run tag picker and the guide. The isRead13 preference decides whether the splash leads
 * to the tag picker or to MainActivity. The tag picker stores channels as DinzhiTitle rows and
 * reports the chosen gender to the server. Every test starts with a reset server and the runtime
 * permissions already granted.
 */
package com.zaldelor.todayqiwen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

import com.zaldelor.todayqiwen.db.DinzhiTitle;
import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.BiaoQianActivity;
import com.zaldelor.todayqiwen.ui.activity.GuideActivity;
import com.zaldelor.todayqiwen.ui.activity.SplashScreenActivity;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1 to J4: the app's start, from MyApp through the splash, the first-run tags and the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
        // Grants these permissions up front, so the tests run as if the user had allowed them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void appBootstrapRunsWholeOnCreate() {
        // The test application is MyApp itself, and its onCreate has already stored the unique
        // value and a start time.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertEquals(RuntimeEnvironment.getApplication(), MyApp.getInstance());
        assertEquals("105", SpUtils.getString("unique", null));
        assertTrue(SpUtils.getLong("start_time", 0) > 0);
    }

    @Test
    public void firstRunGoesToTagsLaterRunsToMain() throws Exception {
        // Without isRead13, the splash leads to the tag picker.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(BiaoQianActivity.class, Screens.next(splash).getClass());

        // Once isRead13 is set, the splash goes to MainActivity after asking the server for a
        // start ad.
        SpUtils.putBoolean("isRead13", true);
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // the splash SDK and GDT have no ad, the own server has none either
        assertEquals(MainActivity.class, Screens.next(splash).getClass());
        assertTrue(server.calls.contains("GET ad/getStartAdsRand"));
    }

    @Test
    public void ownSplashAdOpensItsPageAndReportsTheClick() throws Exception {
        SpUtils.putBoolean("isRead13", true);
        // A start ad whose landing page is the given URL, with an id the click count is kept
        // under.
        Store.StartAd ad = server.store().addStartAd("http://web.example/landing.html");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The ad image only becomes visible after the server answers.
        assertTrue(Screens.idleUntil(() -> splash.findViewById(R.id.iv_kaiping).getVisibility() == View.VISIBLE));
        Screens.click(splash, R.id.iv_kaiping);
        Intent web = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Clicking opens the landing page in WebActivity and reports one click for this ad.
        assertTrue(Screens.idleUntil(() -> server.store().clicks(ad.said) == 1));
    }

    @Test
    public void choosingTagsAndGenderReachesMainWithChannelsStored() throws Exception {
        Activity tags = Robolectric.buildActivity(BiaoQianActivity.class).setup().get();
        RecyclerView list = (RecyclerView) tags.findViewById(R.id.biaoqian_reler);
        // Waits for ten tags in the list and eight DinzhiTitle rows stored.
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0
                && DataSupport.findAll(DinzhiTitle.class).size() == 8));
        // Picks the first tag and the girl option, then confirms with tv_done.
        list.getChildAt(0).performClick();
        Screens.click(tags, R.id.rl_girl);
        Screens.click(tags, R.id.tv_done);
        assertEquals(MainActivity.class, Screens.next(tags).getClass());
        assertTrue(SpUtils.getBoolean("isRead13", false));
        // The chosen tag's name is kept under label_key. The server records gender 2 for girl.
        assertEquals("搞笑", SpUtils.getString("label_key", null));
        // Takes the store's first device, which assumes the start registered exactly one.
        Store.Device device = server.store().devices.values().iterator().next();
        assertEquals("2", device.sex);
    }

    @Test
    public void guideSkipsToMain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class);
        Activity guide = Screens.start(intent);
        // Skipping starts MainActivity, closes the guide and sets isRead.
        Screens.click(guide, R.id.btn_tiaoguo);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertTrue(SpUtils.getBoolean("isRead", false));
    }

    @Test
    public void recreatedMainShowsOneTabPage() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // After recreate, restored and newly added tab pages share fl_main. Exactly one of them
        // may be visible.
        main.recreate();
        ViewGroup pages = (ViewGroup) main.get().findViewById(R.id.fl_main);
        int shown = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            shown += pages.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
    }
}
