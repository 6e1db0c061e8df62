// Server stand-in (test code), written from the app's calls: [A] account and people endpoints.
//
// SIGN-IN STAND-IN: u/lg, u/mobileLg and u/ol carry their fields only inside `data`, RSA-encrypted
// with the app's public key; nobody holds the private key, so this server cannot read them. These
// three do not check a phone, password, code or invite: any non-empty `data` signs in one stand-in
// account (AccountState.account). u/rp and u/resetPasswd are encrypted the same way (with a key that
// is not even a valid key); they are refused, as the server cannot read what is to be changed.
package com.zaldelor.todayqiwen.server;

import static com.zaldelor.todayqiwen.server.Json.failA;
import static com.zaldelor.todayqiwen.server.Json.obj;
import static com.zaldelor.todayqiwen.server.Json.okA;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers: LoginActivity (u/lg, u/mobileLg, u/ol), ForgetPasswdActivity (u/rp, u/resetPasswd),
 * PersonActivity (u/getOtherData, follow/fu,
 * follow/cf), ArticleFragment (clct/loadOtherCollect), VideoFragment (clct/loadOtherVideoCollect),
 * GuanZhuFragment and FenSiFragment (follow/gf, fu, cf). The follows are the Store's (the [B] user/user_follow
 * makes the same ones); collections serves the signed-in user's lists for VideoEndpoints too.
 */
final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(AppServer s) {
        s.route("POST", "u/lg", AccountEndpoints::signIn);
        s.route("POST", "u/mobileLg", AccountEndpoints::signIn);
        s.route("POST", "u/ol", AccountEndpoints::signIn);
        s.route("POST", "u/rp", AccountEndpoints::resetPassword);
        s.route("POST", "u/resetPasswd", AccountEndpoints::changePassword);
        s.route("GET", "u/getOtherData", AccountEndpoints::otherData);
        s.route("GET", "clct/loadOtherCollect", r -> collections(r, r.userParam("uid"), "用户不存在", false));
        s.route("GET", "clct/loadOtherVideoCollect", r -> collections(r, r.userParam("uid"), "用户不存在", true));
        s.route("GET", "follow/gf", AccountEndpoints::followList);
        s.route("POST", "follow/fu", r -> follow(r, true));
        s.route("POST", "follow/cf", r -> follow(r, false));
    }

    private static AccountState state(Req r) {
        return r.store.area(AccountState.class);
    }

    /** Login {status, msg, data: User{uid, nickname, img, birth, sex, mobile, uniqueId}}; see the top. */
    static Object signIn(Req r) {
        if (r.nonBlank("data") == null) {
            return failA("参数错误");
        }
        Store.User u = state(r).account(r.store);
        r.signIn(u);
        return okA("msg", "登录成功", "data", obj("uid", String.valueOf(u.id), "nickname", u.nickname, "img", u.img,
                "birth", u.birth, "sex", u.sex, "mobile", u.mobile, "uniqueId", u.uniqueId));
    }

    /** {status, msg}: forgotten password, data = RSA(mobile, password). */
    static Object resetPassword(Req r) {
        return r.nonBlank("data") == null ? failA("参数错误") : failA("数据无法解密");
    }

    /** {status, msg}: change password of the signed-in user, data = RSA(password, newPassword). */
    static Object changePassword(Req r) {
        if (r.user() == null) {
            return failA("请先登录");
        }
        return resetPassword(r);
    }

    /**
     * MePersonBean {status, data: {uid, follow, income, nickname, headPhoto, inviteNum}}: income is the user's
     * money in the wallet, inviteNum the friends who signed up with the user's invite code.
     */
    static Object otherData(Req r) {
        Store.User u = r.userParam("uid");
        if (u == null) {
            return failA("用户不存在");
        }
        Store.User me = r.user();
        boolean follow = me != null && r.store.follows(me.id, u.id);
        int income = r.store.area(WalletEndpoints.Wallet.class).money(u.id, 0, Long.MAX_VALUE);
        return okA("data", obj("uid", String.valueOf(u.id), "follow", String.valueOf(follow),
                "income", WalletEndpoints.yuan(income), "nickname", u.nickname, "headPhoto", u.img,
                "inviteNum", String.valueOf(r.store.area(WalletEndpoints.Invites.class).of(u).size())));
    }

    /**
     * CollectArticle {status, data: [{img1, title, img3, author, nid, type, img2, cid, collectCreateTime}]} or
     * CollectVideo {status, data: [{img, title, url, authorImg, author, nid}]}: u's collections, latest first,
     * 10 a page from 1; noUser is the msg when there is no u.
     */
    static Object collections(Req r, Store.User u, String noUser, boolean videos) {
        if (u == null) {
            return failA(noUser);
        }
        Integer page = r.intParam("page", 1);
        if (page == null || page < 1) {
            return failA("页码无效");
        }
        AccountState st = state(r);
        return okA("data", videos ? Req.page(st.videosOf(u.id), page, Req.PAGE_SIZE)
                : Req.page(st.articlesOf(u.id), page, Req.PAGE_SIZE));
    }

    /**
     * GuanZhu {status, msg, data: [{uid, nickname, img, mutual}]}: type 1 whom I follow, type 2 my
     * fans; mutual "true" when the follow goes both ways.
     */
    static Object followList(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return failA("请先登录");
        }
        Integer type = r.intParam("type", null);
        Integer page = r.intParam("page", 1);
        Integer size = r.intParam("pageSize", Req.PAGE_SIZE);
        if (type == null || (type != 1 && type != 2)) {
            return failA("类型无效");
        }
        if (page == null || page < 1 || size == null || size < 1) {
            return failA("分页参数无效");
        }
        List<Object> data = new ArrayList<>();
        for (Integer id : Req.page(r.store.linked(me.id, type == 1), page, size)) {
            Store.User u = r.store.users.get(id);
            boolean mutual = type == 1 ? r.store.follows(id, me.id) : r.store.follows(me.id, id);
            data.add(obj("uid", String.valueOf(u.id), "nickname", u.nickname, "img", u.img, "mutual", String.valueOf(mutual)));
        }
        return okA("msg", "", "data", data);
    }

    /** BasefBean: the signed-in user follows uid (on) or stops following them. */
    static Object follow(Req r, boolean on) {
        Store.User me = r.user();
        if (me == null) {
            return failA("请先登录");
        }
        Store.User u = r.userParam("uid");
        if (u == null) {
            return failA("用户不存在");
        }
        if (on && u.id == me.id) {
            return failA("不能关注自己");
        }
        if (on) {
            r.store.follow(me.id, u.id);
        } else {
            r.store.unfollow(me.id, u.id);
        }
        return okA("msg", on ? "关注成功" : "已取消关注");
    }
}
