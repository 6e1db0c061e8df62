// Server stand-in (test code), written from the app's calls: the [B] feeds (posts lists, banners, the follow feed, hot, beauty, goods).
package com.zaldelor.todayqiwen.server;

import static com.zaldelor.todayqiwen.server.Json.failB;
import static com.zaldelor.todayqiwen.server.Json.obj;
import static com.zaldelor.todayqiwen.server.Json.okB;

import com.zaldelor.todayqiwen.server.PostEndpoints.Post;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Callers: DuanZiFragment (type 1), TuPianFragment (type 2) and ShipinFragment (type 3) for POST
 * content/get_content_list type,page,page_size (JinghuaBean {status, data:[post]}); JinghuaFragment for
 * content/get_banner_list (BannerBean {status, data:[{id, banner_name_path, open_url, type "1"|"2"}]}) and
 * content/get_top_content_list page,page_size (ContentBean, most liked first); AttentionFragment for
 * content/get_recommend_user (TuiUserBean {status, data:{user_id, nickname, profile_pic, profile_pic_path,
 * fans_count, content_count}}: someone the user doesn't follow yet), content/get_user_follow_content
 * page,page_size (ContentBean: posts of the people the user follows; following is PeopleEndpoints'
 * user/user_follow); TagContentActivity for content/get_content_list_by_tag_name tag_name,page,page_size
 * (TagContentBean); ReDianFragment for GET q/hot page,page_size (ReDianBean {status, data:[{docid, title,
 * source, img, ptime}]}, 10 a page); MeinvFragment for GET cp/gGirl page,size (MeinvBean {girlItems:[{docid, title,
 * source, img, pixel "W*H"}]}, no status); TemaiFragment for GET shop/p/gnp page,pageSize (GoodBean {status,
 * msg, data:[{id, productName, product_pic, price, m_sales, yhq_begin, yhq_end, yhq_tg_url}]}).
 * Posts are newest first, as PostEndpoints.item sends them; they are PostEndpoints.Posts' and the follows the
 * Store's; the feeds' first use seeds three authors and their 25 posts.
 */
public final class FeedEndpoints {

    /** The feeds' own data: banners, hot items, beauty pictures, goods; their posts go to PostEndpoints.Posts. */
    public static final class Feeds {
        public final List<Map<String, Object>> banners = new ArrayList<>();
        public final List<Map<String, Object>> hot = new ArrayList<>();
        public final List<Map<String, Object>> girls = new ArrayList<>();
        public final List<Map<String, Object>> goods = new ArrayList<>();
        private boolean seeded;

        public synchronized Feeds ready(Store store) {
            if (seeded) {
                return this;
            }
            seeded = true;
            List<Store.User> authors = new ArrayList<>();
            String[] names = {"段子手阿强", "萌宠日记", "旅行的猫"};
            for (int i = 0; i < names.length; i++) {
                Store.User u = store.addUser("1370000000" + i, "", names[i]);
                u.profilePic = "avatar-" + u.id + ".png";
                u.img = store.fileUrl(u.profilePic);
                store.putFile(u.profilePic, "image/png", Store.png(48, 48, 0x8D6E63 + 0x202020 * i));
                authors.add(u);
            }
            String[] tagNames = {"搞笑", "萌宠", "旅行"};
            for (int k = 1; k <= 25; k++) {
                int type = k <= 12 ? 1 : k <= 19 ? 2 : 3;
                Store.User author = authors.get(k % authors.size());
                String[] words = {"", "段子", "趣图", "视频"};
                Post p = new Post(store.nextId("post"), author.id, words[type] + "第" + k + "条：今天也是奇闻满满的一天",
                        type, String.format("2018-06-%02d %02d:00", 1 + k / 3, k % 24));
                p.tags.add(tagNames[k % tagNames.length]);
                if (type == 2) {
                    String name = "post-" + p.id + ".png";
                    store.putFile(name, "image/png", Store.png(60, 40, 0x26A69A + k * 0x010203));
                    p.images.add(name);
                    p.imageSizes.add(new int[]{60, 40});
                } else if (type == 3) {
                    p.video = "post-" + p.id + ".mp4";
                    p.cover = "post-" + p.id + "-cover.png";
                    store.putFile(p.video, "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
                    store.putFile(p.cover, "image/png", Store.png(64, 36, 0x37474F));
                }
                // a few early likes, so the featured order is by votes; two comments on every third post
                for (int v = 0; v < k % 4; v++) {
                    p.likes.add(authors.get(v).id);
                }
                if (k % 3 == 0) {
                    PostEndpoints.addComment(store, authors.get(0), p, "哈哈哈");
                    PostEndpoints.addComment(store, authors.get(1), p, "笑死我了");
                }
                p.clicks = k * 3;
                store.area(PostEndpoints.Posts.class).posts.add(p);
            }
            for (int k = 1; k <= 3; k++) {
                String name = "banner-" + k + ".png";
                store.putFile(name, "image/png", Store.png(120, 50, 0xFF7043 + k * 0x1010));
                banners.add(obj("id", String.valueOf(k), "banner_name_path", store.fileUrl(name),
                        "open_url", k == 3 ? "www" : "http://web.example/banner/" + k + ".html", "type", String.valueOf(1 + k % 2)));
            }
            for (int k = 1; k <= 30; k++) {
                hot.add(obj("docid", "HOT" + (5000 + k), "title", "热点新闻第" + k + "条", "source", "热点来源" + (1 + k % 5),
                        "img", picture(store, "hot-" + k + ".png", 0x5C6BC0), "ptime", String.format("2018-06-%02d", 1 + k % 28)));
            }
            for (int k = 1; k <= 24; k++) {
                int w = 600;
                int h = k % 2 == 0 ? 900 : 400;
                girls.add(obj("docid", "GIRL" + (7000 + k), "title", "美图欣赏第" + k + "组", "source", "美图来源",
                        "img", picture(store, "girl-" + k + ".png", 0xEC407A), "pixel", w + "*" + h));
            }
            for (int k = 1; k <= 40; k++) {
                goods.add(obj("id", k, "productName", "特卖好货" + k, "product_pic", picture(store, "good-" + k + ".png", 0xFFA726),
                        "price", 9.9 + k, "m_sales", 100 * k, "weight", k, "like", false, "yhq_begin", "2018-06-01",
                        "yhq_end", "2018-06-30", "yhq_tg_url", "http://shop.example/coupon?id=" + k));
            }
            return this;
        }
    }

    private FeedEndpoints() {
    }

    static void register(AppServer s) {
        s.route("POST", "content/get_content_list", FeedEndpoints::contentList);
        s.route("POST", "content/get_top_content_list", FeedEndpoints::topContentList);
        s.route("POST", "content/get_banner_list", FeedEndpoints::bannerList);
        s.route("POST", "content/get_recommend_user", FeedEndpoints::recommendUser);
        s.route("POST", "content/get_user_follow_content", FeedEndpoints::followContent);
        s.route("POST", "content/get_content_list_by_tag_name", FeedEndpoints::contentByTag);
        // the hot list asks for page_size=1 and gets the list's own pages of 10
        s.route("GET", "q/hot", r -> plainPage(r, feeds(r).hot, null, "data"));
        s.route("GET", "cp/gGirl", r -> plainPage(r, feeds(r).girls, "size", "girlItems"));
        s.route("GET", "shop/p/gnp", r -> plainPage(r, feeds(r).goods, "pageSize", "data"));
    }

    public static Feeds feeds(Req r) {
        return r.store.area(Feeds.class).ready(r.store);
    }

    private static String picture(Store store, String name, int rgb) {
        store.putFile(name, "image/png", Store.png(60, 40, rgb + (name.hashCode() & 0x3F)));
        return store.fileUrl(name);
    }

    /** One page of the posts that pass the filter, in the given order; failB on a bad page or size. */
    private static Object postPage(Req r, Predicate<Post> filter, Comparator<Post> order) {
        Integer page = r.intParam("page", 1);
        Integer size = r.intParam("page_size", Req.PAGE_SIZE);
        if (page == null || size == null || page < 1 || size < 1) {
            return failB("参数错误");
        }
        feeds(r);
        List<Post> all = new ArrayList<>();
        for (Post p : PostEndpoints.posts(r).posts) {
            if (filter.test(p)) {
                all.add(p);
            }
        }
        all.sort(order);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Post p : Req.page(all, page, size)) {
            data.add(PostEndpoints.item(r, p));
        }
        return okB("data", data);
    }

    private static final Comparator<Post> NEWEST = (a, b) -> b.id - a.id;

    private static Object contentList(Req r) {
        Integer type = r.intParam("type", null);
        if (type == null || type < 1 || type > 3) {
            return failB("没有这种内容");
        }
        return postPage(r, p -> p.type == type, NEWEST);
    }

    private static Object topContentList(Req r) {
        return postPage(r, p -> true, Comparator.<Post>comparingInt(p -> -p.likes.size()).thenComparing(NEWEST));
    }

    private static Object contentByTag(Req r) {
        String tag = r.nonBlank("tag_name");
        if (tag == null) {
            return failB("请选择标签");
        }
        return postPage(r, p -> p.tags.contains(tag), NEWEST);
    }

    private static Object bannerList(Req r) {
        return okB("data", feeds(r).banners);
    }

    private static Object recommendUser(Req r) {
        feeds(r);
        Store.User me = r.user();
        for (Store.User u : r.store.users.values()) {
            if (me == null || u.id != me.id && !r.store.follows(me.id, u.id)) {
                return okB("data", obj("user_id", u.id, "nickname", u.nickname, "profile_pic", u.profilePic,
                        "profile_pic_path", u.img.isEmpty() ? null : u.img, "fans_count", r.store.linked(u.id, false).size(),
                        "content_count", String.valueOf(PeopleEndpoints.postCount(r, u))));
            }
        }
        // nobody left to recommend: no picture path, so the card stays as it is
        return okB("data", obj("user_id", 0, "nickname", null, "profile_pic_path", null, "fans_count", 0));
    }

    private static Object followContent(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return obj("status", -1, "msg", "未登录", "data", new ArrayList<>());
        }
        return postPage(r, p -> r.store.follows(me.id, p.userId), NEWEST);
    }

    /** A page of a seeded list (page and the size parameter the caller sends, or 10), under the given key. */
    private static Object plainPage(Req r, List<Map<String, Object>> items, String sizeParam, String key) {
        Integer page = r.intParam("page", 1);
        Integer size = sizeParam == null ? Integer.valueOf(Req.PAGE_SIZE) : r.intParam(sizeParam, Req.PAGE_SIZE);
        if (page == null || size == null || page < 1 || size < 1) {
            return failB("参数错误");
        }
        List<Map<String, Object>> out = Req.page(items, page, size);
        return "girlItems".equals(key) ? obj(key, out) : okB(key, out);
    }
}
