/*
 * Shows a feed of content from followed users, headed by one recommended user, in a
 * pull-to-refresh list that pages in more rows as the user scrolls. A refresh resets page to 1,
 * reloads the recommended user, and replaces dataList with the first page, showing a cached copy
 * before the network one. Reaching the bottom after a full page increments page and appends the
 * next page. The adapter holds the same userBean and dataList objects as this fragment, so each
 * response changes them in place and then notifies the adapter; adapter position 0 is the user
 * header, and list index i sits at position i + 1. Row taps go through onItemClick to other
 * screens, to sharing, or to like and step-on requests that update the tapped row.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.ContentBean;
import com.zaldelor.todayqiwen.bean.TuiUserBean;
import com.zaldelor.todayqiwen.bean.ZancaiBean;
import com.zaldelor.todayqiwen.ui.activity.IntroActivity;
import com.zaldelor.todayqiwen.ui.activity.ShowImageActivity;
import com.zaldelor.todayqiwen.ui.activity.PingJiaActivity;
import com.zaldelor.todayqiwen.ui.activity.PlayShipinActivity;
import com.zaldelor.todayqiwen.ui.widget.ListDividerDecoration;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.util.NetworkUtil;
import com.zaldelor.todayqiwen.util.ShareUtil;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 关注
 */
public class AttentionFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, GuanzhuAdapter.OnItemClickListener {

    @BindView(R.id.guanzhu_swipeLayout)
    SwipeRefreshLayout gzSwipeLayout;
    @BindView(R.id.guanzhu_rel)
    RecyclerView guanzhuRecycler;
    private View rootView;
    /**
     * Gets userBean and dataList by reference in initViews; all later updates edit those two
     * objects rather than replacing them, so the adapter keeps rendering current data.
     */
    private GuanzhuAdapter adapter;
    private List<ContentBean.DataBean> dataList;//信息集合
    /**
     * Filled field by field from each recommend-user response instead of being reassigned, so the
     * adapter's reference to this same object stays valid.
     */
    private TuiUserBean.DataBean userBean;//推荐用户
    /**
     * Index into dataList of the last tapped row, which is the adapter position minus 1; the like
     * and step-on callbacks read it when their response arrives.
     */
    private int selectedPosition;
    private int selectedContentId;
    private final String TAG = "AttentionFragment";
    /**
     * Updated on every scroll, then compared with the adapter's item count when scrolling stops to
     * detect that the list bottom is showing.
     */
    private int lastVisiblePosition;
    private LinearLayoutManager layoutManager;//用来获取最后一个Item的位置
    /**
     * onRefresh resets this to 1 and the bottom-of-list trigger increments it; an empty or failed
     * load-more steps it back by one.
     */
    private int page = 1;//第一页
    private final int PAGE_SIZE = 10;

    /**
     * With REQUEST_FAILED_READ_CACHE, the cached "tui_user" response is used only when the network
     * request fails. A status-1 response with a non-null profile picture path is copied into
     * userBean and redraws header position 0; any other response leaves the header unchanged.
     */
    private void requestRecommendUser() {
        OkGo.<String>post(AppConfig.BASE_URL + "content/get_recommend_user")
                .cacheKey("tui_user")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(TAG, s.toString());
                        if (s != null) {
                            TuiUserBean userBeans = new Gson()
                                    .fromJson(s, TuiUserBean.class);
                            int statu = userBeans.getStatus();//请求状态
                            if (statu == 1) {
                                if (userBeans.getData().getProfile_pic_path() == null) {
                                    LogUtils.i(TAG, "09001111");
                                } else {
                                    TuiUserBean.DataBean beans = userBeans.getData();
                                    userBean.setNickname(beans.getNickname());
                                    userBean.setFans_count(beans.getFans_count());
                                    userBean.setProfile_pic_path(beans.getProfile_pic_path());
                                    userBean.setUser_id(beans.getUser_id());
                                    adapter.notifyItemChanged(0);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // Guarded by userLoaded, so a cached user is applied at most once in the
                        // fragment's life; the response argument is null because a cache hit has
                        // none.
                        if (!userLoaded) {
                            onSuccess(s, call, null);
                            userLoaded = true;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show(getActivity(), "网络异常，请稍后重试！");
                    }
                });
    }

    //加载用户关注的内容
    private void loadFollowContent() {
        // Load-more request with no cache, so a failed page shows the toast and is asked for again.
        OkGo.<String>post(AppConfig.BASE_URL + "content/get_user_follow_content")
                .params("page", page)
                .params("page_size", PAGE_SIZE)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            ContentBean contentBean = new Gson()
                                    .fromJson(s, ContentBean.class);
                            int statu = contentBean.getStatus();//请求状态
                            if (statu == 1) {
                                //前端判断一次是不是最后一页
                                if (contentBean.getData().size() > 0) {
                                    // Fewer than 10 rows means this was the last page, so the
                                    // footer is hidden; exactly 10 rows keeps it for another load.
                                    // The literal 10 matches PAGE_SIZE.
                                    if (contentBean.getData().size() < 10) {
                                        adapter.setShowFooter(false);//没有更多数据
                                    } else {
                                        adapter.setShowFooter(true);//还有更多数据
                                    }
                                    // Example: with 10 rows already held and 10 returned, dataList
                                    // grows to 20 and the insert starts at 20 - 10 + 1 = 11,
                                    // covering adapter positions 11 to 20.
                                    dataList.addAll(contentBean.getData());
                                    // Notifies every new row, adding 1 for the header row.
                                    adapter.notifyItemRangeInserted(dataList.size() - contentBean.getData().size() + 1,
                                            contentBean.getData().size());
                                } else {
                                    // page is stepped back, so the next scroll to the bottom asks
                                    // for the same page again.
                                    page--;
                                    ToastUtils.show(getContext(), "没有更多的数据了");
                                }
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // contentLoaded is shared with onRefresh's cache callback, so whichever
                        // cache hit comes first is the only cached content ever shown.
                        if (!contentLoaded) {
                            onSuccess(s, call, null);
                            contentLoaded = true;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed page is undone the same way as an empty one. For example, if
                        // page 4 fails, page returns to 3 and the next bottom scroll asks for 4
                        // again.
                        page--;
                        ToastUtils.show(getActivity(), "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after success or error, so loadingMore is cleared in every
                        // outcome; if it stayed true, no later bottom scroll could start a load.
                        loadingMore = false;
                    }

                });
    }

    /**
     * Both flags are set the first time a cached response is shown and are never reset, so later
     * cache hits are ignored.
     */
    private boolean userLoaded = false;//推荐用户的缓存是否已显示过
    private boolean contentLoaded = false;//内容的缓存是否已显示过
    /**
     * Set by the scroll listener before a load-more and cleared in that request's onAfter, so a
     * second bottom scroll during a pending request starts no extra request.
     */
    private boolean loadingMore = false;//是否正在加载更多

    /**
     * 初始化用户界面
     */
    private void initViews() {
        //设置刷新动画的颜色
        gzSwipeLayout.setColorScheme(android.R.color.holo_red_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //添加下拉监听
        gzSwipeLayout.setOnRefreshListener(this);
        //设置刷新指示器的位置
        gzSwipeLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources().getDisplayMetrics()));
        //设置布局管理器
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // layoutManager is kept in a field because the scroll listener asks it for
        // findLastVisibleItemPosition.
        guanzhuRecycler.setLayoutManager(layoutManager);
        //添加分割线
        ListDividerDecoration itemDecoration = new ListDividerDecoration(getActivity(),
                LinearLayoutManager.VERTICAL, 18, getActivity().getResources().getColor(R.color.list_wire));
        guanzhuRecycler.addItemDecoration(itemDecoration);
        //设置适配器
        dataList = new ArrayList<>();
        // userBean starts empty and is filled later by requestRecommendUser; dataList likewise
        // stays empty until the first page arrives.
        userBean = new TuiUserBean.DataBean();
        adapter = new GuanzhuAdapter(userBean, dataList, getActivity());
        adapter.setOnItemClickListener(this);
        // After the adapter is set, change animations are turned off so notifyItemChanged after a
        // like, a step-on or a user update redraws the row without a cross-fade.
        guanzhuRecycler.setAdapter(adapter);
        //取消动画
        ((SimpleItemAnimator) guanzhuRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        //监听当前滑动的位置
        guanzhuRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见view的位置
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A load-more starts only when scrolling stops with the adapter's last item
                // visible and dataList holding at least 10 rows, which is a full first page.
                super.onScrollStateChanged(recyclerView, newState);
                //newState==0 滑动停止
               if ( newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisiblePosition + 1) == adapter.getItemCount() && dataList.size() > 9) {
                    // loadingMore is set before page++ and the request, so a second idle event
                    // before the response neither skips a page nor repeats the request.
                    if (!loadingMore) {
                        loadingMore = true;
                        page++;
                        loadFollowContent();
                    }
                    LogUtils.i(TAG, "onScroll() page = " + page);
                }
            }
        });
    }

    //关注
    private void followUser() {
        // Follows the user shown in the header. On status 1 the recommended user is fetched again
        // to update the header row; no other outcome changes the screen.
        LogUtils.i(TAG, userBean.getUser_id() + "");
        OkGo.<String>post(AppConfig.BASE_URL + "user/user_follow")
                .params("follow_user_id", userBean.getUser_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            BaseBean baseBean = new Gson()
                                    .fromJson(s, BaseBean.class);
                            int statu = baseBean.getStatus();//请求状态
                            if (statu == 1) {
                                requestRecommendUser();
                            }
                        }
                    }
                });
    }

    /**
     * Pull-to-refresh handler, also used by loadData for the first load. It reloads the header
     * user and requests page 1 with FIRST_CACHE_THEN_REQUEST under key get_user_follow_content, so
     * a cached first page can show before the network response replaces it.
     */
    @Override
    public void onRefresh() {
        //重新请求用户
        requestRecommendUser();
        //重新加载用户关注的内容，第一次显示第一页的10条数据
        page = 1;
        LogUtils.i(TAG, "onRefresh() page = " + page);
        OkGo.<String>post(AppConfig.BASE_URL + "content/get_user_follow_content")
                .cacheKey("get_user_follow_content")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("page", 1)
                .params("page_size", PAGE_SIZE)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            ContentBean contentBean = new Gson()
                                    .fromJson(s, ContentBean.class);
                            int statu = contentBean.getStatus();//请求状态
                            if (statu == 1) {
                                //前端判断一次是不是最后一页
                                if (contentBean.getData().size() > 0) {
                                    // Same footer rule as load-more; an empty first page leaves
                                    // the existing rows and footer untouched.
                                    if (contentBean.getData().size() < 10) {
                                        adapter.setShowFooter(false);//没有更多数据
                                    } else {
                                        adapter.setShowFooter(true);//还有更多数据
                                    }
                                    // The list is cleared and refilled rather than reassigned, so
                                    // the adapter stays pointed at the data it renders.
                                    dataList.clear();
                                    dataList.addAll(contentBean.getData());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // The cached first page is shown only while contentLoaded is false; after
                        // that, only network responses change the list.
                        if (!contentLoaded) {
                            onSuccess(s, call, null);
                            contentLoaded = true;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show(getActivity(), "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // Stops the refresh spinner whether the request succeeded or failed.
                        gzSwipeLayout.setRefreshing(false);
                    }
                });
        LogUtils.d(TAG, "onRefresh");
    }

    //上报视频的点击次数
    public void updateClickCount(int content_id) {
        // Reports one view of a content item; the response body is ignored.
        OkGo.<String>post(AppConfig.BASE_URL + "content/update_content_click_count")
                .params("content_id", content_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }

                });
    }

    /**
     * {@link GuanzhuAdapter}中的接口回调，Item和其子View的点击事件
     *
     * @param v        点击的View对象
     * @param position Item位置
     */
    @Override
    public void onItemClick(View v, int position) {
        LogUtils.i(TAG, position + " ");
        // Adapter position p maps to dataList index p - 1; for example, a tap on position 3 reads
        // dataList.get(2). Position 0 is the header and maps to 0, but the header cases use
        // userBean instead.
        if (position != 0) {
            selectedPosition = position - 1;
        } else {
            selectedPosition = 0;
        }
        switch (v.getId()) {
            case R.id.rl_tuijian:
                Intent intent  = new Intent(getActivity(), IntroActivity.class);
                // The header row opens the intro screen of the recommended user, not of any list
                // row.
                intent.putExtra("userid",userBean.getUser_id());
                startActivity(intent);
                break;
            case R.id.btn_guanzhu:
                followUser();
                break;
            case R.id.rl_la1:
                //网络是否可用
                if (NetworkUtil.isConnected(getActivity())) {
                    Intent intent1 = new Intent(getActivity(), IntroActivity.class);
                    intent1.putExtra("userid", dataList.get(selectedPosition).getUser_id());
                    startActivity(intent1);
                } else {
                    ToastUtils.show(getActivity(), "网络异常！");
                }
                break;
            case R.id.tv_nrmiaoshu: //进入详情页面
                Intent xiang = new Intent(getActivity(), PingJiaActivity.class);
                xiang.putExtra("contentid", dataList.get(selectedPosition).getId());
                startActivity(xiang);
                LogUtils.d("JinghuaFragment", "进去详情页面");
                break;
            case R.id.rl_spinfo: //播放视频
                LogUtils.d("AttentionFragment", "播放视频");
                Intent intent2 = new Intent(getActivity(), PlayShipinActivity.class);
                intent2.putExtra("Video_url",
                        dataList.get(selectedPosition).getVoid_name_path());
                intent2.putExtra("VideoPic_url",
                        dataList.get(selectedPosition).getVoid_first_pic_path());
                startActivity(intent2);
                // The click count is reported after the player screen starts, and its result does
                // not change the list.
                updateClickCount(dataList.get(selectedPosition).getId());
                break;
            // Like and step-on exclude each other per row: either request is sent only when both
            // is_like and is_hate are 0, and its success sets one of them to 1. After that, later
            // taps on either button send nothing.
            case R.id.rl_dz: //点赞
                //既未点赞也未踩时才可以点赞
                if (dataList.get(selectedPosition).getIs_hate() == 0 &&
                        dataList.get(selectedPosition).getIs_like() == 0) {
                    selectedContentId = dataList.get(selectedPosition).getId();
                    likeContent(selectedContentId);
                }
                LogUtils.d("AttentionFragment", "点赞");
                break;
            case R.id.rl_cai: //踩
                //既未点赞也未踩时才可以踩
                if (dataList.get(selectedPosition).getIs_hate() == 0 && dataList.get(selectedPosition).getIs_like() == 0) {
                    selectedContentId = dataList.get(selectedPosition).getId();
                    stepOnContent(selectedContentId);
                }
                LogUtils.d("AttentionFragment", "踩");
                break;
            case R.id.rl_zf:  //转发
                // getType holds the type as a string, and Integer.parseInt throws
                // NumberFormatException if it is not numeric.
                ShareUtil.share(getActivity(), dataList.get(selectedPosition).getContent(),
                        dataList.get(selectedPosition).getId(),
                        Integer.parseInt(dataList.get(selectedPosition).getType()));
                LogUtils.d("JinghuaFragment", "转发");
                break;
            case R.id.rl_pl: //评论
                Intent intent3 = new Intent(getActivity(), PingJiaActivity.class);
                intent3.putExtra("contentid", dataList.get(selectedPosition).getId());
                startActivity(intent3);
                LogUtils.d("JinghuaFragment", "评论");
                break;
            case R.id.iv_teizitu: //看帖子图
                Intent imageIntent = new Intent(getActivity(), ShowImageActivity.class);
                // Only the first image path is passed to the viewer, so this row's image list must
                // not be empty.
                imageIntent.putExtra("URL", dataList.get(selectedPosition).getImage_name_path().get(0));
                startActivity(imageIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 点赞
     */
    public void likeContent(final int contentId) {
        // On status 1, the row at selectedPosition gets is_like = 1 and the server's top_count,
        // and adapter position selectedPosition + 1 is redrawn; any other status shows the
        // server's msg. The row updated is the one selectedPosition names when the response
        // arrives; it is not looked up by contentId.
        OkGo.<String>post(AppConfig.BASE_URL + "content/content_like")
                .params("content_id", contentId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            ZancaiBean zancaiBean = new Gson().fromJson(s, ZancaiBean.class);
                            int statu = zancaiBean.getStatus();//请求状态
                            String msg = zancaiBean.getMsg();
                            if (statu == 1) {
                                String top_count = zancaiBean.getData().getTop_count();
                                dataList.get(selectedPosition).setIs_like(1);
                                dataList.get(selectedPosition).setTop_count(top_count);
                                adapter.notifyItemChanged(selectedPosition + 1);
                            } else {
                                ToastUtils.show(getActivity(), msg);
                            }
                        }
                    }
                });
    }

    /**
     * 踩
     */
    public void stepOnContent(final int contentId) {
        // Mirrors likeContent: on status 1 it sets is_hate = 1 and the server's step_on_count on
        // the row at selectedPosition, then redraws selectedPosition + 1; otherwise it shows msg.
        OkGo.<String>post(AppConfig.BASE_URL + "content/content_step_on")
                .params("content_id", contentId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            ZancaiBean zancaiBean = new Gson().fromJson(s,
                                    ZancaiBean.class);
                            int statu = zancaiBean.getStatus();//请求状态
                            String msg = zancaiBean.getMsg();
                            if (statu == 1) {
                                String step_on_count = zancaiBean.getData().getStep_on_count();
                                dataList.get(selectedPosition).setIs_hate(1);
                                dataList.get(selectedPosition).setStep_on_count(step_on_count);
                                adapter.notifyItemChanged(selectedPosition + 1);
                            } else {
                                ToastUtils.show(getActivity(), msg);
                            }
                        }
                    }

                });
    }

    /**
     * {@link BaseLazyFragment}中的抽象函数，加载数据
     */
    @Override
    public void loadData() {
        // The first load takes the same path as pull-to-refresh: the header user plus page 1.
        onRefresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 创建视图并初始化界面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attention, container, false);
        // Views must be bound before initViews, which configures gzSwipeLayout and
        // guanzhuRecycler.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }
}
