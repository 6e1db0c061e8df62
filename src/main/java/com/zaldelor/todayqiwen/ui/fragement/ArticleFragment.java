/*
 * Paged list of another user's collected articles, fetched by uid with OkGo and shown through
 * CollectArticleAdapter with pull-to-refresh and load-more. The first lazy load and each swipe go
 * through onRefresh, which cancels pending requests tagged with this fragment, resets page to 1
 * and fetches. Reaching the list end calls onLoadMoreRequested, which advances page unless the
 * last attempt failed. The reply replaces the list for page 1 and appends it for later pages,
 * treating fewer than 10 items as the last page. Tapping an item opens XinwenActivity with its
 * nid.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zaldelor.todayqiwen.bean.CollectArticle;
import com.zaldelor.todayqiwen.ui.activity.XinwenActivity;
import com.zaldelor.todayqiwen.ui.adapter.CollectArticleAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户收藏文章列表
 */
public class ArticleFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rcl_article)
    RecyclerView rclArticle;
    @Bind(R.id.swp)
    SwipeRefreshLayout swp;
    private CollectArticleAdapter adapter;
    private List<CollectArticle.DataBean> articles;
    private View emptyView;
    private String uid;
    private int page = 1;
    /**
     * Set when a later page fails, so the next load-more asks for the same page again instead of
     * skipping it.
     */
    private boolean loadFailed = false;
    private String TAG = ArticleFragment.class.getSimpleName();

    public static ArticleFragment newInstance(String uid) {
        ArticleFragment f = new ArticleFragment();
        Bundle args = new Bundle();
        // Keeping uid in the arguments lets it survive recreation of the fragment; onCreate reads
        // it back, and uid stays null without arguments.
        args.putString("uid", uid);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_article, container, false);
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    private void initViews() {
        articles = new ArrayList<>();
        adapter = new CollectArticleAdapter(R.layout.item_per_article, articles, "");
        rclArticle.setLayoutManager(new LinearLayoutManager(getContext()));


        swp.setOnRefreshListener(this);
        swp.setColorSchemeColors(Color.rgb(47, 223, 189));

        adapter.setOnLoadMoreListener(this, rclArticle);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setOnItemClickListener(this);
        rclArticle.setAdapter(adapter);

        // Inflated with the list's parent for layout params but not attached; it appears only when
        // setEmptyView is called for an empty first page.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_comment, (ViewGroup) rclArticle.getParent(), false);
        TextView tv_hint = ((TextView) emptyView.findViewById(R.id.tv_hint));
        tv_hint.setText("对方还没有任何文章收藏哦~");
    }

    public void loadArticles() {
        // With REQUEST_FAILED_READ_CACHE a failed network request falls back to a cached reply, if
        // one exists. The callbacks read the page field when they run, not when the request was
        // made.
        OkGo.get("http://api.example/api/clct/loadOtherCollect")
                .params("uid", uid)
                .params("page", page)
                .tag(this)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            CollectArticle collectArticle = JsonUtils.fromJson(s, CollectArticle.class);
                            // A status other than "1" on page 1 changes nothing in the list;
                            // onAfter still stops the spinner.
                            if (collectArticle.status.equals("1")) {
                                // An empty first page clears the list and shows the empty view.
                                if (page == 1) { // 下拉刷新
                                    if (collectArticle.data.size() == 0) {
                                        adapter.setNewData(collectArticle.data);
                                        adapter.setEmptyView(emptyView);
                                    } else {
                                        adapter.setNewData(collectArticle.data);
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    adapter.addData(collectArticle.data);
                                    // A short page marks the end: with 7 items on page 3,
                                    // loadMoreEnd stops further requests. A full page of 10 allows
                                    // one more request, and if that returns 0 items, that reply
                                    // ends the list.
                                    if (collectArticle.data.size() < 10) {
                                        adapter.loadMoreEnd(); // 没有跟多数据时,以后不在请求更多数据
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                }
                                loadFailed = false;
                            } else if (page != 1) {
                                loadFailed = true;
                                adapter.loadMoreFail();
                            }
                        } catch (Exception e) {
                            // Parse errors or missing fields land here; the list and flags stay as
                            // they were.
                            ToastUtils.showToast(getActivity(), getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed first page keeps whatever is shown, and only a later page is
                        // marked as failed.
                        if (page != 1) {
                            loadFailed = true;
                            adapter.loadMoreFail(); // 当请求出错后
                        }
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // Runs after both success and error, re-enabling the load-more that
                        // onRefresh turned off. The swp check skips work when the view was unbound
                        // before the reply arrived. For page 1 the adapter may switch load-more
                        // off if the items do not fill the list.
                        adapter.setEnableLoadMore(true);
                        if (page == 1 && swp != null) {
                            swp.setRefreshing(false);
                            adapter.disableLoadMoreIfNotFullPage();
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void loadData() {
        // The first lazy load is handled as a refresh of page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A running load is dropped: its reply would otherwise be taken as the refreshed page.
        OkGo.getInstance().cancelTag(this);
        // loadFailed is not reset here; a successful first page clears it.
        page = 1;
        adapter.setEnableLoadMore(false);// 刷新过程中禁用加载更多
        loadArticles();
    }

    @Override
    public void onLoadMoreRequested() {
        // After a failure on page 3, page stays 3 and the same page is requested again; otherwise
        // it moves to 4.
        if (!loadFailed) {
            page++;
        }
        loadArticles();
    }


    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // The item is taken from the adapter's current data at the tapped position, and its nid
        // identifies the article to open.
        XinwenActivity.start((((CollectArticle.DataBean) adapter.getData().get(position)).nid), getActivity());
    }
}
