// Server stand-in (test code), written from the app's calls: the [B] info pages and the feedback thread.
package com.zaldelor.todayqiwen.server;

import static com.zaldelor.todayqiwen.server.Json.failB;
import static com.zaldelor.todayqiwen.server.Json.obj;
import static com.zaldelor.todayqiwen.server.Json.okB;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers: UserAgreementActivity (WebView {HOST}agreement/detail/1), PrivacyPolicyActivity
 * (agreement/detail/2), ActivityFragment's rules page (qwhd/hdgz.html), FangkuiActivity
 * (user/get_feedback_list, user/feedback_add). The feedback list is FangkuiBean {status:int, data:[{id,
 * content, type, create_time}]}, type 1 being the user's own text (FeedbackAdapter: 1 right text, 2 left
 * text, 3 image).
 */
public final class InfoEndpoints {

    /** The agreement pages by id, and every user's feedback thread. */
    public static final class Info {
        public final Map<Integer, String[]> pages = new LinkedHashMap<>();
        public final Map<Integer, List<Map<String, Object>>> feedback = new LinkedHashMap<>();

        Info() {
            pages.put(1, new String[]{"用户协议", "使用本应用即表示您同意遵守本协议的全部条款。"});
            pages.put(2, new String[]{"隐私政策", "我们只在提供服务所必需的范围内收集和使用您的信息。"});
        }

        public synchronized List<Map<String, Object>> thread(Store.User u) {
            return feedback.computeIfAbsent(u.id, k -> new ArrayList<>());
        }
    }

    private InfoEndpoints() {
    }

    static void register(AppServer s) {
        s.route("GET", "agreement/detail/*", InfoEndpoints::page);
        s.route("GET", "qwhd/hdgz.html", r -> AppServer.Reply.html(200, "活动规则", "<h1>活动规则</h1>"
                + "<p>1. 每日签到、阅读和分享可得积分与红包。</p><p>2. 奖励计入钱包，可在我的钱包查看。</p>"
                + "<p>3. 以不正当方式获取的奖励将被取消。</p>"));
        s.route("POST", "user/get_feedback_list", InfoEndpoints::feedbackList);
        s.route("POST", "user/feedback_add", InfoEndpoints::feedbackAdd);
    }

    /** agreement/detail/ID: the page as HTML, 404 for an unknown id. */
    private static Object page(Req r) {
        String id = r.route.substring("agreement/detail/".length());
        String[] page = id.matches("\\d{1,9}") ? r.store.area(Info.class).pages.get(Integer.valueOf(id)) : null;
        return page == null ? AppServer.Reply.html(404, "404", "<h1>404</h1>")
                : AppServer.Reply.html(200, page[0], "<h1>" + page[0] + "</h1><p>" + page[1] + "</p>");
    }

    private static Object feedbackList(Req r) {
        Store.User u = r.user();
        return u == null ? failB("未登录") : okB("data", r.store.area(Info.class).thread(u));
    }

    private static Object feedbackAdd(Req r) {
        Store.User u = r.user();
        String content = r.nonBlank("content");
        if (u == null) {
            return failB("未登录");
        }
        if (content == null) {
            return failB("反馈内容不能为空");
        }
        List<Map<String, Object>> thread = r.store.area(Info.class).thread(u);
        thread.add(obj("id", r.store.nextId("feedback"), "content", content, "type", 1,
                "create_time", Json.time(System.currentTimeMillis(), true)));
        return okB("msg", "反馈成功");
    }
}
