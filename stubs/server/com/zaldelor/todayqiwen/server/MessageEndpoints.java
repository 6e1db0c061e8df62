// Server stand-in (test code), written from the app's calls: [A] system notices and the feedback form.
package com.zaldelor.todayqiwen.server;

import static com.zaldelor.todayqiwen.server.Json.failA;
import static com.zaldelor.todayqiwen.server.Json.obj;
import static com.zaldelor.todayqiwen.server.Json.okA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Callers: SysMessageFragment (GET notify/getAll: SysMessage {status:"1", data:[{ntid, title, content,
 * type, isRead, createTime}]}, the whole list at once; POST notify/delete ntid), FeedbackActivity
 * (POST fb/add content[, contact]: BaseBean status "1"). Notices belong to the session's user; nothing in
 * the app creates them, the back office does: {@link Messages#send}.
 */
public final class MessageEndpoints {

    private MessageEndpoints() {
    }

    /** The area: every user's notices (oldest first) and the feedback sent. */
    public static final class Messages {
        public final List<Map<String, Object>> notices = new ArrayList<>();
        public final List<Map<String, Object>> feedback = new ArrayList<>();
        private int lastNtid = 100;

        /** Sends a notice to the user, as the back office would; returns its ntid. */
        public synchronized String send(Store.User u, String title, String content) {
            String ntid = String.valueOf(++lastNtid);
            notices.add(obj("uid", u.id, "ntid", ntid, "title", title, "content", content, "type", "0",
                    "isRead", "0", "createTime", Json.time(System.currentTimeMillis(), true)));
            return ntid;
        }

        synchronized List<Map<String, Object>> of(Store.User u) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : notices) {
                if (n.get("uid").equals(u.id)) {
                    out.add(0, n);
                }
            }
            return out;
        }
    }

    static void register(AppServer s) {
        s.route("GET", "notify/getAll", MessageEndpoints::notices);
        s.route("POST", "notify/delete", MessageEndpoints::delete);
        s.route("POST", "fb/add", MessageEndpoints::feedback);
    }

    /** The user's notices, newest first, as they were before this read; then they count as read. */
    private static Object notices(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> n : r.store.area(Messages.class).of(u)) {
            Map<String, Object> item = obj();
            item.putAll(n);
            item.remove("uid");
            data.add(item);
            n.put("isRead", "1");
        }
        return okA("data", data);
    }

    private static Object delete(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        Messages m = r.store.area(Messages.class);
        for (Map<String, Object> n : m.of(u)) {
            if (n.get("ntid").equals(r.param("ntid"))) {
                m.notices.remove(n);
                return okA("msg", "删除成功");
            }
        }
        return failA("消息不存在");
    }

    /** Feedback with its optional contact, kept with the session's user if there is one. */
    private static Object feedback(Req r) {
        String content = r.nonBlank("content");
        if (content == null) {
            return failA("反馈内容不能为空");
        }
        Store.User u = r.user();
        r.store.area(Messages.class).feedback.add(obj("uid", u == null ? null : u.id, "content", content,
                "contact", r.param("contact"), "createTime", Json.time(System.currentTimeMillis(), true)));
        return okA("msg", "反馈成功");
    }
}
