package com.zaldelor.todayqiwen;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.fragement.ActivityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J32: the campaign tab of MainActivity, its rows and the rules page. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    @Test
    public void campaignTabShowsItsRowsAndOpensTheRules() throws Exception {
        TestServer.start().reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_main);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("活动".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        RecyclerView rows = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActivityFragment) {
                rows = (RecyclerView) f.getView().findViewById(R.id.recyclerView);
            }
        }
        RecyclerView list = rows;
        assertEquals(5, list.getAdapter().getItemCount());
        list.scrollToPosition(3);
        assertTrue(Screens.idleUntil(() -> list.getLayoutManager().findViewByPosition(3) != null));
        list.getLayoutManager().findViewByPosition(3).findViewById(R.id.tv_hdgz).performClick();
        Intent rules = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("http://portal.example/qwhd/hdgz.html", rules.getStringExtra("url"));
        WebActivity web = (WebActivity) Screens.start(rules);
        assertEquals("活动规则", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }
}
