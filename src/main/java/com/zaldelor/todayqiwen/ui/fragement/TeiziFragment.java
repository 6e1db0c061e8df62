/*
 * Shows one user's posts in a vertical list, with pull-to-refresh at the top and paged loading
 * once scrolling stops on the last row, and lets the viewer like, step on, share, comment on, open
 * and, on their own list, delete posts. Rows flow from loadVoidList into dataList, which
 * TeiziAdapter2 shares by reference along with loadedFlags and loadedPages. After the first page
 * arrives, row 0 of dataList is an empty placeholder and server items start at index 1. Like,
 * step-on and delete replies find their row again by content id and notify only that row. The
 * loading flag keeps refresh and paging from issuing overlapping list requests.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.lzy.widget.HeaderScrollHelper;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.TeiziMeBean;
import com.zaldelor.todayqiwen.bean.ZancaiBean;
import com.zaldelor.todayqiwen.ui.activity.PingJiaActivity;
import com.zaldelor.todayqiwen.ui.activity.PlayShipinActivity;
import com.zaldelor.todayqiwen.ui.activity.ShowImageActivity;
import com.zaldelor.todayqiwen.ui.adapter.TeiziAdapter2;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.ui.widget.dialog.ConfirmDialog;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.util.LongPressListener;
import com.zaldelor.todayqiwen.util.NetworkUtil;
import com.zaldelor.todayqiwen.util.ShareUtil;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Also serves as HeaderScrollHelper.ScrollableContainer, so the enclosing header scroll can ask
 * which view scrolls, and as the adapter's click listener for the child views of each row.
 */
public class TeiziFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, HeaderScrollHelper.ScrollableContainer, TeiziAdapter2.TeiziItemClickListener {

    @BindView(R.id.rl_tz)
    LinearLayout rlTz;
    private List<TeiziMeBean.DataBean> dataList;
    /**
     * Every parsed page reply in arrival order; it is cleared when page 1 is reloaded and is
     * handed to the adapter.
     */
    private List<TeiziMeBean> loadedPages;
    /**
     * Holds a single element once a page has loaded: true when the last reply had fewer than
     * pageSize items, meaning no more pages. The paging listener reads index 0, and the adapter
     * gets the same list instance.
     */
    private List<Boolean> loadedFlags = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private TeiziAdapter2 adapter;
    /**
     * Set from the layout manager on every scroll and compared with the adapter's item count when
     * scrolling stops.
     */
    private int lastVisibleItem;
    private String pendingTitle = null;
    /**
     * Set by refresh and paging before a list request and cleared by its onSuccess or onError, so
     * only one such request runs at a time.
     */
    private boolean loading = false;
    private String logTag = "TeiziFragment";
    /**
     * 1-based page number: reset to 1 by onRefresh and incremented before each paging request.
     */
    private int page = 1;
    private int pageSize = 10;
    private View rootView;
    /**
     * 0 when no id was passed in the arguments; it is compared with AppConfig.userId to decide
     * whether long-press delete is offered.
     */
    private int userId;
    private int clickedPosition;
    private ConfirmDialog deleteDialog;
    /**
     * Id of the post last acted on; the delete dialog's confirm button reads this field when
     * clicked, so the long-press handler sets it before showing the dialog.
     */
    private int contentId;
    @BindView(R.id.teizi_recyclerView)
    RecyclerView mteiziRecyclerView;


    @Override
    public void onRefresh() {
            // A pull while a request is running is ignored; that request's callback clears the
            // spinner instead.
            if (!loading) {
                page = 1;
                LogUtils.d(logTag, "useri11111d=" + userId);
                loading = true;
                loadVoidList(userId, page);
            }
    }


    /**
     * 点赞
     */
    public void likeContent(final int contentId) {
        // Reports a like; on success the row gets is_like 1 and the server's new count, otherwise
        // the server's msg is shown.
        PostRequest postRequest = OkGo.<String>post(AppConfig.BASE_URL + "content/content_like")//
                .params("content_id", contentId)//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(new StringCallback() {


            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    Gson gson = new Gson();
                    ZancaiBean zancaiBean = gson.fromJson(s, ZancaiBean.class);
                    int status = zancaiBean.getStatus();
                    String msg = zancaiBean.getMsg();
                    if (status == 1) {
                        String top_count = zancaiBean.getData().getTop_count();
                        //只用诸如RecyclerView这样的调用notifyItemChanged(position)方法才会避免对未改变数据项的重新渲染
                        int position = findPosition(contentId);
                        if (position >= 0) {
                            dataList.get(position).setIs_like(1);
                            dataList.get(position).setTop_count(top_count);
                            adapter.notifyItemChanged(position);
                        }
                    } else {
                        ToastUtils.show(getActivity(), msg);
                    }
                }
            }
        });

    }

    /**
     * Requests one page of the given user's posts and either rebuilds the list (page 1) or appends
     * to it, then updates the end-of-list flag and the adapter.
     */
    public void loadVoidList(int userId, final int page) {
        LogUtils.d(logTag, "userid=" + this.userId);
        PostRequest postRequest = OkGo.<String>post(AppConfig.BASE_URL + "user/get_void_list_by_user")//
                .params("user_id", userId)
                .params("page", page)
                .params("page_size", pageSize)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Cleared first, so any reply, even a null body or a non-1 status, re-enables
                // refresh and paging.
                loading = false;
                refreshLayout.setRefreshing(false);//取消正在刷新的状态
                if (s != null) {
                    Gson gson = new Gson();
                    TeiziMeBean duanziBean = gson.fromJson(s, TeiziMeBean.class);
                    int status = duanziBean.getStatus();
                    if (status == 1) {
                        // With pageSize 10, a reply of 7 items sets the flag to true and stops
                        // paging; exactly 10 sets false, so the next page is requested even if it
                        // turns out empty.
                        if (duanziBean.getData().size() < pageSize) {
                            loadedFlags.clear();
                            loadedFlags.add(true);

                            LogUtils.d(logTag, "loaded=" + loadedFlags);
                        } else {
                            loadedFlags.clear();
                            loadedFlags.add(false);
                            LogUtils.d(logTag, "loaded22=" + loadedFlags);

                        }

                        LogUtils.d(logTag, " duanziBean.getData()=" + duanziBean.getData().size());
                        // This page is the request's own final parameter, not the field, so each
                        // reply is handled as the page it asked for.
                        if (page == 1) {
                            // Page 1 empties both lists and re-adds the placeholder, keeping
                            // server items from index 1.
                            dataList.clear();
                            loadedPages.clear();
                            //第一项为空的占位数据
                            dataList.add(new TeiziMeBean.DataBean());

                        }

                        for (TeiziMeBean.DataBean datas : duanziBean.getData()) {
                            dataList.add(datas);
                        }

                        loadedPages.add(duanziBean);

                        setRefreshingSafely(false); //取消正在加载的状态
                        // Page 1 redraws everything; later pages insert only the new range.
                        // Example: 11 rows (placeholder plus 10) and 10 new items give size 21, so
                        // the insert starts at 21 - 10 = 11 with count 10.
                        if (page == 1) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(dataList.size() - duanziBean.getData().size(), duanziBean.getData().size());
                            // The footer row after the items may now say that all is loaded.
                            adapter.notifyItemChanged(dataList.size());
                        }
                    } else if (status == -1) {
                        ToastUtils.show(getActivity(),"获取数据失败，稍后重试");
                    }

                }
            }

            // On failure the flag and both spinner paths are reset so the user can pull or scroll
            // to try again.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.d(logTag, "onError=" + e);
                loading = false;
                setRefreshingSafely(false); //取消正在加载的状态
                refreshLayout.setRefreshing(false);//取消正在刷新的状态
                ToastUtils.show(getActivity(), "网络异常，请稍后重试！");

            }
        });

    }

    /**
     * Branches on the id of the tapped child view; position indexes dataList directly, so it
     * follows the same placeholder-at-0 layout as the adapter.
     */
    @Override
    public void onItemClick(View view, int position) {
        int i = view.getId();
        // The avatar or the name opens the poster's profile picture full-screen.
        if (i == R.id.iv_head || i == R.id.tv_name) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putExtra("URL", dataList.get(position).getProfile_pic_path());
            startActivity(intent);

        } else if (i == R.id.iv_play) {
            // Opening the player also reports a play to the server.
            Intent intent = new Intent(getActivity(), PlayShipinActivity.class);
            intent.putExtra("Video_url", dataList.get(position).getVoid_name_path());
            intent.putExtra("VideoPic_url", dataList.get(position).getVoid_first_pic_path());
            startActivity(intent);
            updateClickCount(dataList.get(position).getId());

        } else if (i == R.id.rl_dz) {
            contentId = dataList.get(position).getId();
            //1表示顶  0表示未顶
            if (dataList.get(position).getIs_hate() == 0) {
                if (dataList.get(position).getIs_like() == 0) {
                    contentId = dataList.get(position).getId();
                }
                likeContent(contentId);
            }
            LogUtils.d(logTag, "position=" + position);

        } else if (i == R.id.rl_cai) {
            contentId = dataList.get(position).getId();
            // Mirror of the like case: a step-on is sent only while the post is not liked.
            if (dataList.get(position).getIs_like() == 0) {
                if (dataList.get(position).getIs_hate() == 0) {
                    contentId = dataList.get(position).getId();
                }
                stepOnContent(contentId);
            }

        } else if (i == R.id.rl_zf) {
            contentId = dataList.get(position).getId();
            // Shares the post's text, id and type through ShareUtil.
            ShareUtil.share(getActivity(), dataList.get(position).getContent(), dataList.get(position).getId(), dataList.get(position).getType());

        } else if (i == R.id.rl_pl) {
            // The comment screen opens only when the device reports a connection.
            if (NetworkUtil.isConnected(getActivity())) {
                contentId = dataList.get(position).getId();
                Intent intent = new Intent(getActivity(), PingJiaActivity.class);
                intent.putExtra("contentid", contentId);
                startActivity(intent);
            } else {
                ToastUtils.show(getActivity(), "网络异常！");
            }
        } else if (i == R.id.iv_teizitu) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            // Only the first image of the post is opened.
            intent.putExtra("URL", dataList.get(position).getImage_name_path().get(0));
            startActivity(intent);
        }

    }

    /** 按帖子 id 找行（第 0 行是占位），找不到时为 -1 */
    private int findPosition(int contentId) {
        // Starts at 1 to skip the placeholder and returns the first row with a matching id.
        for (int i = 1; i < dataList.size(); i++) {
            if (dataList.get(i).getId() == contentId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Posts the change to the view's queue, so it runs on the UI thread after work already queued
     * there, such as the first layout when called from onActivityCreated.
     */
    public void setRefreshingSafely(final boolean refreshing) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Lets HeaderScrollHelper know which view scrolls under the header.
     */
    @Override
    public View getScrollableView() {
        return mteiziRecyclerView;
    }

    /**
     * 踩
     */
    public void stepOnContent(final int contentId) {
        // Reports a step-on; on success the row gets is_hate 1 and the server's new step-on count,
        // otherwise the server's msg is shown.
        PostRequest postRequest = OkGo.<String>post(AppConfig.BASE_URL + "content/content_step_on")//
                .params("content_id", contentId)//
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    Gson gson = new Gson();
                    ZancaiBean zancaiBean = gson.fromJson(s, ZancaiBean.class);
                    int status = zancaiBean.getStatus();
                    String msg = zancaiBean.getMsg();

                    if (status == 1) {
                        String step_on_count = zancaiBean.getData().getStep_on_count();

                        //只用诸如RecyclerView这样的调用notifyItemChanged(position)方法才会避免对未改变数据项的重新渲染
                        int position = findPosition(contentId);
                        if (position >= 0) {
                            dataList.get(position).setIs_hate(1);
                            dataList.get(position).setStep_on_count(step_on_count);
                            adapter.notifyItemChanged(position);
                        }
                    } else {
                        ToastUtils.show(getActivity(), msg);
                    }
                }
            }
        });
    }


    /**
     * Needs rootView and the bound views, so it must run after onCreateView; listeners are
     * attached before the lists exist, which works because they fire only after setup.
     */
    public void initView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mteiziRecyclerView.setLayoutManager(layoutManager);

        //下拉刷新
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_ly);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Becomes the bottom gap under every row, the placeholder included.
        int spacing = getResources().getDimensionPixelSize(R.dimen.y17);
        mteiziRecyclerView.addItemDecoration(new SpaceItemDecoration(spacing));

        mteiziRecyclerView.addOnItemTouchListener(new LongPressListener(mteiziRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Delete is offered only when this list belongs to the logged-in user.
                if (userId == AppConfig.userId) {
                    clickedPosition = vh.getAdapterPosition();
                    contentId = dataList.get(clickedPosition).getId();
                    // A fresh dialog is built on every long press, then created and shown.
                    showDeleteDialog();
                    deleteDialog.create().show();
                }
            }
        });
        //上拉加载
        mteiziRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops with the last adapter row visible. Example: item
                // count 12 and last visible index 11 give 11 + 1 == 12.
                if (newState == android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // Index 0 true means the last page was short, so no further page is requested.
                    if (!loadedFlags.get(0) && !loading) {
                        LogUtils.d(logTag, "useri122=" + userId);

                        loading = true;
                        page++;
                        loadVoidList(userId, page);
                    }
                    LogUtils.d(logTag, "1 --list.size=" + dataList.size());
                    refreshLayout.setRefreshing(false); //取消正在加载的状态

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();


            }
        });

        // The adapter receives these same instances, so the fragment must keep mutating them
        // (clear, add, remove) rather than assign new lists.
        dataList = new ArrayList<>();
        loadedPages = new ArrayList<>();

        adapter = new TeiziAdapter2(dataList, loadedFlags, loadedPages, getActivity());
        adapter.setOnItemClickListener(this);
        mteiziRecyclerView.setAdapter(adapter);
    }

    /**
     * 更新play按钮 点击次数
     */
    public void updateClickCount(int contentId) {
        // Reports a play of the post; the reply's status is read but changes nothing on screen.
        PostRequest postRequest = OkGo.<String>post(AppConfig.BASE_URL + "content/update_content_click_count")//
                .params("content_id", contentId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(new StringCallback() {


            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                    int status = baseBean.getStatus();
                    if (status == 1) {

                    } else {

                    }
                }
            }
        });
    }

    //是否显示确认对话框
    public void showDeleteDialog() {
        // Each call replaces the previous dialog; contentId is read at click time, not when the
        // dialog is built.
        deleteDialog = new ConfirmDialog(getActivity());
        deleteDialog.setMessage("是否删除帖子!");
        deleteDialog.setTitle("提示");
        deleteDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteContent(contentId);
            }
        });

        deleteDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 删除段子
     */
    public void deleteContent(final int contentId) {
        // On status 1 the post's row is found by id and removed; -1 and -2 show their own
        // messages, and other statuses are silent.
        PostRequest postRequest = OkGo.<String>post(AppConfig.BASE_URL + "content/content_delete")//
                .params("content_id", contentId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                    String msg = baseBean.getMsg();
                    int status = baseBean.getStatus();
                    if (status == 1) {
                        ToastUtils.show(getActivity(), msg);
                        int position = findPosition(contentId);
                        if (position >= 0) {
                            // Removing a row shifts later rows up; notifyItemRemoved keeps the
                            // adapter's positions in step. loadedPages is left unchanged.
                            dataList.remove(position);
                            adapter.notifyItemRemoved(position);
                        }
                    } else if (status == -1) {
                        ToastUtils.show(getActivity(), "未登录");
                    } else if (status == -2) {
                        ToastUtils.show(getActivity(), "删除失败!");
                    }

                }
            }
        });
    }


    /**
     * Hook from BaseLazyFragment; requests the current page for the userId taken from the
     * arguments.
     */
    @Override
    public void loadData() {
        loadVoidList(userId, page);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.d(logTag, "TeiziFragment+onActivityCreated");
        // Views are bound in onCreateView, so setup waits until here; the spinner is then shown
        // until the first reply clears it.
        initView();
        showDeleteDialog();
        setRefreshingSafely(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_teizi, container, false);
        ButterKnife.bind(this, rootView);
        // Arguments are optional; a missing bundle or key leaves userId at 0.
        Bundle bundle = this.getArguments();//得到从Activity传来的数据
        if (bundle != null) {
            userId = bundle.getInt("userid", 0);
        }
        LogUtils.d(logTag, "userid=" + userId);
        LogUtils.d(logTag, "TeiziFragment+onCreateView");
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only when no id was passed in and a logged-in id exists. Example: userId 0 and
        // AppConfig.userId 42 make userId 42 and load page 1; userId is then nonzero, so later
        // starts skip this.
        if (userId == 0) {
            if (userId != AppConfig.userId) {
                userId = AppConfig.userId;
                loadVoidList(userId, page);
            }
        }
    }

    /**
     * Adds the same bottom gap under every row and nothing on other sides.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        //为RecyclerView的每个item项设置底部间距
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.bottom = spacing;
        }
    }
}
