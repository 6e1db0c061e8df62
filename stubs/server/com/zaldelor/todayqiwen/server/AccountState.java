// Server stand-in (test code), written from the app's calls: the account and people area's state
// (the sign-in stand-in's account and each user's collections; follows are the Store's, invites and
// income the wallet's).
package com.zaldelor.todayqiwen.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reached with {@code store.area(AccountState.class)}; tests seed it through these methods. */
public final class AccountState {

    /** An article in a user's collection (CollectArticle.DataBean). */
    public static final class Article {
        public String nid;
        public String title;
        public String img1 = "";
        public String img2 = "";
        public String img3 = "";
        public String author = "";
        public String type = "0";
        public String cid = "";
        public String collectCreateTime = "";
    }

    /** A video in a user's collection (CollectVideo.DataBean). */
    public static final class Video {
        public String nid;
        public String title;
        public String url;
        public String img = "";
        public String author = "";
        public String authorImg = "";
    }

    private Store.User account;
    private final Map<Integer, List<Article>> articles = new LinkedHashMap<>();
    private final Map<Integer, List<Video>> videos = new LinkedHashMap<>();

    AccountState() {
    }

    /** The account the sign-in stand-in signs in; made on first use unless a test chose one. */
    public synchronized Store.User account(Store store) {
        if (account == null || !store.users.containsKey(account.id)) {
            account = store.addUser("", "", "今日奇闻用户");
        }
        return account;
    }

    public synchronized void setAccount(Store.User u) {
        account = u;
    }

    /** Collects an article (the one already there when it is collected). */
    public synchronized Article collectArticle(int user, String nid, String title) {
        List<Article> mine = articles.computeIfAbsent(user, k -> new ArrayList<>());
        for (Article old : mine) {
            if (old.nid.equals(nid)) {
                return old;
            }
        }
        Article a = new Article();
        a.nid = nid;
        a.title = title;
        mine.add(a);
        return a;
    }

    /** Collects a video (the one already there when it is collected). */
    public synchronized Video collectVideo(int user, String nid, String title, String url) {
        List<Video> mine = videos.computeIfAbsent(user, k -> new ArrayList<>());
        for (Video old : mine) {
            if (old.nid.equals(nid)) {
                return old;
            }
        }
        Video v = new Video();
        v.nid = nid;
        v.title = title;
        v.url = url;
        mine.add(v);
        return v;
    }

    /** The user's collected articles, latest first. */
    public synchronized List<Article> articlesOf(int user) {
        return reversed(articles.get(user));
    }

    public synchronized List<Video> videosOf(int user) {
        return reversed(videos.get(user));
    }

    /** Whether the user collected this article or video. */
    public synchronized boolean collected(int user, String nid) {
        for (Article a : articlesOf(user)) {
            if (a.nid.equals(nid)) {
                return true;
            }
        }
        for (Video v : videosOf(user)) {
            if (v.nid.equals(nid)) {
                return true;
            }
        }
        return false;
    }

    /** Removes the user's collection of nid, article or video. */
    public synchronized void uncollect(int user, String nid) {
        articles.getOrDefault(user, new ArrayList<>()).removeIf(a -> a.nid.equals(nid));
        videos.getOrDefault(user, new ArrayList<>()).removeIf(v -> v.nid.equals(nid));
    }

    private static <T> List<T> reversed(List<T> l) {
        List<T> out = l == null ? new ArrayList<>() : new ArrayList<>(l);
        Collections.reverse(out);
        return out;
    }
}
