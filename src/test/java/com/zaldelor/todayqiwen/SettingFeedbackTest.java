/*
 * Robolectric tests for the settings screen, the font screen and the feedback form, each started
 * by an explicit intent against a reset test server. The tests check results in three places:
 * SpUtils preferences (isDay, isVideoOpen, free_key2, fontSize), files in the cache and external
 * storage, and the activities each tap starts. The font test keeps an article and the settings
 * screen open while SetFontActivity saves, so a saved size must reach screens that already exist.
 * The feedback tests read what the server's message area stored.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldelor.todayqiwen.bean.User;
import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.MessageEndpoints;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.FeedbackActivity;
import com.zaldelor.todayqiwen.ui.activity.LoginActivity;
import com.zaldelor.todayqiwen.ui.activity.PersonalDataActivity;
import com.zaldelor.todayqiwen.ui.activity.SetFontActivity;
import com.zaldelor.todayqiwen.ui.activity.SettingActivity;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.activity.XinwenActivity;
import com.zaldelor.todayqiwen.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J26 settings [A] (SettingActivity, SetFontActivity), J27 the feedback form. Nothing in the built code
 * starts them yet (ShiPinFragment's iv_dizhi opens SettingActivity), so they start by their manifest entries.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFeedbackTest {
    private AppServer server;
    /**
     * Used to build intents and to find the cache directory.
     */
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private <T extends Activity> T open(Class<T> screen) throws Exception {
        // Casts the started screen to the requested type, so tests get the concrete activity
        // without a cast of their own.
        return screen.cast(Screens.start(new Intent(app, screen)));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tapDialog(int id) {
        // Clicks a view inside the dialog that the previous tap opened.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static void write(File file, int bytes) throws Exception {
        // Creates the missing parent folders, then writes bytes zero bytes, so the file's length
        // is exactly that count.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    // ---- J26

    @Test
    public void settingsSwitchNightAndFreeModeSetTheFontClearTheCacheAndShowAbout() throws Exception {
        // A 2048-byte file in the app cache, which the cache row must measure and the clear-cache
        // tap must delete.
        File cached = new File(app.getCacheDir(), "img/a.jpg");
        write(cached, 2048);
        // A file in the external today_download folder, used to check what turning the video
        // switch off deletes.
        File download = new File(Environment.getExternalStorageDirectory(), "today_download/v.mp4");
        write(download, 10);
        SettingActivity s = open(SettingActivity.class);
        assertEquals("当前版本：6.0.0", text(s, R.id.tv_version));
        assertEquals("中", text(s, R.id.tv_front_size));
        // The 2048 cached bytes show as 2048 / 1024 = 2.00KB. The 10-byte download is not counted,
        // since 2058 bytes would show 2.01KB.
        assertEquals("2.00KB", text(s, R.id.tv_cache));
        // No user is signed in, so the logout row stays hidden.
        assertEquals(View.GONE, s.findViewById(R.id.tv_logout).getVisibility());

        Screens.click(s, R.id.rl_mode2);
        assertFalse(SpUtils.getBoolean("isDay", true));
        // Night mode dims the window to 10 / 255, about 0.039. The second tap returns to day and
        // brightness rises above 0.1.
        assertEquals(10 / 255f, s.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(View.VISIBLE, s.findViewById(R.id.iv_oval2).getVisibility());
        Screens.click(s, R.id.rl_mode2);
        assertTrue(SpUtils.getBoolean("isDay", false));
        assertTrue(s.getWindow().getAttributes().screenBrightness > 0.1f);

        Screens.click(s, R.id.rl_mode);
        // Switching on keeps the download. Switching off clears isVideoOpen, sets free_key2 and
        // deletes the download file.
        assertTrue(SpUtils.getBoolean("isVideoOpen", false));
        assertTrue(download.exists());
        Screens.click(s, R.id.rl_mode);
        assertFalse(SpUtils.getBoolean("isVideoOpen", true));
        assertTrue(SpUtils.getBoolean("free_key2", false));
        assertFalse(download.exists());

        Screens.click(s, R.id.rl_front);
        tapDialog(R.id.tv_small);
        // The small font stores 3 and relabels the row from the default 中 to 小.
        assertEquals(3, SpUtils.getInt("fontSize", 0));
        assertEquals("小", text(s, R.id.tv_front_size));

        Screens.click(s, R.id.rl_cache);
        assertFalse(cached.exists());
        // After clearing, the cache label is empty rather than 0.00KB.
        assertEquals("", text(s, R.id.tv_cache));

        Screens.click(s, R.id.rl_about);
        Intent about = shadowOf(s).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("title"));
        // The url extra carries the version text that the version row also shows.
        assertEquals("6.0.0", about.getStringExtra("url"));
    }

    @Test
    public void blankUpdateAndLogoutUrlsLeaveTheUserSignedInAndThePersonRowFollowsTheUser() throws Exception {
        SettingActivity s = open(SettingActivity.class);
        // Signed out, the person row leads to login. The update row then starts nothing.
        Screens.click(s, R.id.rl_person);
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        Screens.click(s, R.id.rl_update);
        // The condition never holds and the result is not checked. The line only lets pending work
        // run before asserting that nothing was started.
        Screens.idleUntil(() -> false);
        assertNull(shadowOf(s).getNextStartedActivity());

        User me = new User();
        me.uid = "1";
        me.mobile = "13800000000";
        // Signs in, then reopens settings so the new screen reads the signed-in user.
        MyApp.getInstance().setUser(me);
        s = open(SettingActivity.class);
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_logout).getVisibility());
        Screens.click(s, R.id.rl_person);
        assertEquals(PersonalDataActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        Screens.click(s, R.id.tv_logout);
        // Cancel closes the dialog without logging out. The second logout confirms with tv_save.
        tapDialog(R.id.tv_cancel);
        Screens.click(s, R.id.tv_logout);
        tapDialog(R.id.tv_save);
        SettingActivity shown = s;
        assertTrue(Screens.idleUntil(() -> "网络错误，请重试".equals(ShadowToast.getTextOfLatestToast())));
        // After the network-error toast, the same user is still signed in, the screen stays open
        // and no request reached the server.
        assertEquals(me, MyApp.getInstance().getUserInfo());
        assertFalse(shown.isFinishing());
        assertTrue(server.calls.isEmpty());
    }

    @Test
    public void savedFontSizeIsAppliedToTheOpenArticleAndShownInSettings() throws Exception {
        XinwenActivity article = (XinwenActivity) Screens.start(new Intent(app, XinwenActivity.class).putExtra(XinwenActivity.nidExtra, "1"));
        assertTrue(Screens.idleUntil(() -> article.findViewById(R.id.tv_ZhWen) != null));
        TextView body = (TextView) article.findViewById(R.id.tv_ZhWen);
        // One sp in pixels for the current display, so the size checks hold at any density.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, app.getResources().getDisplayMetrics());
        assertEquals(16 * sp, body.getTextSize(), 0.01f);
        SettingActivity settings = open(SettingActivity.class);

        SetFontActivity font = open(SetFontActivity.class);
        Screens.click(font, R.id.btn_big);
        // The preview shows the big size as 22sp before anything is saved.
        assertEquals(22 * sp, ((TextView) font.findViewById(R.id.tv_content)).getTextSize(), 0.01f);
        Screens.click(font, R.id.tv_save);
        assertTrue(font.isFinishing());
        assertEquals(5, SpUtils.getInt("fontSize", 0));
        // Saving stores 5 and resizes the already open article body from 16sp to 18sp. The article
        // and the preview use different sizes for the same setting.
        assertEquals(18 * sp, body.getTextSize(), 0.01f);
        // The settings screen opened earlier shows 大 without being reopened.
        assertEquals("大", text(settings, R.id.tv_front_size));
    }

    // ---- J27

    @Test
    public void feedbackIsSentWithItsContactAndTheFormCloses() throws Exception {
        FeedbackActivity f = open(FeedbackActivity.class);
        ((EditText) f.findViewById(R.id.edt_opinion)).setText("视频加载太慢");
        ((EditText) f.findViewById(R.id.edt_phone)).setText("13800000000");
        Screens.click(f, R.id.btn_send);
        assertTrue(Screens.idleUntil(f::isFinishing));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The server keeps each feedback as a map, so content and contact can be checked field by
        // field.
        List<Map<String, Object>> sent = server.store().area(MessageEndpoints.Messages.class).feedback;
        assertEquals("视频加载太慢", sent.get(0).get("content"));
        assertEquals("13800000000", sent.get(0).get("contact"));
    }

    @Test
    public void emptyOpinionIsRefusedAndAnEmptyContactIsNotSent() throws Exception {
        FeedbackActivity f = open(FeedbackActivity.class);
        EditText opinion = (EditText) f.findViewById(R.id.edt_opinion);
        // With an empty opinion, sending only shows a toast: the form stays open and no request is
        // made.
        Screens.click(f, R.id.btn_send);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(f.isFinishing());
        assertTrue(server.calls.isEmpty());

        opinion.setText("好");
        // The send button's background colour differs between a filled and an empty opinion.
        int filled = ((ColorDrawable) f.findViewById(R.id.btn_send).getBackground()).getColor();
        opinion.setText("");
        assertFalse(filled == ((ColorDrawable) f.findViewById(R.id.btn_send).getBackground()).getColor());
        opinion.setText("好用");
        Screens.click(f, R.id.btn_send);
        assertTrue(Screens.idleUntil(f::isFinishing));
        Map<String, Object> sent = server.store().area(MessageEndpoints.Messages.class).feedback.get(0);
        // Without a phone number, the stored feedback has no contact value.
        assertNull(sent.get("contact"));
    }
}
