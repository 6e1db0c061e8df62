/*
 * Drives the account screens end to end under Robolectric against a test server whose store and
 * call log the test reads directly. Each test builds an Intent the way the app opens a screen,
 * types into EditTexts and clicks buttons. It then follows the activity each click starts, and
 * checks both the UI (toasts, labels, started intents) and the server's Store. setUp restarts and
 * resets the server and clears the static AppConfig login state, so tests start signed out.
 * Verification codes are never guessed: code() reads the one the server recorded for the phone.
 * The helpers rebuild the Intents other screens use to open these ones, and answer the image
 * picker and editor screens with a result.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.server.UserEndpoints;
import com.zaldelor.todayqiwen.ui.activity.BindingPhoneActivity;
import com.zaldelor.todayqiwen.ui.activity.ModifyProfileActivity;
import com.zaldelor.todayqiwen.ui.activity.PersonalDataActivity;
import com.zaldelor.todayqiwen.ui.activity.PhoneRegisteredActivity;
import com.zaldelor.todayqiwen.ui.activity.RegisterActivity;
import com.zaldelor.todayqiwen.ui.activity.RegisterSetInfoActivity;
import com.zaldelor.todayqiwen.ui.activity.RegisterpageActivity;
import com.zaldelor.todayqiwen.ui.activity.ResetPasswordActivity;
import com.zaldelor.todayqiwen.ui.activity.RetrievePasswordActivity;
import com.zaldelor.todayqiwen.ui.activity.SetNicknameActivity;
import com.zaldelor.todayqiwen.ui.activity.XiaoshuoWebActivity;
import com.zaldelor.todayqiwen.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 to J11 ([B] account): log in, register, retrieve the password, bind a phone, edit my profile. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
    /**
     * Shared by every test and helper and replaced in setUp, so signedIn, code and the store
     * lookups only work after setUp has run.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Later asserts count the users and take the first stored user as the newly registered
        // one, so they rely on the store starting empty here.
        server.reset();
        // These static fields outlive one test in the same JVM and are reset here. The
        // failed-login and logout tests then check that loginFlag is still, or again, 0.
        AppConfig.userId = -1;
        AppConfig.loginFlag = 0;
    }

    // ---- J7

    @Test
    public void phoneLoginOpensMainOnTheCallersTab() throws Exception {
        // The returned user's id is compared with AppConfig.userId below, to show the login stored
        // the server's id for this account.
        Store.User u = server.store().addUser("13800138000", "secret1", "小明");
        Activity login = Screens.start(loginIntent());
        type(login, R.id.et_accountNumber, "13800138000");
        type(login, R.id.et_password, "secret1");
        // The login form is submitted through bt_register.
        Screens.click(login, R.id.bt_register);
        Activity main = Screens.next(login);
        assertEquals(MainActivity.class, main.getClass());
        // The default of -9 makes a missing extra fail the check instead of passing as 0. The
        // expected 1 matches the tab value loginIntent passes in.
        assertEquals(1, main.getIntent().getIntExtra("userloginflag", -9));
        assertEquals(u.id, AppConfig.userId);
        assertEquals(1, AppConfig.loginFlag);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // the next visit fills the saved account in
        Activity again = Screens.start(loginIntent());
        assertEquals("13800138000", text(again, R.id.et_accountNumber));
        // the password is kept nowhere
        assertEquals("", text(again, R.id.et_password));
        // The null default tells "never written" apart from the empty string that the logout test
        // expects after signing out.
        assertNull(SpUtils.getString("password", null));
    }

    @Test
    public void phoneLoginTakesANumberStartingWith19() throws Exception {
        // A number with a 199 prefix must pass the same local phone check that refuses the 128
        // prefix in the validation test.
        server.store().addUser("19912345678", "secret1", "小明");
        Activity login = Screens.start(loginIntent());
        type(login, R.id.et_accountNumber, "19912345678");
        type(login, R.id.et_password, "secret1");
        Screens.click(login, R.id.bt_register);
        assertEquals(MainActivity.class, Screens.next(login).getClass());
    }

    @Test
    public void loginFromTheNovelReaderReturnsToIt() throws Exception {
        Store.User u = server.store().addUser("13800138000", "secret1", "小明");
        // The book URL goes both into SharedPreferences under xiaoshuoUrl and into the reader's
        // Intent. The reader is reopened at the end with this value plus "&" and the user's id.
        String book = AppConfig.NOVEL_URL + "?" + AppConfig.NOVEL_SIGN;
        SpUtils.putString("xiaoshuoUrl", book);
        Activity reader = Screens.start(new Intent(app(), XiaoshuoWebActivity.class).putExtra("url", book));
        WebView web = (WebView) reader.findViewById(R.id.webViewId);
        // The reader's WebViewClient is called directly with a link ending in .tiaozhuanurl, which
        // the test expects to open the login screen instead of loading.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://books.example/novel/reader.tiaozhuanurl");
        Activity login = Screens.next(reader);
        type(login, R.id.et_accountNumber, "13800138000");
        type(login, R.id.et_password, "secret1");
        Screens.click(login, R.id.bt_register);
        Activity back = Screens.next(login);
        assertEquals(XiaoshuoWebActivity.class, back.getClass());
        // For example, a user with id 7 makes the expected URL book + "&7".
        assertEquals(book + "&" + u.id, back.getIntent().getStringExtra("url"));
        assertTrue(SpUtils.getBoolean("isload", false));
    }

    @Test
    public void qqAndWeChatLogInMakeTheirAccounts() throws Exception {
        Activity login = Screens.start(loginIntent());
        // No credentials are typed: the social button alone signs in, and the server creates the
        // user. The test finds that user again through AppConfig.userId.
        Screens.click(login, R.id.iv_qq);
        assertEquals(MainActivity.class, Screens.next(login).getClass());
        Store.User qq = server.store().users.get(AppConfig.userId);
        assertEquals("QQ-openid-0001", qq.qqOpenId);
        assertEquals("http://avatar.example/QQ/0001/100", qq.img);

        // A second, fresh login screen is used for the iv_weixin button. The count of 2 below
        // shows this login made its own account instead of reusing the first.
        login = Screens.start(loginIntent());
        Screens.click(login, R.id.iv_weixin);
        assertEquals(MainActivity.class, Screens.next(login).getClass());
        Store.User wx = server.store().users.get(AppConfig.userId);
        assertEquals("Wechat-openid-0001", wx.weixinOpenId);
        assertEquals(2, server.store().users.size());
    }

    @Test
    public void loginChecksPhoneAndPasswordFirstAndShowsTheServersRefusal() throws Exception {
        server.store().addUser("13800138000", "secret1", "小明");
        Activity login = Screens.start(loginIntent());
        // Each row holds a phone, a password and the expected toast: 10 digits is too short, an
        // 11-digit number starting with 12 is refused, and 5 characters is under the 6 to 20
        // range. The same screen is reused, so each row overwrites both fields.
        String[][] cases = {
                {"1380013800", "secret1", "手机号位数不够"},
                {"12800138000", "secret1", "请输入正确的手机号"},
                {"13800138000", "12345", "密码长度错误（6-20位英文或者数字）"}};
        for (String[] c : cases) {
            type(login, R.id.et_accountNumber, c[0]);
            type(login, R.id.et_password, c[1]);
            Screens.click(login, R.id.bt_register);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the three rows reached the server, so these checks run locally before any login
        // request.
        assertFalse(server.calls.contains("POST user/login"));

        // The phone is still the valid one from the last row. Only the password changes, to 7
        // characters, which passes the local length check but not the server's.
        type(login, R.id.et_password, "wrong12");
        Screens.click(login, R.id.bt_register);
        // The refusal arrives asynchronously, so the toast is polled rather than read once. No
        // activity may start and loginFlag must stay 0.
        assertTrue(Screens.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, AppConfig.loginFlag);
    }

    // ---- J8

    @Test
    public void registerWithCodeThenNicknameSexAndAvatar() throws Exception {
        Activity login = Screens.start(loginIntent());
        // On the login screen the title bar's right text, tv_base_right, opens the registration
        // flow.
        Screens.click(login, R.id.tv_base_right);
        Activity phoneStep = Screens.next(login);
        assertEquals(PhoneRegisteredActivity.class, phoneStep.getClass());
        type(phoneStep, R.id.et_phoneNumber, "13912345678");
        Screens.click(phoneStep, R.id.bt_nextstep);
        Activity codeStep = Screens.next(phoneStep);
        // The code screen echoes the number typed in the phone step, which shows the number was
        // passed along to it.
        assertEquals("已向手机13912345678发送验证码", text(codeStep, R.id.tv_number));
        // code() reads the code the server recorded for this phone after the phone step, so the
        // submit needs no guessed value.
        type(codeStep, R.id.et_authcode, code("13912345678"));
        type(codeStep, R.id.et_password, "secret1");
        Screens.click(codeStep, R.id.bt_submit);
        Activity info = Screens.next(codeStep);
        assertEquals(RegisterSetInfoActivity.class, info.getClass());

        type(info, R.id.reg_edt_username, "新人");
        Screens.click(info, R.id.sex_radio_female);
        // The camera button starts the image picker for a result, and pickImage answers that
        // request with one generated PNG.
        Screens.click(info, R.id.reg_image_camera);
        pickImage(info);
        Screens.click(info, R.id.reg_finsh_btn);
        // Registration completes asynchronously. The info screen finishing marks the end, and only
        // then is the store checked.
        assertTrue(Screens.idleUntil(info::isFinishing));
        // The store was empty after setUp, so its only user is the one just registered.
        Store.User u = server.store().users.values().iterator().next();
        assertEquals("13912345678", u.mobile);
        assertEquals("secret1", u.password);
        assertNull(SpUtils.getString("password", null));
        assertEquals("新人", u.nickname);
        // Choosing sex_radio_female stores the sex as "2". The profile test shows the same value
        // as 美女.
        assertEquals("2", u.sex);
        assertTrue(server.store().file(u.profilePic).bytes.length > 0);
        // Once registration completes, the login, phone and code screens are all finishing too.
        assertTrue(login.isFinishing() && phoneStep.isFinishing() && codeStep.isFinishing());
    }

    /** J8, J9 and J10 checks: phone, password, code and nickname before the server is asked; a wrong code after. */
    @Test
    public void accountFormsCheckTheirInputs() throws Exception {
        // A 10-digit number is refused on the phone step before any request is sent.
        Activity phoneStep = Screens.start(new Intent(app(), PhoneRegisteredActivity.class));
        type(phoneStep, R.id.et_phoneNumber, "1391234567");
        Screens.click(phoneStep, R.id.bt_nextstep);
        assertEquals("手机号位数不够", ShadowToast.getTextOfLatestToast());

        // The three code screens share one form, and each is opened with the phone under the extra
        // key phoneNumbe. Each must refuse a 5-character password before it reports the empty code
        // field, so the password check comes first.
        for (Class<?> screen : new Class<?>[]{RegisterpageActivity.class, ResetPasswordActivity.class, BindingPhoneActivity.class}) {
            Activity a = Screens.start(new Intent(app(), screen).putExtra("phoneNumbe", "13912345678"));
            type(a, R.id.et_password, "12345");
            Screens.click(a, R.id.bt_submit);
            // The first argument names the screen, so a failing row shows which of the three
            // differs.
            assertEquals(screen.getSimpleName(), "请输入正确密码（6-20位英文或数字）", ShadowToast.getTextOfLatestToast());
            type(a, R.id.et_password, "secret1");
            Screens.click(a, R.id.bt_submit);
            assertEquals(screen.getSimpleName(), "请输入验证码", ShadowToast.getTextOfLatestToast());
        }
        // No step so far sent any request with user/ in its path, so every one of these checks is
        // local.
        assertTrue(server.calls.stream().noneMatch(c -> c.contains("user/")));

        Activity codeStep = Screens.start(new Intent(app(), RegisterpageActivity.class).putExtra("phoneNumbe", "13912345678"));
        // 000000 was not read from the server, so the refusal comes back asynchronously and the
        // screen must not move on.
        type(codeStep, R.id.et_authcode, "000000");
        type(codeStep, R.id.et_password, "secret1");
        Screens.click(codeStep, R.id.bt_submit);
        assertTrue(Screens.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(codeStep).getNextStartedActivity());

        // Opened without extras and with nothing typed, the info screen refuses the empty
        // nickname.
        Activity info = Screens.start(new Intent(app(), RegisterSetInfoActivity.class));
        Screens.click(info, R.id.reg_finsh_btn);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        // The reset store has no user with this phone, so the server answers that the number is
        // unregistered and no reset screen opens.
        Activity retrieve = Screens.start(new Intent(app(), RetrievePasswordActivity.class));
        type(retrieve, R.id.et_phoneNumber, "13912345678");
        Screens.click(retrieve, R.id.bt_nextstep);
        assertTrue(Screens.idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(retrieve).getNextStartedActivity());
    }

    // ---- J9

    @Test
    public void forgottenPasswordIsResetWithACode() throws Exception {
        // u is read again after the reset, so the check at the end relies on the server updating
        // this same record.
        Store.User u = server.store().addUser("13700000001", "oldpass", "老王");
        Activity login = Screens.start(loginIntent());
        Screens.click(login, R.id.tv_forget);
        Activity retrieve = Screens.next(login);
        type(retrieve, R.id.et_phoneNumber, "13700000001");
        Screens.click(retrieve, R.id.bt_nextstep);
        Activity reset = Screens.next(retrieve);
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        type(reset, R.id.et_authcode, code("13700000001"));
        type(reset, R.id.et_password, "newpass1");
        Screens.click(reset, R.id.bt_submit);
        assertTrue(Screens.idleUntil(reset::isFinishing));
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", u.password);
        // On success the whole chain from login through retrieve to reset closes.
        assertTrue(retrieve.isFinishing() && login.isFinishing());
    }

    // ---- J10

    @Test
    public void unboundUserBindsAPhone() throws Exception {
        // An empty mobile gives a signed-in user without a phone, which the profile labels as
        // unbound.
        Store.User u = signedIn("");
        Activity profile = Screens.start(profileIntent(u));
        assertEquals("手机号[未绑定]", text(profile, R.id.tv_bangding));
        Screens.click(profile, R.id.rl_phonebound);
        Activity phoneStep = Screens.next(profile);
        type(phoneStep, R.id.et_phoneNumber, "15011112222");
        Screens.click(phoneStep, R.id.bt_nextstep);
        Activity codeStep = Screens.next(phoneStep);
        assertEquals(BindingPhoneActivity.class, codeStep.getClass());
        type(codeStep, R.id.et_authcode, code("15011112222"));
        // Binding also sets a password, as the store check below shows.
        type(codeStep, R.id.et_password, "secret1");
        Screens.click(codeStep, R.id.bt_submit);
        assertTrue(Screens.idleUntil(codeStep::isFinishing));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("15011112222", u.mobile);
        assertEquals("secret1", u.password);

        // A new profile screen is built from the updated user, so it carries the bound mobile.
        // Tapping the row then only shows a toast and opens nothing.
        Activity bound = Screens.start(profileIntent(u));
        Screens.click(bound, R.id.rl_phonebound);
        assertEquals("手机已经绑定", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bound).getNextStartedActivity());
    }

    // ---- J11

    @Test
    public void profileEditsNicknameIntroductionSexAndAvatar() throws Exception {
        Store.User u = signedIn("13800138000");
        Activity profile = Screens.start(profileIntent(u));
        // The labels show the nickname and sex that profileIntent passed in as extras.
        assertEquals("小明", text(profile, R.id.tv_mingzi));
        assertEquals("帅哥", text(profile, R.id.tv_xingbie));

        // rl_mzijt opens the nickname editor for a result. returnFrom fills it, saves and replays
        // its result, after which both the store and the label hold the new name.
        Screens.click(profile, R.id.rl_mzijt);
        Activity nick = returnFrom(profile, "大明");
        assertEquals("大明", u.nickname);
        assertEquals("大明", text(profile, R.id.tv_mingzi));
        assertEquals(SetNicknameActivity.class, nick.getClass());

        // rl_jieshaojt opens ModifyProfileActivity, so returnFrom types into edt_jieshao instead
        // of et_nickName.
        Screens.click(profile, R.id.rl_jieshaojt);
        returnFrom(profile, "爱看段子");
        assertEquals("爱看段子", u.introduction);
        assertEquals("爱看段子", text(profile, R.id.tv_jieshao));

        Screens.click(profile, R.id.rl_xbiejt);
        // The sex choice is a support AlertDialog list. Item 1 is the second choice, which the
        // label shows as 美女 and the store records as "2".
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        assertTrue(Screens.idleUntil(() -> "美女".equals(text(profile, R.id.tv_xingbie))));
        assertEquals("2", u.sex);

        // rl_txjt starts the image picker. After the upload, the user's img equals the URL the
        // store gives for the uploaded profilePic file.
        Screens.click(profile, R.id.rl_txjt);
        pickImage(profile);
        assertTrue(Screens.idleUntil(() -> "上传不雅照会被封号哦".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(server.store().fileUrl(u.profilePic), u.img);

        // a blank nickname is refused and the editor stays open
        Screens.click(profile, R.id.rl_mzijt);
        // The editor is started by hand from the intent the profile requested, not through
        // returnFrom, because returnFrom waits for the editor to finish.
        Activity blank = Screens.start(shadowOf(profile).getNextStartedActivityForResult().intent);
        type(blank, R.id.et_nickName, " ");
        Screens.click(blank, R.id.tv_base_right);
        assertTrue(Screens.idleUntil(() -> "修改昵称失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(blank.isFinishing());
    }

    @Test
    public void profileBindsAndUnbindsQqAndWeChatThenLogsOut() throws Exception {
        Store.User u = signedIn("13800138000");
        // The saved password and loginFlag 1 are set by hand, so the logout at the end has state
        // to clear.
        SpUtils.putString("password", "secret1");
        AppConfig.loginFlag = 1;
        Activity profile = Screens.start(profileIntent(u));
        assertEquals("QQ[未绑定]", text(profile, R.id.tv_qqbangding));
        // Each tap toggles the binding: bound shows [解绑], unbound shows [未绑定], and unbinding
        // leaves an empty open id in the store.
        Screens.click(profile, R.id.rl_qqbing);
        assertTrue(Screens.idleUntil(() -> "QQ[解绑]".equals(text(profile, R.id.tv_qqbangding))));
        assertEquals("QQ-openid-0001", u.qqOpenId);
        Screens.click(profile, R.id.rl_qqbing);
        assertTrue(Screens.idleUntil(() -> "QQ[未绑定]".equals(text(profile, R.id.tv_qqbangding))));
        assertEquals("", u.qqOpenId);
        Screens.click(profile, R.id.rl_weixinbing);
        assertTrue(Screens.idleUntil(() -> "微信[解绑]".equals(text(profile, R.id.tv_weixbangding))));
        assertEquals("Wechat-openid-0001", u.weixinOpenId);

        // bt_tuichu signs out: it opens MainActivity with userloginflag 0, resets loginFlag, saves
        // an empty password and closes the profile.
        Screens.click(profile, R.id.bt_tuichu);
        Activity main = Screens.next(profile);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(0, main.getIntent().getIntExtra("userloginflag", -9));
        assertEquals(0, AppConfig.loginFlag);
        assertEquals("", SpUtils.getString("password", null));
        assertTrue(profile.isFinishing());
        // signedIn opened a session for this user, so an empty session collection shows the logout
        // reached the server.
        assertTrue(server.store().sessions.isEmpty());
    }

    // ---- helpers

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** As FoundFragment opens the login screen when nobody is signed in. */
    private static Intent loginIntent() {
        // The tab value 1 is what phoneLoginOpensMainOnTheCallersTab expects back as
        // userloginflag.
        return new Intent(app(), RegisterActivity.class).putExtra("tab", 1);
    }

    /** As PersonalFragment opens the profile screen with the loaded user. */
    private static Intent profileIntent(Store.User u) {
        // The screen shows the user's fields as they were when this Intent was built. After a
        // change, a new Intent is needed, as in unboundUserBindsAPhone.
        return new Intent(app(), PersonalDataActivity.class)
                .putExtra("nickname", u.nickname).putExtra("introduction", u.introduction).putExtra("sex", u.sex)
                .putExtra("mobile", u.mobile).putExtra("weixinId", u.weixinOpenId).putExtra("qqId", u.qqOpenId)
                .putExtra("picpath", u.img);
    }

    private Store.User signedIn(String mobile) {
        // The user is created with password secret0, and a server session is opened for it without
        // going through the login screen.
        Store.User u = server.store().addUser(mobile, "secret0", "小明");
        server.store().signIn(u);
        return u;
    }

    private String code(String phone) {
        // The code is looked up in the server's SMS-code area under the phone number, rather than
        // predicted.
        return server.store().area(UserEndpoints.SmsCodes.class).byPhone.get(phone);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Answers the image picker the activity opened with one picture. */
    private static void pickImage(Activity a) throws Exception {
        // Takes the picker request the activity started. Robolectric removes it from the shadow's
        // queue, so this must follow exactly one click that opened the picker.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        File png = new File(app().getCacheDir(), "me.png");
        // The 8 by 8 image from Store.png gives the upload a non-empty file.
        Files.write(png.toPath(), Store.png(8, 8, 0xff0000));
        ImageItem item = new ImageItem();
        item.path = png.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The answer is matched to the request by its intent. 1004 is passed as the result code,
        // with one ImageItem under extra_result_items.
        shadowOf(a).receiveResult(pick.intent, 1004, new Intent().putExtra("extra_result_items", items));
    }

    /** Types into the editor the screen opened, saves it with the title bar button and hands its result back. */
    private static Activity returnFrom(Activity host, String value) throws Exception {
        // Taking the request also removes it from the host's queue, so each call must follow
        // exactly one click that opened an editor.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        Activity editor = Screens.start(started.intent);
        // ModifyProfileActivity edits the introduction in edt_jieshao. Any other editor is treated
        // as the nickname screen with et_nickName.
        type(editor, editor instanceof ModifyProfileActivity ? R.id.edt_jieshao : R.id.et_nickName, value);
        Screens.click(editor, R.id.tv_base_right);
        assertTrue(Screens.idleUntil(editor::isFinishing));
        ShadowActivity shadow = shadowOf(editor);
        // The result code and intent the editor set before finishing are replayed to the host,
        // which then updates the store and its label.
        shadowOf(host).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
        return editor;
    }
}
