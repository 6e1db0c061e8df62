// Server stand-in (test code), written from the app's calls: the [B] account and profile endpoints (user/*).
package com.zaldelor.todayqiwen.server;

import static com.zaldelor.todayqiwen.server.Json.failB;
import static com.zaldelor.todayqiwen.server.Json.okB;

import java.util.HashMap;
import java.util.Map;

/**
 * Callers: RegisterActivity (user/login, qq_login, weixin_login), PhoneRegisteredActivity,
 * RegisterpageActivity, BindingPhoneOneActivity, BindingPhoneActivity (send_code),
 * RegisterpageActivity (user_register), RegisterSetInfoActivity (login, profile_pic, user_info_update),
 * RetrievePasswordActivity, ResetPasswordActivity (check_mobile, forget_password), BindingPhoneActivity
 * (bind_user_mobile), PersonalDataActivity, SetNicknameActivity, ModifyProfileActivity (profile updates,
 * QQ/WeChat binding, logout). Every reply is BaseBean {status:int, msg}, plus user_id on sign-in and
 * ImageBean {status, msg, name, path} for an upload.
 */
public final class UserEndpoints {
    /** Verification codes by phone: no SMS is sent, tests read the code here. */
    public static final class SmsCodes {
        public final Map<String, String> byPhone = new HashMap<>();
    }

    private UserEndpoints() {
    }

    static void register(AppServer s) {
        s.route("POST", "user/login", UserEndpoints::login);
        s.route("POST", "user/qq_login", r -> thirdPartyLogin(r, "openid", true));
        s.route("POST", "user/weixin_login", r -> thirdPartyLogin(r, "unionid", false));
        s.route("POST", "user/send_code", UserEndpoints::sendCode);
        s.route("POST", "user/user_register", UserEndpoints::register);
        s.route("POST", "user/check_mobile", UserEndpoints::checkMobile);
        s.route("POST", "user/forget_password", UserEndpoints::forgetPassword);
        s.route("POST", "user/bind_user_mobile", UserEndpoints::bindMobile);
        s.route("POST", "user/logout", UserEndpoints::logout);
        s.route("POST", "user/profile_pic", UserEndpoints::uploadPic);
        s.route("POST", "user/user_info_update", UserEndpoints::infoUpdate);
        s.route("POST", "user/user_profile_pic_update", UserEndpoints::picUpdate);
        s.route("POST", "user/user_nickname_update", UserEndpoints::nicknameUpdate);
        s.route("POST", "user/user_introduction_update", UserEndpoints::introductionUpdate);
        s.route("POST", "user/user_sex_update", UserEndpoints::sexUpdate);
        s.route("POST", "user/bind_user_qq", r -> bindThirdParty(r, "qq_open_id", true));
        s.route("POST", "user/bind_user_wechat", r -> bindThirdParty(r, "unionid", false));
        s.route("POST", "user/spell_user_qq", r -> unbindThirdParty(r, true));
        s.route("POST", "user/spell_user_wechat", r -> unbindThirdParty(r, false));
    }

    private static final Object NOT_SIGNED_IN = failB("未登录");

    static Store.User byMobile(Store store, String mobile) {
        for (Store.User u : store.users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The account a QQ open id or WeChat unionid is bound to, or null. */
    private static Store.User byOpenId(Store store, String openId, boolean qq) {
        for (Store.User u : store.users.values()) {
            if (openId.equals(qq ? u.qqOpenId : u.weixinOpenId)) {
                return u;
            }
        }
        return null;
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("^1[3-9][0-9]{9}$");
    }

    /** Issues a new code for the phone and keeps it until it is used. */
    private static void issueCode(Req r, String phone) {
        r.store.area(SmsCodes.class).byPhone.put(phone, String.format("%06d", r.store.random.nextInt(1000000)));
    }

    /** Whether code is the phone's current one; a right code is used up. */
    private static boolean useCode(Req r, String phone, String code) {
        Map<String, String> codes = r.store.area(SmsCodes.class).byPhone;
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private static Object signedIn(Req r, Store.User u, String msg) {
        r.signIn(u);
        return okB("msg", msg, "user_id", u.id);
    }

    /** phone, password. */
    static Object login(Req r) {
        Store.User u = byMobile(r.store, r.param("phone"));
        if (u == null) {
            return failB("该手机号未注册");
        }
        if (!u.password.equals(r.param("password", ""))) {
            return failB("密码错误");
        }
        return signedIn(r, u, "登录成功");
    }

    /** openid (QQ) or unionid (WeChat), nickname, sex, image_path: finds or makes the account. */
    static Object thirdPartyLogin(Req r, String idParam, boolean qq) {
        String openId = r.nonBlank(idParam);
        if (openId == null) {
            return failB("授权失败");
        }
        Store.User known = byOpenId(r.store, openId, qq);
        if (known != null) {
            return signedIn(r, known, "登录成功");
        }
        Store.User u = r.store.addUser("", "", r.param("nickname", ""));
        u.sex = "2".equals(r.param("sex")) ? "2" : "1";
        u.img = r.param("image_path", "");
        if (qq) {
            u.qqOpenId = openId;
        } else {
            u.weixinOpenId = openId;
        }
        return signedIn(r, u, "登录成功");
    }

    /** phone: a code for registering or binding. */
    static Object sendCode(Req r) {
        String phone = r.param("phone");
        if (!validPhone(phone)) {
            return failB("请输入正确的手机号");
        }
        issueCode(r, phone);
        return okB("msg", "验证码已发送");
    }

    /** phone, password, code. */
    static Object register(Req r) {
        String phone = r.param("phone");
        String password = r.param("password", "");
        if (byMobile(r.store, phone) != null) {
            return failB("该手机号已注册");
        }
        if (password.length() < 6 || password.length() > 20) {
            return failB("密码长度错误");
        }
        if (!useCode(r, phone, r.param("code"))) {
            return failB("验证码错误");
        }
        return signedIn(r, r.store.addUser(phone, password, ""), "注册成功");
    }

    /** phone: a code for a registered number, to reset its password. */
    static Object checkMobile(Req r) {
        String phone = r.param("phone");
        if (byMobile(r.store, phone) == null) {
            return failB("该手机号未注册");
        }
        issueCode(r, phone);
        return okB("msg", "验证码已发送");
    }

    /** phone, code, password. */
    static Object forgetPassword(Req r) {
        String phone = r.param("phone");
        String password = r.param("password", "");
        Store.User u = byMobile(r.store, phone);
        if (u == null) {
            return failB("该手机号未注册");
        }
        if (password.length() < 6 || password.length() > 20) {
            return failB("密码长度错误");
        }
        if (!useCode(r, phone, r.param("code"))) {
            return failB("验证码错误");
        }
        u.password = password;
        return okB("msg", "找回密码成功");
    }

    /** mobile, code, password: for the signed-in user. */
    static Object bindMobile(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return NOT_SIGNED_IN;
        }
        String mobile = r.param("mobile");
        String password = r.param("password", "");
        Store.User owner = byMobile(r.store, mobile);
        if (owner != null && owner != u) {
            return failB("该手机号已被绑定");
        }
        if (password.length() < 6 || password.length() > 20) {
            return failB("密码长度错误");
        }
        if (!useCode(r, mobile, r.param("code"))) {
            return failB("验证码错误");
        }
        u.mobile = mobile;
        u.password = password;
        return okB("msg", "绑定成功");
    }

    static Object logout(Req r) {
        if (r.user() == null) {
            return NOT_SIGNED_IN;
        }
        r.signOut();
        return okB("msg", "退出成功");
    }

    /** File part profile_pic: stored and served; name goes to the profile updates, path is its URL. */
    static Object uploadPic(Req r) {
        if (r.user() == null) {
            return NOT_SIGNED_IN;
        }
        Req.Upload up = r.upload("profile_pic");
        if (up == null || up.bytes.length == 0) {
            return failB("请选择图片");
        }
        String name = r.store.putUpload("pic", up, ".jpg");
        return okB("msg", "上传成功", "name", name, "path", r.store.fileUrl(name));
    }

    private static Object setAvatar(Req r, Store.User u, String name) {
        if (r.store.file(name) == null) {
            return failB("头像不存在");
        }
        u.profilePic = name;
        u.img = r.store.fileUrl(name);
        return null;
    }

    /** nickname, sex, and profile_pic (an uploaded name) when an avatar was picked. */
    static Object infoUpdate(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return NOT_SIGNED_IN;
        }
        String nickname = r.nonBlank("nickname");
        if (nickname == null) {
            return failB("请输入用户名");
        }
        if (r.has("profile_pic")) {
            Object fail = setAvatar(r, u, r.param("profile_pic"));
            if (fail != null) {
                return fail;
            }
        }
        u.nickname = nickname.trim();
        u.sex = "2".equals(r.param("sex")) ? "2" : "1";
        return okB("msg", "保存成功");
    }

    /** profile_pic: an uploaded name. */
    static Object picUpdate(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return NOT_SIGNED_IN;
        }
        Object fail = setAvatar(r, u, r.param("profile_pic", ""));
        return fail != null ? fail : okB("msg", "修改成功");
    }

    static Object nicknameUpdate(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return NOT_SIGNED_IN;
        }
        String nickname = r.nonBlank("nickname");
        if (nickname == null) {
            return failB("昵称不能为空");
        }
        u.nickname = nickname.trim();
        return okB("msg", "修改成功");
    }

    /** introduction, which may be empty. */
    static Object introductionUpdate(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return NOT_SIGNED_IN;
        }
        u.introduction = r.param("introduction", "");
        return okB("msg", "修改成功");
    }

    /** sex: "1" or "2". */
    static Object sexUpdate(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return NOT_SIGNED_IN;
        }
        String sex = r.param("sex", "");
        if (!sex.equals("1") && !sex.equals("2")) {
            return failB("性别无效");
        }
        u.sex = sex;
        return okB("msg", "修改成功");
    }

    /** qq_open_id or unionid, for the signed-in user; one account per QQ or WeChat user. */
    static Object bindThirdParty(Req r, String idParam, boolean qq) {
        Store.User u = r.user();
        if (u == null) {
            return NOT_SIGNED_IN;
        }
        String openId = r.nonBlank(idParam);
        if (openId == null) {
            return failB("授权失败");
        }
        Store.User owner = byOpenId(r.store, openId, qq);
        if (owner != null && owner != u) {
            return failB(qq ? "该QQ已绑定其他账号" : "该微信已绑定其他账号");
        }
        if (qq) {
            u.qqOpenId = openId;
        } else {
            u.weixinOpenId = openId;
        }
        return okB("msg", "绑定成功");
    }

    static Object unbindThirdParty(Req r, boolean qq) {
        Store.User u = r.user();
        if (u == null) {
            return NOT_SIGNED_IN;
        }
        if ((qq ? u.qqOpenId : u.weixinOpenId).isEmpty()) {
            return failB(qq ? "未绑定QQ" : "未绑定微信");
        }
        if (qq) {
            u.qqOpenId = "";
        } else {
            u.weixinOpenId = "";
        }
        return okB("msg", "解绑成功");
    }
}
