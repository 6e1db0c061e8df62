/*
 * Shows a paged list of wallet entries fetched from the server: pull-to-refresh reloads page 1,
 * and the adapter's load-more footer asks for the next page. onActivityCreated sets up the swipe
 * layout, the RecyclerView and the adapter, then starts a refresh. onRefresh and
 * onLoadMoreRequested both set the shared page field and call loadMoneyDetails. Each request
 * captures the page it asked for, and its callbacks drop any reply whose page is no longer
 * current, so a stale reply cannot overwrite newer rows. Every request carries the tag field so
 * that onDestroy can cancel the ones still running.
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
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.MineCzBean;
import com.zaldelor.todayqiwen.ui.adapter.MineChongZhiAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChongzhiFragment extends BaseLazyFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private View rootView;

    /**
     * Tags every request and log line; onDestroy cancels in-flight requests by this value.
     */
    private String tag = ChongzhiFragment.class.getSimpleName();

    /**
     * One-based page to request. onRefresh resets it to 1, and onLoadMoreRequested advances it
     * only when the previous later page did not fail.
     */
    private int page = 1;

    private boolean loading = false;

    /**
     * Becomes true after the first reply whose status is "1".
     */
    private boolean hasLoaded = false;

    private boolean flag=false;
    @Bind(R.id.mrecyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    private List<MineCzBean.DataBean> dataList;

    private MineChongZhiAdapter adapter;

    /**
     * Set when a later page fails, so the next load-more asks for the same page again instead of
     * skipping it. Any reply with status "1" clears it.
     */
    private boolean loadMoreFailed = false;


    /**
     * Left empty: the first load starts from onActivityCreated rather than through this hook.
     */
    @Override
    public void loadData() {
    }

    /**
     * The request's onAfter turns load-more back on once the reply or error has been handled.
     */
    @Override
    public void onRefresh() {
        page = 1;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        loadMoneyDetails();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_re_men_nr, container, false);
        // Fills mRecyclerView and mSwipeLayout through the generated ViewBinder, so neither may be
        // used before this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Has to run before onRefresh, because onRefresh uses the adapter created here.
        initLoadingDialog();
        onRefresh();
    }

    private void initLoadingDialog() {
        //下拉刷新颜色设置
        mSwipeLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //设置下拉刷新监听
        mSwipeLayout.setOnRefreshListener(this);
        // Moves the spinner's resting position 24dp down. applyDimension converts dp to pixels,
        // for example 48px at density 2, and the cast drops any fraction.
        mSwipeLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MineChongZhiAdapter(R.layout.item_fragment_chongzhi, dataList);
        //设置加载更多监听
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(2);
        //设置适配器
        mRecyclerView.setAdapter(adapter);
        //设置空数据时的显示
        adapter.setEmptyView(getActivity().getLayoutInflater().inflate(R.layout.empty_jinbi, (ViewGroup) mRecyclerView.getParent(), false));
        dataList = new ArrayList<>();
    }

    private void loadMoneyDetails() {
        // FIRST_CACHE_THEN_REQUEST hands a cached reply to onCacheSuccess, which is not overridden
        // here, so only the network reply reaches onSuccess.
        final int requestPage = page;
        // requestPage is the page this call asks for. Example: page 3 is in flight when a
        // pull-to-refresh sets page to 1; when the page-3 reply arrives, 3 != 1 and every callback
        // returns early.
        OkGo.get("http://app.example/api/wallet/getDetaiLlist")
                .params("page", page)
                .params("type", 0)
                .tag(tag)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).//先读取缓存再请求网络
                execute(new StringCallback() {
                    @Override

                    public void onSuccess(String s, Call call, Response response) {
                        if (requestPage != page) {
                            return;
                        }
                        loading = false;
                        if (s != null) {
                            LogUtils.log(tag, "s=" + s);
                            try {
                                MineCzBean jinBiBean = new Gson().fromJson(s, MineCzBean.class);
                                // Only status "1" counts as success. Malformed JSON or missing
                                // fields throw into the catch below, which shows a generic error
                                // toast.
                                if (jinBiBean.status.equals("1")) {
                                    // Page 1 replaces the list. An empty first page keeps the old
                                    // rows and only shows a toast, while onAfter still stops the
                                    // spinner.
                                    if (page == 1) {
                                        if (jinBiBean.data.size() > 0) {
                                            mSwipeLayout.setRefreshing(false);
                                            adapter.setNewData(jinBiBean.data);
                                            adapter.loadMoreComplete();
                                        } else {
                                            ToastUtils.show(getActivity(), "暂无新的数据");
                                        }
                                    } else {
                                        // Later pages are appended. An empty page marks the end,
                                        // so loadMoreEnd stops the footer from asking again; a
                                        // non-empty page lets it ask for more.
                                        adapter.addData(jinBiBean.data);
                                        if (jinBiBean.data.size() > 0) {
                                            adapter.loadMoreComplete();
                                        } else {
                                            adapter.loadMoreEnd();
                                        }
                                    }
                                    loadMoreFailed = false;
                                    hasLoaded = true;
                                } else {
                                    // A non-success status on a later page shows the retry footer,
                                    // and loadMoreFailed keeps page from advancing. On page 1
                                    // nothing changes except the spinner stopping.
                                    if (page != 1) {
                                        loadMoreFailed = true;
                                        adapter.loadMoreFail();
                                    }
                                }
                            } catch (Exception e) {
                                ToastUtils.show(getActivity(), getString(R.string.error_message));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.log(tag, "onError=" + e);
                        // The error is logged before the stale check, so replies to abandoned
                        // pages still appear in the log. Otherwise errors are treated like a
                        // failed status: later pages can be retried, and page 1 gets a toast.
                        if (requestPage != page) {
                            return;
                        }
                        loading = false;
                        if (page != 1) {
                            loadMoreFailed = true;
                            adapter.loadMoreFail();
                        } else {
                            ToastUtils.show(getActivity(), getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        // Runs after success or error. It re-enables the load-more that onRefresh
                        // turned off and stops the page-1 spinner. mSwipeLayout is checked for
                        // null because unbind clears it when the view is destroyed.
                        super.onAfter(s, e);
                        if (requestPage != page) {
                            return;
                        }
                        adapter.setEnableLoadMore(true);
                        if (page == 1 && mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(false);
                        }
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
        // Cancels this fragment's requests that are still in flight under tag.
        OkGo.getInstance().cancelTag(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views through the ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtils.log(tag, "12");
        // Example: page 2 fails, so loadMoreFailed is true and this call asks for page 2 again.
        // Once that succeeds the flag clears, and the next call asks for page 3.
        if (!loadMoreFailed) {
            page++;
        }
        loadMoneyDetails();
    }

    public void loadDataIfVisible() {
        dataList.clear();
        adapter.notifyDataSetChanged();
    }
}
