/*
 * Tests the third-party-side classes bundled with the app: the ad aggregator's registry and
 * adapters, a licence check, and the tracking helpers for HTTP posting, location and screen state.
 * Each class is driven the way its host would call it, against the same in-process test server the
 * app tests use. setUp starts and resets that server and keeps the Application, which the licence,
 * location and broadcast tests need.
 */
package com.zaldelor.todayqiwen;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.FrameLayout;

import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.banner.AdBaiduBannerAdapter;
import com.calroza.juhe_sdk.interstitial.AdBaiduInterAdapter;
import com.calroza.juhe_sdk.manager.AdViewListener;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.natives.AdBaiduNativeAdapter;
import com.calroza.juhe_sdk.splash.AdBaiduSplashAdapter;
import com.duanqu.qupai.license.LicenseImpl;
import com.duanqu.qupai.license.LicenseMessage;
import com.duanqu.qupai.license.LicenseType;
import com.evtelin.HttpRequests;
import com.evtelin.LocationTracker;
import com.evtelin.ScreenStateMonitor;
import com.evtelin.common.SdkConfig;
import com.evtelin.core.TrackingCore;
import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.server.TrackingEndpoints;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J55 to J57: the SDK-side classes, driven as their hosts would drive them. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    private AppServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aggregatorRegistersTheFourBaiduAdaptersAndEachReportsNoAd() throws Exception {
        // The registry maps aggregator keys to adapter classes; the four keys checked are the ones
        // requested below.
        AdViewAdRegistry registry = AdViewAdRegistry.getInstance();
        assertEquals(AdBaiduSplashAdapter.class, registry.adapterClassForKey("baidu_spread"));
        assertEquals(AdBaiduBannerAdapter.class, registry.adapterClassForKey("baidu_banner"));
        assertEquals(AdBaiduNativeAdapter.class, registry.adapterClassForKey("baidu_native"));
        assertEquals(AdBaiduInterAdapter.class, registry.adapterClassForKey("baidu_instl"));

        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> failed = new ArrayList<>();
        // Records the key passed to onAdFailed. The check below shows that this key is the
        // AdModel's first argument, not the registry key.
        AdViewListener listener = new AdViewListener() {
            @Override
            public void onAdFailed(String key) {
                failed.add(key);
            }
        };
        FrameLayout bannerBox = new FrameLayout(host);
        // The banner is placed in bannerBox, which keeps one child even after its ad fails.
        AdViewManager manager = new AdViewManager(host, bannerBox, listener);
        manager.requestAd("baidu_banner", new AdModel("banner", "app1", "place1", 7.9));
        manager.requestAd("baidu_native", new AdModel("native", "app1", "place2", 8));
        // The interstitial is shown straight away on the object requestAd returns.
        manager.requestAd("baidu_instl", new AdModel("instl", "app1", "place3", 9)).showInstl(host);
        new AdViewSplashManager(host, new FrameLayout(host), listener)
                .requestAd("baidu_spread", new AdModel("spread", "app1", "place4", 10));

        // Failures arrive asynchronously in no fixed order, so they are compared as a set once all
        // four have come in.
        assertTrue(Screens.idleUntil(() -> failed.size() == 4));
        assertEquals(new HashSet<>(Arrays.asList("banner", "native", "instl", "spread")), new HashSet<>(failed));
        assertEquals(1, bannerBox.getChildCount());
    }

    @Test
    public void licenceServerRefusesAndTheRefusalIsKeptForADay() throws Exception {
        LicenseImpl licence = LicenseImpl.getInstance(app);
        // The check completes asynchronously, so the test polls until a licence message exists.
        licence.checkLicense();
        assertTrue(Screens.idleUntil(() -> licence.getLicenseMessage() != null));

        LicenseMessage refused = licence.getLicenseMessage();
        assertEquals(LicenseType.invalid, refused.getLicenseType());
        // The overall licence state reports invalid as well.
        assertEquals(LicenseType.invalid, licence.isLicenseCompletion());
        assertTrue(refused.getMessage().contains(app.getPackageName()));
        assertFalse(refused.isFeatureMv());
        // stored encrypted in the cache folder
        String stored = new String(Files.readAllBytes(new File(app.getCacheDir(), "license").toPath()), "UTF-8");
        assertFalse(stored.contains("invalid"));

        // within a day the check doesn't ask again
        licence.checkLicense();
        // One idle is enough, since no new request is expected. An unchanged last-check time shows
        // the cached answer was reused.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(refused.getLastCheckTime(), licence.getLicenseMessage().getLastCheckTime());
    }

    @Test
    public void trackingHelpersPostLocateAndFollowTheScreen() throws Exception {
        List<String> reports = new ArrayList<>();
        // The reporter turns each success and each failure into a line, so the exact wording can
        // be compared.
        TrackingCore.setReporter(new TrackingCore.Reporter() {
            @Override
            public void report(String what, JSONObject result) {
                reports.add(what + " ok: " + result.optString("message"));
            }

            @Override
            public void report(String what, String error) {
                reports.add(what + " failed: " + error);
            }
        });
        List<String> answers = new ArrayList<>();
        HttpRequests.ResponseCallback callback = new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(int responseCode, JSONObject json) {
                answers.add(responseCode + " " + json.optString("message"));
            }

            @Override
            public void onError(Throwable e, String message) {
                answers.add("error " + message);
            }
        };
        String url = "http://tracking.example/receive/event";
        // postJson returns a task, and run() executes it on the test thread, so the answers are in
        // place when the next line runs.
        HttpRequests.postJson(app, url, new JSONObject().put("appid", "qiwen").put("what", "install"), callback).run();
        // an event the host can't take: no appid
        HttpRequests.postJson(app, url, new JSONObject().put("what", "login"), callback).run();
        // A missing appid reaches onError with the server's message, not onResponse.
        assertEquals(Arrays.asList("200 received install", "error appid and what are required"), answers);
        assertEquals(Arrays.asList("install ok: received install",
                "login failed: Request server failed! response Code=1 Message=appid and what are required"), reports);
        // Only the accepted event was stored.
        assertEquals(1, server.store().area(TrackingEndpoints.TrackingState.class).events.size());

        // The permission is granted before the tracker asks for location updates.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationTracker tracker = LocationTracker.getInstance(app);
        tracker.refreshLocation();
        // Before any fix arrives, toString gives "unknown".
        assertEquals("unknown", tracker.toString());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(120.25);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).simulateLocation(fix);
        // Waits until the simulated fix reaches the tracker's listener.
        Screens.idleUntil(() -> tracker.getLatitude() != 0);
        // toString joins latitude and longitude with "|".
        assertEquals("31.5|120.25", tracker.toString());
        // The longitude is also stored as text in the gpsxml preferences under lon.
        assertEquals("120.25", app.getSharedPreferences("gpsxml", Context.MODE_PRIVATE).getString("lon", null));

        List<String> screen = new ArrayList<>();
        // The monitor instance is obtained per owner, here the tracking one.
        ScreenStateMonitor monitor = ScreenStateMonitor.getInstance(SdkConfig.Owner.TRACKING);
        monitor.register(app, new ScreenStateMonitor.ScreenListener() {
            @Override
            public void onScreenOn() {
                screen.add("on");
            }

            @Override
            public void onScreenOff() {
                screen.add("off");
            }

            @Override
            public void onUserPresent() {
                screen.add("present");
            }
        });
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Waits for both broadcasts to reach the listener before unregistering.
        Screens.idleUntil(() -> screen.size() == 2);
        monitor.unregister(app);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // The idle gives the screen-on broadcast its chance to arrive, so the final check shows it
        // was not delivered after unregister.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("off", "present"), screen);
    }
}
