/*
 * Shows paged video search results in a pull-to-refresh list and opens a tapped video in the
 * player screen. Paging works as in the article search: a static keyword and board id shared by
 * all instances, page 1 replacing the list, and failed later pages retried at the same number.
 * Here loadDataIfVisible sends the request itself, while initLoadingDialog shows the indicator
 * first and then calls it. Views are bound in onCreateView and the adapter is built in
 * onActivityCreated, so onRefresh and load-more can only run after that.
 */
package com.zaldelor.todayqiwen.ui.fragement;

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
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.SearchArticleBean;
import com.zaldelor.todayqiwen.ui.activity.ShipingActivity;
import com.zaldelor.todayqiwen.ui.adapter.SearchVideoAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own refresh, load-more and item-click listener for the list.
 */
public class SearchVideoFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rcl_video)
    RecyclerView rclVideo;
    @Bind(R.id.swp)
    SwipeRefreshLayout swp;
    TextView emptyHintText;
    private List<SearchArticleBean.DataBean> videos;

    private SearchVideoAdapter adapter;
    private String tag = SearchVideoFragment.class.getSimpleName();
    /**
     * Page number sent to the server, starting at 1; onRefresh and resetSearch reset it to 1, and
     * onLoadMoreRequested advances it.
     */
    private int page = 1;
    /**
     * Set when a later page fails, so the next load-more resends that same page.
     */
    private boolean loadMoreFailed = false;
    private int pendingPosition = 0;
    /**
     * Cleared by resetSearch so that loadData stops starting its own refresh.
     */
    private boolean shouldLoad = true;
    private View emptyView;

    /**
     * Static, so a newInstance or resetSearch call on any instance changes what all instances
     * search for.
     */
    private static String keyword, boardId;

    private final static int videoRequestCode = 1001;

    /**
     * Sets the shared statics, then attaches an empty arguments Bundle; the search terms are not
     * stored in it.
     */
    public static SearchVideoFragment newInstance(String keyword, String boardID) {
        SearchVideoFragment.keyword = keyword;
        boardId = boardID;
        SearchVideoFragment fragment = new SearchVideoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound rclVideo and swp, which initViews needs.
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_col_vedio, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initViews() {
        videos = new ArrayList<>();
        // The video list reuses the article item layout, and the adapter gets the current keyword.
        adapter = new SearchVideoAdapter(R.layout.item_search_article, videos,keyword);
        rclVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        swp.setOnRefreshListener(this);
        swp.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        adapter.setOnLoadMoreListener(this, rclVideo);
        adapter.openLoadAnimation(2);
        adapter.setOnItemClickListener(this);
        rclVideo.setAdapter(adapter);
        // Inflated against the list's parent for its layout params but not attached; the adapter
        // shows it when page 1 is empty.
        emptyView = getActivity().getLayoutInflater().
        inflate(R.layout.empty_content_search, (ViewGroup) rclVideo.getParent(), false);
        emptyHintText = (TextView) emptyView.findViewById(R.id.tv_hint);
        emptyHintText.setText("无搜索视频内容");
    }

    public void loadDataIfVisible() {
        // Sends the request without showing the indicator. type 1 asks for videos, and the
        // endpoint and tag follow boardId as in the article search.
        PostRequest request = TextUtils.isEmpty(boardId)
                ? OkGo.post("http://news-server.example/api/search/do")
                .params("page", page)
                .params("type", 1)
                .params("keyword", keyword)
                .tag(keyword)
                : OkGo.post("http://news-server.example/api/search/boardDo")
                .params("sbid", boardId)
                .params("type", 1)
                .params("page", page)
                .tag(boardId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    SearchArticleBean searchData = JsonUtils.fromJson(s, SearchArticleBean.class);
                    // Status "1" marks success; otherwise only a later page is flagged for retry,
                    // and no toast is shown.
                    if (searchData.getStatus().equals("1")) {
                        if (page == 1) {
                            if (searchData.getData().size() == 0) {
                                adapter.setNewData(searchData.getData());
                                adapter.setEmptyView(emptyView);
                            } else {
                                adapter.setNewData(searchData.getData());
                                adapter.loadMoreComplete();
                            }
                            adapter.setKeyword(keyword);

                        } else {
                            adapter.addData(searchData.getData());
                            // Fewer than 10 items ends paging: for example, 4 items on page 2 call
                            // loadMoreEnd.
                            if (searchData.getData().size() < 10) {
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
                // Skipped while the base class has no loading dialog.
                if (loadingDialog != null) {
                    hideLoading();
                }

            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                // Only hides the indicator; the cached string is not parsed here.
                hideLoading();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network error on a later page arms the retry at the same page number.
                if (page != 1) {
                    loadMoreFailed = true;
                    adapter.loadMoreFail();
                }
                if (loadingDialog != null) {
                    hideLoading();
                }

            }


            @Override
            public void onAfter(@Nullable String s, @Nullable Exception e) {
                super.onAfter(s, e);
                // Runs after both outcomes: it turns back on the load-more that onRefresh
                // disabled. On page 1 it stops the spinner, but only while swp is still bound.
                adapter.setEnableLoadMore(true);
                if (page == 1 && swp != null) {
                    swp.setRefreshing(false);
                    adapter.disableLoadMoreIfNotFullPage();
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rclVideo and swp, which the null check in onAfter relies on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Keeps the footer from requesting page 2 while page 1 reloads.
        adapter.setEnableLoadMore(false);
        loadDataIfVisible();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: page 3 fails and page stays 3, so the retry asks for the same page.
        if (!loadMoreFailed) {
            page++;
        }
        loadDataIfVisible();
    }

    private int clickedPosition;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        SearchArticleBean.DataBean video = (SearchArticleBean.DataBean) this.adapter.getData().get(position);
        // Only videos with an nid open; their url and nid are passed to the player screen.
        if (!TextUtils.isEmpty(video.getNid())) {
            ShipingActivity.start(video.getUrl(), video.getNid(), getActivity());
        }
    }


    @Override
    public void loadData() {
        // False after resetSearch, so the base class's lazy load skips the refresh.
        if (shouldLoad) {
            showLoading();
            onRefresh();
        }
    }

    /**
     * Only updates state; the next loadDataIfVisible or initLoadingDialog call runs the new search
     * from page 1.
     */
    public void resetSearch(String key, String boardID) {
        keyword = key;
        page = 1;
        shouldLoad = false;
        boardId = boardID;
    }

    /**
     * Same request as loadDataIfVisible, but with the loading indicator shown first.
     */
    public void initLoadingDialog() {
        showLoading();
        loadDataIfVisible();
    }

    /**
     * Returns the shared static keyword set by the latest newInstance or resetSearch.
     */
    public String getKeyword() {
        return keyword;
    }
}
