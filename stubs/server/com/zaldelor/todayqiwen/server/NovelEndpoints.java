// Server stand-in (test code), written from the app's calls: the novel catalogue, its search and the reader page.
package com.zaldelor.todayqiwen.server;

import static com.zaldelor.todayqiwen.server.Json.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers: XiaoshuoFragment (GET {apiBaseUrl}nc/get page,page_size,nid), SearchBookActivity (GET
 * books.example:8080/nc/snn?n=KEYWORD page,pageSize), XiaoshuoWebActivity (WebView NOVEL_URL?ID&NOVEL_SIGN).
 *
 * <p>nc/get answers XiaoshuoBean {status:int, msg, novelTypes:[{id, typeName, gender, sourceName, sort,
 * novels:[...]}]}: the app takes every category on every call and reads the novels of the category at its
 * selected index, so all categories come back in a fixed order and only the requested one (nid) carries
 * its page of novels. The app starts with nid 615 at index 0, so the first category is 615.
 * nc/snn answers SearchBook {status:int, ncs:[{id, title, shortIntro, cover}]}: titles or authors holding the keyword.
 */
public final class NovelEndpoints {
    /** Where a reader page sends a reader who must log in (XiaoshuoWebActivity catches this link). */
    public static final String LOGIN_LINK = "http://books.example/novel/reader.tiaozhuanurl";

    public static final class Novel {
        public final int id;
        public final int typeId;
        public final String title;
        public final String author;
        public final String novelType;
        public final String shortIntro;
        public final int chapters;

        Novel(int id, int typeId, String title, String author, String novelType, String shortIntro, int chapters) {
            this.id = id;
            this.typeId = typeId;
            this.title = title;
            this.author = author;
            this.novelType = novelType;
            this.shortIntro = shortIntro;
            this.chapters = chapters;
        }
    }

    /** The catalogue: categories (id to name, in order) and novels. */
    public static final class Books {
        public final Map<Integer, String> types = new LinkedHashMap<>();
        public final List<Novel> novels = new ArrayList<>();

        Books() {
            String[] names = {"军事战争", "都市言情", "武侠小说", "悬疑灵异", "玄幻奇闻", "古代言情", "两性情事", "轻小说"};
            for (int i = 0; i < names.length; i++) {
                types.put(615 + i, names[i]);
            }
            for (int i = 0; i < names.length; i++) {
                for (int k = 1; k <= 3; k++) {
                    add(615 + i, names[i] + "·卷" + k, "作者" + (i * 3 + k), names[i] + "故事第" + k + "卷");
                }
            }
        }

        public synchronized Novel add(int typeId, String title, String author, String shortIntro) {
            Novel n = new Novel(10001 + novels.size(), typeId, title, author, types.get(typeId), shortIntro, 20 + novels.size());
            novels.add(n);
            return n;
        }

        public synchronized Novel byId(int id) {
            for (Novel n : novels) {
                if (n.id == id) {
                    return n;
                }
            }
            return null;
        }
    }

    private NovelEndpoints() {
    }

    static void register(AppServer s) {
        s.route("GET", "nc/get", NovelEndpoints::catalogue);
        s.route("GET", "nc/snn", NovelEndpoints::search);
        s.route("GET", "novel/reader.html", NovelEndpoints::reader);
    }

    /** The cover picture of a novel, served by this server. */
    private static String cover(Req r, Novel n) {
        String name = "novel-" + n.id + ".png";
        if (r.store.file(name) == null) {
            r.store.putFile(name, "image/png", Store.png(60, 80, 0x336699 + (n.typeId - 615) * 0x101000));
        }
        return r.store.fileUrl(name);
    }

    private static Object catalogue(Req r) {
        Books books = r.store.area(Books.class);
        Integer page = r.intParam("page", 1);
        Integer size = r.intParam("page_size", Req.PAGE_SIZE);
        Integer nid = r.intParam("nid", null);
        if (page == null || size == null || page < 1 || size < 1 || nid == null || !books.types.containsKey(nid)) {
            return obj("status", -1, "msg", "参数错误", "novelTypes", new ArrayList<>());
        }
        List<Novel> ofType = new ArrayList<>();
        for (Novel n : books.novels) {
            if (n.typeId == nid) {
                ofType.add(n);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Novel n : Req.page(ofType, page, size)) {
            rows.add(obj("id", n.id, "title", n.title, "author", n.author, "tags", n.novelType,
                    "cover", cover(r, n), "shortIntro", n.shortIntro, "chaptersCount", n.chapters + "章",
                    "novelType", n.novelType, "chaptersUpdated", "第" + n.chapters + "章", "chapters", new ArrayList<>()));
        }
        List<Object> types = new ArrayList<>();
        int sort = 0;
        for (Map.Entry<Integer, String> t : books.types.entrySet()) {
            types.add(obj("id", t.getKey(), "gender", null, "typeName", t.getValue(), "sourceName", null,
                    "sort", sort++, "novels", t.getKey().equals(nid) ? rows : new ArrayList<>()));
        }
        return obj("status", 1, "msg", "ok", "novelTypes", types);
    }

    private static Object search(Req r) {
        Books books = r.store.area(Books.class);
        String keyword = r.param("n", "").trim();
        Integer page = r.intParam("page", 1);
        Integer size = r.intParam("pageSize", 8);
        if (keyword.isEmpty() || page == null || size == null || page < 1 || size < 1) {
            return obj("status", -1, "ncs", new ArrayList<>());
        }
        List<Novel> matches = new ArrayList<>();
        for (Novel n : books.novels) {
            if (n.title.contains(keyword) || n.author.contains(keyword)) {
                matches.add(n);
            }
        }
        List<Object> found = new ArrayList<>();
        for (Novel n : Req.page(matches, page, size)) {
            found.add(obj("id", n.id, "title", n.title, "shortIntro", n.shortIntro, "cover", cover(r, n)));
        }
        return obj("status", 1, "ncs", found);
    }

    /** NOVEL_URL?ID&SIGN[&USERID]: the reader page; the later chapters need a login and link to LOGIN_LINK. */
    private static Object reader(Req r) {
        Novel n = null;
        for (String key : r.params().keySet()) {
            if (key.matches("\\d{1,9}") && n == null) {
                n = r.store.area(Books.class).byId(Integer.parseInt(key));
            }
        }
        return n == null ? AppServer.Reply.html(404, "404", "<h1>404</h1>")
                : AppServer.Reply.html(200, n.title, "<h1>" + n.title + "</h1><p>" + n.author + "</p><p>" + n.shortIntro
                + "</p><p>第1章</p><a href=\"" + LOGIN_LINK + "\">登录后继续阅读</a>");
    }
}
