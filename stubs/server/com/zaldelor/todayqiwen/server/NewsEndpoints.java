// Server stand-in (test code), written from the app's calls: the home news feed, the article screen
// (detail, comments, replies, likes, collect) and search.
package com.zaldelor.todayqiwen.server;

import static com.zaldelor.todayqiwen.server.Json.failA;
import static com.zaldelor.todayqiwen.server.Json.obj;
import static com.zaldelor.todayqiwen.server.Json.okA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Callers: ShouYeFragment (search/titleBoard), NeiRongFragment (n/get), XinwenActivity (n/getDetail,
 * cm/addComment, reply/save, like/save, like/cancel, clct/addCollect, clct/deleteCollect; the delete
 * also serves the video screens and the collection lists),
 * SearchActivity (search/board), SearchArticleFragment and SearchVideoFragment (search/do,
 * search/boardDo). Family A replies: status "1" or "0" with a msg the app toasts.
 */
public final class NewsEndpoints {

    private NewsEndpoints() {
    }

    static void register(AppServer s) {
        s.route("GET", "search/titleBoard", NewsEndpoints::titleBoard);
        s.route("GET", "n/get", NewsEndpoints::channelNews);
        s.route("GET", "n/getDetail", NewsEndpoints::detail);
        s.route("POST", "cm/addComment", NewsEndpoints::addComment);
        s.route("POST", "reply/save", NewsEndpoints::saveReply);
        s.route("POST", "like/save", r -> like(r, true));
        s.route("POST", "like/cancel", r -> like(r, false));
        s.route("POST", "clct/addCollect", r -> collect(r, true));
        s.route("POST", "clct/deleteCollect", r -> collect(r, false));
        s.route("GET", "search/board", NewsEndpoints::board);
        s.route("POST", "search/do", NewsEndpoints::search);
        s.route("POST", "search/boardDo", NewsEndpoints::boardSearch);
    }

    static NewsState state(Req r) {
        NewsState st = r.store.area(NewsState.class);
        st.seed(r.store);
        return st;
    }

    /** {status, data:{keyword, url}}: the hot word searched most (the first one on a tie). */
    static Object titleBoard(Req r) {
        NewsState.HotWord top = null;
        for (NewsState.HotWord h : state(r).hotWords) {
            if (h.url.isEmpty() && (top == null || h.clicks > top.clicks)) {
                top = h;
            }
        }
        return top == null ? failA("暂无热搜") : okA("data", obj("keyword", top.keyword, "url", top.url));
    }

    /** SearchArticleBean: a channel's news (ncid), newest first, 10 a page from page 1. */
    static Object channelNews(Req r) {
        Integer ncid = r.intParam("ncid", null);
        Integer page = r.intParam("page", 1);
        if (ncid == null || page == null || page < 1) {
            return failA("参数错误");
        }
        List<NewsState.Article> found = new ArrayList<>();
        for (NewsState.Article a : state(r).articles) {
            if (a.type == 0 && a.ncid == ncid) {
                found.add(a);
            }
        }
        Collections.reverse(found);
        return okA("data", page(found, page));
    }

    /** NewXQBean: the article with up to 3 news of its channel and its comments, newest first. */
    static Object detail(Req r) {
        NewsState st = state(r);
        NewsState.Article a = st.article(r.param("nid"));
        if (a == null) {
            return failA("新闻不存在");
        }
        Store.User u = r.user();
        List<Object> recommend = new ArrayList<>();
        for (NewsState.Article o : st.articles) {
            if (o != a && o.type == 0 && o.ncid == a.ncid && recommend.size() < 3) {
                recommend.add(obj("nid", o.nid, "title", o.title, "author", o.source, "time", o.createTime,
                        "commentNum", String.valueOf(st.commentsOf(o.nid).size()), "type", 0, "imgs", o.images));
            }
        }
        List<Object> comments = new ArrayList<>();
        List<NewsState.Comment> list = st.commentsOf(a.nid);
        Collections.reverse(list);
        for (NewsState.Comment c : list) {
            List<Object> replys = new ArrayList<>();
            for (NewsState.Reply rep : c.replys) {
                replys.add(obj("username", rep.username, "content", rep.content));
            }
            comments.add(obj("cid", c.cid, "nickname", c.nickname, "img", c.img, "content", c.content,
                    "createTime", c.createTime, "likes", String.valueOf(c.likers.size()),
                    "isLikes", u != null && c.likers.contains(u.id) ? "1" : "0", "replys", replys));
        }
        boolean collected = u != null && r.store.area(AccountState.class).collected(u.id, a.nid);
        return okA("data", obj("title", a.title, "author", a.source, "time", a.createTime, "content", a.content,
                "isCollect", collected ? "1" : "0", "recommandNews", recommend, "comments", comments));
    }

    /** BasefBean; nid, content; signed-in users only. */
    static Object addComment(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        NewsState st = state(r);
        NewsState.Article a = st.article(r.param("nid"));
        String content = r.nonBlank("content");
        if (a == null) {
            return failA("新闻不存在");
        }
        if (content == null) {
            return failA("评论内容不能为空");
        }
        st.addComment(r.store, a.nid, u, name(u), content.trim(), Json.now());
        return okA("msg", "评论成功");
    }

    /** BasefBean; cid, content: an answer to a comment. */
    static Object saveReply(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        NewsState.Comment c = state(r).comments.get(r.param("cid", ""));
        String content = r.nonBlank("content");
        if (c == null) {
            return failA("评论不存在");
        }
        if (content == null) {
            return failA("回复内容不能为空");
        }
        c.replys.add(new NewsState.Reply(u.id, name(u), content.trim()));
        return okA("msg", "回复成功");
    }

    /** BasefBean; cid. A second like (or cancel) changes nothing and still succeeds. */
    static Object like(Req r, boolean on) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        NewsState.Comment c = state(r).comments.get(r.param("cid", ""));
        if (c == null) {
            return failA("评论不存在");
        }
        if (on) {
            c.likers.add(u.id);
        } else {
            c.likers.remove(u.id);
        }
        return okA("msg", String.valueOf(c.likers.size()));
    }

    /**
     * BasefBean; nid: collects a news into the user's collections (AccountState, shared with the
     * video collections), or removes a collected news or video (removing one not collected also
     * succeeds, as the lists remove a row the article or video screen already uncollected).
     */
    static Object collect(Req r, boolean on) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        AccountState collections = r.store.area(AccountState.class);
        String nid = r.nonBlank("nid");
        NewsState.Article a = state(r).article(nid);
        if (on && (a == null || a.type != 0)) {
            return failA("内容不存在");
        }
        if (nid == null) {
            return failA("缺少nid");
        }
        if (on && !collections.collected(u.id, nid)) {
            AccountState.Article c = collections.collectArticle(u.id, a.nid, a.title);
            c.img1 = a.images.get(0);
            c.img2 = a.images.size() > 2 ? a.images.get(1) : "";
            c.img3 = a.images.size() > 2 ? a.images.get(2) : "";
            c.author = a.source;
            c.cid = String.valueOf(a.ncid);
            c.collectCreateTime = Json.now();
        } else if (!on) {
            collections.uncollect(u.id, nid);
        }
        return okA("msg", on ? "收藏成功" : "已取消收藏");
    }

    /** HotBean: the hot words, each {keyword, url, sbid, status}. */
    static Object board(Req r) {
        List<Object> data = new ArrayList<>();
        for (NewsState.HotWord h : state(r).hotWords) {
            data.add(obj("keyword", h.keyword, "url", h.url, "sbid", h.sbid, "status", h.status));
        }
        return okA("msg", "", "data", data);
    }

    /** SearchArticleBean; page, type (0 articles, 1 videos), keyword: titles containing it. */
    static Object search(Req r) {
        String keyword = r.nonBlank("keyword");
        if (keyword == null) {
            return failA("请输入搜索词");
        }
        return found(r, keyword.trim());
    }

    /** SearchArticleBean; sbid, type, page: the results of a hot word, counting its clicks. */
    static Object boardSearch(Req r) {
        NewsState.HotWord hot = null;
        for (NewsState.HotWord h : state(r).hotWords) {
            if (h.sbid.equals(r.param("sbid"))) {
                hot = h;
            }
        }
        if (hot == null) {
            return failA("热搜不存在");
        }
        if (r.intParam("page", 1) != null && r.intParam("page", 1) == 1) {
            hot.clicks++;
        }
        return found(r, hot.keyword);
    }

    private static Object found(Req r, String keyword) {
        Integer type = r.intParam("type", null);
        Integer page = r.intParam("page", 1);
        if (type == null || (type != 0 && type != 1) || page == null || page < 1) {
            return failA("参数错误");
        }
        List<NewsState.Article> found = new ArrayList<>();
        for (NewsState.Article a : state(r).articles) {
            if (a.type == type && a.title.toUpperCase(Locale.ROOT).contains(keyword.toUpperCase(Locale.ROOT))) {
                found.add(a);
            }
        }
        return okA("data", page(found, page));
    }

    /** One page of SearchArticleBean rows. */
    private static List<Object> page(List<NewsState.Article> all, int page) {
        List<Object> data = new ArrayList<>();
        for (NewsState.Article a : Req.page(all, page, Req.PAGE_SIZE)) {
            data.add(obj("nid", a.nid, "title", a.title, "images", a.images, "createTime", a.createTime,
                    "source", a.source, "url", a.url));
        }
        return data;
    }

    /** Adds a news, the newest of its channel; tests make a channel longer than a page with it. */
    public static void addNews(Store store, int ncid, String title) {
        NewsState st = store.area(NewsState.class);
        st.seed(store);
        st.articles.add(new NewsState.Article(String.valueOf(store.nextId("article")), ncid, 0, title, "", "2018-06-30 08:00",
                "<p>" + title + "</p>", "", Collections.singletonList(store.fileUrl("news.png"))));
    }

    private static String name(Store.User u) {
        return u.nickname.isEmpty() ? u.mobile : u.nickname;
    }
}

/** The news area's data: articles and videos, their comments and the hot words (collections are AccountState's). */
final class NewsState {
    static final class Article {
        final String nid;
        final int ncid;
        /** 0 article, 1 video. */
        final int type;
        final String title;
        final String source;
        final String createTime;
        final String content;
        final String url;
        final List<String> images;

        Article(String nid, int ncid, int type, String title, String source, String createTime, String content,
                String url, List<String> images) {
            this.nid = nid;
            this.ncid = ncid;
            this.type = type;
            this.title = title;
            this.source = source;
            this.createTime = createTime;
            this.content = content;
            this.url = url;
            this.images = images;
        }
    }

    static final class Comment {
        final String cid;
        final String nid;
        final int uid;
        final String nickname;
        final String img;
        final String content;
        final String createTime;
        final Set<Integer> likers = new LinkedHashSet<>();
        final List<Reply> replys = new ArrayList<>();

        Comment(String cid, String nid, int uid, String nickname, String img, String content, String createTime) {
            this.cid = cid;
            this.nid = nid;
            this.uid = uid;
            this.nickname = nickname;
            this.img = img;
            this.content = content;
            this.createTime = createTime;
        }
    }

    static final class Reply {
        final int uid;
        final String username;
        final String content;

        Reply(int uid, String username, String content) {
            this.uid = uid;
            this.username = username;
            this.content = content;
        }
    }

    static final class HotWord {
        final String sbid;
        final String keyword;
        /** A page opened instead of searching, or "". */
        final String url;
        /** "0" no marker, "1" hot, "2" new. */
        final String status;
        int clicks;

        HotWord(String sbid, String keyword, String url, String status) {
            this.sbid = sbid;
            this.keyword = keyword;
            this.url = url;
            this.status = status;
        }
    }

    final List<Article> articles = new ArrayList<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final List<HotWord> hotWords = new ArrayList<>();
    private boolean seeded;

    /** Five news a news channel and two videos a video channel, made from the store's channels. */
    void seed(Store store) {
        if (seeded) {
            return;
        }
        seeded = true;
        store.putFile("news.png", "image/png", Store.png(40, 30, 0x90a4ae));
        store.putFile("video.mp4", "video/mp4", new byte[16]);
        List<String> one = Collections.singletonList(store.fileUrl("news.png"));
        List<String> three = new ArrayList<>(Collections.nCopies(3, store.fileUrl("news.png")));
        for (Store.Channel c : store.channels(0)) {
            for (int i = 1; i <= 5; i++) {
                String nid = String.valueOf(store.nextId("article"));
                String title = c.name + "新闻" + i;
                articles.add(new Article(nid, c.ncid, 0, title, c.name + "日报", "2018-06-0" + i + " 08:00",
                        "<p>" + title + "的正文。</p><p>第二段<del>旧说法</del>。</p>", "", i % 2 == 0 ? three : one));
            }
        }
        for (Store.Channel c : store.channels(1)) {
            for (int i = 1; i <= 2; i++) {
                String nid = String.valueOf(store.nextId("article"));
                articles.add(new Article(nid, c.ncid, 1, c.name + "视频" + i, c.name + "频道", "2018-06-0" + i + " 09:00",
                        "", store.fileUrl("video.mp4"), one));
            }
        }
        hotWords.add(new HotWord("1", "科技", "", "1"));
        hotWords.add(new HotWord("2", "体育", "", "2"));
        hotWords.add(new HotWord("3", "搞笑", "", "0"));
        hotWords.add(new HotWord("4", "夏日活动", "http://web.example/summer.html", "0"));
    }

    Article article(String nid) {
        for (Article a : articles) {
            if (a.nid.equals(nid)) {
                return a;
            }
        }
        return null;
    }

    /** A user's comment on a news or video, under the name shown. */
    void addComment(Store store, String nid, Store.User u, String name, String content, String time) {
        Comment c = new Comment(String.valueOf(store.nextId("comment")), nid, u.id, name, u.img, content, time);
        comments.put(c.cid, c);
    }

    /** The comments of a news, oldest first. */
    List<Comment> commentsOf(String nid) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.nid.equals(nid)) {
                out.add(c);
            }
        }
        return out;
    }
}
