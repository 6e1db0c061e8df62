/*
 * Lists the news of one channel with pull-to-refresh and load-on-scroll paging. onCreateView reads
 * the channel id and a page index from the arguments and wires the adapter. loadData, onRefresh,
 * RefreshMessage and onLoadMoreRequested each set page and call loadNews, which fetches one page
 * with OkGo and then replaces or appends rows. page and isLoading are shared between these callers
 * and the network callback, and onAfter clears isLoading and the spinner after both success and
 * error. Requests carry logTag, so refresh and onDestroy can cancel them.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.IFragmentRefreshListener;
import com.zaldelor.todayqiwen.bean.SearchArticleBean;
import com.zaldelor.todayqiwen.ui.activity.XinwenActivity;
import com.zaldelor.todayqiwen.ui.adapter.SearchArticleAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页一个栏目的新闻列表（视频栏目 ShiPinNRFragment 的新闻版）：参数 "tag" 为页序号，"SpID" 为栏目
 * ncid；下拉刷新取第一页，滑到底部取下一页，点击新闻打开 XinwenActivity
 */
public class NeiRongFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        IFragmentRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView tvTuijin;
    private RelativeLayout layoutTop;
    private SearchArticleAdapter adapter;
    /**
     * First list given to the adapter; rows are read through adapter.getData(), as onItemClick
     * does, since setNewData hands the adapter a new list.
     */
    private List<SearchArticleBean.DataBean> newsList = new ArrayList<>();
    private int typeId; // 栏目id
    /**
     * Page of the latest request, starting at 1. It is raised before a load-more request and
     * lowered again if that page fails.
     */
    private int page = 1;
    /**
     * True while a request is out, so repeated end-of-list events do not raise page twice.
     */
    private boolean isLoading = false;
    private String logTag = "NeiRongFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_neirong_zhu, container, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeLayout);
        tvTuijin = (TextView) rootView.findViewById(R.id.tv_tuijin);
        layoutTop = (RelativeLayout) rootView.findViewById(R.id.layout_top);

        Bundle bundle = getArguments();
        // The log tag doubles as the request tag, so each channel's requests are cancelled apart.
        logTag = "NeiRongFragment" + bundle.getInt("tag");
        // Sent as ncid with every request.
        typeId = bundle.getInt("SpID");

        mSwipeLayout.setColorSchemeResources(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The article row of the search results, with no keyword to highlight.
        adapter = new SearchArticleAdapter(R.layout.item_search_article, newsList, "");
        // The adapter needs the RecyclerView to notice the end of the list; it then calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void loadData() {
        // Always starts from the first page, so the reply replaces whatever rows are shown.
        page = 1;
        loadNews();
    }

    @Override
    public void onRefresh() {
        // A running load is dropped: its reply would otherwise be taken as the refreshed page.
        OkGo.getInstance().cancelTag(logTag);
        page = 1;
        loadNews();
    }

    @Override
    public void onLoadMoreRequested() {
        // While a request is running the event is ignored and page stays as it is.
        if (!isLoading) {
            page++;
            loadNews();
        }
    }

    /**
     * Page 1 replaces the list and tells how many news came; later pages are appended, and a page
     * of fewer than 10 ends the paging.
     */
    private void loadNews() {
        isLoading = true;
        OkGo.get("http://api.example/api/n/get")
                .tag(logTag)
                .params("ncid", typeId)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.info(logTag, "s=" + s);
                        try {
                            // A parse error, or a null status or data, lands in the catch below
                            // and shows a generic error toast.
                            SearchArticleBean bean = JsonUtils.fromJson(s, SearchArticleBean.class);
                            // Any status other than "1" counts as failure; on page 1 nothing
                            // changes and the old rows stay.
                            if (bean.getStatus().equals("1")) {
                                if (page == 1) {
                                    adapter.setNewData(bean.getData());
                                    // For example, 15 news give the success text, then 15, then
                                    // the count text; 0 news give the no-update text.
                                    showTopTip(bean.getData().size() > 0
                                            ? getString(R.string.success_recomment) + bean.getData().size() + getString(R.string.count_content)
                                            : getString(R.string.no_update_content));
                                    // If page 1 does not fill the screen, the load-more footer is
                                    // turned off so it does not fire at once.
                                    adapter.disableLoadMoreIfNotFullPage();
                                } else {
                                    adapter.addData(bean.getData());
                                    // 10 is taken as the page size. A short page, for example 7
                                    // items, ends paging with the end footer; a full page of 10
                                    // lets the next scroll ask for page + 1.
                                    if (bean.getData().size() < 10) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                }
                            } else if (page > 1) {
                                // Step page back so the next load-more asks for the same page
                                // again.
                                page--;
                                adapter.loadMoreFail();
                            }
                        } catch (Exception e) {
                            ToastUtils.show(getActivity(), getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.info(logTag, "onError=" + e);
                        // A failed page 1 keeps page at 1 and the old rows; only a load-more
                        // undoes its page step.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                        ToastUtils.show(getActivity(), getString(R.string.error_network));
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        isLoading = false;
                        // mSwipeLayout is set only once onCreateView has run, hence the check.
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 顶部提示信息，2秒后隐藏
     */
    private void showTopTip(String tip) {
        // A second call within 2 seconds swaps the text, but the earlier pending hide still fires
        // on its own schedule.
        layoutTop.setVisibility(View.VISIBLE);
        tvTuijin.setText(tip);
        layoutTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutTop.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Opens the tapped article by its nid.
        XinwenActivity.start(((SearchArticleBean.DataBean) adapter.getData().get(position)).getNid(), getActivity());
    }

    @Override
    public void RefreshMessage() {
        // Calling onRefresh directly does not start the spinner, so it is shown first; onRefresh
        // then cancels and reloads page 1.
        mSwipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending requests tagged for this channel.
        OkGo.getInstance().cancelTag(logTag);
    }
}
