/*
 * Shows paged article search results in a pull-to-refresh list and opens a tapped article in its
 * detail screen. The keyword and board id live in static fields shared by every instance and are
 * set by newInstance or resetSearch. A load can start from loadData, onRefresh,
 * onLoadMoreRequested or loadDataIfVisible, and each ends in initLoadingDialog. That method posts
 * the current page to one of two search endpoints and feeds the adapter from the callback. Page 1
 * replaces the list, later pages are appended, and a failed later page is retried at the same page
 * number.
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
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.CollectArticle;
import com.zaldelor.todayqiwen.bean.SearchArticleBean;
import com.zaldelor.todayqiwen.ui.activity.XinwenActivity;
import com.zaldelor.todayqiwen.ui.adapter.SearchArticleAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own refresh, load-more, item-click and child-click listener, so every list event
 * comes back to the methods below.
 */
public class SearchArticleFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rcl_article)
    RecyclerView rclArticle;
    @Bind(R.id.swp)
    SwipeRefreshLayout swp;
    /**
     * Initial backing list handed to the adapter in initViews; results then arrive through
     * setNewData and addData rather than through this field.
     */
    private List<SearchArticleBean.DataBean> articles;

    private SearchArticleAdapter adapter;

    /**
     * Page number sent to the server, starting at 1. onRefresh and resetSearch reset it to 1, and
     * onLoadMoreRequested advances it.
     */
    private int page = 1;
    /**
     * Set when a later page fails, so the next load-more resends the same page instead of skipping
     * it; any successful status clears it.
     */
    private boolean loadMoreFailed = false;
    private String tag = SearchArticleFragment.class.getSimpleName();
    /**
     * Cleared by resetSearch so that loadData no longer starts its own refresh; the caller then
     * loads through loadDataIfVisible.
     */
    private boolean shouldLoad = true;
    private View emptyView;
    TextView emptyHintText;

    /**
     * Writes key and boardID into the static fields before creating the fragment, so an existing
     * instance also searches for them on its next request.
     */
    public static SearchArticleFragment newInstance(String key, String boardID) {
        keyword = key;
        boardId = boardID;
        return new SearchArticleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain rcl_article and swp, because the binder requires both.
        View view = inflater.inflate(R.layout.fragment_col_article, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * Sends no request; page goes back to 1 so the next loadDataIfVisible starts the new search
     * from its first page.
     */
    public void resetSearch(String key, String boardID) {
        keyword = key;
        page = 1;
        boardId = boardID;
        shouldLoad = false;
    }

    private static String keyword, boardId;

    /**
     * Must run after ButterKnife.bind, since rclArticle and swp are still null before it.
     */
    private void initViews() {
        articles = new ArrayList<>();
        // The keyword is passed here and again through setKeyword on every first-page result,
        // which keeps it current after resetSearch.
        adapter = new SearchArticleAdapter(R.layout.item_search_article, articles, keyword);
        rclArticle.setLayoutManager(new LinearLayoutManager(getContext()));
        swp.setOnRefreshListener(this);
        swp.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        adapter.setOnLoadMoreListener(this, rclArticle);
        adapter.openLoadAnimation(2);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        rclArticle.setAdapter(adapter);
        // Inflated against the list's parent for its layout params but not attached; the adapter
        // shows it only when page 1 comes back empty.
        emptyView = getActivity().getLayoutInflater().
                inflate(R.layout.empty_content_search, (ViewGroup) rclArticle.getParent(), false);
        emptyHintText = (TextView) emptyView.findViewById(R.id.tv_hint);
        emptyHintText.setText("无搜索文章内容");
    }


    /**
     * Shows the base class's loading indicator, then requests the current page. This is the path
     * used after resetSearch, because resetSearch stops loadData from loading.
     */
    public void loadDataIfVisible() {
        showLoading();
        initLoadingDialog();
    }


    /**
     * 网络请求初始化搜索结果
     */
    public void initLoadingDialog() {
        // A null or empty boardId selects the keyword search; otherwise the board search is sent
        // with sbid and no keyword. type 0 asks for articles, where the video fragment sends 1,
        // and the request is tagged with the keyword or board id it searches.
        PostRequest request = TextUtils.isEmpty(boardId)
                ? OkGo.post("http://news-server.example/api/search/do")
                .params("page", page)
                .params("type", 0)
                .params("keyword", keyword)
                .tag(keyword)
                : OkGo.post("http://news-server.example/api/search/boardDo")
                .params("sbid", boardId)
                .params("type", 0)
                .params("page", page)
                .tag(boardId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    SearchArticleBean searchData = JsonUtils.fromJson(s, SearchArticleBean.class);
                    // A status of "1" marks success; any other value leaves the list unchanged.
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
                            // A short page ends paging. For example, page 3 returning 7 items
                            // calls loadMoreEnd, so page 4 is never requested, while exactly 10
                            // items keep load-more open.
                            if (searchData.getData().size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        loadMoreFailed = false;
                    } else {
                        // A failed first page is silent here; only a later page marks the footer
                        // as failed and shows the error toast.
                        if (page != 1) {
                            loadMoreFailed = true;
                            adapter.loadMoreFail();
                            ToastUtils.show(getActivity(), getString(R.string.error_message));
                        }
                    }
                } catch (Exception e) {
                    // Parsing errors and null fields, such as a response without a status, end up
                    // here and only show the toast.
                    ToastUtils.show(getActivity(), getString(R.string.error_message));
                }
                // loadingDialog belongs to the base class, and hideLoading is skipped while no
                // dialog exists.
                if (loadingDialog != null) {
                    hideLoading();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network error on a later page arms the retry; an error on the first page only
                // stops the spinner in onAfter.
                if (page != 1) {
                    loadMoreFailed = true;
                    adapter.loadMoreFail();
                }
                if (loadingDialog != null) {
                    hideLoading();
                }

            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                // Only hides the indicator; the cached string is not parsed here.
                super.onCacheSuccess(s, call);
                hideLoading();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rclArticle and swp through the binder, so callbacks that arrive later see null
        // views.
        ButterKnife.unbind(this);
    }

    @Override
    public void loadData() {
        // False after resetSearch, so the base class's lazy load doesn't refresh on its own.
        if (shouldLoad) {
            showLoading();
            onRefresh();
        }

    }

    @Override
    public void onRefresh() {
        page = 1;
        // Switching load-more off during the reload keeps the footer from asking for page 2 while
        // page 1 is being fetched; onAfter switches it back on.
        adapter.setEnableLoadMore(false);
        initLoadingDialog();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: page 2 fails and sets loadMoreFailed, so page stays 2 and the same page is
        // requested again.
        if (!loadMoreFailed) {
            page++;
        }
        initLoadingDialog();
    }

    private int clickedPosition;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        SearchArticleBean.DataBean article = (SearchArticleBean.DataBean) this.adapter.getData().get(position);
        if (!TextUtils.isEmpty(article.getNid())) {
            // Opens only items that have an nid. The first image, if any, is passed as an extra.
            startActivityForResult(new Intent(getActivity(), XinwenActivity.class)
                    .putExtra(XinwenActivity.nidExtra, article.getNid())
                    .putExtra(XinwenActivity.purlExtra, article.getImages() != null && !article.getImages().isEmpty()
                            ? article.getImages().get(0) : null)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), articleRequestCode);

        }
    }

    /**
     * Request code passed with the article-screen launch so its result can be told apart.
     */
    private final static int articleRequestCode = 1000;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the delete icon is handled. The -1 check skips a tap whose item has left the
        // adapter, and the icon is disabled so repeated taps do nothing.
        if (view.getId() == R.id.iv_article_delete) {
            LogUtils.d(tag, "position =" + position);
            if (position != -1) {
                view.setEnabled(false);
                CollectArticle.DataBean toDelete = (CollectArticle.DataBean) adapter.getData().get(position);
            }
            LogUtils.d(tag, "position =" + position);
        }
    }

    /**
     * Returns the static keyword, which reflects the latest newInstance or resetSearch call on any
     * instance.
     */
    public String getKeyword() {
        return keyword;
    }


}
