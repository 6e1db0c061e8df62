/*
 * Robolectric tests that drive the login and password screens against an in-process TestServer.
 * Each test starts from a reset server, types into EditTexts, clicks through Screens and waits
 * with Screens.idleUntil. It then checks the toasts, the server's recorded calls and the app's
 * user state.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zaldelor.todayqiwen.bean.MessageEvent;
import com.zaldelor.todayqiwen.server.AccountState;
import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.ForgetPasswdActivity;
import com.zaldelor.todayqiwen.ui.activity.LoginActivity;
import com.zaldelor.todayqiwen.ui.activity.PersonActivity;
import com.zaldelor.todayqiwen.ui.activity.PrivacyPolicyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J5 log in (SMS code or password), J6 forgotten / changed password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private AppServer server;
    private Application app;

    /** Receives the app's EventBus messages. */
    public static class Events {
        /**
         * Codes are kept in arrival order. The test registers this only around the login, so it
         * sees just those events.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent e) {
            codes.add(e.getCode());
        }
    }

    @Before
    public void setUp() {
        // Resetting gives each test the same starting server state.
        server = TestServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsLoginFromAnotherUsersPageSignsInAndReturns() throws Exception {
        // other owns the profile being opened, and me is set as the server's account, so the login
        // below resolves to me.
        Store.User other = server.store().addUser("13900000001", "", "老王");
        Store.User me = server.store().addUser("13800000000", "", "小明");
        server.store().area(AccountState.class).setAccount(me);
        // start is given the application context, so the launched intent is read from the
        // application's shadow.
        PersonActivity.start(app, String.valueOf(other.id), other.nickname, "");
        Activity person = Screens.start(Shadows.shadowOf(app).getNextStartedActivity());
        Screens.click(person, R.id.tv_guanzhu);
        // The click makes the profile screen start an activity for a result. That intent opens the
        // login screen driven below, and it is answered at the end of the test.
        Intent toLogin = Shadows.shadowOf(person).getNextStartedActivityForResult().intent;
        Activity login = Screens.start(toLogin);
        Events events = new Events();
        // Registered before the login so that the event posted on success is captured.
        EventBus.getDefault().register(events);

        type(login, R.id.edt_phone, "13800000000");
        // A code must be requested before submitting; otherwise the login is refused with
        // error_code, as the next test shows.
        Screens.click(login, R.id.tv_get_code);
        type(login, R.id.edt_code, "6688");
        type(login, R.id.et_invite_code, "A1B2");
        Screens.click(login, R.id.btn_login);
        // Login runs asynchronously, and the screen finishing marks that it has completed.
        assertTrue(Screens.idleUntil(login::isFinishing));
        EventBus.getDefault().unregister(events);

        assertEquals(String.valueOf(me.id), MyApp.getInstance().getUserInfo().uid);
        assertEquals("小明", MyApp.getInstance().getUserInfo().nickname);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        assertTrue(events.codes.contains(10001));
        // A successful login also sets the push alias phone to the number that was used.
        assertEquals("13800000000", MyApp.getInstance().getPushAgent().getAliases().get("phone"));
        assertTrue(server.calls.contains("POST u/mobileLg"));
        // Returning RESULT_OK to the profile screen delivers the login result, and tv_guanzhu
        // stays visible afterwards.
        Shadows.shadowOf(person).receiveResult(toLogin, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, person.findViewById(R.id.tv_guanzhu).getVisibility());
    }

    @Test
    public void loginChecksThenPasswordLogin() throws Exception {
        // Each step feeds one invalid input and checks the toast, before any request reaches the
        // server.
        Activity login = Screens.start(new Intent(app, LoginActivity.class));
        type(login, R.id.edt_phone, "12345");
        Screens.click(login, R.id.tv_get_code);
        assertEquals(app.getString(R.string.true_num), toast());
        assertTrue(login.findViewById(R.id.tv_get_code).isEnabled());

        type(login, R.id.edt_phone, "");
        Screens.click(login, R.id.btn_login);
        assertEquals(app.getString(R.string.info_incomplete), toast());
        type(login, R.id.edt_phone, "13800000000");
        ((CheckBox) login.findViewById(R.id.cbx_agree)).setChecked(false);
        Screens.click(login, R.id.btn_login);
        assertEquals(app.getString(R.string.confirm_protol), toast());
        ((CheckBox) login.findViewById(R.id.cbx_agree)).setChecked(true);
        Screens.click(login, R.id.btn_login);
        // With the box ticked but no code requested, login is refused with error_code.
        assertEquals(app.getString(R.string.error_code), toast());

        // After btn_regist, ll_phone is visible and an empty password gives info_incomplete.
        Screens.click(login, R.id.btn_regist);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_phone).getVisibility());
        Screens.click(login, R.id.btn_login);
        assertEquals(app.getString(R.string.info_incomplete), toast());
        // None of the rejected attempts sent either login request.
        assertFalse(server.calls.contains("POST u/lg") || server.calls.contains("POST u/mobileLg"));

        Screens.click(login, R.id.tv_agreement);
        assertEquals(PrivacyPolicyActivity.class.getName(),
                Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // A password is enough here, and the logged-in uid must match whatever account the server
        // store holds.
        type(login, R.id.edt_passwd, "secret1");
        Screens.click(login, R.id.btn_login);
        assertTrue(Screens.idleUntil(login::isFinishing));
        assertTrue(server.calls.contains("POST u/lg"));
        assertEquals(String.valueOf(server.store().area(AccountState.class).account(server.store()).id),
                MyApp.getInstance().getUserInfo().uid);
    }

    @Test
    public void forgottenPasswordFromLoginSendsResetAfterTheCode() throws Exception {
        Activity login = Screens.start(new Intent(app, LoginActivity.class));
        Screens.click(login, R.id.btn_regist);
        Screens.click(login, R.id.tv_forget_passwd);
        Activity forget = Screens.next(login);
        assertEquals(ForgetPasswdActivity.class, forget.getClass());

        Screens.click(forget, R.id.btn_regist);
        // Submitting empty fields gives info_incomplete, and filled fields without a requested
        // code give error_code.
        assertEquals(app.getString(R.string.info_incomplete), toast());
        type(forget, R.id.edt_phone, "13800000000");
        type(forget, R.id.edt_code, "6688");
        type(forget, R.id.edt_new_passwd, "newpass");
        Screens.click(forget, R.id.btn_regist);
        assertEquals(app.getString(R.string.error_code), toast());

        // Requesting the code through tv_getcode is what lets the next submit reach u/rp.
        Screens.click(forget, R.id.tv_getcode);
        Screens.click(forget, R.id.btn_regist);
        assertTrue(Screens.idleUntil(() -> server.calls.contains("POST u/rp")));
        // the app's key for this payload is not a valid RSA key, so data goes out empty and the
        // server refuses; the screen shows its message and stays
        assertTrue(Screens.idleUntil(() -> "参数错误".equals(toast())));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void changePasswordChecksTheRepeat() throws Exception {
        // The extra num=1 opens the screen with ll_code hidden and the old-password field in use.
        Activity change = Screens.start(new Intent(app, ForgetPasswdActivity.class).putExtra("num", 1));
        assertEquals(View.GONE, change.findViewById(R.id.ll_code).getVisibility());
        type(change, R.id.edt_old_passwd, "old");
        type(change, R.id.edt_new_passwd, "new1");
        type(change, R.id.edt_renew_passwd, "new2");
        // A repeat that differs from the new password is refused locally with info_incomplete, and
        // no resetPasswd call is made.
        Screens.click(change, R.id.btn_regist);
        assertEquals(app.getString(R.string.info_incomplete), toast());
        assertFalse(server.calls.contains("POST u/resetPasswd"));

        type(change, R.id.edt_renew_passwd, "new1");
        Screens.click(change, R.id.btn_regist);
        // With matching entries the submit goes on until the toast 请先登录 appears, and the screen
        // stays open.
        assertTrue(Screens.idleUntil(() -> "请先登录".equals(toast())));
        assertFalse(change.isFinishing());
    }
}
