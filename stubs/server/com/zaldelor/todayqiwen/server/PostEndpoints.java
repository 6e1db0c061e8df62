// Server stand-in (test code), written from the app's calls: the [B] posts, votes, comments and uploads (content/*, u/uploadfile).
package com.zaldelor.todayqiwen.server;

import static com.zaldelor.todayqiwen.server.Json.failB;
import static com.zaldelor.todayqiwen.server.Json.obj;
import static com.zaldelor.todayqiwen.server.Json.okB;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Callers: PingJiaActivity (detail, comments, comment, comment like, votes, click count, report page),
 * TeiziFragment, FenxiangFragment, TagContentActivity (votes, click count; TeiziFragment deletes a post),
 * PinglunFragment (comment like and delete), SendDuanziActivity, SendImageActivity, SendShipinActivity
 * (get_user_tag_name, content_add) and SendService (content_image_upload, u/uploadfile, content_add).
 * Posts are answered as the PostItem every [B] post bean reads; the session user's votes give is_like
 * and is_hate.
 */
public final class PostEndpoints {

    /** A post: type 1 joke, 2 picture, 3 video. */
    public static final class Post {
        public final int id;
        public final int userId;
        public final String content;
        public final int type;
        public final String createTime;
        public final List<String> tags = new ArrayList<>();
        /** Stored file names of the pictures (type 2), with their sizes. */
        public final List<String> images = new ArrayList<>();
        public final List<int[]> imageSizes = new ArrayList<>();
        /** Stored file names of the video and its cover (type 3). */
        public String video;
        public String cover;
        public int clicks;
        public final Set<Integer> likes = new LinkedHashSet<>();
        public final Set<Integer> steps = new LinkedHashSet<>();

        Post(int id, int userId, String content, int type, String createTime) {
            this.id = id;
            this.userId = userId;
            this.content = content;
            this.type = type;
            this.createTime = createTime;
        }
    }

    public static final class Comment {
        public final int id;
        public final int postId;
        public final int userId;
        public final String content;
        public final String createTime;
        public final Set<Integer> likes = new LinkedHashSet<>();

        Comment(int id, int postId, int userId, String content, String createTime) {
            this.id = id;
            this.postId = postId;
            this.userId = userId;
            this.content = content;
            this.createTime = createTime;
        }
    }

    /** The posts of every area (FeedEndpoints seeds its own here and lists them): posts and comments newest last,
     * shares as {user id, post id}, reports as text. */
    public static final class Posts {
        public final List<Post> posts = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();
        public final List<int[]> shares = new ArrayList<>();
        public final List<String> reports = new ArrayList<>();

        public Post post(int id) {
            for (Post p : posts) {
                if (p.id == id) {
                    return p;
                }
            }
            return null;
        }

        public Comment comment(int id) {
            for (Comment c : comments) {
                if (c.id == id) {
                    return c;
                }
            }
            return null;
        }

        public List<Comment> commentsOf(int postId) {
            List<Comment> out = new ArrayList<>();
            for (Comment c : comments) {
                if (c.postId == postId) {
                    out.add(c);
                }
            }
            return out;
        }

        public int sharesOf(int postId) {
            int n = 0;
            for (int[] s : shares) {
                n += s[1] == postId ? 1 : 0;
            }
            return n;
        }
    }

    private PostEndpoints() {
    }

    static void register(AppServer s) {
        s.route("POST", "content/get_content_detail", PostEndpoints::detail);
        s.route("POST", "content/get_content_new_comment", PostEndpoints::comments);
        s.route("POST", "content/content_comment", PostEndpoints::comment);
        s.route("POST", "content/content_comment_like", PostEndpoints::commentLike);
        s.route("POST", "content/content_comment_delete", PostEndpoints::commentDelete);
        s.route("POST", "content/content_like", r -> vote(r, true));
        s.route("POST", "content/content_step_on", r -> vote(r, false));
        s.route("POST", "content/update_content_click_count", PostEndpoints::click);
        s.route("POST", "content/content_delete", PostEndpoints::delete);
        s.route("POST", "content/get_user_tag_name", PostEndpoints::tagNames);
        s.route("POST", "content/content_image_upload", PostEndpoints::imageUpload);
        s.route("POST", "u/uploadfile", PostEndpoints::videoUpload);
        s.route("POST", "content/content_add", PostEndpoints::add);
        s.route("*", "content/report", PostEndpoints::report);
    }

    static Posts posts(Req r) {
        return posts(r.store);
    }

    /** The posts, the sample ones seeded first, so that every post made later is newer. */
    static Posts posts(Store store) {
        store.area(FeedEndpoints.Feeds.class).ready(store);
        return store.area(Posts.class);
    }

    /** Adds a post as content_add does; tests seed posts with it. */
    public static Post addPost(Store store, Store.User author, int type, String content, String... tags) {
        Post p = new Post(store.nextId("post"), author.id, content, type, Json.now());
        for (String t : tags) {
            p.tags.add(t);
        }
        posts(store).posts.add(p);
        return p;
    }

    public static Comment addComment(Store store, Store.User author, Post post, String content) {
        Comment c = new Comment(store.nextId("comment"), post.id, author.id, content, Json.now());
        posts(store).comments.add(c);
        return c;
    }

    /** One page (from 1) of a list. */
    static <T> List<T> page(Req r, List<T> all) {
        Integer page = r.intParam("page", 1);
        Integer size = r.intParam("page_size", Req.PAGE_SIZE);
        return Req.page(all, page == null || page < 1 ? 1 : page, size == null || size < 1 ? Req.PAGE_SIZE : size);
    }

    /** All posts, newest first. */
    static List<Post> newestFirst(Req r) {
        List<Post> out = new ArrayList<>(posts(r).posts);
        java.util.Collections.reverse(out);
        return out;
    }

    /** The PostItem of every [B] post bean, with the session user's votes. */
    static Map<String, Object> item(Req r, Post p) {
        Store.User author = r.store.users.get(p.userId);
        Store.User me = r.user();
        List<String> paths = new ArrayList<>();
        List<Integer> widths = new ArrayList<>();
        List<Integer> heights = new ArrayList<>();
        List<Integer> isLong = new ArrayList<>();
        for (int i = 0; i < p.images.size(); i++) {
            int[] size = p.imageSizes.get(i);
            paths.add(r.store.fileUrl(p.images.get(i)));
            widths.add(size[0]);
            heights.add(size[1]);
            isLong.add(size[1] > 3 * size[0] ? 1 : 0);
        }
        List<Object> top = new ArrayList<>();
        for (Comment c : posts(r).commentsOf(p.id)) {
            if (top.size() < 2) {
                top.add(obj("content", c.content, "like_count", String.valueOf(c.likes.size()),
                        "nickname", nickname(r, c.userId), "user_id", c.userId));
            }
        }
        return obj("id", p.id, "user_id", p.userId, "nickname", author == null ? "" : author.nickname,
                "profile_pic", author == null ? "" : author.profilePic, "profile_pic_path", author == null ? "" : author.img,
                "content", p.content, "type", p.type, "create_time", p.createTime,
                "click_count", String.valueOf(p.clicks), "top_count", String.valueOf(p.likes.size()),
                "step_on_count", String.valueOf(p.steps.size()),
                "comment_count", String.valueOf(posts(r).commentsOf(p.id).size()),
                "share_count", String.valueOf(posts(r).sharesOf(p.id)),
                "is_like", me != null && p.likes.contains(me.id) ? 1 : 0,
                "is_hate", me != null && p.steps.contains(me.id) ? 1 : 0,
                "image_name", p.images.isEmpty() ? "" : p.images.get(0), "image_name_path", paths,
                "image_width", widths, "image_height", heights, "is_long", isLong,
                "void_name", p.video == null ? "" : p.video,
                "void_name_path", p.video == null ? "" : r.store.fileUrl(p.video),
                "void_first_pic_path", p.cover == null ? "" : r.store.fileUrl(p.cover),
                "comments", top);
    }

    static String nickname(Req r, int userId) {
        Store.User u = r.store.users.get(userId);
        return u == null ? "" : u.nickname;
    }

    private static Post postParam(Req r) {
        Integer id = r.intParam("content_id", null);
        return id == null ? null : posts(r).post(id);
    }

    /** content_id: DuanzixqBean; data is sent even on failure, as the app reads it. */
    static Object detail(Req r) {
        Post p = postParam(r);
        if (p == null) {
            Map<String, Object> m = failB("帖子不存在");
            m.put("data", obj());
            return m;
        }
        return okB("data", item(r, p));
    }

    /** content_id, page, page_size: XinPinglunBean, newest first. */
    static Object comments(Req r) {
        Post p = postParam(r);
        if (p == null) {
            Map<String, Object> m = failB("帖子不存在");
            m.put("data", new ArrayList<>());
            return m;
        }
        List<Comment> all = posts(r).commentsOf(p.id);
        java.util.Collections.reverse(all);
        Store.User me = r.user();
        List<Object> data = new ArrayList<>();
        for (Comment c : page(r, all)) {
            Store.User u = r.store.users.get(c.userId);
            data.add(obj("id", c.id, "content_id", c.postId, "user_id", c.userId, "parent_id", 0, "content", c.content,
                    "sex", u == null ? 1 : Integer.parseInt(u.sex), "nickname", u == null ? "" : u.nickname,
                    "profile_pic", u == null ? "" : u.profilePic, "profile_pic_path", u == null ? "" : u.img,
                    "like_count", String.valueOf(c.likes.size()), "is_like", me != null && c.likes.contains(me.id) ? 1 : 0,
                    "create_time", c.createTime));
        }
        return okB("data", data);
    }

    /** content_id, content. */
    static Object comment(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return failB("未登录");
        }
        Post p = postParam(r);
        if (p == null) {
            return failB("帖子不存在");
        }
        String text = r.nonBlank("content");
        if (text == null) {
            return failB("评论内容不能为空");
        }
        addComment(r.store, me, p, text);
        PeopleEndpoints.addMessage(r.store, p.userId, PeopleEndpoints.MSG_COMMENT, me.id, text);
        return okB("msg", "评论成功");
    }

    /** content_id, comment_id: once per user. */
    static Object commentLike(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return failB("未登录");
        }
        Integer id = r.intParam("comment_id", null);
        Comment c = id == null ? null : posts(r).comment(id);
        if (c == null) {
            return failB("评论不存在");
        }
        if (!c.likes.add(me.id)) {
            return failB("已经赞过了");
        }
        PeopleEndpoints.addMessage(r.store, c.userId, PeopleEndpoints.MSG_LIKE_COMMENT, me.id, c.content);
        return okB("msg", "点赞成功");
    }

    /** comment_id: the owner only; -1 signed out, -2 not deleted. */
    static Object commentDelete(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return failB("未登录");
        }
        Integer id = r.intParam("comment_id", null);
        Comment c = id == null ? null : posts(r).comment(id);
        if (c == null || c.userId != me.id) {
            return obj("status", -2, "msg", "删除失败");
        }
        posts(r).comments.remove(c);
        return okB("msg", "删除成功");
    }

    /** content_id: ZancaiBean; one vote (up or down) per user and post; data always carries the counts. */
    static Object vote(Req r, boolean up) {
        Post p = postParam(r);
        Map<String, Object> counts = obj("top_count", p == null ? "0" : String.valueOf(p.likes.size()),
                "step_on_count", p == null ? "0" : String.valueOf(p.steps.size()));
        Store.User me = r.user();
        Map<String, Object> reply;
        if (me == null) {
            reply = failB("未登录");
        } else if (p == null) {
            reply = failB("帖子不存在");
        } else if (p.likes.contains(me.id)) {
            reply = failB("已经顶过了");
        } else if (p.steps.contains(me.id)) {
            reply = failB("已经踩过了");
        } else {
            (up ? p.likes : p.steps).add(me.id);
            if (up) {
                PeopleEndpoints.addMessage(r.store, p.userId, PeopleEndpoints.MSG_LIKE_POST, me.id, p.content);
            }
            counts = obj("top_count", String.valueOf(p.likes.size()), "step_on_count", String.valueOf(p.steps.size()));
            reply = okB("msg", up ? "顶成功" : "踩成功");
        }
        reply.put("data", counts);
        return reply;
    }

    static Object click(Req r) {
        Post p = postParam(r);
        if (p == null) {
            return failB("帖子不存在");
        }
        p.clicks++;
        return okB("msg", "ok");
    }

    /** content_id: the owner only; -1 signed out, -2 not deleted. */
    static Object delete(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return failB("未登录");
        }
        Post p = postParam(r);
        if (p == null || p.userId != me.id) {
            return obj("status", -2, "msg", "删除失败");
        }
        posts(r).posts.remove(p);
        posts(r).comments.removeAll(posts(r).commentsOf(p.id));
        return okB("msg", "删除成功");
    }

    /** TagBean: the session user's own tags (most recent first), then the most used ones; at most 10. */
    static Object tagNames(Req r) {
        Store.User me = r.user();
        Set<String> names = new LinkedHashSet<>();
        for (Post p : newestFirst(r)) {
            if (me != null && p.userId == me.id) {
                names.addAll(p.tags);
            }
        }
        Map<String, Integer> uses = new java.util.HashMap<>();
        for (Post p : posts(r).posts) {
            for (String t : p.tags) {
                uses.merge(t, 1, Integer::sum);
            }
        }
        List<String> popular = new ArrayList<>(uses.keySet());
        popular.sort((a, b) -> uses.get(b) - uses.get(a));
        names.addAll(popular);
        List<String> data = new ArrayList<>(names);
        return okB("msg", "ok", "data", data.subList(0, Math.min(10, data.size())));
    }

    /** File part image_name: ImageBean {status, msg, name, path}; the size is kept for image_width/height. */
    static Object imageUpload(Req r) throws Exception {
        if (r.user() == null) {
            return failB("未登录");
        }
        Req.Upload up = r.upload("image_name");
        BufferedImage img = up == null ? null : ImageIO.read(new ByteArrayInputStream(up.bytes));
        if (img == null) {
            return failB("请上传图片");
        }
        String name = r.store.putUpload("image", up, ".jpg");
        r.store.area(ImageSizes.class).sizes.put(name, new int[]{img.getWidth(), img.getHeight()});
        return okB("msg", "上传成功", "name", name, "path", r.store.fileUrl(name));
    }

    /** Sizes of uploaded pictures by stored name. */
    public static final class ImageSizes {
        public final Map<String, int[]> sizes = new java.util.HashMap<>();
    }

    /** File part video_file and user_id: ImageBean; a one-colour cover stands for the first frame. */
    static Object videoUpload(Req r) {
        Store.User me = r.user();
        Req.Upload up = r.upload("video_file");
        if (me == null || !String.valueOf(me.id).equals(r.param("user_id"))) {
            return failB("未登录");
        }
        if (up == null || up.bytes.length == 0) {
            return failB("请选择视频");
        }
        String name = r.store.putUpload("video", up, ".mp4");
        r.store.putFile(name + ".png", "image/png", Store.png(64, 36, 0x333333));
        return okB("msg", "上传成功", "name", name, "path", r.store.fileUrl(name));
    }

    /** content, type, status, tag_name[], and image_name[] (type 2) or void_name (type 3): TagBean. */
    static Object add(Req r) {
        Store.User me = r.user();
        if (me == null) {
            return failB("未登录");
        }
        String content = r.nonBlank("content");
        Integer type = r.intParam("type", null);
        if (content == null) {
            return failB("投稿内容不能少于一个字");
        }
        if (type == null || type < 1 || type > 3) {
            return failB("投稿类型错误");
        }
        Map<String, int[]> sizes = r.store.area(ImageSizes.class).sizes;
        List<String> images = r.params("image_name[]");
        String video = r.param("void_name");
        if (type == 2 && (images.isEmpty() || !sizes.keySet().containsAll(images))) {
            return failB("请选择一张图片");
        }
        if (type == 3 && (video == null || r.store.file(video) == null)) {
            return failB("请选择视频");
        }
        Post p = addPost(r.store, me, type, content.trim(), r.params("tag_name[]").toArray(new String[0]));
        if (type == 2) {
            for (String image : images) {
                p.images.add(image);
                p.imageSizes.add(sizes.get(image));
            }
        } else if (type == 3) {
            p.video = video;
            p.cover = video + ".png";
        }
        PeopleEndpoints.addMessage(r.store, me.id, PeopleEndpoints.MSG_SYSTEM, 0, "你的投稿已发布");
        return okB("msg", "投稿成功");
    }

    /** GET content_id: the report form; POST content_id, reason: records the report. */
    static Object report(Req r) {
        String html;
        if ("POST".equals(r.method)) {
            Post p = postParam(r);
            Store.User me = r.user();
            if (p != null) {
                posts(r).reports.add(p.id + ":" + (me == null ? 0 : me.id) + ":" + r.param("reason", ""));
            }
            html = p == null ? "<p>帖子不存在</p>" : "<p>已收到举报，我们会尽快处理</p>";
        } else {
            String id = r.param("content_id", "");
            html = "<form method='post' action='report'><input type='hidden' name='content_id' value='" + id.replaceAll("[^0-9]", "")
                    + "'><p><label><input type='radio' name='reason' value='色情低俗' checked>色情低俗</label></p>"
                    + "<p><label><input type='radio' name='reason' value='广告'>广告</label></p>"
                    + "<p><label><input type='radio' name='reason' value='其他'>其他</label></p>"
                    + "<button type='submit'>提交举报</button></form>";
        }
        return AppServer.Reply.html(200, "举报", html);
    }
}
