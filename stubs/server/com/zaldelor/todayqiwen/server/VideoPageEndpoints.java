// Server stand-in (test code), written from the app's calls: the [B] video page's video, related list and promotions.
package com.zaldelor.todayqiwen.server;

import static com.zaldelor.todayqiwen.server.Json.failB;
import static com.zaldelor.todayqiwen.server.Json.obj;
import static com.zaldelor.todayqiwen.server.Json.okB;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers: XinwenShipingActivity, and the news lists XinWenFragment (type "") and JinKangFragment (type
 * "news_food") for n/newsItems. GET n/getNew unique (openType 2, the key JPush delivers) answers
 * VideoInfoBean {status:int, data:{id, title, date, author_name, thumbnail_pic_s, url}}; GET n/newsItems
 * type,page,page_size answers XinwenBean {state:200|-1, news:[{uniquekey, type, url, title, date,
 * author_name, thumbnail_pic_s, thumbnail_pic_s02, thumbnail_pic_s03, video_time}]} (the page asks for type
 * "video" on a random page from 2 to 29, 8 a page); GET g/getGeneralizeInfo answers XinwenSpGgBean
 * {status:int, data:[{url, img, title}]} (the page shows the first two).
 */
public final class VideoPageEndpoints {

    /** News items by type ("video", "" and "news_food"), and the promotions. */
    public static final class Feed {
        public final Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
        public final List<Map<String, Object>> promotions = new ArrayList<>();

        /** Seeds 30 pages of videos, the news and health items and two promotions on first use (their URLs point back at this server). */
        public synchronized Feed ready(Store store) {
            if (!byType.isEmpty()) {
                return this;
            }
            List<Map<String, Object>> videos = new ArrayList<>();
            for (int k = 1; k <= 240; k++) {
                videos.add(obj("id", k, "uniquekey", "video" + (100000 + k), "type", "video",
                        "url", store.fileUrl("video-" + k + ".mp4"), "title", "奇闻视频第" + k + "集",
                        "date", String.format("2018-06-%02d 12:00", 1 + k % 28), "author_name", "视频作者" + (1 + k % 12),
                        "thumbnail_pic_s", store.fileUrl("video-" + k + ".png"), "thumbnail_pic_s02", null,
                        "thumbnail_pic_s03", null, "video_time", String.format("%02d:%02d", 1 + k % 9, k % 60)));
            }
            byType.put("video", videos);
            // the news tabs: type "" (news, every fifth a video, every third with three pictures) and "news_food" (health)
            List<Map<String, Object>> news = new ArrayList<>();
            List<Map<String, Object>> health = new ArrayList<>();
            for (int k = 1; k <= 25; k++) {
                boolean video = k % 5 == 0;
                boolean three = !video && k % 3 == 0;
                news.add(newsItem(store, "news" + (200000 + k), video ? "video" : "toutiao", "今日奇闻第" + k + "条",
                        video ? store.fileUrl("video-" + k + ".mp4") : "http://news.example/a/news" + (200000 + k) + ".html",
                        "奇闻作者" + (1 + k % 4), k, three));
            }
            for (int k = 1; k <= 12; k++) {
                health.add(newsItem(store, "food" + (300000 + k), "news_food", "健康资讯第" + k + "条",
                        "http://news.example/a/food" + (300000 + k) + ".html", "猎奇奇闻", k, false));
            }
            byType.put("", news);
            byType.put("news_food", health);
            for (int k = 1; k <= 2; k++) {
                promotions.add(obj("url", "http://web.example/promo/" + k + ".html", "img", store.fileUrl("promo-" + k + ".png"),
                        "title", "推广" + k));
            }
            return this;
        }
    }

    private static Map<String, Object> newsItem(Store store, String key, String type, String title, String url,
                                                String author, int k, boolean threePictures) {
        return obj("uniquekey", key, "type", type, "url", url, "title", title,
                "date", String.format("2018-06-%02d 08:00", 1 + k % 28), "author_name", author,
                "thumbnail_pic_s", store.fileUrl(key + ".png"),
                "thumbnail_pic_s02", threePictures ? store.fileUrl(key + "-2.png") : null,
                "thumbnail_pic_s03", threePictures ? store.fileUrl(key + "-3.png") : null,
                "video_time", "video".equals(type) ? String.format("%02d:%02d", 1 + k % 9, k % 60) : null);
    }

    private VideoPageEndpoints() {
    }

    static void register(AppServer s) {
        s.route("GET", "n/getNew", VideoPageEndpoints::getNew);
        s.route("GET", "n/newsItems", VideoPageEndpoints::newsItems);
        s.route("GET", "g/getGeneralizeInfo", VideoPageEndpoints::promotions);
    }

    private static Feed feed(Req r) {
        return r.store.area(Feed.class).ready(r.store);
    }

    /** A picture for a thumbnail or promotion URL of this server, made when first handed out. */
    private static void picture(Req r, Object url) {
        String name = String.valueOf(url).substring(String.valueOf(url).lastIndexOf('/') + 1);
        if (name.endsWith(".png") && r.store.file(name) == null) {
            r.store.putFile(name, "image/png", Store.png(100, 64, 0x2E7D32 + (name.hashCode() & 0x7F)));
        }
    }

    private static Object getNew(Req r) {
        String unique = r.param("unique");
        for (List<Map<String, Object>> items : feed(r).byType.values()) {
            for (Map<String, Object> n : items) {
                if (n.get("uniquekey").equals(unique)) {
                    picture(r, n.get("thumbnail_pic_s"));
                    return okB("data", obj("id", n.get("id"), "title", n.get("title"), "date", n.get("date"),
                            "author_name", n.get("author_name"), "thumbnail_pic_s", n.get("thumbnail_pic_s"), "url", n.get("url")));
                }
            }
        }
        return failB("没有这条新闻");
    }

    private static Object newsItems(Req r) {
        List<Map<String, Object>> items = feed(r).byType.get(r.param("type", ""));
        Integer page = r.intParam("page", 1);
        Integer size = r.intParam("page_size", Req.PAGE_SIZE);
        if (items == null || page == null || size == null || page < 1 || size < 1) {
            return obj("state", -1, "news", new ArrayList<>());
        }
        List<Map<String, Object>> news = Req.page(items, page, size);
        for (Map<String, Object> n : news) {
            for (String thumbnail : new String[]{"thumbnail_pic_s", "thumbnail_pic_s02", "thumbnail_pic_s03"}) {
                picture(r, n.get(thumbnail));
            }
        }
        return obj("state", 200, "news", news);
    }

    private static Object promotions(Req r) {
        List<Map<String, Object>> promotions = feed(r).promotions;
        for (Map<String, Object> p : promotions) {
            picture(r, p.get("img"));
        }
        return okB("data", promotions);
    }
}
