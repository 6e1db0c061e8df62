/*
 * Shows a paged, pull-to-refresh list of a user's fans and lets the viewer follow or unfollow each
 * fan in place. onCreate reads the "type" and "userid" extras, starts the first page request, then
 * builds the list, adapter and swipe layout in setupViews. Type 0 loads through loadFans and type
 * 1 through loadTaFans with the target user id. Both loaders share the page counter, the fans list
 * and the one-element loadedFlags list that the adapter also holds. Scrolling to the last row asks
 * for the next page, and a swipe starts again from page 1.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.util.NetworkUtil;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.MyFansBean;
import com.zaldelor.todayqiwen.ui.adapter.FansAdapter;
import com.zaldelor.todayqiwen.ui.widget.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FansActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FansAdapter.OnItemClickListener {
    /**
     * Builds the list UI and creates fans and adapter. The loader callbacks write to fans and
     * notify adapter, so both must exist before any reply is handled.
     */
    public void setupViews() {

        // Type 0 gets the title for the viewer's own fans; any other type gets the other title.
        if (type == 0) setTitle("我的粉丝");
        else setTitle("Ta的粉丝");
        setTitleSize(23);
        setLeftBack(0, false);

        // Kept in a field because onScrolled asks it for the last visible position.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mSwipeLayout.setOnRefreshListener(this);

        ListDividerDecoration divider = new ListDividerDecoration(
                this, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(divider);
        // Four colors that the swipe spinner cycles through while refreshing.
        mSwipeLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        /***上拉加载*/

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);

                // Loads more only when scrolling has stopped and the last visible row is the final
                // one: with 20 rows, position 19 + 1 == 20. loadedFlags holds one entry written by
                // the last reply, and true means that reply was short, so no page follows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisiblePosition + 1 == adapter.getItemCount()) {
                    //判断各个条件是否加载更多
                    if (!loadedFlags.get(0)) {
                        // page is bumped before the request; a failed load steps it back, so the
                        // failed page is requested again by this path.
                        page++;
                        // Picks the same loader by type as onCreate, so load-more stays on the
                        // same endpoint.
                        if (type == 0)
                            loadFans(page);
                        else if (type == 1)
                            loadTaFans(targetUserId, page);
                        adapter.notifyDataSetChanged();
                    }
                    LogUtils.d(tag, "1 --list.size=" + fans.size());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Updated on every scroll step, so the idle check in onScrollStateChanged sees the
                // position where scrolling stopped.
                firstVisiblePosition = layoutManager.findLastVisibleItemPosition();

            }
        });

        // 设置 Adapter
        fans = new ArrayList<MyFansBean.DataBean>();
        // The adapter gets the same fans and loadedFlags instances, so the loaders' in-place
        // changes reach it without passing new lists.
        adapter = new FansAdapter(fans, loadedFlags, this);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {

        switch (view.getId()) {
            case R.id.rl_yonghu:
                if (NetworkUtil.isNetworkAvailable(this)) {

                    Intent startIntentRank = new Intent(FansActivity.this, IntroActivity.class);
                    // Passes the fan's id under "userid", the same key this activity reads into
                    // targetUserId.
                    startIntentRank.putExtra("userid", fans.get(position).getFans_id());
                    startActivity(startIntentRank);
                    // finishActivities runs on the app instance after the new activity is started.
                    MyApp.getInstance().finishActivities();
                } else {
                    ToastUtils.show(this, "网络异常！");
                }
                break;
            case R.id.bt_guanzhu:

                // An is_follow of 0 leads to follow and 1 to cancelFollow; any other value does
                // nothing.
                if (fans.get(position).getIs_follow() == 0) {
                    // Compared with AppConfig.userId so the viewer cannot follow themselves from
                    // their own entry.
                    if (fans.get(position).getFans_id() != AppConfig.userId) {
                        follow(fans.get(position).getFans_id(), position);
                    } else ToastUtils.show(this, "这是你本人哦!");
                } else if (fans.get(position).getIs_follow() == 1) {
                    cancelFollow(fans.get(position).getFans_id(), position);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Resets to page 1, so the reply clears and replaces the list. The delayed message stops the
     * spinner after 2000 ms even if no reply has cleared it by then.
     */
    @Override public void onRefresh() {

        page = 1;
        if (type == 0)
            loadFans(page);
        else if (type == 1)
            loadTaFans(targetUserId, page);
        adapter.notifyDataSetChanged();

        handler.sendEmptyMessageDelayed(SWIPE_REFRESH_STOP, 2000);
    }

    /**
     * Posts the change to mSwipeLayout's message queue, so it runs on the UI thread after pending
     * layout work. onCreate uses it to show the spinner, and the callbacks use it to hide it.
     */
    public void setRefreshing(final boolean isRefreshing) {
        // 生成一个runnable对象,内容是把传递进来的isRefreshing当作setRefreshing()方法的参数
        Runnable runnable = new Runnable() {

            @Override
            public void run() {

                mSwipeLayout.setRefreshing(isRefreshing);
            }
        };
        // 通过post把该runnable对象传递给UI线程
        mSwipeLayout.post(runnable);
    }

    /**
     * 取消关注用户
     *
     * @param f_user_id 被取消关注的用户id
     */
    public void cancelFollow(final int f_user_id, final int position) {
        // On status 1 sets the row's is_follow to 0 and redraws only that row; any other status
        // only shows a toast. The row is found by the position captured when the button was
        // clicked.
        OkGo.post(AppConfig.BASE_URL + "user/user_follow_delete")        // 请求方式和请求url
                .params("follow_user_id", f_user_id)                        // 请求参数
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)                // 缓存模式
                .execute(new StringCallback() {
                    // Only the network reply comes here: a cached one goes to onCacheSuccess,
                    // which is not overridden.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Gson gson = new Gson();
                        BaseBean baseBean = new BaseBean();
                        baseBean = gson.fromJson(s, BaseBean.class);
                        int status = baseBean.getStatus();
                        LogUtils.d(tag, "status=" + status);
                        if (status == 1) {
                            ToastUtils.show(FansActivity.this, "已经取消关注！");
                            fans.get(position).setIs_follow(0);
                            adapter.notifyItemChanged(position);

                        } else {
                            ToastUtils.show(FansActivity.this, "取消关注失败，请稍后重试！");
                        }
                    }
                });
    }

    /**
     * 关注用户
     *
     * @param f_user_id 被关注的用户id
     */
    public void follow(final int f_user_id, final int position) {
        // Mirrors cancelFollow on a different endpoint: status 1 sets is_follow to 1 and redraws
        // that row, and any other status only shows a toast.
        OkGo.post(AppConfig.BASE_URL + "user/user_follow")        // 请求方式和请求url
                .params("follow_user_id", f_user_id)                        // 请求参数
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)                // 缓存模式
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseBean baseBean = new BaseBean();
                        baseBean = gson.fromJson(s, BaseBean.class);
                        int status = baseBean.getStatus();
                        LogUtils.d(tag, "status=" + status);
                        if (status == 1) {
                            ToastUtils.show(FansActivity.this, "已经关注！");
                            fans.get(position).setIs_follow(1);
                            adapter.notifyItemChanged(position);
                        } else {
                            ToastUtils.show(FansActivity.this, "关注失败，请稍后重试！");
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing "type" extra defaults to 0 (own fans). A missing "userid" becomes -1.
        type = intent.getIntExtra("type", 0);
        targetUserId = intent.getIntExtra("userid", -1);

        // page is still 1 from its initializer here, so this asks for the first page.
        if (type == 0) {
            loadFans(page);
            LogUtils.d(tag, " getfans(page);");
        } else if (type == 1) {
            loadTaFans(targetUserId, page);
            LogUtils.d(tag, "  getTAfans(tauserid ,page);");
        }

        LogUtils.d(tag, "type=" + type + "----tauserid=" + targetUserId);
        setupViews();
        // The spinner shows until the first reply or error turns it off.
        setRefreshing(true);
    }

    /**
     * The parameter shadows the page field. The callbacks use the value captured when the request
     * was made, not the field's current value.
     */
    public void loadFans(final int page) {
        OkGo.post(AppConfig.BASE_URL + "user/user_fans_list")        // 请求方式和请求url
                .params("page", page)                        // 请求参数
                .params("page_size", pageSize)                        // 请求参数
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)                // 缓存模式
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // Runs on the network reply only; a cached one goes to onCacheSuccess,
                        // which is not overridden.
                        setRefreshing(false);

                        Gson gson = new Gson();
                        MyFansBean myFansBean = new MyFansBean();

                        myFansBean = gson.fromJson(s, MyFansBean.class);
                        int status = myFansBean.getStatus();
                        String msg = myFansBean.getMsg();

                        //####加载分页
                        if (myFansBean.getData().size() < pageSize) {

                            // A reply shorter than pageSize marks the last page. With pageSize 20,
                            // a reply of 7 items sets the flag to true and stops load-more, while
                            // exactly 20 leaves it false, so one more request can follow. The list
                            // is cleared and refilled rather than replaced, so the adapter's
                            // reference stays valid.
                            loadedFlags.clear();
                            loadedFlags.add(true);
                            LogUtils.d(tag, "loaded=" + String.valueOf(loadedFlags));
                        } else {
                            loadedFlags.clear();
                            loadedFlags.add(false);
                        }

                        // Page 1 replaces the list; later pages are appended.
                        if (page == 1)
                            fans.clear();

                        // Appends the rows in the order the server sent them.
                        for (MyFansBean.DataBean dataBean : myFansBean.getData()) {
                            fans.add(dataBean);
                        }
                        LogUtils.d(tag, "list.size=" + fans.size());

                        // Later pages notify only the new range. With 40 rows before and 20
                        // received, fans.size() is 60, so the range starts at 60 - 20 = 40 with a
                        // count of 20.
                        if (page == 1)
                            adapter.notifyDataSetChanged();
                        else
                            adapter.notifyItemRangeInserted(fans.size() - myFansBean.getData().size(), myFansBean.getData().size());
                        LogUtils.d(tag, "list=+" + fans.size());
                        // A status of -1 only adds a toast with the server's msg; the rows above
                        // have already been applied.
                        if (status == -1) {
                            ToastUtils.show(FansActivity.this, msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Page 1 is never stepped back. A failure on page 3 sets the field to 2,
                        // so the next scroll to the bottom increments it and asks for 3 again.
                        if (page > 1) {
                            FansActivity.this.page = page - 1;
                        }
                        setRefreshing(false);
                        mSwipeLayout.setRefreshing(false);
                        ToastUtils.show(FansActivity.this, "网络异常，请稍后重试！");
                    }
                });
    }

    /**
     * Works like loadFans but also sends user_id and posts to the endpoint for another user's
     * fans; the reply handling is the same step for step.
     */
    public void loadTaFans(int user_id, final int page) {
        OkGo.post(AppConfig.BASE_URL + "user/user_fans_list_by_user")        // 请求方式和请求url
                .params("user_id", user_id)                        // 请求参数
                .params("page", page)                        // 请求参数
                .params("page_size", pageSize)                        // 请求参数
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)                // 缓存模式
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        setRefreshing(false);

                        Gson gson = new Gson();
                        MyFansBean myFansBean = new MyFansBean();

                        myFansBean = gson.fromJson(s, MyFansBean.class);
                        int status = myFansBean.getStatus();
                        String msg = myFansBean.getMsg();

                        //####加载分页
                        if (myFansBean.getData().size() < pageSize) {

                            // Same rule as in loadFans: a reply shorter than pageSize marks the
                            // last page.
                            loadedFlags.clear();
                            loadedFlags.add(true);
                            LogUtils.d(tag, "loaded=" + String.valueOf(loadedFlags));
                        } else {
                            loadedFlags.clear();
                            loadedFlags.add(false);
                        }

                        // As in loadFans, page 1 replaces the list and later pages append to it.
                        if (page == 1)
                            fans.clear();

                        for (MyFansBean.DataBean dataBean : myFansBean.getData()) {
                            fans.add(dataBean);
                        }
                        LogUtils.d(tag, "list.size=" + fans.size());

                        if (page == 1)
                            adapter.notifyDataSetChanged();
                        else
                            adapter.notifyItemRangeInserted(fans.size() - myFansBean.getData().size(), myFansBean.getData().size());
                        LogUtils.d(tag, "list=+" + fans.size());
                        if (status == -1) {
                            ToastUtils.show(FansActivity.this, msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same rollback as in loadFans: only pages after 1 step the shared counter
                        // back by one.
                        if (page > 1) {
                            FansActivity.this.page = page - 1;
                        }
                        setRefreshing(false);
                        mSwipeLayout.setRefreshing(false);
                        ToastUtils.show(FansActivity.this, "网络异常，请稍后重试！");
                    }
                });
    }

    /**
     * Assigned by ButterKnife.bind in onCreate through FansActivity_ViewBinding. Package-private
     * so that class can write them.
     */
    @BindView(R.id.lv_fans)    RecyclerView  mRecyclerView; // 声明RecyclerView对象

    @BindView(R.id.id_swipe_ly)    SwipeRefreshLayout mSwipeLayout;

    private LinearLayoutManager layoutManager;

    /**
     * A list rather than a boolean, so the adapter shares the same object and sees each reply's
     * value.
     */
    private List<Boolean> loadedFlags = new ArrayList<>(); // 标记是否已全部加载

    private FansAdapter adapter;

    private List<MyFansBean.DataBean> fans; // RecyclerView列表中数据的集合

    /**
     * Shared by the scroll listener, onRefresh and the error rollback in both loaders.
     */
    private int page = 1;//页码数从一开始

    /**
     * Sent with every list request and also used as the threshold that marks the last page.
     */
    private int pageSize = 20;
    private static final int SWIPE_REFRESH_STOP = 0x110;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage also runs
     * there and may touch mSwipeLayout.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case SWIPE_REFRESH_STOP: {
                    mSwipeLayout.setRefreshing(false);
                    break;
                }
                default:
                    break;
            }
        }
    };

    private String tag = "FansActivity";
    /**
     * Despite the name, this holds the last visible position, which the scroll listener

     * compares against the last row index.
     */
    private int firstVisiblePosition;//用于判断是否滑到底部加载更多

    /**
     * Type 0 loads the viewer's own fans and 1 another user's; any other value starts no load in
     * onCreate or onRefresh.
     */
    private int type;   //type=1 请求Ta的粉丝

    /**
     * Sent as user_id by loadTaFans; -1 when the "userid" extra is absent.
     */
    private int targetUserId;  //请求Ta的粉丝要传值给服务器
}
