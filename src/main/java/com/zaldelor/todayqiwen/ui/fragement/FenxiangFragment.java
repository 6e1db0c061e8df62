/*
 * Shows the posts one user has shared as a paged list with pull-to-refresh and load-more, and
 * turns taps on parts of a post into screen launches or like, dislike and click-count requests.
 * onCreateView binds the views and reads the user id, and onActivityCreated then builds the list
 * through initRecyclerView. loadShareList needs that order, because its callback uses
 * refreshLayout, the adapter and the lists created there. dataList, pageBeans and hasMoreFlags are
 * the same objects the adapter holds, so callbacks change them in place and then notify the
 * adapter. The loading flag and the page counter tie refresh, scrolling and the network callbacks
 * together.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.annotation.SuppressLint;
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
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.TeiziMeBean;
import com.zaldelor.todayqiwen.bean.ZancaiBean;
import com.zaldelor.todayqiwen.ui.activity.IntroActivity;
import com.lzy.widget.HeaderScrollHelper;
import com.zaldelor.todayqiwen.ui.activity.PingJiaActivity;
import com.zaldelor.todayqiwen.ui.activity.PlayShipinActivity;
import com.zaldelor.todayqiwen.ui.activity.ShowImageActivity;
import com.zaldelor.todayqiwen.ui.adapter.TeiziAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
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
 * Listens for pull-to-refresh, hands its RecyclerView to HeaderScrollHelper and receives child
 * taps from TeiziAdapter rows.
 */
@SuppressLint("ValidFragment")
public class FenxiangFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        HeaderScrollHelper.ScrollableContainer, TeiziAdapter.ItemChildClickListener {

    private String pendingMessage = null;
    private String logTag = "TeiziFragment";
    private View rootView;
    @BindView(R.id.teizi_recyclerView)
    RecyclerView mteiziRecyclerView;
    @BindView(R.id.rl_tz)
    LinearLayout rlTz;
    private LinearLayoutManager layoutManager;
    /**
     * Rows given to the adapter; after a first-page load, index 0 holds an empty DataBean and
     * posts start at index 1.
     */
    private List<TeiziMeBean.DataBean> dataList;
    /**
     * Parsed responses of every loaded page, in order, also held by the adapter; cleared when page
     * 1 arrives.
     */
    private List<TeiziMeBean> pageBeans;
    private TeiziAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * One-based page to request next; reset to 1 by refresh and raised by one before each
     * load-more.
     */
    private int page = 1;
    /**
     * Sent as page_size; a reply with fewer posts than this marks the last page.
     */
    private int pageSize = 10;
    /**
     * Updated on every scroll from the layout manager and read when scrolling stops.
     */
    private int lastVisiblePosition;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int userId;
    /**
     * One element shared with the adapter, empty until the first successful load; true once a page
     * came back shorter than pageSize, and while it is true no further page is requested.
     */
    private List<Boolean> hasMoreFlags = new ArrayList<>();
    /**
     * Set before refresh and load-more requests and cleared in both callbacks, so neither can
     * start while one of them runs.
     */
    private boolean loading = false;
    //记录点击的item位置
    private int clickedPosition;
    /**
     * Shared by the like, dislike, share and comment taps. Each tap sets it to the tapped post's id.
     */
    private int contentId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.debug(logTag, "TeiziFragment" + "+onActivityCreated");
        initRecyclerView();
        showRefresh(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_teizi, container, false);
        //投影注解框架
        ButterKnife.bind(this, rootView);
        //获取绑定的userid
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "userid" key also gives 0.
            userId = bundle.getInt("userid", 0);
        }
        LogUtils.debug(logTag, "userid=" + userId);
        return rootView;
    }


    @Override
    public void loadData() {
        // Loads whatever page is current, 1 at first, without setting the loading flag.
        loadShareList(userId, page);
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // While a load is running the refresh is dropped and page is left as it is.
        if (!loading) {
            // Page 1 makes the callback clear both lists before adding the new posts.
            page = 1;
            loading = true;
            loadShareList(userId, page);
        }
    }

    /**
     * 点赞
     */
    public void likeContent(int _id) {
        // On status 1, marks the post at clickedPosition as liked and copies the server's
        // top_count into it; otherwise shows the server message. clickedPosition is read when the
        // reply arrives, so it names whichever row was tapped last.
        OkGo.post(AppConfig.BASE_URL + "content/content_like")
                .params("content_id", _id)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // Only the network reply comes here: a cached one goes to onCacheSuccess,
                        // which is not overridden. getData() is read before status is checked, so
                        // the reply must always carry data.
                        ZancaiBean zancaiBean = new Gson().fromJson(s, ZancaiBean.class);
                        int status = zancaiBean.getStatus();
                        String msg = zancaiBean.getMsg();
                        String top_count = zancaiBean.getData().getTop_count();
                        if (status == 1) {
                            dataList.get(clickedPosition).setIs_like(1);
                            dataList.get(clickedPosition).setTop_count(top_count);
                            // Only the changed row is redrawn.
                            adapter.notifyItemChanged(clickedPosition);
                        } else {
                            //错误
                            ToastUtils.show(getActivity(), msg);
                        }
                    }
                });
    }

    /**
     * 反对
     */
    public void dislikeContent(int _id) {
        // Mirrors likeContent: on status 1, sets is_hate and step_on_count on the row at
        // clickedPosition; otherwise shows the message.
        OkGo.post(AppConfig.BASE_URL + "content/content_step_on")
                .params("content_id", _id)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        ZancaiBean zancaiBean = new Gson().fromJson(s, ZancaiBean.class);
                        int status = zancaiBean.getStatus();
                        String msg = zancaiBean.getMsg();
                        String step_on_count = zancaiBean.getData().getStep_on_count();
                        if (status == 1) {
                            dataList.get(clickedPosition).setIs_hate(1);
                            dataList.get(clickedPosition).setStep_on_count(step_on_count);
                            adapter.notifyItemChanged(clickedPosition);
                        } else {
                            //错误
                            ToastUtils.show(getActivity(), msg);
                        }
                    }
                });
    }

    /**
     * 更新内容点击次数
     */
    public void recordClick(int _id) {
        // Sent each time the play button is tapped; nothing in the list changes after the reply.
        OkGo.post(AppConfig.BASE_URL + "content/update_content_click_count")
                .params("content_id", _id)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        int status = baseBean.getStatus();
                        if (status == 1) {

                        }
                    }
                });
    }

    /**
     * Requests one page of the user's shared posts and fills dataList from it, then tells the
     * adapter what changed. mPage is final because the callback compares it with 1 to decide
     * between replacing and appending.
     */
    public void loadShareList(int mUserId, final int mPage) {
        OkGo.post(AppConfig.BASE_URL + "user/get_content_share_list_by_user")
                .params("user_id", mUserId)
                .params("page", mPage)
                .params("page_size", pageSize)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.debug(logTag, "s" + s);
                        // Cleared before parsing, so any reply, even one with an unknown status,
                        // lets the next refresh or load-more start.
                        loading = false;
                        refreshLayout.setRefreshing(false);
                        TeiziMeBean duanziBean = new Gson().fromJson(s, TeiziMeBean.class);
                        int status = duanziBean.getStatus();
                        if (status == 1) {
                            // A short page, for example 7 posts with pageSize 10, sets the single
                            // flag to true and stops load-more; a full page of 10 sets it to
                            // false.
                            if (duanziBean.getData().size() < pageSize) {
                                hasMoreFlags.clear();
                                hasMoreFlags.add(true);
                                LogUtils.debug(logTag, "loaded=" + hasMoreFlags);
                            } else {
                                hasMoreFlags.clear();
                                hasMoreFlags.add(false);
                            }
                            LogUtils.debug(logTag, " duanziBean.getData()=" + duanziBean.getData().size());

                            // A first page replaces everything: both lists are emptied and the
                            // empty placeholder goes back at index 0 before the new posts.
                            if (mPage == 1) {
                                dataList.clear();
                                pageBeans.clear();
                                dataList.add(new TeiziMeBean.DataBean());
                                // An empty first page still leaves the placeholder, so the list
                                // keeps one row.
                                if (duanziBean.getData().size() == 0) {
                                    ToastUtils.show(getActivity(), "没有新数据");
                                }
                            }
                            // Posts are appended in server order after the existing rows.
                            for (TeiziMeBean.DataBean itemBean : duanziBean.getData()) {
                                dataList.add(itemBean);
                            }
                            pageBeans.add(duanziBean);
                            showRefresh(false);
                            if (mPage == 1) {
                                // After a clear the whole list is redrawn, since old positions no
                                // longer match.
                                adapter.notifyDataSetChanged();
                            } else {
                                // Passes the index of the first new item, for example size 21
                                // minus 10 new gives 11, and announces the whole range of new
                                // items.
                                adapter.notifyItemRangeInserted(dataList.size() - duanziBean.getData().size(), duanziBean.getData().size());
                                // Also redraws position dataList.size(), one past the last post,
                                // which is 21 in the example above.
                                adapter.notifyItemChanged(dataList.size());
                            }
                        } else if (status == -1) {
                            //错误
                            ToastUtils.show(getActivity(), "获取数据失败，稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network failure the loading flag is cleared and both spinner calls
                        // are undone.
                        super.onError(call, response, e);
                        LogUtils.debug(logTag, "onError=" + e);
                        //错误
                        loading = false;
                        showRefresh(false);
                        refreshLayout.setRefreshing(false);
                        ToastUtils.show(getActivity(), "网络异常，请稍后重试！");
                    }
                });
    }

    /**
     * 初始化 recyclerview 相关
     */
    public void initRecyclerView() {
        // Must run before any page load, because it creates refreshLayout, the lists and the
        // adapter that loadShareList uses.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置layoutManager
        mteiziRecyclerView.setLayoutManager(layoutManager);
        // The refresh layout is looked up by hand rather than bound by ButterKnife.
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_ly);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Every item gets a bottom gap of the y17 dimension.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.y17);
        mteiziRecyclerView.addItemDecoration(new FenxiangFragment.SpaceItemDecoration(spacingInPixels));

        mteiziRecyclerView.addOnItemTouchListener(new LongPressListener(mteiziRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });

        //recyclerView监听
        mteiziRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped with the last adapter row showing.
                // With 12 rows and lastVisiblePosition 11, 11 + 1 equals 12, so the next page is
                // requested, provided the last page has not been reached and no load is running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (!hasMoreFlags.get(0)) {
                        if (!loading) {
                            loading = true;
                            page++;
                            loadShareList(userId, page);
                        }
                    }
                    LogUtils.debug(logTag, "1 --list.size=" + dataList.size());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition gives the adapter position of the lowest row on
                // screen, even if that row is only partly visible.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

        });
        // Created after the listeners but before the adapter. The adapter keeps these same
        // objects, so they must only be cleared and refilled, never replaced.
        dataList = new ArrayList<>();
        pageBeans = new ArrayList<>();
        // 设置适配器
        //写到这里的时候，hasMoreFlags list = 0，
        adapter = new TeiziAdapter(dataList, hasMoreFlags, pageBeans, getActivity());
        adapter.setItemChildClickListener(this);
        mteiziRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemChildClick(View view, int position) {
        // position is used directly as a dataList index.
        switch (view.getId()) {
            case R.id.tv_name:
            case R.id.iv_head:
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    // Tapping the name or avatar of the logged-in user, or of the user whose list
                    // this is, shows that avatar full size; for anyone else it opens that user's
                    // intro screen.
                    if (dataList.get(position).getUser_id() == AppConfig.userId || dataList.get(position).getUser_id() == userId) {
                        Intent intent1 = new Intent(getActivity(), ShowImageActivity.class);
                        intent1.putExtra("URL", dataList.get(position).getProfile_pic_path());
                        startActivity(intent1);
                    } else {
                        Intent intent = new Intent(getActivity(), IntroActivity.class);
                        intent.putExtra("userid", dataList.get(position).getUser_id());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getActivity(), "网络异常！");
                }
                break;
            case R.id.iv_play:
                // Opens the player with the video and its cover picture, then reports the view
                // through recordClick.
                Intent intent0 = new Intent(getActivity(), PlayShipinActivity.class);
                intent0.putExtra("Video_url", dataList.get(position).getVoid_name_path());
                intent0.putExtra("VideoPic_url", dataList.get(position).getVoid_first_pic_path());
                startActivity(intent0);
                //记录点击次数
                recordClick(dataList.get(position).getId());
                break;
            case R.id.rl_dz:
                //记录点击的位置
                clickedPosition = position;
                // A post already disliked can't be liked. For a post already liked, the request
                // still goes out, with the id of the tapped post.
                if (dataList.get(position).getIs_hate() == 0) {
                    contentId = dataList.get(position).getId();
                    likeContent(contentId);
                }
                LogUtils.debug(logTag, ("position=" + position));
                break;

            case R.id.rl_cai:
                //记录点击的位置
                clickedPosition = position;
                // A post already liked can't be disliked; clickedPosition is set either way.
                if (dataList.get(position).getIs_like() == 0) {
                    contentId = dataList.get(position).getId();
                    dislikeContent(contentId);
                    break;
                }
                break;
            case R.id.rl_zf:
                //获取ID
                contentId = dataList.get(position).getId();
                // Shares the post's text, id and type through ShareUtil, with no network check.
                ShareUtil.share(getActivity(), dataList.get(position).getContent(), contentId,dataList.get(position).getType());
                break;
            case R.id.rl_pl:
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    //获取ID
                    contentId = dataList.get(position).getId();
                    // Opens the comment screen for this post id, and only when the network is up.
                    Intent intent = new Intent(getActivity(), PingJiaActivity.class);
                    intent.putExtra("contentid", contentId);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getActivity(), "网络异常！");
                }
                break;
            case R.id.iv_teizitu:
                //记录点击的位置
                clickedPosition = position;

                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                // Shows only the first picture of the post, so the post must carry at least one
                // image path.
                intent.putExtra("URL", dataList.get(position).getImage_name_path().get(0));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the change to the layout's queue, so it runs on the UI thread after work already
     * queued; the network callbacks also call setRefreshing directly.
     */
    public void showRefresh(final boolean show) {
        //为了防止刚进入界面就显示刷新样式
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(show);
            }
        });
    }

    @Override
    public View getScrollableView() {

        // Gives HeaderScrollHelper the RecyclerView as the view whose scroll it follows.
        return mteiziRecyclerView;
    }

    /**
     * 创建一个itemdecoration原料类，从而对item的下间距进行设置
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        /**
         * 传进来的值代表间距
         */
        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * 定义每个item的底部间隔
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //item的底部间距是间距值
            outRect.bottom = spacing;
        }
    }
}
