/*
 * Shows the users the current account follows, loaded a page at a time from a follow endpoint. The
 * list supports swipe-to-refresh and load-more. onCreateView builds the list and adapter. loadData
 * runs the first refresh, and later visibility changes refresh again. The fields page and
 * loadMoreFailed pass state between the request callbacks and the refresh and load-more handlers.
 * Tapping a row opens PersonActivity for a result, and a RESULT_OK return reloads the list.
 * Tapping a row's follow button opens a confirm dialog that posts an unfollow and removes the row.
 * Every request carries logTag, so onDestroy can cancel them all.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.app.Activity;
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
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BasefBean;
import com.zaldelor.todayqiwen.bean.GuanZhu;
import com.zaldelor.todayqiwen.ui.activity.PersonActivity;
import com.zaldelor.todayqiwen.ui.adapter.GuanZhuAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.ui.widget.CustomDialog;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Desc: 关注Fragment
 * _____________________________________________________________
 */

public class GuanZhuFragment extends BaseLazyFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final int DEFAULT_VALUE = 1000;
    private static int sCount;
    @Bind(R.id.rcl_article)
    RecyclerView rclArticle;
    @Bind(R.id.swp)
    SwipeRefreshLayout swp;
    /**
     * Page number sent to the server, starting at 1. onRefresh resets it, and onLoadMoreRequested
     * advances it. The callbacks read it to decide between replacing and appending rows.
     */
    private int page = 1;
    /**
     * True after a later page fails. The next load-more then asks for the same page again instead
     * of skipping it. For example, if page 3 fails, the retry sends page 3 again.
     */
    private boolean loadMoreFailed = false;
    /**
     * Position of the row last acted on. The dialog's confirm button reads it, so it must be set
     * before showUnfollowDialog runs.
     */
    private int selectedPosition;
    /**
     * Serves both as the log tag and as the OkGo request tag, so cancelTag(logTag) reaches every
     * request made here.
     */
    private String logTag = GuanZhuFragment.class.getSimpleName();
    /**
     * Stays true until loadData has run once. Until then setUserVisibleHint does not refresh.
     */
    private boolean isFirst = true;
    private List<GuanZhu.DataBean> dataList;
    private GuanZhuAdapter adapter;
    /**
     * Sent with each request. It is also compared with the size of the reply to decide whether
     * another page may exist.
     */
    private int pageSize = 10;
    private int pendingPosition = 0;
    private CustomDialog unfollowDialog;
    private View emptyView;
    TextView emptyHint;

    /**
     * Only creates a new instance; nothing is loaded here.
     */
    public static GuanZhuFragment loadDataIfVisible() {
        GuanZhuFragment guanZhuFragment = new GuanZhuFragment();
        return guanZhuFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_col_article, container, false);
        // Must run before initLoadingDialog, which reads the bound rclArticle and swp fields.
        ButterKnife.bind(this, view);
        initLoadingDialog();
        return view;
    }

    /**
     * Creates the list and its adapter before any request runs. Callbacks from loadFollows and
     * cancelFollow assume the adapter is non-null.
     */
    private void initLoadingDialog() {
        dataList = new ArrayList<>();
        adapter = new GuanZhuAdapter(R.layout.item_guanzhu, dataList);
        rclArticle.setLayoutManager(
                new LinearLayoutManager(getContext()));
        swp.setOnRefreshListener(this);
        swp.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Ties load-more to rclArticle, so the adapter calls onLoadMoreRequested as the list nears
        // its end.
        adapter.setOnLoadMoreListener(this, rclArticle);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        rclArticle.setAdapter(adapter);
        // Inflated against the list's parent for layout params but not attached. It is kept in a
        // field so the callbacks can set it again when a reply leaves the list empty.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_guzhu, (ViewGroup) rclArticle.getParent(), false);
        emptyHint = (TextView) emptyView.findViewById(R.id.tv_hint);
        emptyHint.setText("暂无关注");
        adapter.setEmptyView(emptyView);
    }

    private void loadFollows() {
        // Asks for one page of followed users using the current page and pageSize; type is always
        // 1.
        OkGo.get("http://news.example/api/follow/gf")
                .tag(logTag)
                .params("type", 1, new boolean[0])
                .params("page", page, new boolean[0])
                .params("pageSize", pageSize, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.log(logTag, "s=" + s);
                        try {
                            if (s != null) {
                                Gson gson = new Gson();
                                GuanZhu gz = gson.fromJson(s, GuanZhu.class);
                                // Only status "1" counts as success. Any other status shows the
                                // server's own message.
                                if (gz.getStatus().equals("1")) {
                                    // The first page replaces the adapter's rows, and later pages
                                    // are appended to them.
                                    if (page == 1) {
                                        adapter.setNewData(gz.getData());
                                        if (gz.getData().size() == 0) {
                                            adapter.setEmptyView(emptyView);
                                        }
                                    } else {
                                        adapter.addData(gz.getData());
                                    }
                                    // A short page means no more data. With pageSize 10, a reply
                                    // of 7 rows calls loadMoreEnd. A reply of 10 calls
                                    // loadMoreComplete, so another page can be requested.
                                    if (gz.getData().size() < pageSize) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                    loadMoreFailed = false;
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A failed first page is not marked as a load-more failure; it
                                    // only shows the toast.
                                    if (page != 1) {
                                        loadMoreFailed = true;
                                        adapter.loadMoreFail();
                                    }
                                    ToastUtils.show(getActivity(), gz.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // Reached by any exception thrown while parsing or reading the reply,
                            // such as a null status or data list.
                            ToastUtils.show(getActivity(), getString(R.string.error_message));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same rule as a failed status: only pages after the first set
                        // loadMoreFailed, so the retry asks for the same page.
                        if (page != 1) {
                            loadMoreFailed = true;
                            adapter.loadMoreFail();
                        }
                        LogUtils.log(logTag, "onError=" + e);
                        ToastUtils.show(getActivity(), getString(R.string.error_network));
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // Runs after both success and error. It turns load-more back on after
                        // onRefresh switched it off.
                        adapter.setEnableLoadMore(true);
                        // swp is null once onDestroyView has unbound the views, so a late reply
                        // does not touch it.
                        if (page == 1 && swp!=null) {
                            swp.setRefreshing(false);
                            // For a first page, stops load-more when the rows do not fill the
                            // list, so a short page does not at once request page 2.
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
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with logTag.
        OkGo.getInstance().cancelTag(logTag);
    }


    //这里需要在 setUserVisibleHint() 里进行懒加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only later visibility changes refresh here. The first load goes through loadData, which
        // clears isFirst.
        if (isVisibleToUser && !isFirst) {
            LogUtils.d(logTag, "isVisibleToUser=" + isVisibleToUser + "/////isFirst=" + isFirst);
            onRefresh();
        }
    }

    @Override
    public void loadData() {
        // Does the first refresh, then clears isFirst so that later visits refresh through
        // setUserVisibleHint.
        onRefresh();
        isFirst = false;
        LogUtils.d(logTag, "isFirst=" + isFirst);
    }


    @Override
    public void onRefresh() {
        page = 1;
        // Load-more stays off while page 1 loads, so a scroll cannot ask for page 2 at the same
        // time. onAfter turns it back on.
        adapter.setEnableLoadMore(false);
        dataList.clear();
        loadFollows();
    }

    @Override
    public void onLoadMoreRequested() {
        // After a failure, page is left unchanged, so the same page is fetched again.
        if (!loadMoreFailed) {
            page += 1;
        }
        loadFollows();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the row's uid, nickname and image to PersonActivity under request code 101, which
        // onActivityResult checks.
        selectedPosition = position;
        startActivityForResult(
                new Intent(getActivity(), PersonActivity.class)
                        .putExtra("uid", this.adapter.getData().get(position).getUid())
                        .putExtra("name",this.adapter.getData().get(position).getNickname())
                        .putExtra("headPic",this.adapter.getData().get(position).getImg())
                ,101)  ;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the view with id tv_guanzhu reacts. It stores the position and asks for
        // confirmation before unfollowing.
        switch (view.getId()) {
            case R.id.tv_guanzhu:
                selectedPosition = position;
                showUnfollowDialog();
                break;
        }
    }

    private void unfollowAt(int position) {
        LogUtils.d(logTag, "position="+position);
        cancelFollow(position);
    }

    /**
     * The user at position is unfollowed; on success the row is found again by uid, so the list
     * may change order meanwhile.
     */
    private void cancelFollow(final int position) {
        // The uid is read at once, while position still points to the tapped row.
        final String uid = adapter.getData().get(position).getUid();
        OkGo.post("http://news.example/api/follow/cf")
                .tag(logTag)
                .params("uid", uid, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.log(logTag, "s=" + s);
                        try {
                            if (s != null) {
                                Gson gson = new Gson();
                                BasefBean bif = gson.fromJson(s, BasefBean.class);

                                if (bif.status.equals("1")) {
                                    // Removes only the first row whose uid matches. If no row
                                    // matches, nothing is removed.
                                    for (int i = 0; i < adapter.getData().size(); i++) {
                                        if (TextUtils.equals(uid, adapter.getData().get(i).getUid())) {
                                            adapter.remove(i);
                                            break;
                                        }
                                    }
                                    // Sets the empty view again when the removal leaves no rows.
                                    if (adapter.getData().size() == 0) {
                                        adapter.setEmptyView(emptyView);
                                    }
                                } else {
                                    ToastUtils.show(getActivity(), bif.msg);
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.show(getActivity(), getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.log(logTag, "onError=" + e);
                        ToastUtils.show(getActivity(), getString(R.string.error_network));
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the request code used in onItemClick. Only a RESULT_OK return reloads the
        // list from page 1.
        if (requestCode==101&&resultCode==Activity.RESULT_OK){
            onRefresh();
        }
    }
    private void showUnfollowDialog() {
        // A new dialog is built on each call and kept in unfollowDialog so the button listeners
        // can dismiss it.
        unfollowDialog = new CustomDialog(getActivity(), R.layout.dialog_guanzhu, R.style.custom_dialog);
        unfollowDialog.show();
        unfollowDialog.setCancelable(true);
        ((TextView) unfollowDialog.findViewById(R.id.tv_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unfollowDialog.dismiss();
                // Unfollows the row at selectedPosition as it stands when confirm is pressed.
                unfollowAt(selectedPosition);

            }
        });
        ((TextView) unfollowDialog.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unfollowDialog.dismiss();
            }
        });

    }

}
