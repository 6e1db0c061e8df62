/*
 * Shows a paged, pull-to-refresh list of followed users: the signed-in user's own follows when
 * type is 0, or those of another user, given by id, when type is 1. onCreate reads the mode from
 * the intent and sends the first page request. initView builds the RecyclerView and passes
 * dataList and the endReached flag list to the adapter. Each page reply either replaces dataList
 * or appends to it, and rewrites endReached, which the scroll listener checks before asking for
 * the next page. Row clicks open a profile or send follow and unfollow requests, and their replies
 * update or remove that row in place.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.MyGuanzhuBean;
import com.zaldelor.todayqiwen.ui.adapter.FollowListAdapter;
import com.zaldelor.todayqiwen.ui.widget.ListDividerDecoration;
import com.zaldelor.todayqiwen.utils.ActivityUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.util.NetworkUtil;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AttentionMeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FollowListAdapter.OnItemChildClickListener {
    private int type;//判断我的关注还是他人关注的类型。0时为我的关注，1为他人关注；
    /**
     * Read from the "userid" extra, with -1 when the extra is absent; it is only sent to the
     * server in type 1 mode.
     */
    private int targetUserId;
    private String logTag = "AttentionMeActivity";
    private FollowListAdapter adapter;
    private List<MyGuanzhuBean.DataBean> dataList;
    /**
     * Holds one Boolean after each page reply. True means the last reply had fewer than pageSize
     * rows, so no further page is requested. It is cleared and refilled, never reassigned, so the
     * reference given to the adapter stays the same list object.
     */
    private List<Boolean> endReached = new ArrayList<>();
    /**
     * Updated on every scroll event and compared with the adapter's item count when scrolling
     * stops.
     */
    private int lastVisiblePosition;
    private LinearLayoutManager layoutManager;
    /**
     * 1-based page number sent to the server. It is reset to 1 on pull-to-refresh and incremented
     * before each load-more request.
     */
    private int page = 1;
    /**
     * Rows requested per page, and also the threshold for detecting the last page.
     */
    private int pageSize = 20;
    @BindView(R.id.add_recyclerView)
    RecyclerView addRecyclerView;
    @BindView(R.id.add_swipeLayout)
    SwipeRefreshLayout addSwipeLayout;

    /**
     * Handler for the title bar's right button; it opens AddGuanzhuActivity.
     */
    @Override
    protected void onRightClick() {
        ActivityUtils.startActivity(this,AddGuanzhuActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_me);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, so an intent without "type" shows the user's
        // own follows.
        type = intent.getIntExtra("type", 0);
        targetUserId = intent.getIntExtra("userid", -1);
        if (type == 0) {
            setTitle("我的关注");
        } else setTitle("Ta的关注");
        setTitleSize(23f);
        // Only the own-follows mode gets a labelled right button; type 1 passes 0 and false.
        if (type == 1) {
            setRightButton(0,false);
        } else {
            setRightButton(R.string.recommend, true);
        }
        LogUtils.debug(logTag, "type=" + type + "----tauserid=" + targetUserId);
        // Any type other than 0 or 1 sends no request. The reply arrives through a callback after
        // initView has created dataList and the adapter.
        if (type == 0) {
            loadFollowList(page);
        } else if (type == 1) {
            loadFollowingByUser(targetUserId, page);
        }
        initView();
        // Shows the spinner until a reply or an error calls setRefreshing(false).
        setRefreshing(true);
    }

    /**
     * Only reacts to message 272, which onRefresh sends two seconds after a pull, and stops the
     * spinner; other message codes are ignored.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 272:
                    addSwipeLayout.setRefreshing(false);
                    break;
            }
        }
    };

    private void initView() {
        addSwipeLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        addSwipeLayout.setOnRefreshListener(this);
        // Sets the spinner's end position to 24dp converted to pixels for this screen; for
        // example, at a density of 3.0 this is 72 px.
        addSwipeLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addRecyclerView.setLayoutManager(layoutManager);
        // 设置item之间间隔样式
        RecyclerView.ItemDecoration divider = new ListDividerDecoration(this,
                LinearLayoutManager.VERTICAL);
        addRecyclerView.addItemDecoration(divider);
        // Load-more: when the user stops scrolling with the last row in view, the next page is
        // requested unless endReached says the end was already reached.
        addRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 items, lastVisiblePosition 19 plus 1 equals getItemCount() 20,
                // so the check passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter
                        .getItemCount()) {
                    addSwipeLayout.setRefreshing(true);
                    // When the last reply marked the end, no request is sent and page stays the
                    // same.
                    if (!endReached.get(0)) {
                        // The page is incremented before the request, so the reply's page is not 1
                        // and its rows are appended rather than replacing the list.
                        page++;
                        if (type == 0) {
                            loadFollowList(page);
                        } else if (type == 1) {
                            loadFollowingByUser(targetUserId, page);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    addSwipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the adapter position of the last visible row for the idle check in
                // onScrollStateChanged.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        // The callbacks change this same list in place, then notify the adapter.
        dataList = new ArrayList<>();
        adapter = new FollowListAdapter(dataList, endReached, type, this);
        adapter.setOnItemChildClickListener(this);
        addRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // With page reset to 1, the reply clears dataList and redraws the whole list.
        page = 1;
        if (type == 0) {
            loadFollowList(page);
        } else if (type == 1) {
            loadFollowingByUser(targetUserId, page);
        }
        adapter.notifyDataSetChanged();
        // The message code must match the case in refreshHandler, otherwise the spinner is not
        // stopped by this path.
        refreshHandler.sendEmptyMessageDelayed(272, 2000);// 2秒后重置状态
    }


    /**
     * 获取我的关注列表
     */
    public void loadFollowList(int page) {
        // FIRST_CACHE_THEN_REQUEST hands a cached reply to onCacheSuccess, which is not overridden
        // here, so only the network reply reaches onSuccess.
        OkGo.<String>post(AppConfig.BASE_URL + "user/user_follow_list")
                .params("page", page).params("page_size", pageSize).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Stores the "isload" preference flag; only the own-follows reply does
                        // this.
                        SpUtils.put("isload", true);
                        setRefreshing(false);
                        Gson gson = new Gson();
                        MyGuanzhuBean recommendBean = new MyGuanzhuBean();
                        recommendBean = gson.fromJson(s, MyGuanzhuBean.class);
                        int status = recommendBean.getStatus();
                        String msg = recommendBean.getMsg();
                        // A full page keeps loading open, and a short page marks the end. For
                        // example, 20 rows set false and 7 rows set true. A last page of exactly
                        // 20 rows leaves false, so one more request goes out and its shorter reply
                        // sets true.
                        if (!(recommendBean.getData().size() < pageSize)) {
                            endReached.clear();
                            endReached.add(false);
                        } else {
                            endReached.clear();
                            endReached.add(true);
                            LogUtils.debug(logTag, "loaded=" + endReached);
                        }
                        // This is the method parameter captured when the request was sent, not the
                        // page field, so the reply is handled by the page it actually asked for.
                        if (page == 1) {
                            dataList.clear();
                        }
                        // Rows are appended in the order the server returned them.
                        for (MyGuanzhuBean.DataBean data : recommendBean.getData()) {
                            dataList.add(data);
                            LogUtils.debug(logTag, "list.siae=" + dataList.size());
                        }

                        if (page == 1) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // This is the index of the first newly appended item. For example,
                            // with 40 items after appending 20, the insert is at index 20. The
                            // call reports every appended row.
                            adapter.notifyItemRangeInserted(dataList.size() - recommendBean.getData().size(), recommendBean.getData().size());
                        }
                        LogUtils.debug(logTag, "list=+" + dataList.size());
                        // A status of -1 only adds a toast with the server message; the rows above
                        // have already been processed.
                        if (status == -1) {
                            ToastUtils.show(AttentionMeActivity.this, msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.debug(logTag, "onError=" + e);
                        setRefreshing(false);
                        addSwipeLayout.setRefreshing(false);
                        ToastUtils.show(AttentionMeActivity.this, "网络异常，请稍后重试！");
                    }
                });
    }

    //获取对方关注列表数据
    public void loadFollowingByUser(int userid, int page) {
        // Same reply handling as loadFollowList, with the target user's id added to the request;
        // this path does not set the "isload" preference.
        OkGo.<String>post(AppConfig.BASE_URL + "user/user_follow_list_by_user")
                .params("page", page).params("page_size", pageSize).params("user_id", userid)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        setRefreshing(false);
                        Gson gson = new Gson();
                        MyGuanzhuBean recommendBean = new MyGuanzhuBean();
                        recommendBean = gson.fromJson(s, MyGuanzhuBean.class);
                        int status = recommendBean.getStatus();
                        String msg = recommendBean.getMsg();
                        if (!(recommendBean.getData().size() < pageSize)) {
                            endReached.clear();
                            endReached.add(false);
                        } else {
                            endReached.clear();
                            endReached.add(true);
                            LogUtils.debug(logTag, "loaded=" + endReached);
                        }
                        if (page == 1) {
                            dataList.clear();
                        }
                        for (MyGuanzhuBean.DataBean data : recommendBean.getData()) {
                            dataList.add(data);
                            LogUtils.debug(logTag, "list.siae=" + dataList.size());
                        }

                        if (page == 1) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // Start index of the appended rows, calculated the same way as in
                            // loadFollowList.
                            adapter.notifyItemRangeInserted(dataList.size() - recommendBean.getData().size(), recommendBean.getData().size());
                        }
                        LogUtils.debug(logTag, "list=+" + dataList.size());
                        if (status == -1) {
                            ToastUtils.show(AttentionMeActivity.this, msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.debug(logTag, "onError=" + e);
                        setRefreshing(false);
                        addSwipeLayout.setRefreshing(false);
                        ToastUtils.show(AttentionMeActivity.this, "网络异常，请稍后重试！");
                    }
                });
    }

    @Override
    public void onItemChildClick(View v, int position) {
        switch (v.getId()) {
            case R.id.tv_name:
                if (NetworkUtil.isNetworkAvailable(this)) {
                    // Opening your own profile from here is refused with a toast; any other user
                    // id opens IntroActivity with that id.
                    if (dataList.get(position).getUser_id() != AppConfig.userId) {
                        Intent intent = new Intent(AttentionMeActivity.this, IntroActivity.class);
                        intent.putExtra("userid", dataList.get(position).getUser_id());
                        startActivity(intent);
                    } else {
                        ToastUtils.show(this, "这是你本人哦");
                    }
                } else
                    ToastUtils.show(this, "网络异常！");
                break;

            case R.id.iv_touxiang:
                if (NetworkUtil.isNetworkAvailable(this)) {
                    if (dataList.get(position).getUser_id() != AppConfig.userId) {
                        Intent intent = new Intent(AttentionMeActivity.this, IntroActivity.class);
                        intent.putExtra("userid", dataList.get(position).getUser_id());
                        startActivity(intent);
                    } else {
                        ToastUtils.show(this, "这是你本人哦");
                    }
                } else ToastUtils.show(this, "网络异常！");
                break;

            // In the own-follows list every row is already followed, so the button always
            // unfollows. In another user's list, is_follow 0 follows (unless the row is yourself)
            // and 1 unfollows; other values do nothing.
            case R.id.btn_guanzhu:
                if (type == 0) {
                    cancelFollow(dataList.get(position).getUser_id(), position);
                } else {
                    if (dataList.get(position).getIs_follow() == 0) {
                        if (dataList.get(position).getUser_id() != AppConfig.userId) {

                            followUser(dataList.get(position).getUser_id(), position);
                        } else {
                            ToastUtils.show(this, "这是你本人哦!");
                        }
                    } else if (dataList.get(position).getIs_follow() == 1) {
                        cancelFollow(dataList.get(position).getUser_id(), position);
                    }
                }
                break;
        }
    }

    /**
     * Posts the change to the layout's message queue, so it also works when called from onCreate
     * before the view has been laid out.
     */
    public void setRefreshing(final boolean refreshing) {
        addSwipeLayout.post(new Runnable() {
            @Override public void run() {
                addSwipeLayout.setRefreshing(refreshing);
            }
        });
    }

    //关注用户
    public void followUser(int followuserid, final int position) {
        // On status 1 the row's is_follow becomes 1 and only that row is redrawn; any other status
        // shows a failure toast.
        OkGo.<String>post(AppConfig.BASE_URL + "user/user_follow")
                .params("follow_user_id", followuserid).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseBean baseBean = new BaseBean();
                        baseBean = gson.fromJson(s, BaseBean.class);
                        int status = baseBean.getStatus();
                        LogUtils.debug(logTag, "status=" + status);
                        if (status == 1) {
                            ToastUtils.show(AttentionMeActivity.this, "已经关注！");
                            dataList.get(position).setIs_follow(1);
                            adapter.notifyItemChanged(position);
                        } else {
                            ToastUtils.show(AttentionMeActivity.this, "关注失败，请稍后重试！");
                        }

                    }
                });
    }

    //取消关注用户
    public void cancelFollow(int followuserid, final int position) {
        // On status 1 the own-follows list removes the row, because it only shows followed users.
        // Another user's list keeps the row and sets is_follow to 0.
        OkGo.<String>post(AppConfig.BASE_URL + "user/user_follow_delete")
                .params("follow_user_id", followuserid).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseBean baseBean = new BaseBean();
                        baseBean = gson.fromJson(s, BaseBean.class);
                        int status = baseBean.getStatus();
                        LogUtils.debug(logTag, "status=" + status);
                        if (status == 1) {
                            ToastUtils.show(AttentionMeActivity.this, "已经取消关注！");
                            if (type == 0) {
                                dataList.remove(position);
                                adapter.notifyItemRemoved(position);
                            } else {
                                dataList.get(position).setIs_follow(0);
                                adapter.notifyItemChanged(position);
                            }
                        } else {
                            ToastUtils.show(AttentionMeActivity.this, "取消关注失败，请稍后重试！");
                        }

                    }
                });
    }
}
