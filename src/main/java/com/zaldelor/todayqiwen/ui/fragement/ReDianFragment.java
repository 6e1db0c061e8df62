/*
 * Shows a paged list from the q/hot endpoint in a pull-to-refresh RecyclerView, fetched with OkGo
 * and parsed with Gson. Page 1 comes from the lazy first load or from onRefresh and replaces the
 * list. Later pages are requested when scrolling stops on the last row, and they are appended.
 * Each reply goes through handleResponse into the shared items list, then insertAds places c_2
 * instances among the rows before the adapter is notified. initViews must run before any reply
 * arrives, because the callbacks use the views and lists it creates.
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
import com.lzy.okgo.request.GetRequest;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.bean.ReDianBean;
import com.zaldelor.todayqiwen.bean.SelectedItem;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.adapter.ReDianAdapter;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.util.NetworkUtil;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("ValidFragment")
public class ReDianFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, ReDianAdapter.OnItemClickListener {
    @BindView(R.id.teizi_recyclerView)
    RecyclerView mteiziRecyclerView;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.rl_tz)
    LinearLayout rlTz;
    @BindView(R.id.tv_tuijin)
    TextView tvTuijin;
    private String TAG = "ReDianFragment";
    /**
     * Updated on every scroll and read when scrolling stops, to tell whether the last adapter row
     * is on screen.
     */
    private int lastVisiblePosition;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private ReDianAdapter adapter;
    private View rootView;
    private SelectedItem selectedItem;
    /**
     * Holds ReDianBean.DataBean rows mixed with c_2 instances, hence Object; created once in
     * initViews and handed to the adapter, so it is cleared and refilled, never reassigned.
     */
    private List<Object> items;
    /**
     * Number of the last page requested; onError steps it back when that page fails.
     */
    private int page = 1;
    /**
     * Single-element list, also handed to the adapter in initViews, so handleResponse replaces its
     * one value in place.
     */
    private List<Boolean> loaded = new ArrayList<>();
    private boolean loading = false;
    /**
     * Makes a cached reply apply at most once over the fragment's life.
     */
    private boolean cacheLoaded = false;
    private int pageSize = 1;
    /**
     * Index of the last inserted c_2 row; insertAds resumes scanning just after it.
     */
    private int lastAdIndex = 0;

    //推荐提示
    private void showTip(String str) {
        layoutTop.setVisibility(View.VISIBLE);
        tvTuijin.setText(str);
        // The banner hides itself 2000 ms later through a post on the same view.
        layoutTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutTop.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * 插入广告
     */
    private void insertAds() {
        // Scans from lastAdIndex + 1 and inserts a new c_2 at every index with i % 7 == 3.
        // Example: after a refresh with 10 rows, it inserts at 3 (size 11), then at 10 (size 12),
        // and stops at 12.
        int count = 0;
        int size = items.size();
        LogUtils.info(TAG, size + " =size  438");
        for (int i = lastAdIndex + 1; i < items.size(); i++) {
            if (i % 7 == 3) {
                lastAdIndex = i;
                count++;
                c_2 ad = new c_2();
                //广告id
                ad.a("YOUR_AD_PLACE_ID");
                // Inserting shifts later rows down by one, and the loop bound re-reads the size,
                // so the rows just appended are covered too.
                items.add(i, ad);
            }
        }
    }

    @Override
    public void onRefresh() {
        LogUtils.debug(TAG, "onRefresh()=1");
        // A running load is dropped: its reply would otherwise be taken as the refreshed page.
        OkGo.getInstance().cancelTag(TAG);
        // Page 1 makes handleResponse clear the list and call notifyDataSetChanged instead of
        // appending.
        page = 1;
        loading = true;
        loadPage(page);
    }

    public void loadPage(final int i) {
        // Tagged with TAG so onRefresh can cancel it; with this cache mode the stored reply for
        // the same request is read when the network request fails.
        GetRequest request = OkGo.get(AppConfig.BASE_URL + "q/hot")
                .tag(TAG).params("page", i).params("page_size", pageSize).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleResponse(s, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.debug(TAG, "onError=" + e);
                loading = false;
                // A failed later page is stepped back, so the next scroll asks for it again.
                if (i > 1 && page == i) {
                    // The page == i check leaves page alone when a refresh has already reset it to
                    // 1.
                    page = i - 1;
                }
                // The posted call runs after any setRefreshing(true) already queued, such as the
                // one from onActivityCreated, so the spinner ends up stopped.
                setRefreshing(false);
                refreshLayout.setRefreshing(false);
                ToastUtils.show(getActivity(), "网络异常，请稍后重试！");
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                handleCache(s, call);
            }

            private void handleCache(String s, Call call) {
                // Only the first cached reply is shown, so later cache hits do not append
                // duplicate rows.
                if (!cacheLoaded) {
                    handleResponse(s, call, null);
                    cacheLoaded = true;
                }
            }

            private void handleResponse(String s, Call call, Response response) {
                loading = false;
                refreshLayout.setRefreshing(false);
                setRefreshing(false);
                LogUtils.debug(TAG, "s=" + s);
                // With a null body the spinner is already stopped and the list is left as it was.
                if (s == null) {
                    return;
                }
                Gson gson = new Gson();
                ReDianBean bean = gson.fromJson(s, ReDianBean.class);
                int status = bean.getStatus();
                if (status == 1) {
                    LogUtils.debug(TAG, "loaded=" + String.valueOf(loaded));
                    // Stores true only when the page holds fewer than pageSize - 1 rows; a page of
                    // 0 rows with pageSize 1 gives 0 < 0, so false is stored.
                    if (bean.getData().size() < pageSize - 1) {
                        loaded.clear();
                        loaded.add(true);
                        LogUtils.debug(TAG, "loaded=" + String.valueOf(loaded));
                    } else {
                        loaded.clear();
                        loaded.add(false);
                    }
                    if (i == 1) {
                        // An empty first page keeps the old rows and only shows a tip.
                        if (bean.getData().size() > 0) {
                            items.clear();
                            // insertAds starts again from index 1 of the new list.
                            lastAdIndex = 0;
                            //推荐条数
                            showTip("成功为您推荐" + bean.getData().size() + "条新内容");
                        } else {
                            showTip("暂时没有更新内容！");
                        }
                    }
                    // Taken before appending, so it marks where the new rows begin.
                    int start = items.size();
                    items.addAll(bean.getData());
                    insertAds();
                    if (i == 1) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // The start index is taken before the new data and ads were added, so the
                        // range covers every inserted row.
                        adapter.notifyItemRangeInserted(start, items.size() - start);
                    }
                } else if (status == -1) {
                    // Status values other than 1 and -1 change nothing beyond stopping the
                    // spinner.
                    ToastUtils.show(getActivity(), "获取数据失败，请重试！");
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.rl_ll:
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    // The position indexes items directly, since the adapter was built on this
                    // same list.
                    ReDianBean.DataBean bean = (ReDianBean.DataBean) items.get(position);
                    // The item's docid is appended after "?" as the query string.
                    intent.putExtra("url", "http://news.example/rd/" + "?" + bean.getDocid());
                    intent.putExtra("isShowShareIcon", true);
                    intent.putExtra("title", bean.getTitle());
                    intent.putExtra("newsFrom", bean.getSource());
                    intent.putExtra("type", 5);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getActivity(), "网络异常！");
                }
                break;
        }
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting defers the change to the view's message queue, after work already queued there.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Needs rootView and the ButterKnife fields, so it must follow onCreateView.
     */
    public void initViews() {
        selectedItem = new SelectedItem();
        int selected = 0;
        selectedItem.setSelected_item(selected);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mteiziRecyclerView.setLayoutManager(layoutManager);
        // The swipe layout is looked up by hand from rootView, not bound by ButterKnife.
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_ly);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(
                android.R.color.holo_red_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        int space = getResources().getDimensionPixelSize(R.dimen.y14);
        ((SimpleItemAnimator) mteiziRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Each row gets a bottom gap equal to the y14 dimension.
        mteiziRecyclerView.addItemDecoration(new SpacingDecoration(space));
        //检测recyclerview滑动到底部
        mteiziRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A load starts only once scrolling stops with the final adapter row visible and
                // no flagged load pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount()
                        && !loading) {
                    // The flag is set before the request, so further idle events do not request
                    // the same page again.
                    loading = true;
                    page += 1;
                    loadPage(page);
                    LogUtils.debug(TAG, "page=" + page);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //记录最后可见的位置
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        items = new ArrayList<>();
        // The adapter receives these two list instances, so both fields must keep the same
        // objects.
        adapter = new ReDianAdapter(items, loaded, getActivity());
        adapter.setOnItemClickListener(this);
        mteiziRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Loads whatever page is current, which is 1 on first use; unlike onRefresh, this call
        // does not set the loading flag.
        loadPage(page);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before setRefreshing, because refreshLayout is assigned inside initViews.
        initViews();
        setRefreshing(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_teizi, container, false);
        // Fills the @BindView fields that initViews reads.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom offset is set, so every row, the last included, gets the same gap
            // below it.
            outRect.bottom = spacing;
        }
    }
}
