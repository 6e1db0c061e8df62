/*
 * Robolectric tests for the settings centre, the agreement, privacy and about screens it opens,
 * and the feedback chat. setUp resets the server and the static AppConfig login state, so every
 * test starts signed out unless it signs in on the server. Each info screen is reached by clicking
 * a settings row and taking the activity that the click started. The loaded WebView URL is then
 * fetched over HTTP to confirm the server serves that page.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.InfoEndpoints;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.FangkuiActivity;
import com.zaldelor.todayqiwen.ui.activity.GuanyuwomenActivity;
import com.zaldelor.todayqiwen.ui.activity.PrivacyPolicyActivity;
import com.zaldelor.todayqiwen.ui.activity.SettingCenterActivity;
import com.zaldelor.todayqiwen.ui.activity.UserAgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J49 the settings centre and its info pages, J50 the feedback chat. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
        // AppConfig holds login state in static fields shared by all tests, so each test starts
        // from -1 and 0.
        AppConfig.userId = -1;
        AppConfig.loginFlag = 0;
    }

    /** What PersonalFragment's "设置" (tv_left) starts. */
    private Activity settings() throws Exception {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), SettingCenterActivity.class));
    }

    /**
     * Returns the activity that the row's click started.
     */
    private Activity open(Activity settings, int row) throws Exception {
        Screens.click(settings, row);
        return Screens.next(settings);
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one token. An empty body makes next() throw NoSuchElementException.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---- J49

    @Test
    public void settingsRowsOpenTheAgreementPrivacyAndAboutPages() throws Exception {
        Activity settings = settings();
        Activity agreement = open(settings, R.id.rl_yonghu);
        assertEquals(UserAgreementActivity.class, agreement.getClass());
        String url = shadowOf((WebView) agreement.findViewById(R.id.webView01)).getLastLoadedUrl();
        // The agreement page is AppConfig.HOST plus agreement/detail/1. Fetching it proves the
        // server answers that address.
        assertEquals(AppConfig.HOST + "agreement/detail/1", url);
        assertTrue(fetch(url).contains("<h1>用户协议</h1>"));

        Activity privacy = open(settings, R.id.rl_yinsi);
        assertEquals(PrivacyPolicyActivity.class, privacy.getClass());
        url = shadowOf((WebView) privacy.findViewById(R.id.webView01)).getLastLoadedUrl();
        assertTrue(fetch(url).contains("<h1>隐私政策</h1>"));

        Activity about = open(settings, R.id.rl_guanyu);
        assertEquals(GuanyuwomenActivity.class, about.getClass());
        // With userId -1 the about screen shows 未登录. After setting 42, it is reopened because the
        // id is read when the screen is built.
        assertEquals("未登录", text(about, R.id.tv_id));
        AppConfig.userId = 42;
        assertEquals("42", text(open(settings, R.id.rl_guanyu), R.id.tv_id));

        assertEquals(FangkuiActivity.class, open(settings, R.id.rl_fankui).getClass());
        Screens.click(settings, R.id.rl_pingfen);
        Intent rate = shadowOf(settings).getNextStartedActivity();
        // Rating opens the market page for this app's own package name.
        assertEquals("market://details?id=" + settings.getPackageName(), rate.getDataString());
    }

    // ---- J50

    @Test
    public void feedbackIsSentAndShownInTheThread() throws Exception {
        Store.User u = server.store().addUser("13800138000", "secret1", "小明");
        // The user is created and signed in on the server only; AppConfig stays at its reset
        // values.
        server.store().signIn(u);
        Activity chat = open(settings(), R.id.rl_fankui);
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.pingjia_recyclerView);
        // the service's greeting heads the empty thread
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 1));

        ((EditText) chat.findViewById(R.id.et_shuru)).setText("视频加载太慢");
        Screens.click(chat, R.id.tv_fasong);
        // Waits for the greeting plus the sent message, both laid out, so getChildAt(1) exists.
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        assertEquals("已经反馈成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("视频加载太慢", ((TextView) list.getChildAt(1).findViewById(R.id.tv_feedback_right)).getText().toString());
        assertEquals("视频加载太慢", server.store().area(InfoEndpoints.Info.class).thread(u).get(0).get("content"));
        // After a successful send, the input box is emptied.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_shuru)).getText().toString());
    }

    @Test
    public void emptyFeedbackIsNotSentAndALoggedOutSendFails() throws Exception {
        // Opened directly while signed out, with no user on the server.
        Activity chat = Screens.start(new Intent(RuntimeEnvironment.getApplication(), FangkuiActivity.class));
        Screens.click(chat, R.id.tv_fasong);
        assertEquals("请先输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.contains("POST user/feedback_add"));

        ((EditText) chat.findViewById(R.id.et_shuru)).setText("你好");
        Screens.click(chat, R.id.tv_fasong);
        // The send fails with a toast, and the server stores no feedback.
        assertTrue(Screens.idleUntil(() -> "反馈失败，请稍后重试！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.store().area(InfoEndpoints.Info.class).feedback.isEmpty());
    }
}
