/*
 * Shows a paged list of recommended users with pull-to-refresh, load-more on scroll and a follow
 * button per row. onCreate binds views, sets the title and a search icon, builds the list and then
 * calls onRefresh to load page 1. onRefresh replaces userList with the first page, and stopping at
 * the last item advances page so that loadMoreUsers appends the next one; both post page and
 * page_size to the same endpoint. userList is shared with UserAdapter, so each change to it is
 * followed by a matching notify call. Row taps open IntroActivity, and follow taps flip is_follow
 * once the server confirms.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.UserListBean;
import com.zaldelor.todayqiwen.ui.adapter.UserAdapter;
import com.zaldelor.todayqiwen.ui.widget.ListDividerDecoration;
import com.zaldelor.todayqiwen.utils.ActivityUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as its own refresh listener and as the adapter's click listener, so both kinds of
 * callback work on this activity's fields.
 */
public class AddGuanzhuActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, UserAdapter
        .OnItemClickListener {

    @BindView(R.id.add_recyclerView)
    RecyclerView addRecyclerView;
    @BindView(R.id.add_swipeLayout)
    SwipeRefreshLayout addSwipeLayout;

    /**
     * Despite the name, this holds the last visible adapter position, updated on every scroll
     * event and compared with the item count to decide on load-more.
     */
    private int                      firstVisiblePosition;
    private LinearLayoutManager      layoutManager;
    private UserAdapter              adapter;
    /**
     * The same list instance is given to UserAdapter, so it is only changed in place and each
     * change is followed by a notify call.
     */
    private ArrayList<UserListBean.DataBean> userList;
    /**
     * Items requested per page; a shorter reply hides the load-more footer, and scrolling only
     * loads more once the list holds at least this many users.
     */
    private int    pageSize   = 15;
    /**
     * 1-based number of the last requested page; onRefresh resets it to 1, and a failed load-more
     * rolls it back.
     */
    private int    page       = 1;
    private String logTag     = "AddGuanzhuActivity";
    /**
     * Blocks a second load-more while one is in flight; it is set before the request and cleared
     * in onAfter whatever the outcome.
     */
    private boolean loading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_guanzhu);
        ButterKnife.bind(this);
        setTitle("推荐关注");
        setTitleSize(18.0F);
        setRightIcon(R.drawable.tabbar_icon_seacher, true);

        // initRecyclerView must run before onRefresh, because the refresh callback writes into
        // userList and adapter, which are created there.
        initRecyclerView();
        onRefresh();
    }

    /**
     * Chooses the endpoint from the row's current is_follow: 0 posts to user_follow, anything else
     * to user_follow_delete, both with the row's user id. The local flag flips and the row is
     * redrawn only when the reply has status 1; another status changes nothing, and a failed
     * request only shows a toast.
     */
    private void toggleFollow(final int position) {
        if (userList.get(position).getIs_follow() == 0) {
            OkGo.post(AppConfig.BASE_URL + "user/user_follow").params("follow_user_id",
                    userList.get(position).getUser_id()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    BaseBean b = new Gson().fromJson(s, BaseBean.class);
                    if (b.getStatus() == 1) {
                        userList.get(position).setIs_follow(1);
                        adapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    ToastUtils.show(AddGuanzhuActivity.this, "请求关注失败");
                }
            });
        } else {
            OkGo.post(AppConfig.BASE_URL + "user/user_follow_delete").params("follow_user_id",
                    userList.get(position).getUser_id()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    BaseBean b = new Gson().fromJson(s, BaseBean.class);
                    if (b.getStatus() == 1) {
                        userList.get(position).setIs_follow(0);
                        adapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    ToastUtils.show(AddGuanzhuActivity.this, "请求取消关注失败");
                }
            });
        }
    }

    /**
     * 初始化list
     */
    private void initRecyclerView() {
        // The refresh spinner cycles through these four colours.
        addSwipeLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light, android.R
                .color.holo_orange_light, android.R.color.holo_red_light);

        addSwipeLayout.setOnRefreshListener(this);
        // The spinner's resting end position is 24dp from the top, converted to pixels for the
        // device's screen density.
        addSwipeLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addRecyclerView.setLayoutManager(layoutManager);
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration(this, LinearLayoutManager.VERTICAL);
        addRecyclerView.addItemDecoration(listDividerDecoration);
        addRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more is checked only when scrolling stops. It needs the last visible
                // position plus one to equal the adapter's item count (the final item is on
                // screen), at least pageSize users already listed (size above 14) and no load
                // running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑到最后一条时加载下一页
                    if ((firstVisiblePosition + 1) == adapter.getItemCount() && userList.size() > pageSize - 1
                            && !loading) {
                        // Set before the request so later idle events cannot start duplicate loads
                        // of the same page.
                        loading = true;
                        // page is advanced before the request and rolled back if the request
                        // fails.
                        page++;
                        loadMoreUsers();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll event so the idle check sees the position where
                // scrolling settled.
                firstVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        userList = new ArrayList<>();
        // The activity registers itself for item clicks, which are routed to onItemChildClick.
        adapter = new UserAdapter(userList, this);
        adapter.setOnItemClickListener(this);
        addRecyclerView.setAdapter(adapter);

        // 关闭条目变化动画，防止刷新时闪烁
        ((SimpleItemAnimator) addRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 加载更多用户
     */
    private void loadMoreUsers() {
        // Requests the page the scroll listener already advanced. With status 1 and a non-empty
        // batch, it appends the batch and shows the footer only if the batch was full. An empty
        // batch leaves the list alone and shows a toast, and any other status does nothing.
        OkGo.post(AppConfig.BASE_URL + "content/get_recommend_user_list").
                params("page", page).
                params("page_size", pageSize).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UserListBean u = new Gson().fromJson(s, UserListBean.class);
                        if (u.getStatus() == 1) {
                            LogUtils.log(logTag, "userlist= " + u.getData().size());
                            if (u.getData().size() > 0) {
                                if (u.getData().size() < pageSize) {
                                    // 加载更多的条目如果少于page_size，不显示加载更多
                                    adapter.setShowLoadMore(false);
                                } else {
                                    adapter.setShowLoadMore(true);
                                }
                                userList.addAll(u.getData());
                                // Only the new range is announced: with 15 users and a 15-item
                                // batch, the list grows to 30 and positions 15 to 29 are inserted.
                                adapter.notifyItemRangeInserted(userList.size() - u.getData().size(), u.getData().size());
                            } else {
                                ToastUtils.show(getApplicationContext(), "没有更多的数据了");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Page never drops below 1, and the next load-more asks for the same page
                        // again.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // onAfter runs after success or error, so the scroll listener can start
                        // the next load either way.
                        loading = false;
                    }
                });
    }


    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Resets paging and asks for page 1. The list is cleared and refilled only when the reply
        // has status 1 and at least one user, so an empty or failed reply keeps the old rows on
        // screen. onAfter stops the spinner in every case, including the first load from onCreate.
        page = 1;
        OkGo.post(AppConfig.BASE_URL + "content/get_recommend_user_list").params("page", 1).
                params("page_size", pageSize).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                UserListBean u = new Gson().fromJson(s, UserListBean.class);
                if (u.getStatus() == 1) {
                    if (u.getData().size() > 0) {
                        if (u.getData().size() < pageSize) {
                            // 加载更多的条目如果少于page_size，不显示加载更多
                            adapter.setShowLoadMore(false);
                        } else {
                            adapter.setShowLoadMore(true);
                        }
                        userList.clear();
                        userList.addAll(u.getData());
                        // The whole list was replaced, so a full refresh is announced instead of a
                        // range.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                addSwipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Dispatches on the clicked child's id: the row container opens IntroActivity, the follow
     * button toggles follow state, and any other id is ignored.
     */
    @Override
    public void onItemChildClick(View view, int position) {
        Log.e(logTag, "ceshi onclick =" + position + "  view =" + view.getId() + "Is_follow =" + userList.get(position)
                .getIs_follow());
        switch (view.getId()) {
            case R.id.rl_tuijian:
                Intent intent = new Intent(this, IntroActivity.class);
                // user_id arrives as a string and must be numeric, or parseInt throws
                // NumberFormatException.
                intent.putExtra("userid", Integer.parseInt(userList.get(position).getUser_id()));
                startActivity(intent);
                break;
            case R.id.btn_guanzhu:
                toggleFollow(position);
                break;
        }
    }

    /**
     * Runs for the search icon that onCreate set on the right of the title bar.
     */
    @Override
    protected void onRightClick() {
        ActivityUtils.startActivity(this, SousuoActivity.class);
    }
}
