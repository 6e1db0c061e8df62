/*
 * Shows a paged, pull-to-refresh feed of content posts in a RecyclerView, with an extra object
 * inserted at list indices 3, 10, 17 and so on. loadPage posts a page request through OkGo, and
 * its callback parses the JSON with Gson. Page 1 replaces the list and later pages append to it;
 * the callback then inserts the extra rows and notifies ContentAdapter. The items list and the
 * one-flag loaded list are shared with the adapter, and the loading flag keeps refresh and
 * scroll-to-bottom from starting a request while one is pending. Child clicks open profiles,
 * comments or images, share a post, or send like and step-on requests that update the matching row
 * by content id.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobads.c_2;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.bean.JinghuaBean;
import com.zaldelor.todayqiwen.bean.ZancaiBean;
import com.zaldelor.todayqiwen.ui.activity.IntroActivity;
import com.zaldelor.todayqiwen.ui.activity.ShowImageActivity;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.ui.activity.PingJiaActivity;
import com.zaldelor.todayqiwen.ui.adapter.ContentAdapter;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.util.NetworkUtil;
import com.zaldelor.todayqiwen.util.ShareUtil;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint ("ValidFragment")
public class TuPianFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, ContentAdapter.OnChildClickListener {
    // Index of the last extra row that insertAdItems inserted. The next pass starts scanning just
    // after it, so earlier rows are never rechecked. It is reset to 0 when page 1 replaces the
    // list.
    private int lastAdPosition = 0;//上次插广告
    // Updated on every scroll from the layout manager, and read when scrolling stops to decide
    // whether the bottom was reached.
    private int lastVisiblePosition;

    private SwipeRefreshLayout swipeRefreshLayout;

    @BindView (R.id.rl_tz)
    LinearLayout rlTz;
    @BindView (R.id.teizi_recyclerView)
    RecyclerView mteiziRecyclerView;
    private View rootView;

    private String text = null;
    private String TAG = "TuPianFragment";
    // Number of the last page requested. Scroll-to-bottom increments it before loading, and a
    // failed request rolls it back.
    private int page = 1;//默认从第一页开始
    // Rows requested per page; a response with fewer rows than this marks the feed as fully
    // loaded.
    private int pageSize = 5;
    private int clickedContentId;
    private ContentAdapter adapter;
    private LinearLayoutManager layoutManager;
    // Mixed list of content beans and inserted extra objects that the adapter reads; positions
    // from click callbacks index straight into it.
    private List<Object> items;
    // This fragment fills it only in the response handler, with exactly one flag that is true when
    // the last page came back short. The adapter holds this same list, so clearing and re-adding
    // in place keeps the adapter's view current.
    private List<Boolean> loaded = new ArrayList<>();
    // Checked by refresh and scroll-to-bottom so that neither starts a request while one is
    // pending; both response paths clear it.
    private boolean loading = false;
    // 缓存数据只处理一次
    private boolean cacheHandled = false;

    @Override
    public void onRefresh() {
        // Page 1 clears items on arrival, so ad placement restarts from the beginning there.
        if (!loading) {
            // Claimed before the request, so repeated pull gestures while waiting are ignored.
            loading = true;
            loadPage(1);//刷新的时候，就从第一页开始请求数据
        }
    }

    // Requests one page and sends both the network response and, once, a cached copy into
    // handleLoadResponse. pageIndex is final because the callback uses it to choose between
    // replacing and appending, and to roll page back on failure.
    public void loadPage(final int pageIndex) {
        String url = AppConfig.BASE_URL + "content/get_content_list";
        // With REQUEST_FAILED_READ_CACHE, the cached copy of this request is used when the network
        // request fails; handleCacheResponse accepts it only once.
        PostRequest stringPostRequest = OkGo.post(url).params("type", 2).params("page", pageIndex).params("page_size", pageSize).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        stringPostRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                handleLoadResponse(s, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.debug(TAG, "onError=" + e);
                loading = false;
                // Rolls page back so the next scroll to the bottom asks for the same page again:
                // if page 3 fails, page is left at 2 and the next scroll requests 3. A page-1
                // refresh leaves page untouched.
                if (pageIndex > 1) page = pageIndex - 1;
                // The posted call queues behind any pending setRefreshingDelayed(true), so the
                // spinner ends up off even if that post has not run yet. The direct call stops it
                // at once.
                setRefreshingDelayed(false);
                swipeRefreshLayout.setRefreshing(false);//取消刷新动画
                ToastUtils.showToast(getActivity(), "网络异常，请稍后重试！");
            }

            @Override
            public void onCacheSuccess(String cacheData, Call call) {
                handleCacheResponse(cacheData, call);
            }

            private void handleCacheResponse(String cacheData, Call call) {
                // Only the first cache hit in this fragment is applied, so later failed requests
                // don't apply cached rows again.
                if (!cacheHandled) {
                    handleLoadResponse(cacheData, call, null);
                    cacheHandled = true;
                }
            }

            // response is null when this is called from the cache path, and it is not read here.
            private void handleLoadResponse(String s, Call call, Response response) {
                LogUtils.debug(TAG, "onSuccess=" + s);
                loading = false;
                swipeRefreshLayout.setRefreshing(false);//取消刷新动画
                // A null body skips parsing and leaves the list as it is; loading and the spinner
                // were already reset above.
                if (s != null) {
                    JinghuaBean jinghuaBean = new Gson().fromJson(s, JinghuaBean.class);
                    int status = jinghuaBean.getStatus();
                    setRefreshingDelayed(false);
                    // Status 1 applies the rows and status -1 shows a failure toast; any other
                    // status changes nothing beyond the flags reset above.
                    if (status == 1) {
                        // Fewer rows than pageSize means this was the last page. With pageSize 5,
                        // a page of 3 rows sets the flag to true, and scrolling to the bottom then
                        // shows the all-loaded toast instead of requesting more.
                        if (jinghuaBean.getData().size() < pageSize) {
                            loaded.clear();
                            loaded.add(true);
                            LogUtils.debug(TAG, "loaded=" + String.valueOf(loaded));
                        } else {
                            loaded.clear();
                            loaded.add(false);
                        }
                        // Page 1 replaces the list and restarts ad placement; later pages append to it.
                        page = pageIndex;
                        if (pageIndex == 1) {
                            items.clear();
                            lastAdPosition = 0;//上次插广告
                        }
                        // Size before appending, so the range notified below covers the new rows
                        // plus the extra rows inserted among them.
                        int oldSize = items.size();
                        for (JinghuaBean.DataBean dataBean : jinghuaBean.getData()) {
                            items.add(dataBean);
                        }
                        // Runs after appending, so insert positions are counted in the combined
                        // list.
                        insertAdItems();
                        // Page 1 needs a full reset because the old rows were removed. Later pages
                        // notify only the appended range, so existing rows keep their state.
                        if (pageIndex == 1) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(oldSize, items.size() - oldSize);
                            // The footer row after the items may now say that all is loaded.
                            adapter.notifyItemChanged(items.size());
                        }
                    } else if (status == -1) {
                        ToastUtils.showToast(getActivity(), "获取数据失败，请重试！");
                    }
                }

            }
        });
    }

    // Inserts an extra item at each index i beyond lastAdPosition where i % 7 == 3, giving indices
    // 3, 10, 17 and so on: three content rows first, then six between each pair. With pages of 5,
    // page 1 gives 5 rows and one insert at index 3, making 6. Page 2 appends to 11; scanning from
    // index 4 finds 10 and inserts there, making 12. Each pass scans to the end, so the next
    // pass's inserts land at or after the old size.
    private void insertAdItems() {
        int adStep = 7; // 每7条数据插一条广告
        int firstAdOffset = 3;
        int sj = 0;
        int size = items.size();
        LogUtils.info(TAG, size + " =size  438");
        // The bound reads items.size() on every step, so each insert lengthens the loop and the
        // row it pushed down is checked next at i + 1.
        for (int i = lastAdPosition + 1; i < items.size(); i++) {
            if (i % adStep == firstAdOffset) {
                lastAdPosition = i;
                sj++;
                //插入百度信息流广告
                c_2 streamItemData = new c_2();
                streamItemData.a("4247484");
                // Inserting shifts the content row that was at i, and every row after it, down one
                // place.
                items.add(i, streamItemData);
            }

        }
    }

    @Override
    public void loadData() {
        // Loads the current page, which starts at 1, without setting loading.
        loadPage(page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_teizi, container, false);
        // Fills rlTz and mteiziRecyclerView through the generated binding; they stay null until
        // this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs rootView and the bound recycler view, so it runs after onCreateView;
        // items and the adapter exist only after it.
        initView();
        // The first response's handler turns the spinner off again.
        setRefreshingDelayed(true);
    }

    public void initView() {
        //使用线性布局
        layoutManager = new LinearLayoutManager(getActivity());
        //显示垂直布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //给RecyclerView设置管理器
        mteiziRecyclerView.setLayoutManager(layoutManager);


        // Looked up by hand from rootView, unlike the bound views, so this must happen after
        // onCreateView.
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_ly);//加载刷新的布局
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        int space = getResources().getDimensionPixelSize(R.dimen.y17);
        ((SimpleItemAnimator) mteiziRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mteiziRecyclerView.addItemDecoration(new SpaceItemDecoration(space));

        //滑动监听事件
        mteiziRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The bottom is reached when the last visible position is the adapter's final
                    // position, for example last visible 12 with an item count of 13.
                    if (lastVisiblePosition + 1 == adapter.getItemCount()) {//滚动到底部时加载下一页
                        // Holds the flag from the last page response; true means no further page
                        // is requested.
                        if (!loaded.get(0)) {
                            if (!loading) {
                                loading = true;
                                // page is bumped before the request and rolled back in onError if
                                // the request fails.
                                page = page + 1;//页面加一
                                LogUtils.debug(TAG, "page=" + page + "取数据");
                                loadPage(page);//要网络
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), "已经全部加载完");
                        }
                    }
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll, so the idle check above compares against the latest
                // layout.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });


        //初始化集合
        items = new ArrayList<>();
        // The adapter keeps these same list objects, so later in-place changes to items and loaded
        // are what it displays.
        adapter = new ContentAdapter(items, loaded, getActivity());
        adapter.setOnChildClickListener(this);
        mteiziRecyclerView.setAdapter(adapter);

    }


    //子控件的点击事件
    @Override
    public void onChildClick(View view, int position) {
        // position indexes items directly, the same list the adapter shows.
        final JinghuaBean.DataBean positionContent = (JinghuaBean.DataBean) items.get(position);
        switch (view.getId()) {
            //用户名字
            case R.id.tv_name:
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    // Clicking your own name shows a toast instead of opening the profile; the
                    // profile screen receives the author's id under "userid".
                    if (positionContent.getUser_id() != AppConfig.userId) {
                        Intent intent = new Intent(getActivity(), IntroActivity.class);
                        intent.putExtra("userid", positionContent.getUser_id());
                        startActivity(intent);
                        // Unlike the avatar click below, the name click also calls
                        // finishActivities on the app instance after starting the profile.
                        MyApp.getInstance().finishActivities();
                    } else {
                        ToastUtils.showToast(getActivity(), "这是你本人哦");
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "网络异常！");
                }

                break;


            //头像
            case R.id.iv_head:
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    if (positionContent.getUser_id() != AppConfig.userId) {
                        Intent intent = new Intent(getActivity(), IntroActivity.class);
                        intent.putExtra("userid", positionContent.getUser_id());
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(getActivity(), "这是你本人哦");
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "网络异常！");
                }

                break;


            //内容
            case R.id.tv_nrmiaoshu:
                ToastUtils.showToast(getActivity(), "点击内容");
                break;


            //赞

            case R.id.rl_dz:
                // The like and step-on callbacks find their row by content id when the response
                // arrives.
                // A like is only sent when the item is not stepped on; step-on below mirrors this.
                if (positionContent.getIs_hate() == 0) {
                    if (positionContent.getIs_like() == 0) {
                        // The request callback uses its own final copy of this id, so a later
                        // click does not change which row it updates.
                        clickedContentId = positionContent.getId();
                        likeContent(clickedContentId);
                    }
                }


                break;

            //踩
            case R.id.rl_cai:
                // Mirrors the like rule: a step-on needs the item to be neither liked nor stepped
                // on.
                if (positionContent.getIs_like() == 0) {
                    if (positionContent.getIs_hate() == 0) {
                        clickedContentId = positionContent.getId();
                        stepOnContent(clickedContentId);
                    }
                }

                break;

            //分享
            case R.id.rl_zf:
                ShareUtil.share(getActivity(), positionContent.getContent(), positionContent.getId(), 2);//分享的类型
                break;


            //评论
            case R.id.rl_pl:
            // Any of these three views opens the comment screen for this post, keyed "contentid".
            case R.id.tv_plneirong1:
            case R.id.tv_plneirong2:
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    Intent intent = new Intent(getActivity(), PingJiaActivity.class);
                    intent.putExtra("contentid", positionContent.getId());
                    startActivity(intent);

                } else {
                    ToastUtils.showToast(getActivity(), "网络异常！");
                }
                break;

            //图片
            case R.id.iv_teizitu:
                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                // The viewer gets only the first image path, under the key "URL".
                intent.putExtra("URL", positionContent.getImage_name_path().get(0));
                startActivity(intent);
                break;

            case R.id.tv_pinglunname1:
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    // Opens the profile of the first shown comment's author; the next case does
                    // the same for the second comment.
                    if (positionContent.getComments().get(0).getUser_id() != AppConfig.userId) {
                        Intent intent2 = new Intent(getActivity(), IntroActivity.class);
                        intent2.putExtra("userid", positionContent.getComments().get(0).getUser_id());
                        startActivity(intent2);
                    } else {
                        ToastUtils.showToast(getActivity(), "这是你本人哦");
                    }

                } else {
                    ToastUtils.showToast(getActivity(), "网络异常！");
                }
                break;

            case R.id.tv_pinglunname2:

                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    if (positionContent.getComments().get(1).getUser_id() != AppConfig.userId) {
                        Intent intent2 = new Intent(getActivity(), IntroActivity.class);
                        intent2.putExtra("userid", positionContent.getComments().get(1).getUser_id());
                        startActivity(intent2);
                    } else {
                        ToastUtils.showToast(getActivity(), "这是你本人哦");
                    }

                } else {
                    ToastUtils.showToast(getActivity(), "网络异常！");
                }



                break;

        }
    }

    /**
     * 延时显示刷新动画
     *
     * @param refreshing
     */
    public void setRefreshingDelayed(final boolean refreshing) {
        // Posting defers the change to the layout's message queue, so it runs after the current
        // call returns and in order with other posted changes.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    //赞的方式实现
    public void likeContent(final int clickedContentId) {
        String url = AppConfig.BASE_URL + "content/content_like";
        // The shown count comes back from the server rather than being incremented locally.
        PostRequest stringPostRequest = OkGo.post(url).params("content_id", clickedContentId).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    ZancaiBean zanBean = new Gson().fromJson(s, ZancaiBean.class);
                    int status = zanBean.getStatus();
                    String msg = zanBean.getMsg();
                    if (status == 1) {
                        String top_count = zanBean.getData().getTop_count();
                        // The row is looked up by id when the response arrives, because a refresh
                        // in between rebuilds items and an old position could point at another
                        // row. A result of -1 skips the update.
                        int likedPosition = findContentPosition(clickedContentId);
                        if (likedPosition >= 0) {
                            JinghuaBean.DataBean clickedContent = (JinghuaBean.DataBean) items.get(likedPosition);
                            clickedContent.setIs_like(1);
                            clickedContent.setTop_count(top_count);
                            adapter.notifyItemChanged(likedPosition);
                        }
                    } else {
                        // Any status other than 1 shows the server's message and leaves the row as
                        // it is.
                        ToastUtils.showToast(getActivity(), msg);
                    }
                }
            }
        });
    }

    // Linear scan that returns the first content bean with the given id, skipping inserted extra
    // objects, or -1 when none matches.
    private int findContentPosition(int contentId) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof JinghuaBean.DataBean && ((JinghuaBean.DataBean) item).getId() == contentId) {
                return i;
            }
        }
        return -1;
    }

    //踩
    public void stepOnContent(final int clickedContentId) {
        String url = AppConfig.BASE_URL + "content/content_step_on";
        PostRequest stringPostRequest = OkGo.post(url).params("content_id", clickedContentId).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    ZancaiBean zancaiBean = new Gson().fromJson(s, ZancaiBean.class);
                    int status = zancaiBean.getStatus();
                    String msg = zancaiBean.getMsg();
                    if (status == 1) {
                        String step_on_count = zancaiBean.getData().getStep_on_count();

                        // Same lookup as in likeContent; the found row gets is_hate set and the
                        // server's step-on count.
                        int steppedPosition = findContentPosition(clickedContentId);
                        if (steppedPosition >= 0) {
                            JinghuaBean.DataBean clickedContent = (JinghuaBean.DataBean) items.get(steppedPosition);
                            clickedContent.setIs_hate(1);
                            clickedContent.setStep_on_count(step_on_count);
                            adapter.notifyItemChanged(steppedPosition);
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), msg);
                    }
                }
            }
        });
    }

    /**
     * 设置RecyclerView的Item的底部间距
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Pixel gap placed under every row, including inserted rows; initView reads it from
         * dimension y17.
         */
        private int bottomSpacing;

        public SpaceItemDecoration(int bottomSpacing) {
            this.bottomSpacing = bottomSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom is set; the other sides keep the zero values RecyclerView passes in.
            outRect.bottom = bottomSpacing;
        }
    }
}
