// Server stand-in (test code), written from the app's calls: the video area's state (ads in the lists,
// each viewer's place in a channel and not-interested videos, plays, reports, shares, uploads).
package com.zaldelor.todayqiwen.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Reached with {@code store.area(VideoState.class)}; tests seed and read it through the public members. */
public final class VideoState {
    /** The review status of an approved upload (the app plays only rows with this text). */
    public static final String APPROVED = "审核成功";

    /** An ad row of the video lists: a page to open, or an app to download. */
    public static final class Ad {
        public final String nid;
        public final String title;
        public final String img;
        public final String url;
        public final String downloadUrl;

        Ad(String nid, String title, String img, String url, String downloadUrl) {
            this.nid = nid;
            this.title = title;
            this.img = img;
            this.url = url;
            this.downloadUrl = downloadUrl;
        }
    }

    /** A user's uploaded video; nid is the video published from it once approved ("" until then). */
    public static final class Upload {
        public final int nuid;
        public final int uid;
        public final String title;
        public final int ncid;
        public String url = "";
        public String cover = "";
        public String time = "";
        public String status = "审核中";
        public String nid = "";

        Upload(int nuid, int uid, String title, int ncid) {
            this.nuid = nuid;
            this.uid = uid;
            this.title = title;
            this.ncid = ncid;
        }
    }

    final List<Ad> ads = new ArrayList<>();
    /** "viewer:ncid" to the next place in the channel, and to the batches handed out. */
    final Map<String, Integer> cursors = new LinkedHashMap<>();
    final Map<String, Integer> batches = new LinkedHashMap<>();
    private final Map<Integer, Set<String>> disliked = new LinkedHashMap<>();
    final Map<String, Integer> playCounts = new LinkedHashMap<>();
    /** "uid:nid" of each report, "uid:nid" or "uid" of each share report. */
    public final Set<String> reports = new LinkedHashSet<>();
    public final List<String> shares = new ArrayList<>();
    public final List<Upload> uploads = new ArrayList<>();

    VideoState() {
    }

    /** Two ads on first use: a page, then an app download (a small file standing for the APK). */
    synchronized VideoState ready(Store store) {
        if (ads.isEmpty()) {
            store.putFile("video-ad.png", "image/png", Store.png(108, 83, 0xFFB300));
            store.putFile("qiwen-game.apk", "application/vnd.android.package-archive", new byte[]{'P', 'K', 5, 6});
            ads.add(new Ad("ad-1", "推广：今日奇闻极速版", store.fileUrl("video-ad.png"), "http://web.example/ad/1.html", null));
            ads.add(new Ad("ad-2", "推广：奇闻小游戏", store.fileUrl("video-ad.png"), "http://web.example/ad/2.html",
                    store.fileUrl("qiwen-game.apk")));
        }
        return this;
    }

    /** Not-interested videos of a viewer (a user id, or 0 for a signed-out device). */
    synchronized Set<String> disliked(int viewer) {
        return disliked.computeIfAbsent(viewer, k -> new LinkedHashSet<>());
    }

    synchronized int plays(String nid) {
        return playCounts.getOrDefault(nid, 0);
    }

    synchronized Upload upload(Integer nuid) {
        for (Upload u : uploads) {
            if (nuid != null && u.nuid == nuid) {
                return u;
            }
        }
        return null;
    }

    synchronized Upload uploadOfVideo(String nid) {
        for (Upload u : uploads) {
            if (u.nid.equals(nid)) {
                return u;
            }
        }
        return null;
    }

    /** The nid of the newest video of a video channel (null if it has none). */
    public String newestVideo(Store store, int ncid) {
        synchronized (store) {
            NewsState news = store.area(NewsState.class);
            news.seed(store);
            String nid = null;
            for (NewsState.Article a : news.articles) {
                if (a.type == 1 && a.ncid == ncid) {
                    nid = a.nid;
                }
            }
            return nid;
        }
    }

    /** A user's comment on a video (or news), as the video lists show it under the row. */
    public void comment(Store store, String nid, Store.User u, String content) {
        synchronized (store) {
            NewsState news = store.area(NewsState.class);
            news.seed(store);
            news.addComment(store, nid, u, u.nickname, content, "2018-06-10 10:00");
        }
    }

    /** An upload still under review (no cover yet), as after a cover upload that failed. */
    public Upload addUpload(Store store, Store.User u, String title, int ncid) {
        synchronized (store) {
            Upload up = new Upload(store.nextId("upload"), u.id, title, ncid);
            up.url = store.fileUrl("video.mp4");
            up.time = "2018-06-10 10:00";
            uploads.add(up);
            return up;
        }
    }
}
