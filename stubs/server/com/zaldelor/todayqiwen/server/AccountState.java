// Server stand-in (test code), written from the app's calls: the account and people area's state
// (the sign-in stand-in's account, follows, collections, invites and income per user).
package com.zaldelor.todayqiwen.server;

import java.util.ArrayList;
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
    /** follow relations {follower, followed}, in the order made. */
    private final List<int[]> follows = new ArrayList<>();
    private final Map<Integer, List<Article>> articles = new LinkedHashMap<>();
    private final Map<Integer, List<Video>> videos = new LinkedHashMap<>();
    /** invited user id to inviter id. */
    private final Map<Integer, Integer> inviters = new LinkedHashMap<>();
    private final Map<Integer, String> income = new LinkedHashMap<>();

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

    public synchronized boolean follows(int from, int to) {
        for (int[] f : follows) {
            if (f[0] == from && f[1] == to) {
                return true;
            }
        }
        return false;
    }

    public synchronized void follow(int from, int to) {
        if (!follows(from, to)) {
            follows.add(new int[]{from, to});
        }
    }

    public synchronized void unfollow(int from, int to) {
        for (int i = 0; i < follows.size(); i++) {
            if (follows.get(i)[0] == from && follows.get(i)[1] == to) {
                follows.remove(i);
                return;
            }
        }
    }

    /** Whom the user follows, latest first. */
    public synchronized List<Integer> followingOf(int user) {
        List<Integer> out = new ArrayList<>();
        for (int[] f : follows) {
            if (f[0] == user) {
                out.add(0, f[1]);
            }
        }
        return out;
    }

    /** Who follows the user, latest first. */
    public synchronized List<Integer> fansOf(int user) {
        List<Integer> out = new ArrayList<>();
        for (int[] f : follows) {
            if (f[1] == user) {
                out.add(0, f[0]);
            }
        }
        return out;
    }

    /** Collects an article (the one already there when it is collected). */
    public synchronized Article collectArticle(int user, String nid, String title) {
        for (Article old : list(articles, user)) {
            if (old.nid.equals(nid)) {
                return old;
            }
        }
        Article a = new Article();
        a.nid = nid;
        a.title = title;
        list(articles, user).add(a);
        return a;
    }

    /** Collects a video (the one already there when it is collected). */
    public synchronized Video collectVideo(int user, String nid, String title, String url) {
        for (Video old : list(videos, user)) {
            if (old.nid.equals(nid)) {
                return old;
            }
        }
        Video v = new Video();
        v.nid = nid;
        v.title = title;
        v.url = url;
        list(videos, user).add(v);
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
        for (Article a : list(articles, user)) {
            if (a.nid.equals(nid)) {
                return true;
            }
        }
        for (Video v : list(videos, user)) {
            if (v.nid.equals(nid)) {
                return true;
            }
        }
        return false;
    }

    /** Removes the user's collection of nid, article or video. */
    public synchronized void uncollect(int user, String nid) {
        for (int i = list(articles, user).size() - 1; i >= 0; i--) {
            if (articles.get(user).get(i).nid.equals(nid)) {
                articles.get(user).remove(i);
            }
        }
        for (int i = list(videos, user).size() - 1; i >= 0; i--) {
            if (videos.get(user).get(i).nid.equals(nid)) {
                videos.get(user).remove(i);
            }
        }
    }


    public synchronized void invited(int user, int inviter) {
        inviters.put(user, inviter);
    }

    public synchronized int inviteCount(int inviter) {
        int n = 0;
        for (Integer i : inviters.values()) {
            if (i == inviter) {
                n++;
            }
        }
        return n;
    }

    public synchronized void setIncome(int user, String amount) {
        income.put(user, amount);
    }

    public synchronized String incomeOf(int user) {
        String s = income.get(user);
        return s == null ? "0.00" : s;
    }


    private static <T> List<T> list(Map<Integer, List<T>> m, int user) {
        List<T> l = m.get(user);
        if (l == null) {
            m.put(user, l = new ArrayList<>());
        }
        return l;
    }

    private static <T> List<T> reversed(List<T> l) {
        List<T> out = new ArrayList<>();
        if (l != null) {
            for (int i = l.size() - 1; i >= 0; i--) {
                out.add(l.get(i));
            }
        }
        return out;
    }
}
