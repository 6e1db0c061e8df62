/*
 * Shows a pull-to-refresh, page-by-page list of content items fetched from the server, along with
 * banner images, and handles taps on the parts of each item. loadData, which overrides the base
 * class and is also called from onRefresh, fetches the banners and page 1 and replaces the list.
 * Stopping the scroll on the last item calls loadContent, which appends the next page. Both
 * loaders fill contentList and bannerImageUrls, the list objects handed to the adapter in
 * initViews, so onCreateView must bind views and run initViews before any load. A tap stores
 * clickedPosition, and the like and dislike replies later write their results to that item.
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
import com.lzy.okgo.request.PostRequest;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.bean.BannerBean;
import com.zaldelor.todayqiwen.bean.ContentBean;
import com.zaldelor.todayqiwen.bean.ZancaiBean;
import com.zaldelor.todayqiwen.ui.activity.IntroActivity;
import com.zaldelor.todayqiwen.ui.activity.ShowImageActivity;
import com.zaldelor.todayqiwen.ui.activity.PingJiaActivity;
import com.zaldelor.todayqiwen.ui.activity.PlayShipinActivity;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.adapter.ContentAdapter2;
import com.zaldelor.todayqiwen.ui.widget.ListDividerDecoration;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.util.NetworkUtil;
import com.zaldelor.todayqiwen.util.ShareUtil;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class JinghuaFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, ContentAdapter2.ItemClickListener {

    @BindView(R.id.jinghua_recyclerview)
    RecyclerView jinghuaRecyclerview;
    @BindView(R.id.jinghua_swipeLayout)
    SwipeRefreshLayout jinghuaSwipeLayout;

    private String param1;
    private String param2;
    private LinearLayoutManager layoutManager;
    private ContentAdapter2 adapter;
    /**
     * Number of the last page requested, starting at 1; loadData resets it to 1 and each
     * scroll-to-end load adds one before its request.
     */
    private int page = 1;
    /**
     * Page size sent to the server; a reply shorter than this tells the adapter there are no more
     * pages.
     */
    private final int pageSize = 10;
    private List<ContentBean.DataBean> contentList;
    private List<BannerBean.DataBean> bannerList;
    private List bannerImageUrls;
    private int firstVisiblePosition;
    /**
     * Once set, later cache deliveries for banners are ignored, so cached banners are shown at
     * most once per fragment instance.
     */
    private boolean bannerCacheLoaded = false;
    /**
     * Shared by loadData and loadContent, so only the first cached content delivery from either
     * request is shown.
     */
    private boolean contentCacheLoaded = false;
    /**
     * Index into contentList, not an adapter position; set on every item tap and read later by the
     * like and dislike reply handlers.
     */
    private int clickedPosition;
    private int contentId;
    /**
     * Guards against starting a second next-page request while one is running; it is cleared in
     * onAfter and in onRefresh.
     */
    private boolean loadingMore = false;

    public JinghuaFragment() {
        // Required empty public constructor
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound SwipeRefreshLayout and
     * RecyclerView.
     */
    private void initViews() {
        // 设置SwipeRefreshView的下拉刷新变色
        jinghuaSwipeLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        jinghuaSwipeLayout.setOnRefreshListener(this);
        // Places the refresh spinner 24dp below the top, converted to pixels for the current
        // screen density.
        jinghuaSwipeLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics()));

        /*recycleView*/
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jinghuaRecyclerview.setLayoutManager(layoutManager);
        jinghuaRecyclerview.addItemDecoration(new ListDividerDecoration(getActivity(),
                LinearLayoutManager.VERTICAL));
        //创建数据源
        contentList = new ArrayList<>();
        // Later callbacks change these list objects in place and then notify the adapter, so the
        // fields keep the same instances after this point.
        bannerList = new ArrayList<>();
        bannerImageUrls = new ArrayList();
        LogUtils.i("jianghua", "" + bannerList.size());
        //设置adapter
        adapter = new ContentAdapter2(contentList, bannerImageUrls, getActivity());
        // The fragment itself receives banner and item-part clicks through onBannerClick and
        // onItemChildClick.
        adapter.setOnItemClickListener((ContentAdapter2.ItemClickListener) JinghuaFragment.this);
        jinghuaRecyclerview.setAdapter(adapter);

        // 让刷新的时候不闪烁
        ((SimpleItemAnimator) jinghuaRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);   // 设置动画为false

        jinghuaRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // firstVisiblePosition holds the last visible position, refreshed on every scroll,
                // so this fires when scrolling stops with the last adapter item on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstVisiblePosition + 1 == adapter.getItemCount())) {
                    // 如果到了最后一个item且用户已经停止滑动
                    if (!loadingMore) {
                        loadingMore = true;
                        // The page is advanced before the request and rolled back in onError
                        // when the request fails, so the next load asks for that page again.
                        page += 1;
                        loadContent();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }


    /**
     * 加载下一页内容
     */
    private void loadContent() {
        // The tag lets onRefresh cancel this request with cancelTag(this).
        PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "content/get_top_content_list")
                .tag(this)
                .params("page", page)
                .params("page_size", pageSize);
        postRequest.execute(new StringCallback() {
            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                loadingMore = false;
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                // Cached content is used only if no cache delivery has been shown yet; it is then
                // handled exactly like a network reply, with a null Response.
                if (!contentCacheLoaded) {
                    onSuccess(s, call, null);
                    contentCacheLoaded = true;
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    Gson gsonbanner = new Gson();
                    ContentBean contentBean = gsonbanner.fromJson(s, ContentBean.class);
                    int status = contentBean.getStatus();
                    if (status == 1) {
                        if (contentBean.getData().size() > 0) {
                            // For example, a reply of 7 items with pageSize 10 marks the list as
                            // finished, while exactly 10 items keeps it open even if the next page
                            // turns out empty.
                            if (contentBean.getData().size() < pageSize) {
                                adapter.setHasMore(false);
                            } else {
                                adapter.setHasMore(true);
                            }
                            // Appends the new page rather than replacing the list, because this
                            // path loads page 2 and later.
                            contentList.addAll(contentBean.getData());
                            //局部刷新
                            adapter.notifyItemRangeInserted(contentList.size() - contentBean.getData().size() + 1, contentBean.getData().size());
                        } else {
                            // Only the toast is shown here; page stays advanced, so the next
                            // scroll to the end asks for the following page number.
                            ToastUtils.show(JinghuaFragment.this.getContext(), "没有更多的数据了");
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undoes the increment made before the request, so a retry asks for the same page.
                page -= 1;
                ToastUtils.show(JinghuaFragment.this.getActivity(), "网络异常，请稍后重试！");
            }
        });
    }
    /**
     * 加载轮播图
     */
    private void loadBanners() {
        PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "content/get_banner_list")
                .cacheKey("get_banner_list")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        postRequest.execute(new StringCallback() {
            @Override
            public void onCacheSuccess(String s, Call call) {
                if (!bannerCacheLoaded) {
                    onSuccess(s, call, null);
                    bannerCacheLoaded = true;
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    Gson gsonbanner = new Gson();
                    BannerBean bannerBean = gsonbanner.fromJson(s, BannerBean.class);
                    int status = bannerBean.getStatus();
                    if (status == 1) {
                        // Both banner lists are cleared and refilled together, so a banner click
                        // position indexes bannerList in step with the image URL list shown by the
                        // adapter.
                        bannerList.clear();
                        bannerList.addAll(bannerBean.getData());
                        bannerImageUrls.clear();
                        for (BannerBean.DataBean dataBean : bannerBean.getData()) {
                            bannerImageUrls.add(dataBean.getBanner_name_path());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.show(JinghuaFragment.this.getActivity(), "网络异常，请稍后重试！");
            }
        });
    }

    // 加载轮播图和第一页内容
    @Override
    public void loadData() {
        loadBanners();
        // Resets paging so the next scroll-to-end load asks for page 2.
        page = 1;
        PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "content/get_top_content_list")
                .cacheKey("get_top_content_list")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("page", 1)
                .params("page_size", pageSize);

        postRequest.execute(new StringCallback() {

            @Override
            public void onAfter(String s, Exception e) {
                // Stops the refresh spinner after every outcome, whether success or error.
                jinghuaSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                if (!contentCacheLoaded) {
                    onSuccess(s, call, null);
                    contentCacheLoaded = true;
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    Gson gsonbanner = new Gson();
                    ContentBean contentBean = gsonbanner.fromJson(s, ContentBean.class);
                    int status = contentBean.getStatus();
                    if (status == 1) {
                        if (contentBean.getData().size() > 0) {
                            if (contentBean.getData().size() < pageSize) {
                                adapter.setHasMore(false);
                            } else {
                                adapter.setHasMore(true);
                            }
                            // Replaces everything loaded so far with page 1. Because the block
                            // only runs when data is non-empty, an empty page 1 leaves the old
                            // items on screen.
                            contentList.clear();
                            contentList.addAll(contentBean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.show(JinghuaFragment.this.getActivity(), "网络异常，请稍后重试！");
            }

        });


    }

    // 点击广告轮播进入
    @Override
    public void onBannerClick(int position) {
        String open_url = null;
        // The banner type is stored as a string and parsed to an int; types 1 and 2 both take the
        // banner's open_url.
        switch (Integer.parseInt(bannerList.get(position).getType())) {
            case 1: //外链
                open_url = bannerList.get(position).getOpen_url();
                break;
            case 2: //内链
                open_url = bannerList.get(position).getOpen_url();
                break;
        }
        // A banner whose URL is the literal "www" opens nothing.
        if (!open_url.equals("www")) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", open_url);
            intent.putExtra("isShowShareIcon", false);
            startActivity(intent);
        }
    }

    // item里部件的点击
    @Override
    public void onItemChildClick(View view, int position) {
        // Converts the adapter position to a contentList index by removing the one leading row.
        clickedPosition = position - 1;
        ContentBean.DataBean dataBean = contentList.get(clickedPosition);
        switch (view.getId()) {
            // 点击发布人信息
            case R.id.rl_la1:
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    // Tapping your own publisher info shows a toast instead of opening a profile
                    // page.
                    if (dataBean.getUser_id() != AppConfig.userId) {
                        Intent intent = new Intent(getActivity(), IntroActivity.class);
                        intent.putExtra("userid", dataBean.getUser_id());
                        startActivity(intent);
                    } else
                        ToastUtils.show(getActivity(), "这是你本人哦");
                } else {
                    ToastUtils.show(getActivity(), "网络异常！");
                }
                LogUtils.d("JinghuaFragment", "发布人信息");
                break;
            case R.id.tv_nrmiaoshu:
                // 点击内容进入
                Intent intent = new Intent(getActivity(), PingJiaActivity.class);
                intent.putExtra("contentid", dataBean.getId());
                startActivity(intent);
                LogUtils.d("JinghuaFragment", "进去详情页面");
                break;
            // 视频播放
            case R.id.rl_spinfo:
                LogUtils.d("JinghuaFragment", "播放视频");
                Intent VideoIntent = new Intent(getActivity(), PlayShipinActivity.class);
                VideoIntent.putExtra("Video_url", dataBean.getVoid_name_path());
                VideoIntent.putExtra("VideoPic_url", dataBean.getVoid_first_pic_path());
                startActivity(VideoIntent);
                // 更新点击数
                updateClickCount(dataBean.getId());
                break;
            // 点赞
            case R.id.rl_dz:
                // A request is sent only when the item is neither liked nor disliked yet, so each
                // item accepts one vote of either kind.
                if (dataBean.getIs_hate() == 0 && dataBean.getIs_like() == 0) {
                    contentId = dataBean.getId();
                    likeContent(contentId);
                }
                LogUtils.d("JinghuaFragment", "点赞");
                break;
            // 点踩
            case R.id.rl_cai:
                if (dataBean.getIs_hate() == 0 && dataBean.getIs_like() == 0) {
                    contentId = dataBean.getId();
                    dislikeContent(contentId);
                }
                LogUtils.d("JinghuaFragment", "踩");
                break;
            // 转发
            case R.id.rl_zf:
                // The item's type string is parsed to an int for the share call.
                ShareUtil.share(getActivity(), dataBean.getContent(), dataBean.getId(), Integer.parseInt(dataBean.getType()));
                LogUtils.d("JinghuaFragment", "转发");
                break;
            // 评论
            case R.id.rl_pl:
            case R.id.tv_plneirong1:
            case R.id.tv_plneirong2:
                Intent dzIntent = new Intent(getActivity(), PingJiaActivity.class);
                dzIntent.putExtra("contentid", dataBean.getId());
                startActivity(dzIntent);
                LogUtils.d("JinghuaFragment", "评论");
                break;
            // 点击图片进入相册查看
            case R.id.iv_teizitu:
                Intent photointent = new Intent(getActivity(), ShowImageActivity.class);
                // Only the first image path is passed to the viewer.
                photointent.putExtra("URL", dataBean.getImage_name_path().get(0));
                startActivity(photointent);
                break;

            // Opens the profile of whoever wrote the first shown comment; the next case does the
            // same for the second comment, index 1.
            case R.id.tv_pinglunname1:
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    if (contentList.get(position - 1).getComments().get(0).getUser_id() != AppConfig.userId) {
                        Intent PinglunAinfo1 = new Intent(getActivity(), IntroActivity.class);
                        PinglunAinfo1.putExtra("userid", contentList.get(position - 1).getComments().get(0).getUser_id());
                        startActivity(PinglunAinfo1);
                    } else
                        ToastUtils.show(getActivity(), "这是你本人哦");
                } else {
                    ToastUtils.show(getActivity(), "网络异常！");
                }
                break;
            case R.id.tv_pinglunname2:
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    if (contentList.get(position - 1).getComments().get(1).getUser_id() != AppConfig.userId) {
                        Intent PinglunAinfo1 = new Intent(getActivity(), IntroActivity.class);
                        PinglunAinfo1.putExtra("userid", contentList.get(position - 1).getComments().get(1).getUser_id());
                        startActivity(PinglunAinfo1);
                    } else
                        ToastUtils.show(getActivity(), "这是你本人哦");
                } else {
                    ToastUtils.show(getActivity(), "网络异常！");
                }
                break;
        }
    }

    /**
     * The request is sent and its reply is ignored; nothing in the list is updated.
     */
    public void updateClickCount(int contentId) {

        PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "content/update_content_click_count")
                .params("content_id", contentId);

        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        });
    }

    // 点赞请求
    public void likeContent(int contentId) {
        PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "content/content_like")
                .params("content_id", contentId)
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
                        // Writes to the item at clickedPosition as it stands when the reply
                        // arrives, not at the moment the request was sent.
                        contentList.get(clickedPosition).setIs_like(1);
                        contentList.get(clickedPosition).setTop_count(top_count);
                        adapter.notifyDataSetChanged();

                    } else {
                        ToastUtils.show(getActivity(), msg);
                    }
                }
            }
        });
    }

    // 点踩请求
    public void dislikeContent(int contentId) {

        PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "content/content_step_on")
                .params("content_id", contentId)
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
                        // Stores the new dislike count from the server and marks the item
                        // disliked, which blocks any further vote on it.
                        String step_on_count = zancaiBean.getData().getStep_on_count();
                        contentList.get(clickedPosition).setIs_hate(1);
                        contentList.get(clickedPosition).setStep_on_count(step_on_count);
                        adapter.notifyDataSetChanged();

                    } else {
                        ToastUtils.show(getActivity(), msg);
                    }
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // A running next-page load is dropped: its reply would otherwise be appended to the
        // refreshed page, or its failure step page back below 1.
        OkGo.getInstance().cancelTag(this);
        loadingMore = false;
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_jinghua, container, false);
        // Binding has to happen before initViews, which reads the bound views.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

}
