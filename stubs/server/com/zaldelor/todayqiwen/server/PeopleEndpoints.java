// Server stand-in (test code), written from the app's calls: the [B] profiles, follows, a user's lists, search and messages.
package com.zaldelor.todayqiwen.server;

import static com.zaldelor.todayqiwen.server.Json.failB;
import static com.zaldelor.todayqiwen.server.Json.obj;
import static com.zaldelor.todayqiwen.server.Json.okB;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers: PersonalFragment (get_user_info, user_background_pic_update), IntroActivity (get_user_detail),
 * IntroActivity, AttentionMeActivity, FansActivity, AddGuanzhuActivity, SsYonghuFragment (user_follow,
 * user_follow_delete), AttentionMeActivity (user_follow_list[_by_user]), FansActivity
 * (user_fans_list[_by_user]), AddGuanzhuActivity (content/get_recommend_user_list), TeiziFragment,
 * FenxiangFragment, PinglunFragment (a user's posts, shares and comments), SsTieziFragment,
 * SsBiaoqianFragment, SsYonghuFragment (content/content_search) and PreffontActivity (get_user_message).
 * Messages are made by the other endpoints: a comment, a like of a post or a comment, a follow, and a
 * system message when a post is published.
 */
public final class PeopleEndpoints {
    public static final int MSG_COMMENT = 1;
    public static final int MSG_LIKE_POST = 2;
    public static final int MSG_LIKE_COMMENT = 3;
    public static final int MSG_FOLLOW = 4;
    public static final int MSG_SYSTEM = 6;

    public static final class Message {
        public final int toUser;
        public final int type;
        public final int fromUser;
        public final String content;
        public final String time;
        public boolean read;

        Message(int toUser, int type, int fromUser, String content, String time) {
            this.toUser = toUser;
            this.type = type;
            this.fromUser = fromUser;
            this.content = content;
            this.time = time;
        }
    }

    /** The area's state: background pictures and messages (the follows are the Store's). */
    public static final class People {
        public final Map<Integer, String> backgrounds = new LinkedHashMap<>();
        public final List<Message> messages = new ArrayList<>();
    }

    private PeopleEndpoints() {
    }

    static void register(AppServer s) {
        s.route("POST", "user/get_user_info", PeopleEndpoints::info);
        s.route("POST", "user/get_user_detail", PeopleEndpoints::detail);
        s.route("POST", "user/user_background_pic_update", PeopleEndpoints::background);
        s.route("POST", "user/user_follow", r -> follow(r, true));
        s.route("POST", "user/user_follow_delete", r -> follow(r, false));
        s.route("POST", "user/user_follow_list", r -> followList(r, r.user(), true));
        s.route("POST", "user/user_follow_list_by_user", r -> followList(r, r.userParam("user_id"), true));
        s.route("POST", "user/user_fans_list", r -> followList(r, r.user(), false));
        s.route("POST", "user/user_fans_list_by_user", r -> followList(r, r.userParam("user_id"), false));
        s.route("POST", "content/get_recommend_user_list", PeopleEndpoints::recommended);
        s.route("POST", "user/get_void_list_by_user", PeopleEndpoints::postsOf);
        s.route("POST", "user/get_content_share_list_by_user", PeopleEndpoints::sharesOf);
        s.route("POST", "user/get_content_join_list_by_user", PeopleEndpoints::commentsOf);
        s.route("POST", "content/content_search", PeopleEndpoints::search);
        s.route("POST", "user/get_user_message", PeopleEndpoints::messages);
    }

    static People people(Req r) {
        return r.store.area(People.class);
    }

    /** Records a message for a user about another user's action (own actions make none). */
    public static void addMessage(Store store, int toUser, int type, int fromUser, String content) {
        if (toUser != fromUser) {
            store.area(People.class).messages.add(new Message(toUser, type, fromUser, content, Json.now()));
        }
    }


    private static int unread(Req r, Store.User u) {
        int n = 0;
        for (Message m : people(r).messages) {
            n += m.toUser == u.id && !m.read ? 1 : 0;
        }
        return n;
    }

    static int postCount(Req r, Store.User u) {
        int n = 0;
        for (PostEndpoints.Post p : PostEndpoints.posts(r).posts) {
            n += p.userId == u.id ? 1 : 0;
        }
        return n;
    }

    private static int commentCount(Req r, Store.User u) {
        int n = 0;
        for (PostEndpoints.Comment c : PostEndpoints.posts(r).comments) {
            n += c.userId == u.id ? 1 : 0;
        }
        return n;
    }

    /** YonghuBean of the session user. */
    static Object info(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failB("未登录");
        }
        People p = people(r);
        return okB("data", obj("id", String.valueOf(u.id), "user_sn", String.valueOf(100000 + u.id), "nickname", u.nickname,
                "mobile", u.mobile, "sex", u.sex, "background_pic", p.backgrounds.get(u.id),
                "profile_pic", u.profilePic, "profile_pic_path", u.img,
                "follow_count", r.store.linked(u.id, true).size(), "fans_count", r.store.linked(u.id, false).size(),
                "video_count", postCount(r, u), "message_count", unread(r, u), "share_count", sharedPosts(r, u).size(),
                "type", "1", "qq_open_id", u.qqOpenId, "weixin_open_id", u.weixinOpenId, "sina_open_id", null,
                "introduction", u.introduction.isEmpty() ? null : u.introduction,
                "join_content_count", String.valueOf(commentCount(r, u))));
    }

    /** user_id: TazhuyeBean, with whether the session user follows them. */
    static Object detail(Req r) {
        Store.User u = r.userParam("user_id");
        if (u == null) {
            return failB("用户不存在");
        }
        Store.User me = r.user();
        People p = people(r);
        return okB("data", obj("nickname", u.nickname.isEmpty() ? null : u.nickname, "profile_pic_path", u.img,
                "background_pic", p.backgrounds.get(u.id), "mobile", u.mobile, "sex", u.sex,
                "fans_count", r.store.linked(u.id, false).size(), "follow_count", r.store.linked(u.id, true).size(),
                "message_count", unread(r, u), "introduction", u.introduction.isEmpty() ? null : u.introduction,
                "is_follow", me != null && r.store.follows(me.id, u.id) ? 1 : 0));
    }

    /** background_pic: a URL this server serves (from user/profile_pic). */
    static Object background(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failB("未登录");
        }
        String url = r.param("background_pic", "");
        String prefix = r.store.fileUrl("");
        if (!url.startsWith(prefix) || r.store.file(url.substring(prefix.length())) == null) {
            return failB("背景图片不存在");
        }
        people(r).backgrounds.put(u.id, url);
        return okB("msg", "修改成功");
    }

    /** follow_user_id: follows (idempotent) or unfollows. */
    static Object follow(Req r, boolean on) {
        Store.User me = r.user();
        if (me == null) {
            return failB("未登录");
        }
        Store.User other = r.userParam("follow_user_id");
        if (other == null) {
            return failB("用户不存在");
        }
        if (other.id == me.id) {
            return failB("不能关注自己");
        }
        if (on && r.store.follow(me.id, other.id)) {
            addMessage(r.store, other.id, MSG_FOLLOW, me.id, "关注了你");
        } else if (!on) {
            r.store.unfollow(me.id, other.id);
        }
        return okB("msg", on ? "关注成功" : "取消关注成功");
    }

    /** A user row of the follow, fan and recommended lists; is_follow is the session user's. */
    private static Map<String, Object> userRow(Req r, Store.User u) {
        Store.User me = r.user();
        return obj("user_id", u.id, "fans_id", u.id, "nickname", u.nickname, "profile_pic", u.profilePic,
                "profile_pic_path", u.img, "fans_count", r.store.linked(u.id, false).size(),
                "content_count", String.valueOf(postCount(r, u)), "type", "1", "create_time", "",
                "is_follow", me != null && r.store.follows(me.id, u.id) ? 1 : 0);
    }

    /** page, page_size: MyGuanzhuBean (follows) or MyFansBean (fans) of a user; data is always sent. */
    static Object followList(Req r, Store.User u, boolean follows) {
        List<Object> data = new ArrayList<>();
        if (u == null) {
            Map<String, Object> m = failB(r.has("user_id") ? "用户不存在" : "未登录");
            m.put("data", data);
            return m;
        }
        for (Integer id : PostEndpoints.page(r, r.store.linked(u.id, follows))) {
            data.add(userRow(r, r.store.users.get(id)));
        }
        return okB("msg", "ok", "data", data);
    }

    /** page, page_size: UserListBean, everyone but the session user, most fans first. */
    static Object recommended(Req r) {
        Store.User me = r.user();
        List<Store.User> users = new ArrayList<>();
        for (Store.User u : r.store.users.values()) {
            if (me == null || u.id != me.id) {
                users.add(u);
            }
        }
        users.sort((a, b) -> r.store.linked(b.id, false).size() - r.store.linked(a.id, false).size());
        List<Object> data = new ArrayList<>();
        for (Store.User u : PostEndpoints.page(r, users)) {
            Map<String, Object> row = userRow(r, u);
            row.put("user_id", String.valueOf(u.id));
            data.add(row);
        }
        return okB("data", data);
    }

    /** TeiziMeBean of some posts: count of all, data of the page. */
    private static Object postPage(Req r, List<PostEndpoints.Post> all) {
        List<Object> data = new ArrayList<>();
        for (PostEndpoints.Post p : PostEndpoints.page(r, all)) {
            data.add(PostEndpoints.item(r, p));
        }
        return okB("count", all.size(), "data", data);
    }

    /** user_id, page, page_size: that user's posts, newest first. */
    static Object postsOf(Req r) {
        List<PostEndpoints.Post> own = new ArrayList<>();
        for (PostEndpoints.Post p : PostEndpoints.newestFirst(r)) {
            if (String.valueOf(p.userId).equals(r.param("user_id"))) {
                own.add(p);
            }
        }
        return postPage(r, own);
    }

    private static List<PostEndpoints.Post> sharedPosts(Req r, Store.User u) {
        List<PostEndpoints.Post> shared = new ArrayList<>();
        List<int[]> shares = new ArrayList<>(PostEndpoints.posts(r).shares);
        java.util.Collections.reverse(shares);
        for (int[] s : shares) {
            PostEndpoints.Post p = PostEndpoints.posts(r).post(s[1]);
            if (s[0] == u.id && p != null && !shared.contains(p)) {
                shared.add(p);
            }
        }
        return shared;
    }

    /** user_id, page, page_size: the posts that user shared, latest share first. */
    static Object sharesOf(Req r) {
        Store.User u = r.userParam("user_id");
        return postPage(r, u == null ? new ArrayList<PostEndpoints.Post>() : sharedPosts(r, u));
    }

    /** user_id, page, page_size: PinglunMeBean, that user's comments with their posts, newest first. */
    static Object commentsOf(Req r) {
        Store.User u = r.userParam("user_id");
        Store.User me = r.user();
        List<PostEndpoints.Comment> own = new ArrayList<>();
        for (PostEndpoints.Comment c : PostEndpoints.posts(r).comments) {
            if (u != null && c.userId == u.id) {
                own.add(0, c);
            }
        }
        List<Object> data = new ArrayList<>();
        for (PostEndpoints.Comment c : PostEndpoints.page(r, own)) {
            PostEndpoints.Post p = PostEndpoints.posts(r).post(c.postId);
            data.add(obj("comment_content", c.content, "comment_count", PostEndpoints.posts(r).commentsOf(p.id).size(),
                    "comment_id", c.id, "content", p.content, "create_time", c.createTime, "id", p.id,
                    "is_like", me != null && c.likes.contains(me.id) ? 1 : 0, "nickname", u.nickname,
                    "profile_pic", u.profilePic, "profile_pic_path", u.img, "type", p.type, "user_id", u.id));
        }
        return okB("count", own.size(), "data", data);
    }

    /** type (1 posts, 2 tags, 3 users), keywords, page, page_size: SsTieziBean, SsBqBean or SsUserBean. */
    static Object search(Req r) {
        String kw = r.param("keywords", "").trim();
        Integer type = r.intParam("type", null);
        if (type == null || type < 1 || type > 3) {
            return failB("搜索类型错误");
        }
        List<Object> data = new ArrayList<>();
        if (kw.isEmpty()) {
            return okB("data", data);
        }
        if (type == 1) {
            List<PostEndpoints.Post> found = new ArrayList<>();
            for (PostEndpoints.Post p : PostEndpoints.newestFirst(r)) {
                if (p.content.contains(kw) || p.tags.contains(kw)) {
                    found.add(p);
                }
            }
            for (PostEndpoints.Post p : PostEndpoints.page(r, found)) {
                Map<String, Object> item = PostEndpoints.item(r, p);
                item.put("id", String.valueOf(p.id));
                data.add(item);
            }
        } else if (type == 2) {
            Map<String, Integer> tags = new LinkedHashMap<>();
            for (PostEndpoints.Post p : PostEndpoints.newestFirst(r)) {
                for (String t : p.tags) {
                    if (t.contains(kw)) {
                        tags.merge(t, 1, Integer::sum);
                    }
                }
            }
            for (String t : PostEndpoints.page(r, new ArrayList<>(tags.keySet()))) {
                data.add(obj("tag_name", t, "content_count", tags.get(t)));
            }
        } else {
            List<Store.User> found = new ArrayList<>();
            for (Store.User u : r.store.users.values()) {
                if (u.nickname.contains(kw)) {
                    found.add(u);
                }
            }
            for (Store.User u : PostEndpoints.page(r, found)) {
                Map<String, Object> row = userRow(r, u);
                row.put("id", String.valueOf(u.id));
                data.add(row);
            }
        }
        return okB("data", data);
    }

    /** XiaoxiBean: the session user's messages, newest first; they count as read afterwards. */
    static Object messages(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return failB("未登录");
        }
        List<Object> data = new ArrayList<>();
        for (Message m : people(r).messages) {
            if (m.toUser == me.id) {
                Store.User from = r.store.users.get(m.fromUser);
                data.add(0, obj("type", m.type, "user_id", m.fromUser, "nickname", from == null ? "" : from.nickname,
                        "profile_pic_path", from == null ? "" : from.img, "content", describe(m), "create_time", m.time));
                m.read = true;
            }
        }
        return okB("data", data);
    }

    private static String describe(Message m) {
        switch (m.type) {
            case MSG_COMMENT:
                return "评论了你的帖子：" + m.content;
            case MSG_LIKE_POST:
                return "赞了你的帖子：" + m.content;
            case MSG_LIKE_COMMENT:
                return "赞了你的评论：" + m.content;
            default:
                return m.content;
        }
    }
}
