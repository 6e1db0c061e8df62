/*
 * Shows a paged list fetched from a follow endpoint, with pull-to-refresh, load-more paging and a
 * follow/unfollow toggle on each row. onRefresh resets page to 1 and calls loadFollowList, and
 * onLoadMoreRequested advances page and calls it again. Its callback replaces the adapter data for
 * page 1 and appends it for later pages. page and loadMoreFailed, shared by these callbacks,
 * decide which page is requested next. Tapping a row opens PersonActivity for a result, and a
 * RESULT_OK return reloads from page 1.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.app.Activity;
import android.content.Intent;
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
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BasefBean;
import com.zaldelor.todayqiwen.bean.GuanZhu;
import com.zaldelor.todayqiwen.ui.activity.PersonActivity;
import com.zaldelor.todayqiwen.ui.adapter.FenSiAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FenSiFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Serves as both the log tag and the OkGo request tag, so onDestroy can cancel the list,
     * follow and unfollow requests in one call.
     */
    private String tag = "FenSiFragment";
    @Bind(R.id.rcl_video)
    RecyclerView rclVideo;
    @Bind(R.id.swp)
    SwipeRefreshLayout swp;
    private FenSiAdapter adapter;
    private List<GuanZhu.DataBean> dataList;
    /**
     * 1-based page number sent with each list request; onRefresh resets it to 1 and
     * onLoadMoreRequested advances it.
     */
    private int page = 1;
    /**
     * Set when a later page fails, so the next load-more request asks for the same page again
     * instead of skipping it; any successful status clears it.
     */
    private boolean loadMoreFailed = false;
    private View emptyView;
    private int clickedPosition;
    private static final int DEFAULT_REQUEST_CODE = 1001;
    TextView tvHint;
    private int savedPosition = 0;
    /**
     * Stays true until loadData has run once, so setUserVisibleHint does not refresh before the
     * first load.
     */
    private boolean isFirst = true;
    private int pageSize = 10;

    /**
     * 创建实例
     */
    public static FenSiFragment loadDataIfVisible() {
        FenSiFragment collectFragment = new FenSiFragment();
        Bundle args = new Bundle();
        collectFragment.setArguments(args);
        return collectFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_col_vedio, container, false);
        // Binding must come before initLoadingDialog, which dereferences rclVideo and swp.
        ButterKnife.bind(this, rootView);
        initLoadingDialog();
        return rootView;
    }


    /**
     * 初始化列表、刷新控件和空布局
     */
    private void initLoadingDialog() {
        // Runs on every onCreateView, so a recreated view gets a fresh list and adapter; onRefresh
        // and the request callbacks rely on adapter being non-null after this.
        dataList = new ArrayList<>();
        adapter = new FenSiAdapter(R.layout.item_guanzhu, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rclVideo.setLayoutManager(layoutManager);
        swp.setOnRefreshListener(this);
        swp.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        adapter.setOnLoadMoreListener(this, rclVideo);
        adapter.openLoadAnimation(2);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        rclVideo.setAdapter(adapter);
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_guzhu, (ViewGroup) rclVideo.getParent(), false);
        tvHint = (TextView) emptyView.findViewById(R.id.tv_hint);
        tvHint.setText("暂无关注粉丝");
        adapter.setEmptyView(emptyView);
    }

    /**
     * 分页加载列表数据
     */
    private void loadFollowList() {
        // Requests page number page of pageSize rows; a refresh sends page=1 and pageSize=10, and
        // the second load-more after it sends page=3.
        GetRequest getRequest = OkGo.get("http://api.example/api/follow/gf")
                .tag(tag)
                .params("type", 2)
                .params("page", page)
                .params("pageSize", pageSize);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.log(tag, "s=" + s);
                try {
                    // Parsing and adapter updates share one try, so a malformed body or a missing
                    // status or data field ends in the generic error toast instead of a crash.
                    if (s != null) {
                        Gson gson = new Gson();
                        GuanZhu guanZhu = gson.fromJson(s, GuanZhu.class);
                        if (guanZhu.getStatus().equals("1")) {
                            // Page 1 replaces the rows so a refresh never keeps old ones; later
                            // pages are appended.
                            if (page == 1) {
                                adapter.setNewData(guanZhu.getData());
                                if (guanZhu.getData().size() == 0) {
                                    adapter.setEmptyView(emptyView);
                                }
                            } else {
                                adapter.addData(guanZhu.getData());
                            }
                            //不足一页说明没有更多数据
                            if (guanZhu.getData().size() < pageSize) {
                                // With pageSize 10, a reply of 7 rows ends paging through
                                // loadMoreEnd, while exactly 10 rows leaves load more open for the
                                // next page.
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                            loadMoreFailed = false;
                            adapter.notifyDataSetChanged();
                        } else {
                            //第一次不加载失败
                            if (page != 1) {
                                // Marks the failure so onLoadMoreRequested repeats this page; a
                                // failed page 3 stays at 3 on the next request.
                                loadMoreFailed = true;
                                adapter.loadMoreFail();
                            }
                            ToastUtils.show(getActivity(), guanZhu.getMsg());
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show(getActivity(), getString(R.string.error_message));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                //第一次不加载失败
                if (page != 1) {
                    loadMoreFailed = true;
                    adapter.loadMoreFail();
                }
                LogUtils.log(tag, "onError=" + e);
                ToastUtils.show(getActivity(), getString(R.string.error_network));
            }

            @Override
            public void onAfter(@Nullable String s, @Nullable Exception e) {
                // Runs after either onSuccess or onError, so load more is re-enabled whichever way
                // the request ended, undoing the disable in onRefresh; swp is null here if the
                // reply arrives after onDestroyView unbound it.
                super.onAfter(s, e);
                adapter.setEnableLoadMore(true);
                if (page == 1) {
                    if (swp != null) {
                        swp.setRefreshing(false);
                        // Only after a page-1 load: if the first page does not fill the list, load
                        // more is turned off so page 2 is not requested straight away.
                        adapter.disableLoadMoreIfNotFullPage();
                    }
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
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests still running under this fragment's tag, so pending list, follow
        // and unfollow calls are dropped once the fragment is destroyed.
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * 这个方法是Fragment可见或者不可见的时候调用判断是不是第一次加载数据，不是就直接走数据加载，不可见不加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only after the first loadData: each later time the page becomes visible it reloads from
        // page 1, and becoming hidden does nothing.
        if (isVisibleToUser && !isFirst) {
            LogUtils.d(tag, "isVisibleToUser=" + isVisibleToUser + "/////isFirst=" + isFirst);
            onRefresh();
        }

    }

    @Override
    public void loadData() {
        onRefresh();
        isFirst = false;
        LogUtils.d(tag, "/////isFirst=" + isFirst);
    }

    @Override
    public void onRefresh() {
        // Order matters: page must be 1 before loadFollowList reads it, and load more is disabled
        // so a scroll during the refresh cannot ask for page 2 meanwhile; onAfter re-enables it.
        page = 1;
        adapter.setEnableLoadMore(false);
        dataList.clear();
        loadFollowList();
    }

    @Override
    public void onLoadMoreRequested() {
        // After a failure the page is not advanced, so the failed page is retried; only a
        // successful status in loadFollowList resets loadMoreFailed.
        if (!loadMoreFailed) {
            page++;
        }
        loadFollowList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        // Passes the row's uid, nickname and image to PersonActivity under request code 102, the
        // code onActivityResult checks before refreshing.
        startActivityForResult(new Intent(getActivity(), PersonActivity.class).putExtra("uid", this.adapter.getData().get(position).getUid()).putExtra("name", this.adapter.getData().get(position).getNickname()).putExtra("headPic", this.adapter.getData().get(position).getImg()), 102);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_guanzhu:
                // The mutual flag is a string: "true" sends the tap to unfollow, and any other
                // value sends it to follow.
                if (this.adapter.getData().get(position).getMutual().equals("true")) {
                    unfollow(position);
                } else {
                    follow(position);
                }
                break;
        }
    }

    /**
     * 取消关注
     */
    private void unfollow(int position) {
        LogUtils.d(tag, "position=" + position);
        cancelFollow(position);
    }

    /**
     * 取消关注方法
     */
    private void cancelFollow(int position) {
        String uid = adapter.getData().get(position).getUid();
        PostRequest postRequest = OkGo.post("http://api.example/api/follow/cf")
                .tag(tag)
                .params("uid", uid);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.log(tag, "s=" + s);
                if (s != null) {
                    try {
                        Gson gson = new Gson();
                        BasefBean statusBean = gson.fromJson(s, BasefBean.class);
                        // On status "1" only the mutual flag of that row changes and that single
                        // row is redrawn; the row stays in the list, so a later tap on it calls
                        // follow.
                        if (statusBean.status.equals("1")) {
                            adapter.getData().get(position).setMutual("false");
                            adapter.notifyItemChanged(position);
                            if (adapter.getData().size() == 0) {
                                adapter.setEmptyView(emptyView);
                            }
                        } else {
                            ToastUtils.show(getActivity(), statusBean.msg);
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
                ToastUtils.show(getActivity(), getString(R.string.error_network));
            }
        });

    }

    /**
     * 关注
     */
    private void follow(int position) {
        // Like the list and unfollow requests, this request is tagged with the fragment tag.
        PostRequest postRequest = OkGo.post("http://api.example/api/follow/fu")
                .tag(tag)
                .params("uid", adapter.getData().get(position).getUid());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.log(tag, "s=" + s);
                if (s != null) {
                    try {
                        Gson gson = new Gson();
                        BasefBean statusBean = gson.fromJson(s, BasefBean.class);
                        if (statusBean.status.equals("1")) {
                            // Mirrors cancelFollow: a successful follow sets mutual to "true", so
                            // the next tap on this row unfollows.
                            adapter.getData().get(position).setMutual("true");
                            adapter.notifyItemChanged(position);
                        } else {
                            ToastUtils.show(getActivity(), statusBean.msg);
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
                ToastUtils.show(getActivity(), getString(R.string.error_network));
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code onItemClick uses to open PersonActivity; only a RESULT_OK return
        // reloads the list from page 1.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh();
            }
        }

    }
}
