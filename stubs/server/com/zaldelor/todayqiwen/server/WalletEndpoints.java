// Server stand-in (test code), written from the app's calls: wallet details, timed red packets, income ranking, invites.
package com.zaldelor.todayqiwen.server;

import static com.zaldelor.todayqiwen.server.Json.failA;
import static com.zaldelor.todayqiwen.server.Json.obj;
import static com.zaldelor.todayqiwen.server.Json.okA;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Callers: ChongzhiFragment (wallet/getDetaiLlist type=0, money), JifenFragment (type=1, gold),
 * RedPacketReceiver / RedPacketService (rp/openTiming), ShouRuFragment (rank/getRankList),
 * FriendFragment (invite/getInviterList). Lists are paged by 10, pages from 1.
 *
 * <p>For the [A] login (u/mobileLg sends an invite code): the sign-in endpoint records the invite with
 * {@code r.store.area(WalletEndpoints.Invites.class).addInvite(inviteCode, signedInUser)}.
 */
public final class WalletEndpoints {
    /** Timed red packets a user can open per day (the app's timer offers them at 10, 20 and 30 minutes). */
    static final int RED_PACKETS_PER_DAY = 3;
    /** What a timed red packet is called in the wallet. */
    public static final String RED_PACKET = "定时红包";

    private WalletEndpoints() {
    }

    /** One wallet entry: type 0 money (amount in fen), type 1 gold coins. */
    public static final class Entry {
        public final int userId;
        public final int type;
        public final String detail;
        public final int amount;
        public final long time;

        Entry(int userId, int type, String detail, int amount, long time) {
            this.userId = userId;
            this.type = type;
            this.detail = detail;
            this.amount = amount;
            this.time = time;
        }
    }

    /** The wallet area: every user's entries, oldest first. */
    public static final class Wallet {
        public final List<Entry> entries = new ArrayList<>();

        public synchronized Entry add(Store.User u, int type, String detail, int amount, long time) {
            Entry e = new Entry(u.id, type, detail, amount, time);
            entries.add(e);
            return e;
        }

        /** The user's entries of one type, newest first. */
        public synchronized List<Entry> of(int userId, int type) {
            List<Entry> out = new ArrayList<>();
            for (Entry e : entries) {
                if (e.userId == userId && e.type == type) {
                    out.add(0, e);
                }
            }
            return out;
        }

        /** Sum of the user's money entries in [from, to). */
        synchronized int money(int userId, long from, long to) {
            int sum = 0;
            for (Entry e : entries) {
                if (e.userId == userId && e.type == 0 && e.time >= from && e.time < to) {
                    sum += e.amount;
                }
            }
            return sum;
        }

        /** Days on which the user got anything into the wallet. */
        synchronized int activeDays(int userId) {
            Set<Long> days = new HashSet<>();
            for (Entry e : entries) {
                if (e.userId == userId) {
                    days.add(dayStart(e.time));
                }
            }
            return days.size();
        }
    }

    /** The invite area: who signed up with whose invite code. */
    public static final class Invites {
        /** inviter code to the ids of the users who signed up with it, in order. */
        public final Map<String, List<Integer>> invitees = new LinkedHashMap<>();

        /** A user's own invite code. */
        public static String codeOf(Store.User u) {
            return String.valueOf(100000 + u.id);
        }

        /**
         * Records that the user signed up with the code; false (nothing recorded) for a blank code,
         * the user's own code, or a user who was already invited.
         */
        public synchronized boolean addInvite(String inviterCode, Store.User user) {
            String code = inviterCode == null ? "" : inviterCode.trim();
            if (code.isEmpty() || code.equals(codeOf(user))) {
                return false;
            }
            for (List<Integer> ids : invitees.values()) {
                if (ids.contains(user.id)) {
                    return false;
                }
            }
            invitees.computeIfAbsent(code, k -> new ArrayList<>()).add(user.id);
            return true;
        }

        public synchronized List<Integer> of(Store.User inviter) {
            List<Integer> ids = invitees.get(codeOf(inviter));
            return ids == null ? new ArrayList<Integer>() : new ArrayList<>(ids);
        }
    }

    static void register(AppServer s) {
        s.route("GET", "wallet/getDetaiLlist", WalletEndpoints::details);
        s.route("POST", "rp/openTiming", WalletEndpoints::openTiming);
        s.route("GET", "rank/getRankList", WalletEndpoints::rankList);
        s.route("GET", "invite/getInviterList", WalletEndpoints::inviterList);
    }

    /** MineCzBean {status, data:[{detail, date, num, type}]}; page, type 0 money / 1 gold. */
    static Object details(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        Integer page = r.intParam("page", null);
        Integer type = r.intParam("type", null);
        if (page == null || page < 1) {
            return failA("页码无效");
        }
        if (type == null || (type != 0 && type != 1)) {
            return failA("类型无效");
        }
        List<Object> data = new ArrayList<>();
        for (Entry e : Req.page(r.store.area(Wallet.class).of(u.id, type), page, Req.PAGE_SIZE)) {
            String num = (e.amount >= 0 ? "+" : "-") + (type == 0 ? yuan(Math.abs(e.amount)) : String.valueOf(Math.abs(e.amount)));
            data.add(obj("detail", e.detail, "date", Json.time(e.time, false), "num", num, "type", String.valueOf(e.type)));
        }
        return okA("data", data);
    }

    /** RedPocket {status, data:"0.35"}: a random 0.10 to 1.00 yuan, put into the user's money entries. */
    static Object openTiming(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        Wallet w = r.store.area(Wallet.class);
        long now = System.currentTimeMillis();
        int today = 0;
        for (Entry e : w.of(u.id, 0)) {
            if (e.detail.equals(RED_PACKET) && e.time >= dayStart(now)) {
                today++;
            }
        }
        if (today >= RED_PACKETS_PER_DAY) {
            return failA("今日红包已领完");
        }
        int fen = 10 + r.store.random.nextInt(91);
        w.add(u, 0, RED_PACKET, fen, now);
        return okA("data", yuan(fen));
    }

    /** PaiHangBean {status, data:[{rankNo, nickname, totalIncome, inviteNum}]}; type 0 by income, 1 by invites. */
    static Object rankList(Req r) {
        Integer type = r.intParam("type", null);
        if (type == null || (type != 0 && type != 1)) {
            return failA("类型无效");
        }
        Wallet w = r.store.area(Wallet.class);
        Invites inv = r.store.area(Invites.class);
        List<Object[]> rows = new ArrayList<>();
        for (Store.User u : r.store.users.values()) {
            rows.add(new Object[]{u, w.money(u.id, 0, Long.MAX_VALUE), inv.of(u).size()});
        }
        final int key = type == 0 ? 1 : 2;
        rows.sort((a, b) -> Integer.compare((Integer) b[key], (Integer) a[key]));
        List<Object> data = new ArrayList<>();
        for (Object[] row : rows) {
            data.add(obj("rankNo", String.valueOf(data.size() + 1), "nickname", ((Store.User) row[0]).nickname,
                    "totalIncome", yuan((Integer) row[1]), "inviteNum", String.valueOf(row[2])));
        }
        return okA("total", String.valueOf(data.size()), "data", data);
    }

    /**
     * InviteFriend {status, msg, total, data:{inviterCode, allInviterNum, inviters:[{nickname, activeDay,
     * yesterdayMoney, todayMoney, allMoney}]}}: the signed-in user's code and the friends who signed up with it.
     */
    static Object inviterList(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return failA("请先登录");
        }
        Integer page = r.intParam("page", null);
        if (page == null || page < 1) {
            return failA("页码无效");
        }
        Wallet w = r.store.area(Wallet.class);
        List<Integer> ids = r.store.area(Invites.class).of(u);
        long today = dayStart(System.currentTimeMillis());
        long yesterday = dayStart(today - 1);
        List<Object> inviters = new ArrayList<>();
        for (Integer id : Req.page(ids, page, Req.PAGE_SIZE)) {
            Store.User f = r.store.users.get(id);
            inviters.add(obj("nickname", f.nickname, "activeDay", String.valueOf(w.activeDays(id)),
                    "yesterdayMoney", yuan(w.money(id, yesterday, today)),
                    "todayMoney", yuan(w.money(id, today, Long.MAX_VALUE)),
                    "allMoney", yuan(w.money(id, 0, Long.MAX_VALUE))));
        }
        return okA("msg", "", "total", ids.size(), "data", obj("inviterCode", Invites.codeOf(u),
                "allInviterNum", String.valueOf(ids.size()), "inviters", inviters));
    }

    static String yuan(int fen) {
        return String.format(Locale.US, "%d.%02d", fen / 100, fen % 100);
    }

    /** Start of the local day that holds the time. */
    static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
