/*
 * Lists the user's collected articles, or search results when a keyword is set, with
 * pull-to-refresh, paged load-more, item taps that open the article, and a delete icon on each
 * row. The keyword lives in a static field set by newInstance, so every instance shares it, and
 * loadDataIfVisible picks the collect or the search request by whether it is empty. onRefresh and
 * onLoadMoreRequested share the page field and the loadMoreFailed flag, which decides whether a
 * retry repeats a page. Deletions start from the row icon or after the opened article returns
 * RESULT_OK; when the server confirms, the row is found by nid.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.CollectArticle;
import com.zaldelor.todayqiwen.ui.activity.XinwenActivity;
import com.zaldelor.todayqiwen.ui.adapter.CollectArticleAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文章收藏
 */

public class ColArticleFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Filled by the generated ViewBinder in onCreateView and set to null by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.rcl_article)
    RecyclerView rclArticle;
    @Bind(R.id.swp)
    SwipeRefreshLayout swp;

    /**
     * One-based page sent with each list request. onRefresh resets it to 1, and
     * onLoadMoreRequested raises it only after a page that did not fail.
     */
    private int page = 1;

    private CollectArticleAdapter adapter;
    /**
     * Inflated once in initLoadingDialog. It is attached to the adapter only when page 1 comes
     * back empty or the last row is deleted.
     */
    private View emptyView;
    private List<CollectArticle.DataBean> dataList;

    /**
     * True after a later page fails. The next load-more then asks for the same page, and any
     * success clears the flag.
     */
    private boolean loadMoreFailed = false;

    /**
     * Static, so all instances share it, holding whatever the latest newInstance call passed. Null
     * or empty selects the collections list.
     */
    private static String keyword;
    private String TAG = ArticleFragment.class.getSimpleName();

    /**
     * Stores key in the static keyword field rather than in an arguments bundle; the returned
     * fragment carries no state of its own.
     */
    public static ColArticleFragment newInstance(String key) {
        ColArticleFragment fragment = new ColArticleFragment();
        keyword = key;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_col_article, container, false);
        ButterKnife.bind(this, view);
        // Called after bind because initLoadingDialog uses rclArticle and swp.
        initLoadingDialog();
        return view;
    }

    private void initLoadingDialog() {
        dataList = new ArrayList<>();
        // keyword is handed over here, so the adapter gets the value current at this point.
        adapter = new CollectArticleAdapter(R.layout.item_col_article, dataList, keyword);
        rclArticle.setLayoutManager(new LinearLayoutManager(getContext()));

        swp.setOnRefreshListener(this);
        swp.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        //加载更多监听
        adapter.setOnLoadMoreListener(this, rclArticle);
        //动画展示
        adapter.openLoadAnimation(2);
        //点击事件监听
        adapter.setOnItemClickListener(this);

        adapter.setOnItemChildClickListener(this);
        //设置适配器
        rclArticle.setAdapter(adapter);

        //空数据时的显示
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_collect_article, (ViewGroup) rclArticle.getParent(), false);
        // Kept as a field so loadDataIfVisible can switch the message between the collect case and
        // the search case.
        hintView = (TextView) emptyView.findViewById(R.id.tv_hint);
        hintView.setText("暂无收藏文章");

    }

    TextView hintView;

    /**
     * Answers BaseLazyFragment's load hook with a page-1 refresh.
     */
    @Override
    public void loadData() {
        onRefresh();
    }

    /**
     * Requests the current page. With an empty keyword it sends a GET to the collect list;
     * otherwise it sends a POST to search with type 0 and the keyword. Both branches treat replies
     * the same way and read page when the reply arrives.
     */
    public void loadDataIfVisible() {
        if (TextUtils.isEmpty(keyword)) {
            hintView.setText("暂无收藏文章");
            // REQUEST_FAILED_READ_CACHE tries the network first and falls back to a cached reply
            // when the request fails.
            OkGo.get("http://app.example/api/clct/loadCollect")
                    .tag(this)
                    .params("page", page)
                    .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {

                                CollectArticle searchArticleBean = JsonUtils.fromJson(s, CollectArticle.class);
                                // Status "1" is success. A null reply, malformed JSON or a missing
                                // status throws into the catch below.
                                if (searchArticleBean.status.equals("1")) {
                                    if (page == 1) {
                                        // An empty first page clears the list and shows emptyView
                                        // with the hint text set above.
                                        if (searchArticleBean.data.size() == 0) {


                                            adapter.setNewData(searchArticleBean.data);
                                            adapter.setEmptyView(emptyView);
                                        } else {

                                            adapter.setNewData(searchArticleBean.data);
                                            adapter.loadMoreComplete();
                                        }
                                    } else {
                                        adapter.addData(searchArticleBean.data);
                                        // A page of fewer than 10 items is the last one. Example:
                                        // page 3 returns 7 items, so loadMoreEnd stops further
                                        // requests. With exactly 10 another page may be asked for;
                                        // if it returns 0, then 0 < 10 ends the list.
                                        if (searchArticleBean.data.size() < 10) {
                                            adapter.loadMoreEnd();
                                        } else {
                                            adapter.loadMoreComplete();
                                        }

                                    }
                                    // Clearing the flag lets the next load-more move on to a new
                                    // page.
                                    loadMoreFailed = false;

                                } else {
                                    if (page != 1) {
                                        loadMoreFailed = true;
                                        adapter.loadMoreFail();
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure shows a generic toast and leaves page and
                                // loadMoreFailed as they were.
                                ToastUtils.show(getActivity(), getString(R.string.error_message));
                            }

                        }

                        // For a later page, marks the failure so a retry repeats that page. Errors
                        // on page 1 add nothing beyond onAfter stopping the spinner.
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            if (page != 1) {
                                loadMoreFailed = true;
                                adapter.loadMoreFail();
                            }
                        }

                        // Runs after success or error. It re-enables the load-more that onRefresh
                        // turned off. For page 1 it stops the spinner, guarding against swp being
                        // null after unbind, and turns load-more off when the first page does not
                        // fill the list.
                        @Override
                        public void onAfter(@Nullable String s, @Nullable Exception e) {
                            super.onAfter(s, e);
                            adapter.setEnableLoadMore(true);
                            if (page == 1 && swp != null) {
                                swp.setRefreshing(false);
                                adapter.disableLoadMoreIfNotFullPage();
                            }
                        }
                    });
        } else {
            // The search branch differs from the collect branch only in its hint text, endpoint
            // and parameters.
            hintView.setText("无搜索文章内容");
            OkGo.post("http://app.example/api/search/do")
                    .tag(this)
                    .params("page", page)
                    .params("type", 0)
                    .params("keyword", keyword)
                    .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .execute(new StringCallback() {
                        // Handles replies exactly like the collect branch above, including the
                        // 10-item end check and the empty first page.
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {

                                CollectArticle searchArticleBean = JsonUtils.fromJson(s, CollectArticle.class);
                                if (searchArticleBean.status.equals("1")) {
                                    if (page == 1) {
                                        if (searchArticleBean.data.size() == 0) {


                                            adapter.setNewData(searchArticleBean.data);
                                            adapter.setEmptyView(emptyView);
                                        } else {

                                            adapter.setNewData(searchArticleBean.data);
                                            adapter.loadMoreComplete();
                                        }
                                    } else {
                                        adapter.addData(searchArticleBean.data);
                                        if (searchArticleBean.data.size() < 10) {
                                            adapter.loadMoreEnd();
                                        } else {
                                            adapter.loadMoreComplete();
                                        }

                                    }
                                    loadMoreFailed = false;

                                } else {
                                    if (page != 1) {
                                        loadMoreFailed = true;
                                        adapter.loadMoreFail();
                                    }
                                }
                            } catch (Exception e) {
                                ToastUtils.show(getActivity(), getString(R.string.error_message));
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            if (page != 1) {
                                loadMoreFailed = true;
                                adapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onAfter(@Nullable String s, @Nullable Exception e) {
                            super.onAfter(s, e);
                            adapter.setEnableLoadMore(true);
                            if (page == 1 && swp != null) {
                                swp.setRefreshing(false);
                                adapter.disableLoadMoreIfNotFullPage();
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Starting over at page 1 means the result replaces the list through setNewData instead of
     * being appended.
     */
    @Override
    public void onRefresh() {
        page = 1;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        loadDataIfVisible();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: page 2 fails and sets loadMoreFailed, so this call asks for page 2 again. After
        // that succeeds, the next call asks for page 3.
        if (!loadMoreFailed) {
            page++;
        }
        loadDataIfVisible();
    }


    /**
     * Position of the last tapped row, set in onItemClick and read in onActivityResult to choose
     * the collection to remove.
     */
    private int selectedPosition;

    /**
     * Removes the collection once the server confirms; the row is found by nid at that time, so a
     * change to the list before the reply does not remove a different row.
     */
    private void removeArticle(final String nid) {
        OkGo.post("http://app.example/api/clct/deleteCollect")
                .params("nid", nid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean baseBean = JsonUtils.fromJson(s, BaseBean.class);
                            if (baseBean.status.equals("1")) {

                                // When no row has this nid, the result is -1 and nothing is
                                // removed, but the list is still checked for being empty.
                                int index = indexOfNid(nid);
                                if (index != -1) {
                                    ColArticleFragment.this.adapter.remove(index);
                                }
                                // Once the last row is gone, the empty view with the current hint
                                // text takes its place.
                                if (ColArticleFragment.this.adapter.getData().size() == 0) {
                                    adapter.setEmptyView(emptyView);

                                }
                            } else {
                                // Any other status leaves the list untouched and asks the user to
                                // try again.
                                ToastUtils.show(getContext(), getString(R.string.error_network_again));
                            }
                        } catch (Exception e) {
                            ToastUtils.show(getActivity(), getString(R.string.error_message));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show(getContext(), getString(R.string.error_network_again));
                    }
                });
    }


    /**
     * Must equal the request code passed in onItemClick, here 1000, or onActivityResult ignores
     * the result.
     */
    private static final int REQUEST_CODE = 1000;
    private static int counter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // getActivity().RESULT_OK reads the constant Activity.RESULT_OK through an instance.
            // Only that result removes the collection of the row at selectedPosition.
            if (getActivity().RESULT_OK == resultCode) {
                removeArticle(ColArticleFragment.this.adapter.getData().get(selectedPosition).nid);
            }

        }
    }

    //item点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Remembered so that onActivityResult knows which row the opened article belongs to.
        selectedPosition = position;
        CollectArticle.DataBean dataBean = ColArticleFragment.this.adapter.getData().get(position);
        // Rows with an empty nid open nothing.
        if (!TextUtils.isEmpty(dataBean.nid)) {
            // Passes the article's nid and first image to XinwenActivity. The request code 1000
            // matches REQUEST_CODE.
            startActivityForResult(new Intent(getActivity(), XinwenActivity.class)
                    .putExtra(XinwenActivity.nidExtra, dataBean.nid)
                    .putExtra(XinwenActivity.purlExtra, dataBean.img1)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 1000);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Only the delete icon inside a row is handled; other child clicks are ignored.
        if (view.getId() == R.id.iv_article_delete) {
            LogUtils.debug(TAG, "position =" + position);
            if (position != -1) {//防止重复点
                // The icon stays disabled until deleteArticle's success reply re-enables it, so
                // repeated taps on it send no further requests.
                view.setEnabled(false);
                // The nid is read now, rather than keeping position, because deleteArticle finds
                // the row again by nid when the reply arrives.
                String nid = ((CollectArticle.DataBean) adapter.getData().get(position)).nid;
                deleteArticle(nid, view);

            }
            LogUtils.debug(TAG, "position =" + position);
        }
    }

    /**
     * Linear scan that returns the first row whose nid matches, or -1 when none does.
     * TextUtils.equals also treats two nulls as equal.
     */
    private int indexOfNid(String nid) {
        List<CollectArticle.DataBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).nid, nid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Does the same as removeArticle, and also re-enables the tapped delete icon after a
     * successful removal.
     */
    private void deleteArticle(final String nid, final View view) {
        OkGo.post("http://app.example/api/clct/deleteCollect")
                .params("nid", nid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean baseBean = JsonUtils.fromJson(s, BaseBean.class);
                            if (baseBean.status.equals("1")) {

                                int index = indexOfNid(nid);
                                if (index != -1) {
                                    ColArticleFragment.this.adapter.remove(index);
                                }
                                if (ColArticleFragment.this.adapter.getData().size() == 0) {
                                    adapter.setEmptyView(emptyView);

                                }
                                view.setEnabled(true);
                            } else {
                                ToastUtils.show(getContext(), getString(R.string.error_network_again));
                            }
                        } catch (Exception e) {
                            ToastUtils.show(getActivity(), getString(R.string.error_message));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show(getContext(), getString(R.string.error_network_again));
                    }
                });
    }

}
