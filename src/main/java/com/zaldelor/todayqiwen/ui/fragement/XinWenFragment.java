/*
 * Shows a pull-to-refresh list of news that keeps growing as the user scrolls, loaded page by page
 * over HTTP, with ad entries inserted into the same list. initViews must run first. It wires up
 * the RecyclerView, the swipe layout and the scroll listener, and it creates the items list and
 * the adapter that every later step uses. loadNews requests one page. Its callback parses the
 * JSON, then either replaces the list (page 1) or appends to it (later pages). It also records in
 * loadedFlags whether more pages remain, inserts ads and notifies the adapter. A swipe restarts at
 * page 1, and reaching the last row while idle fetches the next page; the loading flag holds back
 * that scroll trigger while a request is open.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobads.c_2;
import com.analytics.session.EventTracker;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.bean.SelectedItem;
import com.zaldelor.todayqiwen.bean.XinwenBean;
import com.zaldelor.todayqiwen.bean.XinwenItem;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.activity.XinwenShipingActivity;
import com.zaldelor.todayqiwen.ui.adapter.JiankanAdapter;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.util.NetworkUtil;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新闻页面
 */
@SuppressLint("ValidFragment")
public class XinWenFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, JiankanAdapter.OnItemClickListener {
    private View rootView;
    private SwipeRefreshLayout refreshLayout;
    private JiankanAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String category = null;
    /**
     * Serves as both the log tag and the OkGo request tag, so cancelTag in onRefresh drops every
     * pending request tagged with this string.
     */
    private String logTag = "XinWenFragment";
    /**
     * Last visible adapter position, updated on every scroll and read when scrolling stops.
     */
    private int lastVisiblePosition;
    /**
     * Page the list has reached. It starts at 1, is raised by the scroll trigger and is stepped
     * back by a failed request for that page.
     */
    private int page = 1;
    @BindView(R.id.teizi_recyclerView)
    RecyclerView mteiziRecyclerView;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    private XinwenItem xinwenItem;
    private SelectedItem selectedItem;
    private List<Object> items;
    /**
     * Holds a single flag, true once a page returned fewer than pageSize items; this is the list
     * handed to the adapter in initViews.
     */
    private List<Boolean> loadedFlags = new ArrayList<Boolean>();
    /**
     * True while a request is open; it keeps the scroll trigger from starting another page.
     */
    private boolean loading = false;
    /**
     * Set after the first cached reply is parsed, so later cache hits during this fragment's life
     * are ignored.
     */
    private boolean cacheLoaded = false;
    private boolean pendingRefresh = false;
    private boolean pendingLoad = false;
    @BindView(R.id.rl_tz)
    LinearLayout rlTz;
    @BindView(R.id.tv_tuijin)
    TextView tvTuijin;
    /**
     * Sent as page_size and also used as the threshold that marks the last page.
     */
    private int pageSize = 10;
    private String newsType = "";

    private int lastIndex = 0;
    /**
     * Index of the last inserted ad. The ad scan resumes after it, and it is reset to 0 when page
     * 1 replaces the list.
     */
    private int adsPosition = 0;

    /**
     * Shows the message in the top banner and hides the banner again 2000 ms later.
     */
    private void showTip(String msg) {
        layoutTop.setVisibility(View.VISIBLE);
        tvTuijin.setText(msg);
        layoutTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutTop.setVisibility(View.GONE);
            }
        }, 2000);
    }

    //根据索引每7条加载一条广告数据
    private void insertAds() {
        int adsCount = 0;
        int size = items.size();
        LogUtils.info(logTag, size + " =size  438");
        // Ads go at every index with i % 7 == 3, that is 3, 10, 17, and so on. The bound re-reads
        // items.size(), so each insertion shifts later rows and extends the scan. Example: a first
        // page of 10 news with adsPosition 0 inserts at i=3 (size 11), then at i=10 (size 12), and
        // ends at 12. A second page of 10 brings the size to 22, and the scan from 11 inserts at
        // 17.
        for (int i = adsPosition + 1; i < items.size(); i++) {
            if (i % 7 == 3) {
                adsPosition = i;
                adsCount++;
                c_2 adItem = new c_2();
                adItem.a("YOUR_AD_PLACE_ID");
                items.add(i, adItem);
                LogUtils.info(logTag, items.size() + " =list.size()  444");
                LogUtils.info(logTag, adsPosition + " =adsPosition");
                LogUtils.info(logTag, adsCount + " =addCount");
            }

            LogUtils.info(logTag, items.size() + " =list.size()  448  i=" + i);
        }
    }

    @Override
    public void onRefresh() {
        LogUtils.debug(logTag, "onRefresh()=1");
        // A running load is dropped: its reply would otherwise be taken as the refreshed page.
        OkGo.getInstance().cancelTag(logTag);
        // Page 1 makes the reply replace the list, and setting loading keeps the scroll trigger
        // idle until the reply arrives.
        page = 1;
        loading = true;
        loadNews(page);
    }

    /**
     * The pageIndex argument is captured by the callbacks, so a response is handled for the page it
     * requested even if the page field has changed since.
     */
    public void loadNews(final int pageIndex) {
        // With REQUEST_FAILED_READ_CACHE the network is tried first, and a cached reply is offered
        // only when that request fails.
        OkGo.get(AppConfig.BASE_URL + "n/newsItems")
                .tag(logTag)
                .params("type", newsType, new boolean[0])
                .params("page", pageIndex, new boolean[0])
                .params("page_size", pageSize, new boolean[0])
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        parseResponse(s, call, response);
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // Cached replies go through the one-shot guard below rather than straight
                        // to parsing.
                        parseResponse(s, call);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.debug(logTag, "onError=" + e);
                        loading = false;
                        // A failed later page is stepped back, so the next scroll asks for it again.
                        if (pageIndex > 1 && page == pageIndex) {
                            page = pageIndex - 1;
                        }
                        showRefresh(false);
                        refreshLayout.setRefreshing(false);
                        ToastUtils.show(getActivity(), "网络异常，请稍后重试！");
                    }

                    // Parses a cached reply only the first time, with no Response.
                    public void parseResponse(String result, Call call) {
                        if (!cacheLoaded) {
                            parseResponse(result, call, null);
                            cacheLoaded = true;
                        }
                    }

                    public void parseResponse(String result, Call call, Response response) {
                        // Loading is cleared and the spinner hidden before any checks, so a null
                        // result, a null bean or a state other than 200 still ends the load.
                        loading = false;
                        refreshLayout.setRefreshing(false);
                        showRefresh(false);
                        LogUtils.debug(logTag, "s=" + result);
                        if (result != null) {
                            Gson gson = new Gson();
                            XinwenBean xinwenBean = gson.fromJson(result, XinwenBean.class);
                            if (xinwenBean == null) {
                                return;
                            }
                            int state = xinwenBean.getState();
                            if (state == 200) {
                                LogUtils.debug(logTag, "loaded=" + loadedFlags.toString());
                                // Fewer than pageSize news (e.g. 7 of 10) marks the last page;
                                // both branches leave loadedFlags holding exactly one flag.
                                if (xinwenBean.getNews().size() < pageSize) {
                                    loadedFlags.clear();
                                    //加载完了所有的数据
                                    loadedFlags.add(true);
                                    LogUtils.debug(logTag, "loaded=" + loadedFlags.toString());
                                } else {
                                    //还有数据可供加载
                                    loadedFlags.clear();
                                    loadedFlags.add(false);
                                }
                                // Page 1 replaces the list only when it brings news; an empty page
                                // 1 keeps the old rows and only shows the tip.
                                if (pageIndex == 1) {
                                    if (xinwenBean.getNews().size() > 0) {
                                        items.clear();
                                        // The ad scan restarts from the top of the new list.
                                        adsPosition = 0;
                                        showTip("成功为您推荐" + xinwenBean.getNews().size() + "条新内容");
                                    } else {
                                        showTip("暂时没有更新内容！");
                                    }
                                }

                                //数据添加之后开始显示
                                int start = items.size();
                                items.addAll(xinwenBean.getNews());
                                // The count is taken before this pass's ads are inserted, so it
                                // includes ads from earlier pages but not the new ones.
                                xinwenItem.setZongshu(items.size());

                                insertAds();

                                // Page 1 redraws everything. Later pages notify the range from the
                                // first new position to the end, which includes the ads inserted
                                // on this pass.
                                if (pageIndex == 1) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.notifyItemRangeInserted(start, items.size() - start);

                                }
                            } else if (state == -1) {
                                ToastUtils.show(getActivity(), "获取数据失败，请重试！");

                            }
                        }
                    }

                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // An event keyed by the news type, with an empty map, is recorded before any click
        // handling.
        HashMap<String, Object> hashMap = new HashMap<>();
        XinwenBean.NewsBean news = (XinwenBean.NewsBean) items.get(position);
        EventTracker.onEvent(news.getType(), hashMap);

        // Only clicks on R.id.rl_ll open a screen; other view ids only record the event.
        switch (view.getId()) {
            case R.id.rl_ll:
                boolean NETState = NetworkUtil.isNetworkAvailable(getActivity());
                if (NETState) {
                    // Video items open the video screen with its URL, cover, author, title, date,
                    // page and unique key; every other type opens the web screen.
                    if (news.getType().equals("video")) {
                        Intent intent_v = new Intent(getActivity(), XinwenShipingActivity.class);
                        intent_v.putExtra("openType", 1);
                        intent_v.putExtra("Video_url", news.getUrl());
                        intent_v.putExtra("VideoPic_url", news.getThumbnail_pic_s());
                        intent_v.putExtra("author_name", news.getAuthor_name());// 博主昵称
                        intent_v.putExtra("title", news.getTitle());
                        intent_v.putExtra("date", news.getDate());
                        // Passes the page the list has reached, not necessarily the page this item
                        // came from.
                        intent_v.putExtra("yema", page);
                        intent_v.putExtra("unique", news.getUniquekey());//唯一识别码
                        startActivity(intent_v);

                    } else {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", news.getUrl()); // url为要访问的网址
                        intent.putExtra("isShowShareIcon", true); // 是否显示分享层
                        intent.putExtra("title", news.getTitle());
                        intent.putExtra("newsFrom", news.getAuthor_name());
                        LogUtils.debug(logTag, "url=" + news.getUrl());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getActivity(), "网络异常！");
                }
                break;
        }


    }

    /**
     * Adds the given gap below every item and nothing on the other sides.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacings) {
            spacing = spacings;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            //bottom值代表下方的分割线距离
            outRect.bottom = spacing;
        }

    }

    /**
     * Posted to the layout's queue, so setRefreshing runs later rather than in the middle of the
     * caller's work.
     */
    public void showRefresh(final boolean show) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(show);
            }
        });
    }


    /**
     * Needs rootView and the ButterKnife fields set in onCreateView. The loadNews callbacks use
     * refreshLayout, items and adapter, which are created here.
     */
    public void initViews() {
        xinwenItem = new XinwenItem();
        selectedItem = new SelectedItem();
        selectedItem.setSelected_item(0);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mteiziRecyclerView.setLayoutManager(layoutManager);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_ly);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(
                android.R.color.holo_red_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        int spacing = getResources().getDimensionPixelSize(R.dimen.y14);
        ((SimpleItemAnimator) mteiziRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mteiziRecyclerView.addItemDecoration(new SpaceItemDecoration(spacing));
        mteiziRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starts the next page only when scrolling has stopped, the last row is visible
                // and no request is open.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && !loading) {
                    loading = true;
                    // The page is incremented before the request and rolled back if the request
                    // fails.
                    page++;
                    loadNews(page);
                    LogUtils.debug(logTag, "page=" + page);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracks the last visible position while scrolling, for the idle check above.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        // items and loadedFlags are the lists handed to the adapter; loadNews changes them and
        // then notifies it.
        items = new ArrayList<>();
        adapter = new JiankanAdapter(items, loadedFlags, getActivity());
        adapter.setItemClickListener(this);
        mteiziRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        loadNews(page);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // Shows the spinner at once, before any load has answered.
        showRefresh(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields from the inflated layout, and initViews depends
        // on them.
        rootView = inflater.inflate(R.layout.fragment_teizi, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
