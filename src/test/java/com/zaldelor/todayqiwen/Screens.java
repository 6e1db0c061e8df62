package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.zaldelor.todayqiwen.server.AppServer;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

/**
 * Test helper: runs the main looper while the app's network calls come back, and follows the
 * activities the app starts, as Android would.
 */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until the condition holds (or 10 s pass); returns the last answer. */
    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            boolean done = condition.call();
            if (done || System.currentTimeMillis() > end) {
                return done;
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the server has had that call and the app has every reply it asked for. */
    public static boolean replied(AppServer server, String call) throws Exception {
        boolean done = idleUntil(() -> server.calls.contains(call)
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return done;
    }

    /** Taps the view as a user would, one tap per frame. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens MainActivity on the tab with this title, as a user's tap on it. */
    public static MainActivity tab(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_main);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    /** Waits for the activity to start another one and starts that one. */
    public static Activity next(Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return started[0] == null ? null : start(started[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity and the texts it shows, for printing. */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
