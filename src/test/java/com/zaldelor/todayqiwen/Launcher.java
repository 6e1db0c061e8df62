/*
 * Runs the app from its splash screen under Robolectric against TestServer, with the app's
 * permissions already granted. It then follows each screen that the current one starts, printing
 * each, until no further screen is started. When the tag picker appears, the test picks the first
 * tag and taps done so that the walk can go on. main runs this same class through JUnitCore.
 */
package com.zaldelor.todayqiwen;

import android.Manifest;
import android.app.Activity;

import android.support.v7.widget.RecyclerView;

import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.BiaoQianActivity;
import com.zaldelor.todayqiwen.ui.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The start: `mvn -q test-compile exec:java` launches SplashScreenActivity under Robolectric with the
 * server stand-in, follows each started activity to the screen the user lands on and prints it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        // Set before runClasses, so it is already in place when the Robolectric runner starts for
        // this class.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The exit status is 0 only when every test passed, and 1 otherwise.
        System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Started before the splash activity is built, so that the activity's first requests have
        // a server to reach.
        TestServer.start();
        // the user grants what the app asks for
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // setup takes the activity through create, start and resume, so it is the visible screen
        // when the walk begins.
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Screens.next is always given the screen printed last, so each step starts from the
        // newest screen. The walk ends when it yields null.
        for (Activity next = screen; next != null; next = Screens.next(screen)) {
            screen = next;
            System.out.println("-> " + Screens.describe(screen));
            if (screen instanceof BiaoQianActivity) {
                // first run: the user picks the first tag and taps done
                RecyclerView tags = (RecyclerView) screen.findViewById(R.id.biaoqian_reler);
                // Clicking before the adapter has laid out a row would find no child at index 0.
                Screens.idleUntil(() -> tags.getChildCount() > 0);
                tags.getChildAt(0).performClick();
                // The screen that done starts is picked up by the next Screens.next call in the
                // loop header.
                Screens.click(screen, R.id.tv_done);
            }
        }
    }
}
