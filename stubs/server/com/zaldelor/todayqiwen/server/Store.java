// Server stand-in (test code), written from the app's calls: the in-memory store behind every endpoint.
package com.zaldelor.todayqiwen.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Everything the server knows. The server holds the store's lock while an endpoint runs; tests
 * seed and inspect through the synchronized methods, or read the public collections directly.
 */
public final class Store {

    public static final class User {
        public final int id;
        public String mobile = "";
        public String password = "";
        public String nickname = "";
        public String sex = "1";
        public String birth = "";
        public String img = "";
        public String uniqueId = "";
        /** Avatar file name (img holds its URL), introduction, bound QQ open id and WeChat unionid. */
        public String profilePic = "";
        public String introduction = "";
        public String qqOpenId = "";
        public String weixinOpenId = "";

        User(int id) {
            this.id = id;
        }
    }

    /** An interest tag of the first-launch picker (l/gl). */
    public static final class Label {
        public final int lid;
        public final String name;

        Label(int lid, String name) {
            this.lid = lid;
            this.name = name;
        }
    }

    /** A channel: type 0 news, type 1 video. */
    public static final class Channel {
        public final int ncid;
        public final int type;
        public final String name;

        Channel(int ncid, int type, String name) {
            this.ncid = ncid;
            this.type = type;
            this.name = name;
        }
    }

    /** An own start-screen ad. */
    public static final class StartAd {
        public final String said;
        public final String img;
        public final String url;

        StartAd(String said, String img, String url) {
            this.said = said;
            this.img = img;
            this.url = url;
        }
    }

    /** What a device chose on the first-launch screen (l/sll). */
    public static final class Device {
        public final String unique;
        public final List<String> labels;
        public final String sex;

        Device(String unique, List<String> labels, String sex) {
            this.unique = unique;
            this.labels = labels;
            this.sex = sex;
        }
    }

    /** A file served under /files/NAME. */
    public static final class FileEntry {
        public final String type;
        public final byte[] bytes;

        FileEntry(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** session id (cookie "sid") to user id. */
    public final Map<String, Integer> sessions = new LinkedHashMap<>();
    /** Follow relations {follower, followee}, in the order made (the [A] and [B] follows alike). */
    public final List<int[]> follows = new ArrayList<>();
    public final List<Label> labels = new ArrayList<>();
    public final List<Channel> channels = new ArrayList<>();
    public final List<StartAd> startAds = new ArrayList<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    /** Each area's own state (one object per class, made on first use), so areas keep their data apart. */
    private final Map<Class<?>, Object> areas = new HashMap<>();

    public synchronized <T> T area(Class<T> type) {
        try {
            if (!areas.containsKey(type)) {
                java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                areas.put(type, ctor.newInstance());
            }
            return type.cast(areas.get(type));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
    /** ad id (splash said or feed ad nid) to click count. */
    public final Map<String, Integer> adClicks = new LinkedHashMap<>();
    public final Map<String, FileEntry> files = new LinkedHashMap<>();
    public final Random random = new Random(1);

    private final Map<String, Integer> counters = new HashMap<>();
    private String latestSid;
    /** http://127.0.0.1:PORT of the running server, for URLs that point back at it. */
    final String base;

    Store(String base) {
        this.base = base;
        for (String n : new String[]{"搞笑", "娱乐", "科技", "体育", "美食", "旅游", "汽车", "财经", "健康", "育儿"}) {
            addLabel(n);
        }
        for (String n : new String[]{"推荐", "热点", "社会", "娱乐", "科技", "体育", "财经", "军事"}) {
            addChannel(0, n);
        }
        // The upload screen drops the first video channel, so "推荐" (recommended) comes first.
        for (String n : new String[]{"推荐", "搞笑", "音乐", "影视", "游戏", "生活"}) {
            addChannel(1, n);
        }
    }

    /** Next id of a table, from 1. */
    public synchronized int nextId(String table) {
        return counters.merge(table, 1, Integer::sum);
    }

    /** Absolute URL of a file this server serves. */
    public String fileUrl(String name) {
        return base + "/files/" + name;
    }

    // ---- users and sessions

    public synchronized User addUser(String mobile, String password, String nickname) {
        User u = new User(nextId("user"));
        u.mobile = mobile;
        u.password = password;
        u.nickname = nickname;
        users.put(u.id, u);
        return u;
    }

    /** Starts a session for the user and makes it the latest one; returns the session id. */
    public synchronized String signIn(User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.id);
        latestSid = sid;
        return sid;
    }

    public synchronized void signOut(String sid) {
        sessions.remove(sid);
        if (sid != null && sid.equals(latestSid)) {
            latestSid = null;
        }
    }

    /** The session a request belongs to: its own if known, else the latest signed-in one (or null). */
    public synchronized String sessionFor(String sid) {
        if (sid != null && sessions.containsKey(sid)) {
            return sid;
        }
        return latestSid;
    }

    public synchronized User userOf(String sid) {
        String s = sessionFor(sid);
        return s == null ? null : users.get(sessions.get(s));
    }

    // ---- follows

    public synchronized boolean follows(int follower, int followee) {
        for (int[] f : follows) {
            if (f[0] == follower && f[1] == followee) {
                return true;
            }
        }
        return false;
    }

    /** Makes the follow unless it is there; true when it is new. */
    public synchronized boolean follow(int follower, int followee) {
        if (follows(follower, followee)) {
            return false;
        }
        follows.add(new int[]{follower, followee});
        return true;
    }

    public synchronized void unfollow(int follower, int followee) {
        follows.removeIf(f -> f[0] == follower && f[1] == followee);
    }

    /** Whom the user follows (following true) or who follows the user, latest first. */
    public synchronized List<Integer> linked(int user, boolean following) {
        List<Integer> out = new ArrayList<>();
        for (int[] f : follows) {
            if (f[following ? 0 : 1] == user) {
                out.add(0, f[following ? 1 : 0]);
            }
        }
        return out;
    }

    // ---- tags, channels, devices

    public synchronized Label addLabel(String name) {
        Label l = new Label(nextId("label"), name);
        labels.add(l);
        return l;
    }

    /** Appends a channel (the app expects the list only to grow at its end). */
    public synchronized Channel addChannel(int type, String name) {
        Channel c = new Channel(nextId("channel"), type, name);
        channels.add(c);
        return c;
    }

    public synchronized List<Channel> channels(int type) {
        List<Channel> out = new ArrayList<>();
        for (Channel c : channels) {
            if (c.type == type) {
                out.add(c);
            }
        }
        return out;
    }

    public synchronized Device saveDevice(String unique, List<String> labels, String sex) {
        Device d = new Device(unique, labels, sex);
        devices.put(unique, d);
        return d;
    }

    // ---- ads

    /** Adds a start ad whose picture is a small PNG served by this server; url is where a tap goes. */
    public synchronized StartAd addStartAd(String url) {
        String said = String.valueOf(nextId("startAd"));
        String name = "startad-" + said + ".png";
        putFile(name, "image/png", png(72, 128, 0x3366cc));
        return addStartAd(said, fileUrl(name), url);
    }

    public synchronized StartAd addStartAd(String said, String img, String url) {
        StartAd a = new StartAd(said, img, url);
        startAds.add(a);
        return a;
    }

    public synchronized StartAd randomStartAd() {
        return startAds.isEmpty() ? null : startAds.get(random.nextInt(startAds.size()));
    }

    public synchronized int countClick(String nid) {
        return adClicks.merge(nid, 1, Integer::sum);
    }

    public synchronized int clicks(String nid) {
        return adClicks.getOrDefault(nid, 0);
    }

    // ---- files

    public synchronized void putFile(String name, String type, byte[] bytes) {
        files.put(name, new FileEntry(type, bytes));
    }

    /** Stores an uploaded file under a fresh name (as image000000000001.png) with the given prefix; returns the name. */
    public synchronized String putUpload(String prefix, Req.Upload up, String defaultExt) {
        int dot = up.filename.lastIndexOf('.');
        String name = prefix + String.format("%012d", nextId(prefix)) + (dot < 0 ? defaultExt : up.filename.substring(dot));
        putFile(name, up.type == null ? "application/octet-stream" : up.type, up.bytes);
        return name;
    }

    public synchronized FileEntry file(String name) {
        return files.get(name);
    }

    /** A one-colour PNG of the given size. */
    public static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
            z.close();
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
