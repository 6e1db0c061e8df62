/*
 * Hosts the app's seven section pages under a bottom TabLayout. Each page's fragment is created on
 * its first selection and afterwards only hidden and shown, so every page keeps its state while
 * the activity lives. fragments and currentTab record which pages exist and which is visible, and
 * showTab is the one place that changes them. The activity also starts RedPacketService on every
 * creation. It launches the camera for FoundFragment's capture action and passes the recorded file
 * path to SendShipinActivity. When result code 1000 comes back, it rebuilds the first page.
 */
package com.zaldelor.todayqiwen;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.zaldelor.todayqiwen.photoablumlib.MediaLoader;
import com.zaldelor.todayqiwen.timer.RedPacketService;
import com.zaldelor.todayqiwen.ui.activity.SendShipinActivity;
import com.zaldelor.todayqiwen.ui.fragement.ActivityFragment;
import com.zaldelor.todayqiwen.ui.fragement.ShouYeFragment;
import com.zaldelor.todayqiwen.ui.fragement.XiaoshuoFragment;
import com.zaldelor.todayqiwen.ui.fragement.FoundFragment;
import com.zaldelor.todayqiwen.ui.fragement.PersonalFragment;
import com.zaldelor.todayqiwen.ui.fragement.RecommendFragment;
import com.zaldelor.todayqiwen.ui.fragement.ShiPinFragment;
import com.zaldelor.todayqiwen.utils.ToastUtils;

/**
 * 主页：底部标签切换各栏目页面；extra "userloginflag" 为要显示的标签序号
 */
public class MainActivity extends AppCompatActivity implements FoundFragment.OnFoundActionListener {
    /** ChannelActivity 栏目有改动时返回的结果码 */
    private static final int RESULT_CHANNEL_CHANGED = 1000;
    /** 拍摄视频的请求码 */
    private static final int REQUEST_RECORD_VIDEO = 8001;
    /** 标签顺序：首页、发现、视频、推荐、小说、活动、我的 */
    private static final int[] TAB_TITLES = {R.string.tab_home, R.string.tab_found, R.string.tab_shipin,
            R.string.tab_recommend, R.string.tab_xiaoshuo, R.string.tab_activity, R.string.tab_mine};

    /** 标签页 Fragment 的 tag 前缀，重建时据此找回已恢复的页面 */
    private static final String TAB_TAG = "main_tab_";

    /**
     * Indexed like TAB_TITLES. A null slot means that page has not been created yet or was
     * removed.
     */
    private final Fragment[] fragments = new Fragment[TAB_TITLES.length];
    /**
     * -1 means no page is shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager has already restored the old pages. They are found
        // by tag, put back into the array and hidden. Without this, showTab would add a second
        // copy, and every restored page would stay visible over it.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag(TAB_TAG + i);
                if (fragments[i] != null) {
                    restored.hide(fragments[i]);
                }
            }
            restored.commit();
        }
        // Runs on every creation, recreation included, so the service receives a start request
        // each time.
        startService(new Intent(this, RedPacketService.class));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_main);
        for (int title : TAB_TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The extra picks the starting tab and defaults to 0, the home page. A value outside 0..6
        // leaves no page shown until the user taps a tab.
        int tab = getIntent().getIntExtra("userloginflag", 0);
        if (tab >= 0 && tab < TAB_TITLES.length) {
            // The first tab added is already selected, so select() on tab 0 does not report
            // onTabSelected. showTab is therefore also called directly, and its currentTab check
            // makes a second call for other tabs harmless.
            tabLayout.getTabAt(tab).select();
            showTab(tab);
        }
    }

    private Fragment newTab(int index) {
        // The switch is on the title id rather than the position, so reordering TAB_TITLES keeps
        // each title with its page. An unlisted id returns null.
        switch (TAB_TITLES[index]) {
            case R.string.tab_home:
                return new ShouYeFragment();
            case R.string.tab_xiaoshuo:
                return new XiaoshuoFragment();
            case R.string.tab_found:
                return new FoundFragment();
            case R.string.tab_recommend:
                return new RecommendFragment();
            case R.string.tab_shipin:
                return new ShiPinFragment();
            case R.string.tab_activity:
                return new ActivityFragment();
            case R.string.tab_mine:
                return new PersonalFragment();
            default:
                return null;
        }
    }

    private void showTab(int index) {
        // Re-selecting the visible page does nothing, which also keeps the listener and the direct
        // call in onCreate from committing twice.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The previous page is hidden, not removed, so its views and state survive the switch.
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            // The tag is main_tab_ plus the index, for example main_tab_2 for the video page,
            // which is the same tag onCreate looks up after recreation.
            transaction.add(R.id.fl_main, fragments[index], TAB_TAG + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        currentTab = index;
    }

    /** 发现页“拍摄”：用相机录一段视频，录好后去发视频界面 */
    @Override
    public void takePhoto() {
        Intent record = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // resolveActivity checks that some app can record video before starting it; otherwise a
        // toast is shown and nothing starts.
        if (record.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(record, REQUEST_RECORD_VIDEO);
        } else {
            ToastUtils.show(this, "没有可用的相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture that returns a content Uri is handled. MediaLoader.pathOf
        // turns the Uri into a file path, and a null path drops the result without a message.
        if (requestCode == REQUEST_RECORD_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = MediaLoader.pathOf(this, data.getData());
            if (path != null) {
                startActivity(new Intent(this, SendShipinActivity.class).putExtra("videoFile_path", path));
            }
        }

        // 栏目改动后重建首页，重新读取定制栏目
        if (resultCode == RESULT_CHANNEL_CHANGED && fragments[0] != null) {
            // This check ignores requestCode, so any returning screen that sets code 1000 triggers
            // the rebuild. Clearing slot 0 makes newTab create a fresh home page. currentTab is
            // reset to -1 so showTab runs again. With tab 0 visible, a new ShouYeFragment is added
            // at once. With tab 3 visible, page 3 is simply shown again, and the home page is
            // rebuilt only when tab 0 is next chosen.
            getSupportFragmentManager().beginTransaction().remove(fragments[0]).commit();
            fragments[0] = null;
            int tab = currentTab;
            currentTab = -1;
            showTab(tab);
        }
    }
}
