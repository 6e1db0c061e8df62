// Server stand-in (test code), written from the app's calls: [A] videos: the channels' lists, one video,
// not-interested and reports, video collections and both collection lists, share reports, my uploads.
package com.zaldelor.todayqiwen.server;

import static com.zaldelor.todayqiwen.server.Json.failA;
import static com.zaldelor.todayqiwen.server.Json.obj;
import static com.zaldelor.todayqiwen.server.Json.okA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Callers: ShiPinNRFragment (video/get, clct/addVideoCollect, n/report, n/dnl, share/shareNews, u/share;
 * ad/addClick is StartEndpoints', clct/deleteCollect NewsEndpoints'), ShipingActivity (video/getDetail),
 * ColArticleFragment (clct/loadCollect), ColVideoFragment (clct/loadVideoCollect, n/report, share reports; both
 * lists are AccountEndpoints.collections),
 * DisclosuresActivity (video/getUserVideo, video/deleteUserVideo), DisclosuresEditActivity (video/userAdd through
 * UploadHelper, then video/userAddImg), FreeVideoActivity (share reports). The videos are NewsState's type-1
 * items (search finds them too), the collections AccountState's. Family A replies: status "1", or "0" and a msg.
 */
final class VideoEndpoints {
    /** Videos handed out by one video/get (the app sends no page). */
    static final int BATCH = 10;

    private VideoEndpoints() {
    }

    static void register(AppServer s) {
        s.route("GET", "video/get", VideoEndpoints::channelVideos);
        s.route("GET", "video/getDetail", VideoEndpoints::detail);
        s.route("POST", "n/dnl", VideoEndpoints::dislike);
        s.route("POST", "n/report", VideoEndpoints::report);
        s.route("POST", "clct/addVideoCollect", VideoEndpoints::collect);
        s.route("GET", "clct/loadCollect", r -> AccountEndpoints.collections(r, r.user(), "请先登录", false));
        s.route("GET", "clct/loadVideoCollect", r -> AccountEndpoints.collections(r, r.user(), "请先登录", true));
        s.route("GET", "share/shareNews", VideoEndpoints::shareNews);
        s.route("POST", "u/share", VideoEndpoints::share);
        s.route("GET", "video/getUserVideo", VideoEndpoints::uploads);
        s.route("POST", "video/deleteUserVideo", VideoEndpoints::deleteUpload);
        s.route("POST", "video/userAdd", VideoEndpoints::upload);
        s.route("POST", "video/userAddImg", VideoEndpoints::uploadCover);
    }

    private static VideoState state(Req r) {
        return r.store.area(VideoState.class).ready(r.store);
    }

    private static NewsState.Article video(Req r, String nid) {
        NewsState.Article a = NewsEndpoints.state(r).article(nid);
        return a != null && a.type == 1 ? a : null;
    }

    /**
     * ShiPingNRBean: the next videos of channel ncid for this viewer (signed-in user, else the device), newest
     * first, cycling through the channel and leaving out what the viewer marked not interested; one ad row stands
     * third in each batch.
     */
    static Object channelVideos(Req r) {
        Integer ncid = r.intParam("ncid", null);
        if (ncid == null) {
            return failA("参数错误");
        }
        Store.User u = r.user();
        int viewer = u == null ? 0 : u.id;
        VideoState st = state(r);
        List<NewsState.Article> all = new ArrayList<>();
        for (NewsState.Article a : NewsEndpoints.state(r).articles) {
            if (a.type == 1 && a.ncid == ncid && !st.disliked(viewer).contains(a.nid)) {
                all.add(0, a);
            }
        }
        String key = viewer + ":" + ncid;
        int cursor = st.cursors.containsKey(key) ? st.cursors.get(key) : 0;
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < Math.min(BATCH, all.size()); i++) {
            data.add(item(r, all.get((cursor + i) % all.size()), viewer));
        }
        if (!all.isEmpty()) {
            st.cursors.put(key, (cursor + data.size()) % all.size());
            int batches = st.batches.containsKey(key) ? st.batches.get(key) : 0;
            st.batches.put(key, batches + 1);
            VideoState.Ad ad = st.ads.get(batches % st.ads.size());
            data.add(Math.min(2, data.size()), obj("nid", ad.nid, "type", 0, "title", ad.title, "url", ad.url,
                    "imgs", Collections.singletonList(ad.img), "author", "", "time", "", "commentNum", "0",
                    "readNum", "0", "nci", new ArrayList<>(), "collect", false, "downloadUrl", ad.downloadUrl));
        }
        return okA("data", data);
    }

    /** A video row: its two latest comments (nci), counts, and whether the viewer collected it. */
    private static Map<String, Object> item(Req r, NewsState.Article a, int viewer) {
        List<NewsState.Comment> comments = NewsEndpoints.state(r).commentsOf(a.nid);
        List<Object> nci = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0 && nci.size() < 2; i--) {
            NewsState.Comment c = comments.get(i);
            nci.add(obj("uid", String.valueOf(c.uid), "userName", c.nickname, "img", c.img, "content", c.content));
        }
        return obj("nid", a.nid, "type", 1, "title", a.title, "url", a.url, "imgs", a.images, "author", a.source,
                "time", a.createTime, "commentNum", String.valueOf(comments.size()),
                "readNum", String.valueOf(state(r).plays(a.nid)), "nci", nci,
                "collect", viewer != 0 && r.store.area(AccountState.class).collected(viewer, a.nid), "downloadUrl", null);
    }

    /** {status, data:{nid, title, url, imgs, author, readNum, isCollect "1"|"0"}}: one video, counted as played. */
    static Object detail(Req r) {
        NewsState.Article a = video(r, r.param("nid"));
        if (a == null) {
            return failA("视频不存在");
        }
        VideoState st = state(r);
        st.playCounts.merge(a.nid, 1, Integer::sum);
        Store.User u = r.user();
        boolean collected = u != null && r.store.area(AccountState.class).collected(u.id, a.nid);
        return okA("data", obj("nid", a.nid, "title", a.title, "url", a.url, "imgs", a.images, "author", a.source,
                "readNum", String.valueOf(st.plays(a.nid)), "isCollect", collected ? "1" : "0"));
    }

    /** BasefBean; nid: not interested, so the viewer's later lists leave the video out. */
    static Object dislike(Req r) {
        NewsState.Article a = video(r, r.param("nid"));
        if (a == null) {
            return failA("视频不存在");
        }
        Store.User u = r.user();
        state(r).disliked(u == null ? 0 : u.id).add(a.nid);
        return okA("msg", "将减少此类内容的推荐");
    }

    /** BasefBean; nid of a news or video; signed-in users only; the app shows msg. */
    static Object report(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        NewsState.Article a = NewsEndpoints.state(r).article(r.param("nid"));
        if (a == null) {
            return failA("内容不存在");
        }
        state(r).reports.add(u.id + ":" + a.nid);
        return okA("msg", "举报成功，我们会尽快处理");
    }

    /** BasefBean; nid: the video goes into the user's collections (AccountState). */
    static Object collect(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        NewsState.Article a = video(r, r.param("nid"));
        if (a == null) {
            return failA("视频不存在");
        }
        AccountState.Video v = r.store.area(AccountState.class).collectVideo(u.id, a.nid, a.title, a.url);
        v.img = a.images.isEmpty() ? "" : a.images.get(0);
        v.author = a.source;
        VideoState.Upload up = state(r).uploadOfVideo(a.nid);
        Store.User uploader = up == null ? null : r.store.users.get(up.uid);
        v.authorImg = uploader == null ? "" : uploader.img;
        return okA("msg", "收藏成功");
    }

    /** nid: a signed-in user shared this news or video (the app ignores the reply). */
    static Object shareNews(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        if (NewsEndpoints.state(r).article(r.param("nid")) == null) {
            return failA("内容不存在");
        }
        state(r).shares.add(u.id + ":" + r.param("nid"));
        return okA();
    }

    /** A signed-in user shared something (the app ignores the reply). */
    static Object share(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        state(r).shares.add(String.valueOf(u.id));
        return okA();
    }

    /** ShiPingNRBean with each upload's review status and nuid; the signed-in user's, latest first. */
    static Object uploads(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        Integer page = r.intParam("page", 1);
        if (page == null || page < 1) {
            return failA("页码无效");
        }
        List<Object> mine = new ArrayList<>();
        for (VideoState.Upload up : state(r).uploads) {
            if (up.uid == u.id) {
                mine.add(0, obj("nuid", String.valueOf(up.nuid), "nid", up.nid, "status", up.status, "type", 1,
                        "title", up.title, "url", up.url, "imgs", up.cover.isEmpty() ? new ArrayList<>()
                                : Collections.singletonList(up.cover), "author", u.nickname, "time", up.time,
                        "collect", !up.nid.isEmpty() && r.store.area(AccountState.class).collected(u.id, up.nid)));
            }
        }
        return okA("data", Req.page(mine, page, Req.PAGE_SIZE));
    }

    /** BasefBean; nuid: deletes the user's upload and the video published from it. */
    static Object deleteUpload(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        VideoState.Upload up = state(r).upload(r.intParam("nuid", null));
        if (up == null || up.uid != u.id) {
            return failA("视频不存在");
        }
        state(r).uploads.remove(up);
        NewsEndpoints.state(r).articles.remove(video(r, up.nid));
        return okA("msg", "删除成功");
    }

    /** ImgBean {status, msg, data: nuid}; multipart file, title, ncid (a video channel), uid (the signed-in user). */
    static Object upload(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        Req.Upload file = r.upload("file");
        String title = r.nonBlank("title");
        Integer ncid = r.intParam("ncid", null);
        boolean channel = false;
        for (Store.Channel c : r.store.channels(1)) {
            channel |= ncid != null && c.ncid == ncid;
        }
        if (!String.valueOf(u.id).equals(r.param("uid"))) {
            return failA("用户信息不符");
        }
        if (file == null || file.bytes.length == 0) {
            return failA("请上传视频");
        }
        if (title == null) {
            return failA("标题不能为空");
        }
        if (!channel) {
            return failA("标签无效");
        }
        VideoState.Upload up = new VideoState.Upload(r.store.nextId("upload"), u.id, title.trim(), ncid);
        up.url = r.store.fileUrl(r.store.putUpload("uservideo", file, ".mp4"));
        up.time = Json.now();
        state(r).uploads.add(up);
        return okA("msg", "上传成功", "data", up.nuid);
    }

    /**
     * {status, msg}; nuid, file (the cover): completes the user's upload, which is then approved and published as
     * a video of its channel.
     */
    static Object uploadCover(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        VideoState.Upload up = state(r).upload(r.intParam("nuid", null));
        Req.Upload file = r.upload("file");
        if (up == null || up.uid != u.id) {
            return failA("视频不存在");
        }
        if (file == null || file.bytes.length == 0) {
            return failA("请上传封面");
        }
        up.cover = r.store.fileUrl(r.store.putUpload("usercover", file, ".jpg"));
        if (up.nid.isEmpty()) {
            NewsState.Article a = new NewsState.Article(String.valueOf(r.store.nextId("article")), up.ncid, 1, up.title,
                    u.nickname, up.time, "", up.url, Collections.singletonList(up.cover));
            NewsEndpoints.state(r).articles.add(a);
            up.nid = a.nid;
            up.status = VideoState.APPROVED;
        }
        return okA("msg", "封面已上传");
    }
}
