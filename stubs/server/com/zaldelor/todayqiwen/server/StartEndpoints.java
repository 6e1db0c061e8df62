// Server stand-in (test code), written from the app's calls: the start-up endpoints (start ad, interest tags, channels).
package com.zaldelor.todayqiwen.server;

import static com.zaldelor.todayqiwen.server.Json.failA;
import static com.zaldelor.todayqiwen.server.Json.obj;
import static com.zaldelor.todayqiwen.server.Json.okA;

import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Callers: SplashScreenActivity (ad/getStartAdsRand, ad/addClick), ShiPinNRFragment (ad/addClick),
 * BiaoQianActivity (l/gl, l/sll, cn/loadClassifies type=0), ShouYeFragment (type=0),
 * ShiPinFragment (type=1), ChannelActivity (no type, read as 0).
 */
final class StartEndpoints {
    private StartEndpoints() {
    }

    static void register(AppServer s) {
        s.route("GET", "ad/getStartAdsRand", StartEndpoints::startAd);
        s.route("POST", "ad/addClick", StartEndpoints::addClick);
        s.route("GET", "l/gl", StartEndpoints::labels);
        s.route("POST", "l/sll", StartEndpoints::saveLabels);
        s.route("*", "cn/loadClassifies", StartEndpoints::channels);
    }

    /** KpGgBean {status:String, data:{img, url, said}}; img "无广告" when there is no start ad. */
    static Object startAd(Req r) {
        Store.StartAd ad = r.store.randomStartAd();
        Map<String, Object> data = ad == null
                ? obj("img", "无广告", "url", "", "said", "")
                : obj("img", ad.img, "url", ad.url, "said", ad.said);
        return okA("data", data);
    }

    /** nid: a start ad's said or a feed ad's nid. The app ignores the reply. */
    static Object addClick(Req r) {
        String nid = r.nonBlank("nid");
        if (nid == null) {
            return failA("缺少nid");
        }
        r.store.countClick(nid);
        return okA("msg", "点击已记录");
    }

    /** BiaoqianBean {status:int, data:[{name:String, lid:int}]}. */
    static Object labels(Req r) {
        List<Object> data = new ArrayList<>();
        for (Store.Label l : r.store.labels) {
            data.add(obj("name", l.name, "lid", l.lid));
        }
        return okA("data", data);
    }

    /** BasefBean: unique = "ok"+IMEI, ln = JSON array text of tag names or "" (skipped), sex = 1|2. */
    static Object saveLabels(Req r) {
        String unique = r.nonBlank("unique");
        if (unique == null) {
            return failA("缺少unique");
        }
        String sex = r.param("sex", "");
        if (!sex.equals("1") && !sex.equals("2")) {
            return failA("性别无效");
        }
        String ln = r.param("ln", "").trim();
        List<String> names = new ArrayList<>();
        if (!ln.isEmpty()) {
            try {
                String[] arr = Json.GSON.fromJson(ln, String[].class);
                if (arr != null) {
                    names.addAll(Arrays.asList(arr));
                }
            } catch (JsonParseException e) {
                return failA("标签格式错误");
            }
        }
        r.store.saveDevice(unique, names, sex);
        return okA();
    }

    /** TitlebqBean {status:int, data:[{name:String, ncid:int}]}; type 0 news (also when absent), 1 video. */
    static Object channels(Req r) {
        Integer type = r.intParam("type", 0);
        if (type == null || (type != 0 && type != 1)) {
            return obj("status", "0", "msg", "类型无效", "data", new ArrayList<>());
        }
        List<Object> data = new ArrayList<>();
        for (Store.Channel c : r.store.channels(type)) {
            data.add(obj("name", c.name, "ncid", c.ncid));
        }
        return okA("data", data);
    }
}
