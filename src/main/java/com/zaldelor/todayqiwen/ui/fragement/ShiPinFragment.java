/*
 * Fetches a column list from the server, cache first and then network, and turns each column into
 * a ShiPinNRFragment page in a ViewPager with a TabPagerIndicator. onActivityCreated creates the
 * pager adapter over tabTitles and pageFragments, and initColumnData later refills those lists, so
 * the adapter must exist before column data arrives. The search row opens SearchActivity with a
 * keyword and URL read from stored "hot" JSON. The iv_dizhi button opens settings, or it scans a
 * download folder on external storage and opens FreeVideoActivity when every type-1 item in the
 * stored free-key list has a matching .mp4 file. currentPosition follows the selected page, so
 * loadDataIfVisible can refresh that page.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.zaldelor.todayqiwen.ApiUrls;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.IFragmentRefreshListener;
import com.zaldelor.todayqiwen.bean.ShiPingNRBean;
import com.zaldelor.todayqiwen.bean.TitlebqBean;
import com.zaldelor.todayqiwen.ui.activity.FreeVideoActivity;
import com.zaldelor.todayqiwen.ui.activity.SearchActivity;
import com.zaldelor.todayqiwen.ui.activity.SettingActivity;
import com.zaldelor.todayqiwen.ui.adapter.CollectPagerAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.ui.widget.TabPagerIndicator;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.ActivityUtils;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面-视频
 */
public class ShiPinFragment extends BaseLazyFragment{
    @Bind(R.id.pagerIndicator)
    TabPagerIndicator mPagerIndicator;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.iv_dizhi)
    ImageView ivDizhi;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_sousu)
    LinearLayout llSousu;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.iv_10)
    ImageView iv10;
    private View rootView;
    private String logTag = "ShiPinFragment";
    /**
     * Both are filled from the stored "hot" JSON in initLoadingDialog and handed to SearchActivity
     * on a search click. Both stay null if that JSON fails to parse.
     */
    private String searchKeyword, searchUrl;

    @Override
    public void loadData() {
        // Starts the column fetch; the pages are built when a response arrives.
        loadClassifies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shipin_zhu, container, false);
        // Fills the @Bind fields; onActivityCreated relies on them being set.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    /**
     * Tab labels, one per column, in the same order as pageFragments: index i of both lists is
     * page i.
     */
    private List<String> tabTitles = new ArrayList<String>();
    /**
     * Raw lists; columnIds must hold Integer values, since initColumnData casts each entry with
     * (int).
     */
    private List columnNames = new ArrayList();
    private List columnIds = new ArrayList();
    private List<Fragment> pageFragments = new ArrayList<Fragment>();
    /**
     * Data from the latest status-1 response; used only to rebuild columnNames and columnIds.
     */
    private List<TitlebqBean.DataBean> columnBeans = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are bound at this point, so the title, indicator and pager can be set up here.
        initLoadingDialog();
    }

    private void initLoadingDialog() {
        ivDizhi.setVisibility(View.GONE);
        String hotJson = SpUtils.getString("hot", "");
        // With no stored value, search gets no keyword or URL.
        if (TextUtils.isEmpty(hotJson)) {
            searchKeyword = "";
            searchUrl = "";
        } else {
            try {
                JSONObject hotObj = new JSONObject(hotJson);
                // optString returns an empty string for a missing key, so an object without either
                // key still parses. Malformed JSON goes to the catch and leaves both fields
                // unchanged.
                searchKeyword = hotObj.optString("keyword");
                searchUrl = hotObj.optString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // isEmpty also treats null as empty, so a failed parse leaves the title blank.
        if (TextUtils.isEmpty(searchKeyword)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(getString(R.string.text_content) + searchKeyword);
        }
        LogUtils.debug(logTag, "initview()");
        mPagerIndicator.setTextSize(15);
        mPagerIndicator.setTabPaddingLeftRight(19);
        // Keeps up to 9 pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        mViewPager.setOffscreenPageLimit(9);
        // The adapter shares pageFragments and tabTitles by reference; initColumnData refills
        // those lists and then calls notifyDataSetChanged.
        pagerAdapter = new CollectPagerAdapter(getChildFragmentManager(), tabTitles, pageFragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.debug(logTag, " position2---" + position);
                // loadDataIfVisible reads this value to pick the page to refresh; it starts at 0.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initColumnData() {
        // Clearing first lets a repeat call rebuild the tabs instead of appending duplicates.
        tabTitles.clear();
        pageFragments.clear();
        for (int i = 0; i < columnNames.size(); i++) {
            tabTitles.add(columnNames.get(i) + "");
            int Id = (int) columnIds.get(i);
            LogUtils.debug(logTag, "Id=" + Id);
            Bundle args = new Bundle();
            // Each page gets its index as "tag" and its column id as "SpID". For example, the
            // third column with ncid 42 gets tag 2 and SpID 42.
            args.putInt("tag", i);
            args.putInt("SpID", Id);
            ShiPinNRFragment fragment = new ShiPinNRFragment();
            // Every page receives the same iv10 view.
            fragment.setImageView(iv10);
            fragment.setArguments(args);
            pageFragments.add(fragment);

        }
        mPagerIndicator.setViewPager(mViewPager);
        // Makes the pager re-read its page count and pages from the refilled shared lists.
        pagerAdapter.notifyDataSetChanged();
        LogUtils.debug(logTag, "---- initColumnData()----" + columnNames.size());
    }

    private CollectPagerAdapter pagerAdapter;
    /**
     * Set once a cached response has been applied. After that, network responses still update the
     * column lists and the stored copy, but they do not rebuild the pages.
     */
    private boolean cacheLoaded = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields that bind set, so code that runs after onDestroyView finds them null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the column request, which loadClassifies tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick({R.id.ll_sousu, R.id.iv_dizhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sousu:
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("hot", searchKeyword).putExtra("url", searchUrl));
                break;
            case R.id.iv_dizhi:
                // When isVideoOpen is false or unset, the user is sent to SettingActivity.
                if (!SpUtils.getBoolean("isVideoOpen", false)) {
                    ActivityUtils.startActivity(getActivity(), SettingActivity.class);
                } else {
                    // Refreshes fileNames from the download folder before the check below.
                    scanDownloadFiles();
                    String free_key = SpUtils.getString(ApiUrls.FREE_KEY, "");
                    if (TextUtils.isEmpty(free_key)) {
                        SpUtils.putBoolean("free_key2", true);
                        ToastUtils.show(getActivity(), getString(R.string.no_video));
                    } else {
                        ShiPingNRBean shiPingNRBean = JsonUtils.fromJson(free_key, ShiPingNRBean.class);
                        // An empty data list leads to no action at all.
                        if (shiPingNRBean.getData().size() != 0) {
                            List<ShiPingNRBean.DataBean> data = shiPingNRBean.getData();
                            // Removes every item whose type is not 1. It edits the parsed list
                            // through the iterator, which avoids a
                            // ConcurrentModificationException.
                            for (Iterator<ShiPingNRBean.DataBean> iterator = data.iterator(); iterator.hasNext(); ) {
                                ShiPingNRBean.DataBean next = iterator.next();
                                if (next.getType() != 1) {
                                    iterator.remove();
                                }
                            }
                            // Every remaining title must appear as "<title>.mp4" in fileNames, and
                            // the loop stops at the first missing one. With titles A and B and
                            // only A.mp4 on disk, the result is false. If no type-1 item remains,
                            // it stays true and FreeVideoActivity opens.
                            boolean fileExit = true;
                            for (int i = 0; i < data.size(); i++) {
                                ShiPingNRBean.DataBean dataBean = data.get(i);
                                String name = dataBean.getTitle() + ".mp4";
                                // fileNames holds bare names, so a matching file in any subfolder
                                // counts.
                                if (!fileNames.contains(name)) {
                                    fileExit = false;
                                    break;
                                } else {
                                    fileExit = true;
                                }
                            }
                            if (fileExit) {
                                ActivityUtils.startActivity(getActivity(), FreeVideoActivity.class);
                            } else {
                                ToastUtils.show(getActivity(), getString(R.string.no_video));
                                SpUtils.putBoolean("free_key2", true);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.debug(logTag, "onStop()----");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debug(logTag, "onPause()----");
    }

    /**
     * 获取主页标题
     */
    private void loadClassifies() {
        LogUtils.debug(logTag, "1");
        // Tagged with the fragment so that onDestroy can cancel it.
        GetRequest stringGetRequest = OkGo
                .get("http://today.example/api/cn/loadClassifies").tag(this)
                .params("type", 1);
        (stringGetRequest.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.debug(logTag, "s=" + s);
                try {
                    Gson gson = new Gson();
                   TitlebqBean beanList = gson.fromJson(s, TitlebqBean.class);
                    // Only status 1 is applied; other statuses change nothing. A parse failure or
                    // a null field lands in the catch and shows the error toast.
                    if (beanList.getStatus() == 1) {
                        columnBeans.clear();
                        columnBeans.addAll(beanList.getData());
                        columnIds.clear();
                        columnNames.clear();
                        // Only a status-1 response is stored under VIDEO_KEY.
                        SpUtils.putString(ApiUrls.VIDEO_KEY, s);
                        for (int i = 0; i < columnBeans.size(); i++) {
                            columnNames.add(columnBeans.get(i).getName() + "");
                            // Names and ids are added at the same index, which initColumnData
                            // relies on when pairing a tab label with its SpID.
                            columnIds.add(columnBeans.get(i).getNcid());
                        }
                        // On a cache hit, onCacheSuccess calls this method while cacheLoaded is
                        // still false, so the pages come from the cache. The network reply then
                        // updates the lists but skips the rebuild. Without a cache, the network
                        // reply builds the pages.
                        if (!cacheLoaded) {
                            initColumnData();
                        }
                    }

                } catch (Exception e) {
                    ToastUtils.show(getActivity(), getString(R.string.error_message));
                }
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                if (!cacheLoaded) {
                    // cacheLoaded is set only after this call, so this pass builds the pages.
                    // Cached data has no HTTP response, so null is passed.
                    onSuccess(s, call, null);
                    cacheLoaded = true;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.debug(logTag, "onError=" + e);
                // The existing pages, if any, stay as they were.
                ToastUtils.show(getActivity(), getString(R.string.error_network));
            }
        });
    }

    List<File> downloadedFiles;
    List<File> allFiles = new ArrayList<>();
    List<String> fileNames = new ArrayList<>();

    private void scanDownloadFiles() {
        String rootFolderPath = Environment.getExternalStorageDirectory() + "/today_download";
        File rootFolder = new File(rootFolderPath);
        // Creating the folder when it is absent means the scan below finds an empty folder rather
        // than a missing one.
        if (!rootFolder.exists()) {
            rootFolder.mkdirs();
        }
        downloadedFiles = collectFiles(rootFolder);
        fileNames.clear();
        if (downloadedFiles.size() != 0) {
            for (int i = 0; i < downloadedFiles.size(); i++) {
                String name = downloadedFiles.get(i).getName();
                // Only bare names are kept, since onViewClicked compares against "<title>.mp4".
                fileNames.add(name);
            }
        }
    }

    /**
     * Walks the folder tree depth first and appends every regular file to the allFiles field. It
     * returns that same list; the recursive calls add to it too.
     */
    public List<File> collectFiles(File folder) {
        File[] children = folder.listFiles();
        // listFiles() gives null when the folder can't be read
        if (children != null) {
            for (File sub : children) {
                if (sub.isFile()) {
                    allFiles.add(sub);
                } else {
                    collectFiles(sub);
                }
            }
        }
        return allFiles;
    }

    List<String> pendingNames = new ArrayList<>();

    public void loadDataIfVisible() {
        LogUtils.debug(logTag, "----------transferMessage()----");
        // pageFragments must already hold a page at currentPosition, and that page must implement
        // IFragmentRefreshListener. Otherwise get or the cast throws.
        IFragmentRefreshListener viberationListener = (IFragmentRefreshListener) pageFragments.get(currentPosition);
        viberationListener.RefreshMessage();
        // Expands the app bar again, so the header shows with the refreshed page.
        appBar.setExpanded(true);
    }

    private int currentPosition;
    private String hotTag;
}
