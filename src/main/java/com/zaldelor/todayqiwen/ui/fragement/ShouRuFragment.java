/*
 * Shows PaiHangBean items in a RecyclerView with pull-to-refresh and load-more, for the type given
 * by the "tag" argument. onActivityCreated sets up the views and adapter, then calls onRefresh.
 * Pull-to-refresh, onRefresh and onLoadMoreRequested all send the same GET request through
 * initLoadingDialog. Replies come cache first and then from the network. Each status-"1" reply
 * with data replaces the whole list and marks load-more as ended. The request is tagged with
 * logTag and cancelled when the view or the fragment is destroyed.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.PaiHangBean;
import com.zaldelor.todayqiwen.ui.adapter.ShouRuAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主页面-收入
 */
public class ShouRuFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.mrecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    private View rootView;
    private ShouRuAdapter adapter;
    private List<PaiHangBean.DataBean> rankItems;
    private int tabPosition;
    private String logTag = "ShouRuFragment";
    private int currentPage = 1;//当前页
    private boolean loadingInProgress = false;
    /**
     * Ensures that only the first cached reply is applied.
     */
    private boolean cacheLoaded = false;
    private boolean needDisableLoadMore = false; //其实就是读缓存，用于不让首次读缓存调用加载更多
    private boolean loadFinished = false;

    @Override
    public void loadData() {

    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Turns load-more off before the request so it cannot fire during the refresh; onAfter
        // turns it back on.
        adapter.setEnableLoadMore(false);
        initLoadingDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_re_men_nr, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views and adapter must exist before onRefresh, which calls
        // adapter.setEnableLoadMore.
        loadDataIfVisible();
        onRefresh();
    }

    private void loadDataIfVisible() {
        // Requires arguments from the creator. getInt gives 0 when "tag" is absent, and this value
        // is sent as the request's type.
        tabPosition = getArguments().getInt("tag");
        LogUtils.info(logTag, "frpostion" + tabPosition);
        mSwipeLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(this);
        // The refresh spinner moves from 0 to 24dp, converted to pixels for this screen.
        mSwipeLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShouRuAdapter(R.layout.item_fragment_shouru, rankItems);
        // Load-more events come back through onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(2);
        mRecyclerView.setAdapter(adapter);
        rankItems = new ArrayList<>();
    }

    private void initLoadingDialog() {
        // Refresh and load-more send this same request; no page number goes with it.
        GetRequest stringGetRequest = OkGo.get("http://today.example/api/rank/getRankList")
                .params("type", tabPosition);
        stringGetRequest.tag(logTag)//用于在onDestroy中取消请求
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingInProgress = false;
                        if (s != null) {
                            LogUtils.debug(logTag, "s=" + s);
                            try {
                                Gson gson = new Gson();
                                PaiHangBean beanList = gson.fromJson(s, PaiHangBean.class);
                                // status is compared as a string. A reply whose status is not "1"
                                // changes nothing here, though onAfter still runs.
                                if (beanList.status.equals("1")) {
                                    if (beanList.data.size() > 0) {
                                        // After the cache pass sets needDisableLoadMore, the
                                        // network reply that follows turns load-more off once and
                                        // clears the flag. onAfter then turns load-more back on.
                                        if (needDisableLoadMore) {
                                            adapter.setEnableLoadMore(false);
                                            needDisableLoadMore = false;
                                        }
                                        mSwipeLayout.setRefreshing(false);
                                        // setNewData replaces the list instead of appending to it.
                                        // loadMoreEnd then tells the adapter that there is nothing
                                        // more to load.
                                        adapter.setNewData(beanList.data);
                                        adapter.loadMoreEnd();
                                    } else {
                                        ToastUtils.show(getActivity(), "暂无新的数据");
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure, or a null status or data field, marks load-more
                                // as failed.
                                adapter.loadMoreFail();
                                ToastUtils.show(getActivity(), getString(R.string.error_message));
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        LogUtils.debug(logTag, "222222");
                        if (!cacheLoaded) {
                            // Both flags are set after this call, so the cache pass itself runs
                            // with needDisableLoadMore false.
                            onSuccess(s, call, null);
                            cacheLoaded = true;
                            needDisableLoadMore = true;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.debug(logTag, "onError=" + e);
                        adapter.loadMoreFail();
                        loadingInProgress = false;
                        ToastUtils.show(getActivity(), getString(R.string.error_network));
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // Runs after success or error and turns load-more back on; the end state
                        // that loadMoreEnd set stays.
                        adapter.setEnableLoadMore(true);
                        mSwipeLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(logTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here as well as in onDestroy stops replies from reaching views that unbind
        // has just cleared.
        OkGo.getInstance().cancelTag(logTag);
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends the same request again; its reply replaces the whole list.
        initLoadingDialog();
    }
}
