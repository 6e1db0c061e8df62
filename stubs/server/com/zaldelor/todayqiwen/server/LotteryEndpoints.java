// Server stand-in (test code), written from the app's calls: past lottery draws.
package com.zaldelor.todayqiwen.server;

import static com.zaldelor.todayqiwen.server.Json.obj;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

/**
 * Caller: ZhongJActivity (GET cp/gcd page,id = the lottery type of its "type" extra). Answers ZhongJBean
 * {status:int, cpCode, items:[{id, title, lottery, qiHao, lotDate, origin, url, releaseDate, readTimes}]},
 * newest draw first, 10 a page (the app sends no page size).
 */
public final class LotteryEndpoints {

    /** Lottery types by code: name, how many numbers of what range are drawn, plus one bonus number up to (0 = none). */
    public static final class Draws {
        public final Map<String, Object[]> types = new LinkedHashMap<>();
        /** Past draws by type, newest first. */
        public final Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();

        Draws() {
            types.put("ssq", new Object[]{"双色球", 6, 33, 16});
            types.put("fc3d", new Object[]{"福彩3D", 3, 9, 0});
            types.put("qlc", new Object[]{"七乐彩", 7, 30, 30});
            int id = 1;
            for (Map.Entry<String, Object[]> t : types.entrySet()) {
                Random random = new Random(t.getKey().hashCode());
                List<Map<String, Object>> draws = new ArrayList<>();
                Calendar day = Calendar.getInstance(Locale.CHINA);
                day.set(2018, Calendar.JUNE, 30);
                for (int n = 25; n >= 1; n--) {
                    draws.add(obj("id", id++, "title", t.getValue()[0], "lottery", numbers(random, t.getValue()),
                            "qiHao", String.format("2018%03d", n), "lotDate", String.format(Locale.CHINA, "%tF", day),
                            "origin", null, "url", null, "releaseDate", null, "readTimes", null));
                    day.add(Calendar.DAY_OF_MONTH, -3);
                }
                byType.put(t.getKey(), draws);
            }
        }

        private static String numbers(Random random, Object[] type) {
            int count = (Integer) type[1];
            int max = (Integer) type[2];
            int bonus = (Integer) type[3];
            StringBuilder sb = new StringBuilder();
            if (max < 10) {
                // digits, repeats allowed (福彩3D)
                for (int i = 0; i < count; i++) {
                    sb.append(i == 0 ? "" : " ").append(random.nextInt(max + 1));
                }
                return sb.toString();
            }
            TreeSet<Integer> drawn = new TreeSet<>();
            while (drawn.size() < count) {
                drawn.add(1 + random.nextInt(max));
            }
            for (int n : drawn) {
                sb.append(sb.length() == 0 ? "" : " ").append(String.format("%02d", n));
            }
            return bonus == 0 ? sb.toString() : sb.append(" + ").append(String.format("%02d", 1 + random.nextInt(bonus))).toString();
        }
    }

    private LotteryEndpoints() {
    }

    static void register(AppServer s) {
        s.route("GET", "cp/gcd", LotteryEndpoints::pastDraws);
    }

    private static Object pastDraws(Req r) {
        List<Map<String, Object>> draws = r.store.area(Draws.class).byType.get(r.param("id", ""));
        Integer page = r.intParam("page", 1);
        if (draws == null || page == null || page < 1) {
            return obj("status", -1, "cpCode", null, "items", new ArrayList<>());
        }
        return obj("status", 1, "cpCode", r.param("id"), "items", Req.page(draws, page, Req.PAGE_SIZE));
    }
}
