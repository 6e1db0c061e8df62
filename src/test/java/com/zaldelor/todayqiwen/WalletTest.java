/*
 * Tests MineJiFenActivity's four tabs against the in-process test server: money details, gold
 * details, the income ranking and invited friends. Also covers the timed red-packet dialogs raised
 * by RedPacketReceiver and by the reading timer service. Each test signs a user in on both the
 * server and the app through signIn and seeds the store's wallet or invite areas. It then opens
 * the screen at a tab through openWallet, finds that page's RecyclerView through list and reads
 * row texts through text. The tab indices the tests use are 0 money (ChongzhiFragment), 1 gold
 * (JifenFragment), 2 ranking (ShouRuFragment) and 3 friends (FriendFragment).
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.zaldelor.todayqiwen.bean.User;
import com.zaldelor.todayqiwen.redpacket.RedPacketReceiver;
import com.zaldelor.todayqiwen.timer.RedPacketService;
import com.zaldelor.todayqiwen.ui.activity.LoginActivity;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.server.WalletEndpoints;
import com.zaldelor.todayqiwen.ui.activity.MineJiFenActivity;
import com.zaldelor.todayqiwen.ui.fragement.ChongzhiFragment;
import com.zaldelor.todayqiwen.ui.fragement.FriendFragment;
import com.zaldelor.todayqiwen.ui.fragement.JifenFragment;
import com.zaldelor.todayqiwen.ui.fragement.ShouRuFragment;

import okhttp3.Dispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J28 wallet details, J29 income ranking, J30 invited friends, J31 timed red packets: all in MineJiFenActivity. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private AppServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
        // The broadcasts, dialogs and started activities in these tests all go through this
        // application, so its shadow records them.
        app = RuntimeEnvironment.getApplication();
    }

    /** A user known to the server (its latest session) and signed in on the app. */
    private Store.User signIn(String nickname) {
        // The phone number ends in the current user count, so it differs on each call: with no
        // users it is 13800000000, after one user 13800000001. Other users in these tests are
        // added with the separate 1390000000x numbers.
        Store.User u = server.store().addUser("1380000000" + server.store().users.size(), "123456", nickname);
        // Both halves are needed. The store treats this user as its latest session, and the app's
        // MyApp user carries the same id as uid, so requests made from the app name a user the
        // server knows.
        server.store().signIn(u);
        User user = new User();
        user.uid = String.valueOf(u.id);
        user.nickname = nickname;
        MyApp.getInstance().setUser(user);
        return u;
    }

    private WalletEndpoints.Wallet wallet() {
        return server.store().area(WalletEndpoints.Wallet.class);
    }

    private static MineJiFenActivity openWallet(int tab) throws Exception {
        MineJiFenActivity a = (MineJiFenActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MineJiFenActivity.class));
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(tab).select();
        Screens.idleUntil(() -> true);
        return a;
    }

    private static RecyclerView list(FragmentActivity a, Class<? extends Fragment> page, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so a page that has not been created yet ends
            // in the AssertionError below.
            if (page.isInstance(f) && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static String text(RecyclerView rv, int row, int id) {
        // findViewByPosition gives null for a row that is not laid out, so callers first wait for
        // child views or scroll to the row.
        return ((TextView) rv.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    @Test
    public void walletListsMoneyAndGoldPageByPage() throws Exception {
        Store.User u = signIn("小明");
        // Twelve money entries worth 10 to 120 with times 1000 to 12000, then one gold entry worth
        // 30. Money amounts are shown divided by 100: 120 shows as "+1.20".
        for (int i = 1; i <= 12; i++) {
            wallet().add(u, 0, "红包" + i, 10 * i, 1000L * i);
        }
        wallet().add(u, 1, "阅读奖励", 30, 5000L);
        MineJiFenActivity a = openWallet(0);
        RecyclerView money = list(a, ChongzhiFragment.class, R.id.mrecyclerView);
        // 11 items is the first page of 10 rows plus the load-more footer. It is newest first, so
        // row 0 is 红包12.
        assertTrue(Screens.idleUntil(() -> money.getAdapter().getItemCount() == 11));
        assertEquals("红包12", text(money, 0, R.id.tv_xmming));
        assertEquals("+1.20", text(money, 0, R.id.tv_shuzhi));
        money.scrollToPosition(10); // the load-more footer asks for page 2
        // Page 2 brings the last 2 entries, giving 12 rows plus the footer, 13 items. Row 11 is
        // 红包1, worth 10, which shows as "+0.10".
        assertTrue(Screens.idleUntil(() -> money.getAdapter().getItemCount() == 13));
        money.scrollToPosition(11);
        assertTrue(Screens.idleUntil(() -> "+0.10".equals(text(money, 11, R.id.tv_shuzhi))));

        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView gold = list(a, JifenFragment.class, R.id.mrecyclerView);
        assertTrue(Screens.idleUntil(() -> gold.getAdapter().getItemCount() >= 1 && gold.getChildCount() > 0));
        assertEquals("阅读奖励", text(gold, 0, R.id.tv_xmming));
        // Gold is shown as a whole number, "+30", not divided by 100 like money.
        assertEquals("+30", text(gold, 0, R.id.tv_shuzhi));
    }

    @Test
    public void goingToTheLastTabBeforeTheGoldPageIsAnsweredKeepsTheWalletWorking() throws Exception {
        Store.User u = signIn("小明");
        wallet().add(u, 1, "阅读奖励", 30, 5000L);
        MineJiFenActivity a;
        ViewPager pages;
        // Holding the store's lock keeps the server's replies back until the pager has jumped to
        // tab 3. The replies for the earlier pages then arrive after leaving the block.
        synchronized (server.store()) { // a slow server: it answers once the user is on the last tab
            a = openWallet(0);
            pages = (ViewPager) a.findViewById(R.id.viewpager);
            pages.setCurrentItem(3, false); // as a tap on the last tab
        }
        // the held replies come back to pages whose views are gone
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // No running calls on OkGo's dispatcher means every held reply has been delivered.
        assertTrue(Screens.idleUntil(() -> calls.runningCallsCount() == 0));
        Screens.idleUntil(() -> true);
        // Coming back to the gold page must load it again and show its entry, even though the
        // earlier reply went to a page without a view.
        pages.setCurrentItem(1, false);
        RecyclerView gold = list(a, JifenFragment.class, R.id.mrecyclerView);
        assertTrue(Screens.idleUntil(() -> gold.getAdapter().getItemCount() >= 1 && gold.getChildCount() > 0));
        assertEquals("+30", text(gold, 0, R.id.tv_shuzhi));
    }

    @Test
    public void walletWithoutEntriesOrSignInShowsNoRows() throws Exception {
        signIn("小明");
        MineJiFenActivity a = openWallet(0);
        assertTrue(Screens.idleUntil(() -> "暂无新的数据".equals(ShadowToast.getTextOfLatestToast())));
        BaseQuickAdapter<?> money = (BaseQuickAdapter<?>) list(a, ChongzhiFragment.class, R.id.mrecyclerView).getAdapter();
        assertTrue(money.getData().isEmpty());
        assertEquals(1, money.getItemCount()); // the empty view

        // signed out: the server refuses and the friends page shows its message
        server.reset();
        MineJiFenActivity out = openWallet(3);
        RecyclerView friends = list(out, FriendFragment.class, R.id.recyclerView);
        assertTrue(Screens.idleUntil(() -> ShadowToast.showedToast("请先登录")));
        // The friends page shows no rows, not even an empty view.
        assertEquals(0, friends.getAdapter().getItemCount());
    }

    @Test
    public void rankingOrdersUsersByIncome() throws Exception {
        Store.User a = signIn("甲");
        Store.User b = server.store().addUser("13900000001", "123456", "乙");
        Store.User c = server.store().addUser("13900000002", "123456", "丙");
        wallet().add(a, 0, "定时红包", 50, 1000L);
        wallet().add(b, 0, "定时红包", 90, 1000L);
        wallet().add(b, 0, "定时红包", 70, 2000L);
        // c's gold entry does not count, so c ranks last with "0.00". b leads with 90 + 70 = 160,
        // shown as "1.60"; a has 50.
        wallet().add(c, 1, "阅读奖励", 500, 1000L); // gold is no income
        // c joined with b's invite code, so b's row shows "1" in tv_tudishu.
        server.store().area(WalletEndpoints.Invites.class).addInvite(WalletEndpoints.Invites.codeOf(b), c);
        MineJiFenActivity act = openWallet(2);
        RecyclerView rank = list(act, ShouRuFragment.class, R.id.mrecyclerView);
        assertTrue(Screens.idleUntil(() -> rank.getAdapter().getItemCount() >= 3 && rank.getChildCount() >= 3));
        assertEquals("1", text(rank, 0, R.id.tv_number));
        assertEquals("乙", text(rank, 0, R.id.tv_name));
        assertEquals("1.60", text(rank, 0, R.id.tv_shourushu));
        assertEquals("1", text(rank, 0, R.id.tv_tudishu));
        assertEquals("甲", text(rank, 1, R.id.tv_name));
        assertEquals("丙", text(rank, 2, R.id.tv_name));
        assertEquals("0.00", text(rank, 2, R.id.tv_shourushu));
    }

    @Test
    public void friendsInvitedWithMyCodeAreListedWithTheirEarnings() throws Exception {
        Store.User me = signIn("我");
        Store.User b = server.store().addUser("13900000001", "123456", "好友乙");
        Store.User c = server.store().addUser("13900000002", "123456", "好友丙");
        WalletEndpoints.Invites invites = server.store().area(WalletEndpoints.Invites.class);
        // as the sign-in with an invite code records it
        invites.addInvite(WalletEndpoints.Invites.codeOf(me), b);
        invites.addInvite(WalletEndpoints.Invites.codeOf(me), c);
        // Only b earns, 35 dated now, so b shows "0.35" both for today and in total; c shows
        // "0.00".
        wallet().add(b, 0, "定时红包", 35, System.currentTimeMillis());
        MineJiFenActivity a = openWallet(3);
        RecyclerView friends = list(a, FriendFragment.class, R.id.recyclerView);
        assertTrue(Screens.idleUntil(() -> friends.getAdapter().getItemCount() == 2 && friends.getChildCount() == 2));
        assertEquals("好友乙", text(friends, 0, R.id.tv_name));
        assertEquals("1", text(friends, 0, R.id.tv_active));
        assertEquals("0.35", text(friends, 0, R.id.tv_today));
        assertEquals("0.35", text(friends, 0, R.id.tv_count));
        assertEquals("好友丙", text(friends, 1, R.id.tv_name));
        assertEquals("0.00", text(friends, 1, R.id.tv_today));
    }

    @Test
    public void redPacketBroadcastPaysIntoTheWalletAndOpensIt() throws Exception {
        Store.User u = signIn("小明");
        // The broadcast makes the receiver show the first dialog; taking it opens a second dialog
        // that shows the amount.
        app.sendBroadcast(new Intent(app, RedPacketReceiver.class));
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.tv_take).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        TextView money = (TextView) second.findViewById(R.id.tv_money);
        // The amount text starts out as the red_packet_money string and changes only once the
        // server has answered.
        assertTrue(Screens.idleUntil(() -> !money.getText().toString().equals(app.getString(R.string.red_packet_money))));
        List<WalletEndpoints.Entry> entries = wallet().of(u.id, 0);
        assertEquals(1, entries.size());
        // The stored amount is in hundredths: 123 would format as "1.23" and show as "￥1.23元".
        String amount = String.format("%d.%02d", entries.get(0).amount / 100, entries.get(0).amount % 100);
        assertEquals("￥" + amount + "元", money.getText().toString());

        second.findViewById(R.id.tv_take).performClick();
        // Taking the paid packet opens the wallet. Robolectric only records the intent, so
        // Screens.start is what launches the activity.
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MineJiFenActivity.class.getName(), next.getComponent().getClassName());
        Activity walletScreen = Screens.start(next);
        RecyclerView list = list((FragmentActivity) walletScreen, ChongzhiFragment.class, R.id.mrecyclerView);
        assertTrue(Screens.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null
                && list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_xmming) != null));
        assertEquals("定时红包", text(list, 0, R.id.tv_xmming));
        assertEquals("+" + amount, text(list, 0, R.id.tv_shuzhi));
    }

    @Test
    public void redPacketIsNotPaidWhenSignedOutOrAfterThreeADay() throws Exception {
        // signed out: no request, the amount stays and taking it opens nothing
        new RedPacketReceiver().showRewardDialog(app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.idleUntil(() -> true);
        dialog.findViewById(R.id.tv_take).performClick();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertFalse(server.calls.contains("POST rp/openTiming"));

        // the day's three timed packets are taken: the server refuses a fourth
        Store.User u = signIn("小明");
        // Three RED_PACKET entries dated now use up the day's limit, so the fourth request is
        // refused. The text keeps its default, taking opens nothing and still only 3 entries
        // exist.
        for (int i = 0; i < 3; i++) {
            wallet().add(u, 0, WalletEndpoints.RED_PACKET, 20, System.currentTimeMillis());
        }
        new RedPacketReceiver().showRewardDialog(app);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(Screens.idleUntil(() -> server.calls.contains("POST rp/openTiming")));
        Screens.idleUntil(() -> true);
        assertEquals(app.getString(R.string.red_packet_money), ((TextView) refused.findViewById(R.id.tv_money)).getText().toString());
        refused.findViewById(R.id.tv_take).performClick();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals(3, wallet().of(u.id, 0).size());
    }

    @Test
    public void readingTimerOffersAPacketAtTenMinutesAndSignedOutTakingOpensLogin() throws Exception {
        // Stores today's weekday as GMT+8 counts it, with day_time at 599, one below the 600 (ten
        // minutes) at which the packet is offered. day_time counts the same unit in which 1800 is
        // the day's 30 minutes.
        SpUtils.putString("week", String.valueOf(Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00")).get(Calendar.DAY_OF_WEEK)));
        SpUtils.putInt("day_time", 599);
        // the main screen starts the timer
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent timer = Shadows.shadowOf(main).getNextStartedService();
        assertEquals(RedPacketService.class.getName(), timer.getComponent().getClassName());
        // Robolectric records started services without running them, so the test creates the
        // service itself from the recorded intent.
        Robolectric.buildService(RedPacketService.class, timer).create();
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take).performClick();
        // Taking the packet while signed out opens the login screen.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // at the day's 30 minutes the timer stops itself
        assertTrue(Screens.idleUntil(() -> {
            int time = SpUtils.getInt("day_time", 0);
            if (time < 1800) {
                SpUtils.putInt("day_time", 1800);
            }
            return time == 1801;
        }));
    }
}
