/*
 * Shows a two-column grid of goods fetched page by page from a fixed HTTP endpoint, with
 * pull-to-refresh and another page requested when scrolling stops at the last item. loadGoods is
 * the only request path: loadingMore decides whether a reply replaces or extends goods, and
 * loading blocks repeat paging until onAfter. Every request carries requestTag, so refresh and
 * onDestroy can cancel requests still running. Tapping an item opens its link in ShopWebActivity.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.bean.GoodBean;
import com.zaldelor.todayqiwen.ui.activity.ShopWebActivity;
import com.zaldelor.todayqiwen.ui.adapter.GoodAdapter;
import com.zaldelor.todayqiwen.ui.widget.GridSpacingDecoration;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TemaiFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, GoodAdapter.TemaiItemClickListener {
    @BindView(R.id.temai_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.temai_swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    private List<GoodBean.Good> goods;
    private GoodAdapter adapter;
    private int page = 1;
    /**
     * Items asked per page; a reply shorter than this marks the end for the adapter.
     */
    private int pageSize = 16;
    /**
     * True for scroll-triggered requests and false for the first load and refresh; onSuccess keeps
     * existing goods only when true.
     */
    private boolean loadingMore;
    private boolean loading = false;
    private String requestTag = "TemaiFragment";
    private int lastVisibleItem;
    private GridLayoutManager layoutManager;

    private void initView() {
        mSwipeLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(this);
        // The spinner's end offset is 24dp converted to pixels for the screen, e.g. 72px at
        // density 3.
        mSwipeLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources().getDisplayMetrics()));
        int spacing = getResources().getDimensionPixelSize(R.dimen.x7);
        ((SimpleItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        // Two columns, scrolling vertically.
        layoutManager = new GridLayoutManager(mRecyclerview.getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerview.addItemDecoration(new GridSpacingDecoration());
        mRecyclerview.setLayoutManager(layoutManager);

        goods = new ArrayList<>();
        mRecyclerview.setLayoutManager(layoutManager);
        adapter = new GoodAdapter(R.layout.item_temai, goods);
        adapter.setOnItemClickListener(this);
        mRecyclerview.setAdapter(adapter);

        mRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging does not consult the adapter's hasMore; a request past the end gets an
                // empty reply, which only shows a toast.
                if (newState == android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    if (!loading) {
                        loading = true;
                        loadingMore = true;
                        page++;
                        loadGoods();
                        LogUtils.i(requestTag, "page = " + page);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    private void loadGoods() {
        GetRequest stringGetRequest = OkGo.<String>get("http://goods.example/shop/p/gnp")
                .tag(requestTag)
                .params("page", page)
                .params("pageSize", pageSize);
        stringGetRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                GoodBean goodBean = new Gson().fromJson(s, GoodBean.class);
                int status = goodBean.getStatus();
                if (status == 1) {
                    // An empty reply leaves goods untouched, even on refresh.
                    if (goodBean.getData().size() > 0) {
                        if (!loadingMore) {
                            goods.clear();
                        }
                        // With pageSize 16, a full reply of 16 keeps hasMore true; 9 sets it
                        // false.
                        if (goodBean.getData().size() < pageSize) {
                            adapter.setHasMore(false);
                        } else {
                            adapter.setHasMore(true);
                        }
                        goods.addAll(goodBean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(getContext(), "没有更多的商品了");
                    }
                }
            }

            // A failed paging request undoes its page++, so the next scroll asks for the same page
            // again.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mSwipeLayout.setRefreshing(false);
                loading = false;
                if (loadingMore) {
                    page--;
                }
                ToastUtils.show(getContext(), "网络错误，获取商品数据失败");
            }

            // OkGo calls onAfter after both success and error, so the spinner and the loading flag
            // are reset here in either case.
            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                mSwipeLayout.setRefreshing(false);
                loading = false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // A running load is dropped: its reply would otherwise be taken as the refreshed page.
        OkGo.getInstance().cancelTag(requestTag);
        mSwipeLayout.setRefreshing(true);
        // Page 1 with loadingMore false makes the reply replace the whole list.
        page = 1;
        loadingMore = false;
        loadGoods();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The suffix is appended as a further query parameter, so the stored link must already
        // have a query string.
        String url = goods.get(position).getYhq_tg_url() + "&nowake=1";
        Intent intent = new Intent(getActivity(), ShopWebActivity.class);
        intent.putExtra("taokeUrl", url);
        startActivity(intent);
    }

    /**
     * First load: shows the spinner and replaces the list with the current page.
     */
    @Override
    public void loadData() {
        mSwipeLayout.setRefreshing(true);
        loadingMore = false;
        loadGoods();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temai, container, false);
        // Views are bound before initView uses them.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels tagged requests still running, so their callbacks do not touch a destroyed view.
        OkGo.getInstance().cancelTag(requestTag);
    }
}
