/*
 * Shows a pull-to-refresh vertical list that loads items from the server page by page as the user
 * scrolls, with c_2 objects mixed in at fixed positions. onActivityCreated builds the list,
 * adapter and scroll listener. loadPage sends a request tagged with the fragment's tag. Its
 * callback parses the reply into the list it shares with the adapter, sets the last-page flag the
 * adapter also holds, and refreshes the view. Page number, the loading guard and adsPosition are
 * shared state changed by scrolling, refreshing, replies and errors, and tapping an item opens
 * WebActivity for it.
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
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.bean.MeinvBean;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.adapter.MeinvAdapter;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("ValidFragment")
public class MeinvFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, MeinvAdapter.OnItemClickListener {
    @BindView(R.id.teizi_recyclerView)
    RecyclerView mteiziRecyclerView;

    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.rl_tz)
    LinearLayout rlTz;
    @BindView(R.id.tv_tuijin)
    TextView tvTuijin;
    /**
     * Holds one Boolean, true when the last reply had fewer than pageSize items; the adapter gets
     * this same list object, so it is cleared and refilled in place, never replaced.
     */
    private List<Boolean> loadedFlags = new ArrayList<>();
    private View rootView;
    /**
     * Updated on every scroll by onScrolled and read when scrolling stops to decide whether the
     * end of the list was reached.
     */
    private int lastVisiblePosition;
    private SwipeRefreshLayout swipeRefresh;
    private List<Object> list;
    private MeinvAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Page to request, starting at 1; the scroll listener raises it, onRefresh resets it, and
     * onError steps it back when a later page fails.
     */
    private int page = 1;
    /**
     * True while a request is in flight, so an idle scroll at the end does not start a second one.
     */
    private boolean loading = false;
    private boolean cacheHandled = false;
    private String lastUrl = null;
    /**
     * Used as the log tag and also as the request tag that onRefresh cancels by.
     */
    private String tag = "MeinvFragment";

    // 显示顶部提示，2秒后隐藏
    private void showTopTip(String s) {
        layoutTop.setVisibility(View.VISIBLE);
        tvTuijin.setText(s);
        // Hides the bar again 2000 ms later.
        layoutTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutTop.setVisibility(View.GONE);
            }
        }, 2000);
    }

    // 每隔一段位置插入一条广告
    private void insertAds() {
        int size = list.size();
        int insertCount = 0;
        // Scans only past the last insertion point, and list.size() is read on each pass, so the
        // bound grows as items go in. With adsPosition 0 and 10 items, one goes in at 3 (size 11),
        // then one at 10 (size 12), leaving adsPosition 10. The next page then continues from 11,
        // and its first insertion lands at 17.
        for (int i = adsPosition + 1; i < list.size(); i++) {
            if (i % 7 == 3) {
                adsPosition = i;
                insertCount++;
                c_2 adView = new c_2();
                adView.a("YOUR_AD_PLACE_ID");
                // Inserting shifts the item that was at i to i+1, which the loop visits next.
                list.add(i, adView);
                LogUtils.info(tag, list.size() + " =list.size()  444");
                LogUtils.info(tag, adsPosition + " =adsPosition");
                LogUtils.info(tag, insertCount + " =addCount");
            }
            LogUtils.info(tag, list.size() + " =list.size()  448  i=" + i);
        }
    }

    /**
     * 设置 进度条是否刷新
     *
     */
    public void setRefreshing(final boolean isRefreshing) {
        // 通过post在视图消息队列中设置刷新状态
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(isRefreshing);
            }
        });
    }

    /**
     * 初始化列表、下拉刷新和适配器
     */
    public void initRecyclerView() {
        //创建一个布局管理器
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        mteiziRecyclerView.setLayoutManager(layoutManager);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_ly);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        int space = getResources().getDimensionPixelSize(R.dimen.y14);
        ((SimpleItemAnimator) mteiziRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mteiziRecyclerView.addItemDecoration(new SpacingDecoration(space));
        mteiziRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only once scrolling stops with the last adapter item
                // visible; with 12 items, a lastVisiblePosition of 11 matches.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (!loading) {
                        loading = true;
                        // page is raised before the request, and onError lowers it again if that
                        // page fails.
                        page++;
                        loadPage(page);
                        LogUtils.debug(tag, "page=" + page);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        //适配器的初始化
        list = new ArrayList<>();
        adapter = new MeinvAdapter(list, loadedFlags, getActivity());
        adapter.setItemClickListener(this);
        mteiziRecyclerView.setAdapter(adapter);
    }

    /**
     * Fragment创建视图
     *
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_teizi, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Fragment创建
     *
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs rootView and the bound views from onCreateView, and must set up list and adapter
        // before any reply arrives.
        initRecyclerView();
        setRefreshing(true);
    }

    @Override
    public void loadData() {
        loadPage(page);
    }

    private int adsPosition = 0;

    /**
     * 下拉刷新，从第一页重新加载
     */
    @Override
    public void onRefresh() {
        // A running load is dropped: its reply would otherwise be taken as the refreshed page.
        // adsPosition is reset when page 1 replaces the list, so ads are placed again from the top.
        OkGo.getInstance().cancelTag(tag);
        // Set so that a scroll to the end during the refresh does not also request a page.
        loading = true;
        page = 1;
        loadPage(page);
    }

    /**
     * A reply with fewer items than this marks the last page.
     */
    private int pageSize=10;
    public void loadPage(final int page) {
        // With REQUEST_FAILED_READ_CACHE the network is tried first, and a cached reply comes
        // through onCacheSuccess only when that request fails.
        OkGo.get(AppConfig.BASE_URL + "cp/gGirl").tag(tag).params("page",page).params("size",pageSize).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                onData(s, call, response);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                onCacheData(s, call);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Clearing loading lets a later scroll or refresh try again; a failed later page
                // is stepped back, so the next scroll asks for it again.
                loading = false;
                if (page > 1) {
                    // The field is stepped back, not the captured parameter: a failed page 3 sets
                    // page to 2, so the next end-of-list scroll requests 3 again.
                    MeinvFragment.this.page = page - 1;
                }
                setRefreshing(false);
                swipeRefresh.setRefreshing(false);
                ToastUtils.showToast(getActivity(), "网络异常，请稍后重试！");
            }

            // 请求失败时读取到的缓存，只使用一次
            public void onCacheData(String s, Call call) {
                // cacheHandled is never cleared here, so cached data is applied at most once per
                // fragment instance.
                if (!cacheHandled){
                    onData(s, call, null);
                    cacheHandled = true;
                }
            }

            // Shared by network and cache replies; response is null for cached data, and page is
            // the number this request asked for.
            private void onData(String data, Call call, Response response) {
                loading = false;
                LogUtils.debug(tag, "s=" + data);
                swipeRefresh.setRefreshing(false);
                if (data != null) {
                    MeinvBean meinvBean = new Gson().fromJson(data, MeinvBean.class);
                    // With pageSize 10, a reply of 7 items leaves loadedFlags as [true] and a
                    // reply of 10 leaves [false].
                    if (meinvBean.getGirlItems().size() < pageSize) {
                        loadedFlags.clear();
                        loadedFlags.add(true);
                        LogUtils.debug(tag, "loaded=" + String.valueOf(loadedFlags));
                    } else {
                        loadedFlags.clear();
                        loadedFlags.add(false);
                    }
                    if (page == 1) {
                        // A first page with no items keeps the old list on screen; only a
                        // non-empty one replaces it and restarts insertion from the top.
                        if (meinvBean.getGirlItems().size() > 0) {
                            list.clear();
                            adsPosition = 0;
                            showTopTip("成功为您推荐" + meinvBean.getGirlItems().size() + "条新内容");
                        } else {
                            showTopTip("暂时没有更新内容！");
                        }
                    }
                    list.addAll(meinvBean.getGirlItems());
                    // Runs after every page, but insertAds starts past adsPosition, so earlier
                    // insertions are not repeated.
                    insertAds();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Adds the same bottom gap under every item, the last one included.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //每个条目底部留出间距
            outRect.bottom = spacing;
        }
    }

    /**
     * 关于对ItemView 设置事件
     *
     * @param position
     */
    @Override
    public void onItemClick(View v, int position) {
        // position indexes the fragment's list, the same list the adapter shows.
        switch (v.getId()) {
            case R.id.li_meinv:
                Intent mintent = new Intent(getActivity(), WebActivity.class);
                MeinvBean.GirlItemsBean bean = (MeinvBean.GirlItemsBean) list.get(position);
                // The item's docid is appended as the query, and title and source are passed as
                // extras.
                mintent.putExtra("url", "http://h.articles.example/mn/?" + bean.getDocid());
                mintent.putExtra("isShowShareIcon",true);
                mintent.putExtra("title", bean.getTitle());
                mintent.putExtra("newsFrom", bean.getSource());
                mintent.putExtra("type", 4);
                startActivity(mintent);
                break;
            default:
                break;

        }

    }
}
