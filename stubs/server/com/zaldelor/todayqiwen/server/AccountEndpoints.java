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
 * GuanZhuFragment and FenSiFragment (follow/gf, fu, cf).
 */
final class AccountEndpoints {
    static final int PAGE_SIZE = 10;

    private AccountEndpoints() {
    }

    static void register(AppServer s) {
        s.route("POST", "u/lg", AccountEndpoints::signIn);
        s.route("POST", "u/mobileLg", AccountEndpoints::signIn);
        s.route("POST", "u/ol", AccountEndpoints::signIn);
        s.route("POST", "u/rp", AccountEndpoints::resetPassword);
        s.route("POST", "u/resetPasswd", AccountEndpoints::changePassword);
        s.route("GET", "u/getOtherData", AccountEndpoints::otherData);
        s.route("GET", "clct/loadOtherCollect", AccountEndpoints::otherArticles);
        s.route("GET", "clct/loadOtherVideoCollect", AccountEndpoints::otherVideos);
        s.route("GET", "follow/gf", AccountEndpoints::followList);
        s.route("POST", "follow/fu", AccountEndpoints::follow);
        s.route("POST", "follow/cf", AccountEndpoints::unfollow);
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

    /** MePersonBean {status, data: {uid, follow, income, nickname, headPhoto, inviteNum}}. */
    static Object otherData(Req r) {
        Store.User u = userParam(r);
        if (u == null) {
            return failA("用户不存在");
        }
        Store.User me = r.user();
        boolean follow = me != null && state(r).follows(me.id, u.id);
        return okA("data", obj("uid", String.valueOf(u.id), "follow", String.valueOf(follow),
                "income", state(r).incomeOf(u.id), "nickname", u.nickname, "headPhoto", u.img,
                "inviteNum", String.valueOf(state(r).inviteCount(u.id))));
    }

    /** CollectArticle {status, data: [{img1, title, img3, author, nid, type, img2, cid, collectCreateTime}]}. */
    static Object otherArticles(Req r) {
        Store.User u = userParam(r);
        if (u == null) {
            return failA("用户不存在");
        }
        Integer page = r.intParam("page", 1);
        if (page == null || page < 1) {
            return failA("页码无效");
        }
        return okA("data", page(state(r).articlesOf(u.id), page, PAGE_SIZE));
    }

    /** CollectVideo {status, data: [{img, title, url, authorImg, author, nid}]}. */
    static Object otherVideos(Req r) {
        Store.User u = userParam(r);
        if (u == null) {
            return failA("用户不存在");
        }
        Integer page = r.intParam("page", 1);
        if (page == null || page < 1) {
            return failA("页码无效");
        }
        return okA("data", page(state(r).videosOf(u.id), page, PAGE_SIZE));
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
        Integer size = r.intParam("pageSize", PAGE_SIZE);
        if (type == null || (type != 1 && type != 2)) {
            return failA("类型无效");
        }
        if (page == null || page < 1 || size == null || size < 1) {
            return failA("分页参数无效");
        }
        AccountState st = state(r);
        List<Integer> ids = type == 1 ? st.followingOf(me.id) : st.fansOf(me.id);
        List<Object> data = new ArrayList<>();
        for (Integer id : page(ids, page, size)) {
            Store.User u = r.store.users.get(id);
            boolean mutual = type == 1 ? st.follows(id, me.id) : st.follows(me.id, id);
            data.add(obj("uid", String.valueOf(u.id), "nickname", u.nickname, "img", u.img, "mutual", String.valueOf(mutual)));
        }
        return okA("msg", "", "data", data);
    }

    /** BasefBean: the signed-in user follows uid. */
    static Object follow(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return failA("请先登录");
        }
        Store.User u = userParam(r);
        if (u == null) {
            return failA("用户不存在");
        }
        if (u.id == me.id) {
            return failA("不能关注自己");
        }
        state(r).follow(me.id, u.id);
        return okA("msg", "关注成功");
    }

    /** BasefBean: the signed-in user stops following uid. */
    static Object unfollow(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return failA("请先登录");
        }
        Store.User u = userParam(r);
        if (u == null) {
            return failA("用户不存在");
        }
        state(r).unfollow(me.id, u.id);
        return okA("msg", "已取消关注");
    }

    private static Store.User userParam(Req r) {
        Integer uid = r.intParam("uid", null);
        return uid == null ? null : r.store.users.get(uid);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min((page - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }


}
