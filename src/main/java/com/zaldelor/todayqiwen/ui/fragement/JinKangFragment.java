/*
 * Shows a pull-to-refresh, endlessly scrolling list of news fetched page by page from the server,
 * with ad entries mixed in. initViews wires the RecyclerView, swipe layout and scroll listener to
 * one shared items list. loadNews sends a request, and its callback parses the JSON, replaces
 * (page 1) or extends the list, calls insertAds and notifies the adapter. onRefresh restarts from
 * page 1, and reaching the bottom of the list requests the next page, with isLoading stopping a
 * second scroll-triggered load while one runs. Taps on news entries open either a video screen or
 * a web page.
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

import com.analytics.session.EventTracker;
import com.baidu.mobads.c_2;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.bean.SelectedItem;
import com.zaldelor.todayqiwen.bean.XinwenBean;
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

@SuppressLint("ValidFragment")
public class JinKangFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, JiankanAdapter.OnItemClickListener {
    private View rootView;
    /**
     * Holds news beans and ad entries side by side, hence Object; the same list is handed to the
     * adapter in initViews and is only ever changed in place.
     */
    private List<Object> items;
    private LinearLayoutManager layoutManager;
    private JiankanAdapter adapter;
    /**
     * Index of the last visible row, refreshed on every scroll and compared with the item count
     * when scrolling stops.
     */
    private int lastVisiblePosition;
    private SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.teizi_recyclerView)
    RecyclerView mteiziRecyclerView;
    private SelectedItem selectedItem;
    @BindView(R.id.rl_tz)
    LinearLayout rlTz;
    @BindView(R.id.tv_tuijin)
    TextView tvTuijin;
    private String pendingTitle = null;
    private String TAG = "JinKangFragment";
    /**
     * Page last requested; it moves up before a load-more request and back down if that request
     * fails.
     */
    private int page = 1;
    /**
     * After a successful reply this holds exactly one flag: true when the reply had fewer than
     * pageSize items, so no further page is expected. The adapter gets this same list object, so
     * it is cleared and refilled rather than reassigned.
     */
    private List<Boolean> loadedFlags = new ArrayList<>();
    /**
     * Set before a request starts and cleared when it answers or fails; the scroll listener checks
     * it so no second page load starts meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Lives on the fragment, not on each callback, so the once-only rule for cached data spans
     * every request, refreshes included.
     */
    private boolean cacheHandled = false;
    private int pageSize = 10;
    private String newsType = "news_food";
    /**
     * Index of the last inserted ad; 0 before any, and reset to 0 when page 1 replaces the list.
     */
    private int adsPosition = 0;

    /**
     * Each call schedules its own hide 2000 ms later, so a second call within that time is hidden
     * early by the first call's pending hide.
     */
    private void showTopTip(String title) {
        layoutTop.setVisibility(View.VISIBLE);
        tvTuijin.setText(title);
        layoutTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutTop.setVisibility(View.GONE);
            }
        }, 2000);
    }

    // Inserts an ad entry at every index i with i % 7 == 3 after the last inserted ad.
    private void insertAds() {
        int size = items.size();
        int count = 0;
        LogUtils.log(TAG, size + " =size  438");
        // The bound reads items.size() on each pass, so inserted ads lengthen the walk and shift
        // the following news by one. Example: adsPosition 0 and ten news items: i=3 gets an ad
        // (size 11), i=10 gets another (size 12), the loop ends at 12 and adsPosition is 10, so
        // the next page's pass starts at 11 and places its first ad at 17.
        for (int i = adsPosition + 1; i < items.size(); i++) {
            if (i % 7 == 3) {
                adsPosition = i;
                count += 1;
                c_2 brandArticle = new c_2();
                brandArticle.a("YOUR_AD_PLACE_ID");
                items.add(i, brandArticle);
                LogUtils.log(TAG, items.size() + " =list.size()  444");
                LogUtils.log(TAG, adsPosition + " =adsPosition");
                LogUtils.log(TAG, count + " =addCount");
            }
            LogUtils.log(TAG, items.size() + " =list.size()  448  i=" + i);
        }
    }

    @Override
    public void onRefresh() {
        LogUtils.debug(TAG, "onRefresh()=1");
        // A running load is dropped: its reply would otherwise be taken as the refreshed page.
        OkGo.getInstance().cancelTag(TAG);
        // page and isLoading are reset before the request so a scroll reaching the bottom
        // meanwhile cannot start a load-more.
        page = 1;
        isLoading = true;
        loadNews(page);
    }

    /**
     * The page parameter stays fixed for this request's callback while the field page may move on;
     * onError compares the two.
     */
    public void loadNews(final int page) {
        GetRequest params = OkGo
                .get(AppConfig.BASE_URL + "n/newsItems")
                .tag(TAG)
                .params("type", newsType)
                .params("page", page)
                .params("page_size", pageSize)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        params
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleResponse(s, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.debug(TAG, "onError=" + e);
                        isLoading = false;
                        // Only a failed load-more rolls back, and only if no newer request has
                        // moved the field; e.g. page 3 fails while the field is still 3, so it
                        // becomes 2.
                        if (page > 1 && JinKangFragment.this.page == page) {
                            JinKangFragment.this.page = page - 1;
                        }
                        // Both calls are made: the direct one stops the spinner now, and the
                        // posted one runs after any setRefreshIndicator(true) still queued from
                        // onActivityCreated, which would otherwise turn it back on.
                        setRefreshIndicator(false);
                        swipeRefreshLayout.setRefreshing(false);
                        ToastUtils.show(getActivity(), "网络异常，请稍后重试！");
                    }

                    // Cached data is shown at most once.
                    public void handleCache(String s, Call call) {
                        if (!cacheHandled) {
                            handleResponse(s,call,null);
                            cacheHandled = true;
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        handleCache(s, call);
                    }

                    // Cached replies also arrive here, with a null response, which this method
                    // never reads.
                    public void handleResponse(String s, Call call, Response response) {
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        setRefreshIndicator(false);
                        LogUtils.debug(TAG, "s=" + s);
                        if (s != null) {
                            Gson gson = new Gson();
                            XinwenBean item = gson.fromJson(s, XinwenBean.class);
                            int state = item.getState();
                            // Any state other than 200 or -1 leaves the list untouched without a
                            // message.
                            if (state == 200) {
                                LogUtils.debug(TAG, "loaded=" + String.valueOf(loadedFlags));
                                if (item.getNews().size() < pageSize) {
                                    loadedFlags.clear();
                                    loadedFlags.add(true);
                                    LogUtils.debug(TAG, "loaded=" + String.valueOf(loadedFlags));
                                } else {
                                    loadedFlags.clear();
                                    loadedFlags.add(false);
                                }
                                // A first page with no news keeps the current list and only shows
                                // a notice; the empty addAll below then adds nothing.
                                if (page == 1) {
                                    if (item.getNews().size() > 0) {
                                        items.clear();
                                        // insertAds starts again from the top of the new list.
                                        adsPosition = 0;
                                        showTopTip("成功为您推荐" + item.getNews().size() + "条新内容");
                                    } else {
                                        showTopTip("暂时没有更新内容！");
                                    }

                                }
                                int start = items.size();
                                items.addAll(item.getNews());
                                insertAds();
                                if (page == 1) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // The range starts where this page's news began and covers
                                    // the ads inserted in the same pass.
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
        // Only clicks on the rl_ll view act; the position is read from the shared items list and
        // cast to a news bean.
        switch (view.getId()) {
            case R.id.rl_ll:
                HashMap<String, Object> parmas = new HashMap<>();
                XinwenBean.NewsBean xinwenItem = (XinwenBean.NewsBean) items.get(position);
                // The event is named by the item's type and sent with an empty parameter map.
                EventTracker.onEvent(xinwenItem.getType(), parmas);
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    // Items whose type equals "video" open the video screen with URL, thumbnail
                    // and metadata; all others open WebActivity with the URL and the share icon
                    // enabled.
                    if (xinwenItem.getType().equals("video")) {
                        Intent intent = new Intent(getActivity(), XinwenShipingActivity.class);
                        intent.putExtra("openType", 1);
                        intent.putExtra("Video_url", xinwenItem.getUrl());
                        intent.putExtra("VideoPic_url", xinwenItem.getThumbnail_pic_s());
                        intent.putExtra("author_name", xinwenItem.getAuthor_name());
                        intent.putExtra("title", xinwenItem.getTitle());
                        intent.putExtra("date", xinwenItem.getDate());
                        // yema carries the page last requested, not necessarily the page this item
                        // came from.
                        intent.putExtra("yema", page);
                        intent.putExtra("unique", xinwenItem.getUniquekey());

                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", xinwenItem.getUrl());
                        intent.putExtra("isShowShareIcon", true);
                        intent.putExtra("title", xinwenItem.getTitle());
                        intent.putExtra("newsFrom", xinwenItem.getAuthor_name());
                        LogUtils.debug(TAG, "url=" + xinwenItem.getUrl());
                        startActivity(intent);
                    }

                } else {
                    ToastUtils.show(getActivity(), "网络异常！");
                }
                break;
        }
    }

    public void setRefreshIndicator(final boolean is) {
        // Posting queues the change behind work already waiting on the view's message queue, so
        // calls take effect in the order they were made.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(is);
            }
        });
    }

    /**
     * Adds spacing pixels below every row, the last included; no other side is offset.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = spacing;


        }
    }

    /**
     * Needs rootView and the bound fields set in onCreateView, so it runs from onActivityCreated.
     */
    public void initViews() {
        selectedItem = new SelectedItem();
        selectedItem.setSelected_item(0);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mteiziRecyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_ly);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.y14);
        ((SimpleItemAnimator) mteiziRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mteiziRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        mteiziRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading more fires only when scrolling stops with the last adapter row visible;
                // e.g. with 12 rows the last visible index must be 11.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (!isLoading) {
                        isLoading = true;
                        // page goes up before the request; loadNews steps it back if the request
                        // fails, so that page is requested again next time.
                        page = page + 1;
                        loadNews(page);
                        LogUtils.debug(TAG, "page=" + page);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            }
        });
        // The list is created before the adapter, which receives this same object along with
        // loadedFlags.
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
        // Only shows the spinner; no request is made here.
        setRefreshIndicator(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_teizi, container, false);
        // Binding fills the four @BindView fields through JinKangFragment_ViewBinding and fails if
        // any of those views is missing from the layout.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
