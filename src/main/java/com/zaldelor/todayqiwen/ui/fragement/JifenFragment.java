/*
 * Shows the account's points records, loaded a page at a time from a wallet detail endpoint, with
 * swipe-to-refresh and load-more. onCreateView binds the views. onActivityCreated then sets up the
 * swipe layout and adapter and calls onRefresh for page 1. loadCoinDetails sends the current page.
 * Its callbacks replace the rows for page 1 and append them for later pages. They also set
 * loadMoreFailed so a failed later page is retried rather than skipped. All requests carry logTag,
 * so a refresh, onDestroyView or onDestroy can cancel them.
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

/**
 * Desc: 积分记录Fragment
 * _____________________________________________________________
 */

public class JifenFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.mrecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    private View rootView;
    /**
     * Used as the request tag, so onRefresh, onDestroy and onDestroyView can cancel requests by
     * this value.
     */
    private String logTag = "JifenFragment";
    private MineChongZhiAdapter adapter;
    private List<MineCzBean.DataBean> dataList;
    /**
     * Page number sent to the server. onRefresh sets it to 1 and onLoadMoreRequested raises it.
     */
    private int page = 1;
    private boolean isLoading = false;
    private boolean hasLoaded = false;
    private boolean hasMore = false;
    /**
     * True after a later page fails, so the next load-more asks for the same page again.
     */
    private boolean loadMoreFailed = false;

    /**
     * Left empty: here the first load starts from onActivityCreated instead.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onRefresh() {
        // A running load is dropped: its reply would otherwise be taken as the refreshed page.
        OkGo.getInstance().cancelTag(logTag);
        page = 1;
        // Load-more stays off until onAfter runs for this request.
        adapter.setEnableLoadMore(false);
        loadCoinDetails();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_re_men_nr, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are bound by now. The adapter has to exist before onRefresh calls
        // setEnableLoadMore on it.
        initLoadingDialog();
        onRefresh();
    }

    private void initLoadingDialog() {
        //页面加载形状
        mSwipeLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(this);
        // Places the refresh spinner's end position at 24dp converted to pixels for this screen's
        // density. For example, at density 3, 24dp becomes 72px.
        mSwipeLayout.setProgressViewOffset(false, 0,
                (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                                .getDisplayMetrics()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MineChongZhiAdapter(R.layout.item_fragment_chongzhi, dataList);
        // Lets the adapter call onLoadMoreRequested when mRecyclerView scrolls near its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(adapter);
        dataList = new ArrayList<>();
    }

    private void loadCoinDetails() {
        // Sends the current page, with type always 1. FIRST_CACHE_THEN_REQUEST lets OkGo answer
        // from its cache before asking the network.
        OkGo.get("http://news.example/api/wallet/getDetaiLlist")
                .params("page", page)
                .params("type", 1)
                .tag(logTag)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        isLoading = false;
                        if (s != null) {
                            LogUtils.log(logTag, "s=" + s);
                            try {
                                Gson gson = new Gson();
                                MineCzBean mb = gson.fromJson(s, MineCzBean.class);
                                // Only status "1" counts as success. Any other status marks a
                                // later page as failed and shows nothing for page 1.
                                if (mb.status.equals("1")) {
                                    if (page == 1) {
                                        // An empty first page keeps the old rows and only shows a
                                        // toast. onAfter still stops the spinner.
                                        if (mb.data.size() > 0) {
                                            mSwipeLayout.setRefreshing(false);
                                            adapter.setNewData(mb.data);
                                            adapter.loadMoreComplete();
                                        } else {
                                            ToastUtils.show(getActivity(), "暂无新的数据");
                                        }
                                    } else {
                                        // Later pages are appended even when empty. For example,
                                        // if page 3 returns 0 rows, loadMoreEnd is called and no
                                        // further page is asked for.
                                        adapter.addData(mb.data);
                                        if (mb.data.size() > 0) {
                                            adapter.loadMoreComplete();
                                        } else {
                                            adapter.loadMoreEnd();
                                        }
                                    }
                                    loadMoreFailed = false;
                                    hasLoaded = true;
                                } else {
                                    if (page != 1) {
                                        loadMoreFailed = true;
                                        adapter.loadMoreFail();
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while parsing or reading the reply ends here with
                                // a generic message.
                                ToastUtils.show(getActivity(), getString(R.string.error_message));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.log(logTag, "onError=" + e);
                        isLoading = false;
                        // A failed later page is marked for retry of the same page. A failed first
                        // page only shows a toast.
                        if (page != 1) {
                            loadMoreFailed = true;
                            adapter.loadMoreFail();
                        } else {
                            ToastUtils.show(getActivity(), getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // Runs after both success and error. It re-enables the load-more that
                        // onRefresh turned off.
                        adapter.setEnableLoadMore(true);
                        if (page == 1) {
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
        OkGo.getInstance().cancelTag(logTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before the views are unbound.
        OkGo.getInstance().cancelTag(logTag);
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtils.log(logTag, "12");
        // After a failure, page is not advanced, so the failed page is requested again.
        if (!loadMoreFailed) {
            page += 1;
        }
        loadCoinDetails();
    }

    /**
     * Empties the adapter's list in place and redraws it. It neither fetches data nor resets page.
     */
    public void loadDataIfVisible() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }
}
