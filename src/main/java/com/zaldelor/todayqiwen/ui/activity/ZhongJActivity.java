/*
 * Shows a paged list fetched from cp/gcd, filtered by the type extra sent as id, with
 * pull-to-refresh and load-more on scroll. The loading flag and the page counter are shared by
 * onRefresh, the scroll listener and the request callbacks. A new request starts only while
 * loading is false, and each callback clears the flag. Page 1 replaces the items and higher pages
 * append to them, while a failed request moves page back by one so the same page is tried again.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.bean.ZhongJBean;
import com.zaldelor.todayqiwen.ui.adapter.ZhongJAdapter;
import com.zaldelor.todayqiwen.ui.widget.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZhongJActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ZhongJAdapter.OnItemClickListener {
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.lv_fans)
    RecyclerView mRecyclerView;
    /**
     * items is the list the adapter reads. loadData changes it and notifies the adapter.
     */
    private ZhongJAdapter adapter;
    private List<ZhongJBean.ItemsBean> items;
    private LinearLayoutManager layoutManager;
    private int lastVisiblePosition;
    private String tag = "ZhongJActivity";
    private String type;
    /**
     * page is the last page requested. loading is true while a refresh or load-more request is
     * outstanding.
     */
    private int page = 1;
    private boolean loading = false;

    /**
     * Restarts from page 1 unless a load is already running. The spinner is hidden at once whether
     * or not a request started, so it does not stay up while the reply is pending.
     */
    @Override
    public void onRefresh() {
        if (!loading) {
            loading = true;
            page = 1;
            loadData(page);
        }
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        view.getId();
    }

    /**
     * Posts the change to the layout's message queue, so it runs on the UI thread after any work
     * already queued there.
     */
    public void setRefreshing(final boolean refreshing) {
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(refreshing);
            }
        });

    }

    /**
     * Requests page pageNum for the stored type. Every network reply and every error clears
     * loading and hides the spinner.
     */
    public void loadData(final int pageNum) {
        OkGo.get(AppConfig.BASE_URL + "cp/gcd")
                .params("page", pageNum)
                .params("id", type)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        setRefreshing(false);
                        mSwipeLayout.setRefreshing(false);
                        loading = false;
                        Gson gson = new Gson();
                        ZhongJBean mZhongJianBean = new ZhongJBean();
                        mZhongJianBean = gson.fromJson(s, ZhongJBean.class);

                        // Only status 1 changes the list. With any other status, loading is simply
                        // cleared.
                        int state = mZhongJianBean.getStatus();
                        if (state == 1) {
                            // Page 1 replaces the list, and later pages append to it. A cached
                            // reply goes to onCacheSuccess, which is not overridden here.
                            if (pageNum == 1) {
                                items.clear();
                            }
                            items.addAll(mZhongJianBean.getItems());
                            adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Rolls page back so the next scroll asks for the failed page again. For
                        // example, a failed page 3 leaves page at 2, and the next load-more
                        // requests 3 again. A failure on page 1 leaves page unchanged.
                        if (pageNum > 1) {
                            page = pageNum - 1;
                        }
                        loading = false;
                        setRefreshing(false);
                        mSwipeLayout.setRefreshing(false);
                        ToastUtils.show(ZhongJActivity.this, "网络异常，请稍后重试！");
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        // The type extra is sent as the id parameter of every request. getStringExtra gives null
        // when the extra is absent.
        type = getIntent().getStringExtra("type");
        LogUtils.debug(tag, "type=" + type);
        initViews();
        // The first load runs with page 1 and does not set loading.
        loadData(page);
    }

    public void initViews() {
        setTitle("往期中奖号码");
        setTitleSize(18.0F);
        setRightIcon(0, false);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mSwipeLayout.setOnRefreshListener(this);
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration(
                this, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(listDividerDecoration);
        mSwipeLayout.setColorScheme(android.R.color.holo_red_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page once the list stops at its last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // With 20 rows loaded, lastVisiblePosition 19 passes the check above. From
                    // then on, loading blocks further triggers until the reply or error clears it.
                    if (!loading) {
                        loading = true;
                        // page is increased before the request and rolled back on error, so a
                        // failed page is requested again on the next scroll.
                        page++;
                        loadData(page);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll, so the idle check always sees the last visible row.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            }
        });
        // The list and adapter are created here, before onCreate's first loadData, because its
        // callbacks write into them.
        items = new ArrayList<>();
        adapter = new ZhongJAdapter(items, this);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

}
