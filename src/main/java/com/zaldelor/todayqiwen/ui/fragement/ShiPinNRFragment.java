/*
 * Shows a paged, pull-to-refresh video feed for one category and handles per-item actions such as
 * opening, sharing, collecting, reporting and dismissing. onActivityCreated reads the tag and
 * typeId arguments and builds the list and adapter, then starts the first load for tag 0. Other
 * tags load through the lazy loadData hook. loadVideoList fills dataList, which the adapter
 * received together with adViews and loadBean. The page and isLoading fields decide whether a
 * response prepends or appends and keep refresh and load-more from starting a second request while
 * one is pending. Every request is tagged with logTag so onDestroyView and onDestroy can cancel
 * it.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BasefBean;
import com.zaldelor.todayqiwen.bean.IFragmentRefreshListener;
import com.zaldelor.todayqiwen.bean.LoadBean;
import com.zaldelor.todayqiwen.bean.ShiPingNRBean;
import com.zaldelor.todayqiwen.ui.activity.DownloadActivity;
import com.zaldelor.todayqiwen.ui.activity.LoginActivity;
import com.zaldelor.todayqiwen.ui.activity.PersonActivity;
import com.zaldelor.todayqiwen.ui.activity.ShipingActivity;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.adapter.ShiPinNRAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.ui.widget.SharePopupWindow;
import com.zaldelor.todayqiwen.utils.ActivityUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ShiPinNRFragment extends BaseLazyFragment implements SwipeRefreshLayout
        .OnRefreshListener,View.OnClickListener, IFragmentRefreshListener,
        ShiPinNRAdapter.OnChildClickListener {

    /**
     * These fields are set by the generated ViewBinder in onCreateView and nulled by
     * ButterKnife.unbind in onDestroyView. They and layoutFoot are usable only between those two
     * calls.
     */
    @Bind(R.id.recyclerView) RecyclerView mRecyclerView;
    @Bind(R.id.swipeLayout) SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.tv_tuijin) TextView tvTuijin;
    @Bind(R.id.layout_top) RelativeLayout layoutTop;
    /**
     * Feed items, created in initLoadingDialog and passed to the adapter. After that the fragment
     * only changes the list in place, and each change is followed by a notify call or a check that
     * decides whether to make one.
     */
    private List<ShiPingNRBean.DataBean> dataList;
    private LinearLayoutManager layoutManager;
    private int typeId; // 新闻类型id
    private View rootView;
    private ShiPinNRAdapter adapter;
    private LoadBean loadBean;
    /**
     * Updated on every scroll from the layout manager. When scrolling goes idle it is compared
     * with the adapter's item count to decide on loading the next page.
     */
    private int lastVisiblePosition;
    /**
     * Collected state of the selected item. It is read when the share popup opens to pick the
     * collect button's drawable, and add/removeCollect update it.
     */
    private boolean collected;
    /**
     * The nid sent by addCollect and removeCollect, captured when the collect button is pressed.
     */
    private String selectedNid;
    /**
     * Index into dataList of the item whose share button was pressed last. share, shareNews,
     * collect and report all read the item at this index.
     */
    private int selectedIndex;
    /**
     * Index of the item being dismissed, kept until the response from dislikeVideo removes it.
     */
    private int hatePosition;
    /**
     * Also the OkGo request tag. loadDataIfVisible appends the tag argument, so fragments created
     * with different tags cancel only their own requests.
     */
    private String logTag = "ShiPinNRFragment";
    private View shareView;
    private SharePopupWindow sharePopup;
    /**
     * Built in onItemClick when the share button is pressed, from the item's type, nid and the
     * user's uid. The share and copy actions reuse it.
     */
    private String shareUrl;

    public int firstVisible = 0;
    public int lastVisible = 0;
    public int visibleCount = 0;
    /**
     * Layout position of the last player that checkVisibleVideo found in state 3; it starts at 0.
     */
    private int playPosition = 0;
    ImageView imageView;
    private List<NativeExpressADView> adViews;
    /**
     * True while a refresh, load-more or dislike request is pending. The success and error
     * callbacks of those requests clear it, and onDestroyView resets it.
     */
    private boolean isLoading = false;
    /**
     * Reset to 1 by loadData, onRefresh and a cached result. A value of 1 sends a response down
     * the prepend path, and any larger value appends.
     */
    private int page = 1;
    /**
     * Read from the arguments. A value of 0 loads as soon as the activity is created; any other
     * value waits for loadData.
     */
    private int tag;

    /**
     * Set once the first response, cached or network, has been handled. Cached responses are shown
     * only before then, and later first-page responses also drop an ad view.
     */
    private boolean firstLoadDone = false;
    /**
     * Set when the list was filled from cache, so the next non-empty first-page response clears
     * the list instead of prepending to it.
     */
    private boolean useCache = false;
    @Bind(R.id.layout_foot) RelativeLayout layoutFoot;

    /**
     * Divisor in the notify checks. With 12 items, 12 / 4 = 3, so the adapter is notified only if
     * adViews holds at least 3 views.
     */
    private int adInterval = 4;
    private int lastPageCount = 0;

    /**
     * Leaving the page stops playback through JCVideoPlayer.releaseAllVideos() and drops the shared player reference so it is
     * not reused for another page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            JCVideoPlayer.releaseAllVideos();
            MyApp.instance.videoPlayer=null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadData() {
        page = 1;
        // Tag 0 already loaded in onActivityCreated, so only the other tags load here. page is
        // reset either way.
        if(tag!=0){
            loadVideoList();
        }
        LogUtils.info(logTag,"onLazyLoad()---------");

    }

    @Override
    public void onRefresh() {
        // page is reset even when a request is already pending, so that pending response is then
        // handled as a first page and prepended.
        page = 1;
        LogUtils.info(logTag,"isLoading="+isLoading);
        if (!isLoading) {
            isLoading = true;
            loadVideoList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_neirong_zhu, container, false);
        // Binding before returning ensures the @Bind fields are set by the time onActivityCreated
        // configures them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be read first because the list setup and the request below use logTag,
        // tag and typeId.
        loadDataIfVisible();
        // Creates dataList, adViews, loadBean and the adapter, which the callbacks of
        // loadVideoList rely on. It therefore runs before the tag-0 load.
        initLoadingDialog();
        if(tag==0){
            loadVideoList();
        }
    }

    /**
     * 读取传入的参数
     */
    private void loadDataIfVisible(){
        // Requires arguments on the fragment: getArguments() returns null when none were set.
        // Missing "tag" or "SpID" keys read as 0.
        Bundle bundle=getArguments();
        tag=bundle.getInt("tag");
        logTag="ShiPinNRFragment"+tag;
        typeId=bundle.getInt("SpID");

        LogUtils.info(logTag,"mid="+typeId);

    }

    private void initLoadingDialog() {
        mSwipeLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color
                        .holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeLayout.setOnRefreshListener(this);
        // Moves the spinner's end position down by 24 dp, converted to pixels for the screen
        // density.
        mSwipeLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // One listener handles both playback cleanup and paging. onScrolled tracks the last
        // visible position, and onScrollStateChanged acts when scrolling becomes idle.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.info(logTag," newState=" + newState);
                if (dataList.size() > 0) {
                    recyclerView.getChildAt(0).findViewById(R.id
                                    .videoplayer);
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LogUtils.info(logTag,
                                "SCROLL_STATE_IDLE");
                        checkVisibleVideo(recyclerView);
                        break;
                }
                // Loads the next page when scrolling stops with the last item in view and no
                // request pending. For example, with 20 adapter items, lastVisiblePosition 19
                // gives 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition +
                        1 == adapter
                        .getItemCount()&& !isLoading) {
                    isLoading = true;
                    loadVideoList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            }
        });

        // Created on each call, so a recreated view gets new lists, a new loadBean and a new
        // adapter.
        dataList = new ArrayList<>();
        adViews = new ArrayList<>();
        loadBean = new LoadBean();
        adapter = new ShiPinNRAdapter(dataList, adViews, getActivity(), loadBean);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 顶部提示信息
     *
     * @param tip
     */
    private void showTopTip(String tip) {
        layoutTop.setVisibility(View.VISIBLE);
        tvTuijin.setText(tip);
        // Hides the banner after 2000 ms. The null check covers layoutTop having been nulled by
        // unbind in onDestroyView before the delay ends.
        layoutTop.postDelayed(new Runnable() {
            @Override public void run() {
                if (layoutTop != null && layoutTop.getVisibility() == View.VISIBLE) {
                    layoutTop.setVisibility(View.GONE);
                }
            }
        }, 2000);
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.info(logTag,"onStop()----");

    }



    @Override
    public void onPause() {
        super.onPause();
        LogUtils.info(logTag,"onPause()----");
            // Playback stops every time the fragment pauses, and the player reference shared on
            // MyApp is cleared with it.
            JCVideoPlayer.releaseAllVideos();
            MyApp.instance.videoPlayer=null;
        LogUtils.info(logTag,"1----");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with logTag when the fragment itself is destroyed.
        OkGo.getInstance().cancelTag(logTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests before unbind nulls the views their callbacks touch. isLoading is reset
        // so a request cancelled here cannot block refresh and load-more on the next view.
        OkGo.getInstance().cancelTag(logTag);
        isLoading = false;
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked child's id picks the action, and position is used directly as an index into
        // dataList.
        switch (view.getId()) {
            // The two name views open the profile from the item's first and second nci entry
            // respectively, so the second needs at least two entries.
            case R.id.tv_name1:
                PersonActivity.start(getActivity(),
                        dataList.get(position).getNci().get(0).getUid(),
                        dataList.get(position).getNci().get(0).getUserName(),
                        dataList.get(position).getNci().get(0).getImg());
                break;

            case R.id.tv_name2:
                PersonActivity.start(getActivity(),
                        dataList.get(position).getNci().get(1).getUid(),
                        dataList.get(position).getNci().get(1).getUserName(),
                        dataList.get(position).getNci().get(1).getImg());
                break;
            case R.id.Ll_shipin:
                LogUtils.error(logTag, "nid =" + dataList.get
                        (position).getNid());
                ShipingActivity.start(dataList.get(position).getUrl()
                        , dataList.get(position).getNid(), getActivity());
                break;
            case R.id.iv_share:
                selectedIndex = position;
                // The flag is copied now so showSharePopup can choose the collect drawable for
                // this item.
                collected = dataList.get(selectedIndex).isCollect();
                // A logged-out user shares with uid "0".
                String uid = "0";
                if (MyApp.getInstance().getUserInfo() != null) {
                    uid = MyApp.getInstance().getUserInfo().uid;
                }
                // Type 0 and all other types use different share pages, and both append the nid
                // and uid as query parameters.
                if(dataList.get(selectedIndex).getType() == 0){
                    shareUrl = "http://share.example/rd/fx.html?nid=" + dataList.get
                            (selectedIndex)
                            .getNid() + "&uid=" + uid;
                }else{
                    shareUrl = "http://share.example/rd/spfx.html?nid=" + dataList.get
                            (selectedIndex).getNid() +"&uid=" + uid;
                }

                showSharePopup();
                break;
            case R.id.iv_hate:
                // Ignored while any feed or dislike request is pending, so hatePosition cannot be
                // overwritten before its response arrives. Negative positions are also skipped.
                if(isLoading){
                    break;
                }
                if (position >= 0) {
                    hatePosition = position;
                    isLoading = true;
                    dislikeVideo(dataList.get(hatePosition).getNid());
                }
                break;
            case R.id.Ll_shipin_gg:
                LogUtils.info(logTag, "nid=" + dataList.get
                        (position)
                        .getNid());
                // The ad click is reported without waiting for the response. An item without a
                // downloadUrl opens its url in a web page; otherwise the download screen starts.
                addAdClick(dataList.get(position).getNid());
                if (dataList.get(position).getDownloadUrl() == null) {
                    WebActivity.start(getActivity(), dataList.get(position)
                            .getUrl(), "广告");
                } else {
                    DownloadActivity.start(dataList.get(position).getDownloadUrl(),
                            getActivity());
                }
                break;
        }
    }

    /**
     * Records the position of a visible player whose currentState equals 3, where the last match wins.
     * If that position has scrolled out of view, playback stops.
     */
    void checkVisibleVideo(RecyclerView recyclerView) {
        firstVisible = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        lastVisible = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Example: children at layout positions 5 through 8 give visibleCount 4, and child i maps
        // to position 5 + i.
        visibleCount = lastVisible - firstVisible + 1;
        for (int i = 0; i < visibleCount; i++) {
            if (recyclerView != null && recyclerView.getChildAt(i) != null && recyclerView.getChildAt(i).findViewById(R.id.videoplayer) != null && ((JCVideoPlayerStandard) recyclerView.getChildAt(i).findViewById(R.id.videoplayer)).currentState == 3) {
                LogUtils.info(logTag, "ddd=i=" + i);
                playPosition = firstVisible + i;
                LogUtils.info(logTag, "mPlaypostion=" + playPosition);

            }
        }
        if (playPosition < firstVisible || playPosition > lastVisible) {
            JCVideoPlayer.releaseAllVideos();
            MyApp.instance.videoPlayer=null;
        }
    }

    /**
     * A completed share closes the popup and, for a logged-in user, makes two server calls:
     * shareNews reports the item's nid and reportShare reports the user action. Errors and cancels
     * leave the popup open and do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            sharePopup.dismiss();
            if (MyApp.getInstance().getUserInfo() != null) {
                LogUtils.info(logTag, "jjj");
                shareNews();
                reportShare();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

        @Override public void onStart(SHARE_MEDIA share_media) {

        }

    };

    /**
     * 分享弹出框
     */
    private void showSharePopup() {
        // The popup and its content view are built once and reused. Listeners and the collect
        // drawable are set again on every open because the selected item may have changed.
        if (sharePopup == null) {
            sharePopup = new SharePopupWindow(getContext());
            shareView = LayoutInflater.from(getContext()).inflate(R.layout.share_view, null);
        }
        Button btnCircle = (Button) shareView.findViewById(R.id.btn_circle);
        Button btnWechat = (Button) shareView.findViewById(R.id.btn_wechat);
        Button btnQQ = (Button) shareView.findViewById(R.id.btn_qq);
        Button btnQQZone = (Button) shareView.findViewById(R.id.btn_qq_zone);
        Button btnWeibo = (Button) shareView.findViewById(R.id.btn_weibo);
        Button btnCopy = (Button) shareView.findViewById(R.id.btn_copy);
        Button btnCollect = (Button) shareView.findViewById(R.id.btn_collect);
        Button btnReport = (Button) shareView.findViewById(R.id.btn_report);
        btnCircle.setOnClickListener(this);
        btnWechat.setOnClickListener(this);
        btnQQ.setOnClickListener(this);
        btnQQZone.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        btnCollect.setOnClickListener(this);
        btnReport.setOnClickListener(this);
        if(collected){
            btnCollect.setBackgroundResource(R.drawable.more_collect_on);
        }else{
            btnCollect.setBackgroundResource(R.drawable.more_collect);
        }
        sharePopup.setContentView(shareView);
        // Anchored to the bottom of the swipe layout, with a fully transparent background
        // drawable.
        sharePopup.showAtLocation(mSwipeLayout, Gravity.BOTTOM, 0, 0);
        sharePopup.setBackgroundDrawable(new ColorDrawable(0));
        sharePopup.setOutsideTouchable(false);
        sharePopup.setFocusable(true); //设置popup可获取焦点
    }

    @Override
    public void onClick(View v) {

        // Handles the popup's buttons. Each share target is used only when UMShareAPI reports its
        // app installed; otherwise a failure toast is shown.
        switch (v.getId()) {
            case R.id.btn_wechat:
                if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    share(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast(getContext(),"分享失败");
                }
                break;
            case R.id.btn_qq:
                if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                    share(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast(getContext(),"分享失败");
                }
                break;
            case R.id.btn_circle:

                if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(getContext(),"分享失败");
                }

                break;
            case R.id.btn_weibo:

                ToastUtils.showToast(getContext(),"分享失败");
                break;
            case R.id.btn_qq_zone:
                if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QZONE)) {
                    share(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showToast(getContext(),"分享失败");
                }
                break;
            case R.id.btn_copy:
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService
                        (Context.CLIPBOARD_SERVICE);
                // Copies the share link built when the popup was opened for the selected item.
                cmb.setText(shareUrl);
                sharePopup.dismiss();
                ToastUtils.showToast(getActivity(), getString(R.string.copyed_line));
                break;
            // The state is read from the selected item, which add/removeCollect update on success.
            case R.id.btn_collect:
                collected = dataList.get(selectedIndex).isCollect();
                selectedNid=dataList.get(selectedIndex).getNid();
                // Needs a logged-in user; otherwise the login screen opens and no request is sent.
                // The report button below follows the same rule.
                if (MyApp.getInstance().getUserInfo() != null) {
                    if(collected){
                        removeCollect();
                    }else{
                        addCollect();
                    }
                } else {
                    ActivityUtils.startActivity(getActivity(),LoginActivity.class);
                }
                break;
            case R.id.btn_report:
                if (MyApp.getInstance().getUserInfo() != null) {
                    reportVideo(dataList.get(selectedIndex).getNid());
                } else {
                    ActivityUtils.startActivity(getActivity(),LoginActivity.class);
                }
                break;

        }
    }

    private void share(SHARE_MEDIA media) {
        UMWeb web = new UMWeb(shareUrl);
        // WEIXIN_CIRCLE gets the item title as the title, and other targets get the app name. All
        // use the title as the description and the first image as the thumbnail, so the item needs
        // at least one image.
        if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            web.setTitle(dataList.get(selectedIndex).getTitle());
        } else {
            web.setTitle(getResources().getString(R.string.app_name));
        }
        web.setDescription(dataList.get(selectedIndex).getTitle());
        web.setThumb(new UMImage(getActivity(), dataList.get(selectedIndex).getImgs().get(0)));
        new ShareAction(getActivity())
                .setPlatform(media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Requests the feed for typeId. With FIRST_CACHE_THEN_REQUEST, OkGo passes any cached response
     * to onCacheSuccess before the network result reaches onSuccess.
     */
    private void loadVideoList() {
        LogUtils.info(logTag,"mtypeId="+typeId);
        OkGo.get("http://api.example/api/video/get")
                .tag(logTag)
                .params("ncid",typeId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The loading flag and spinner are cleared before parsing, so a parse
                        // error does not leave refresh and load-more blocked.
                        isLoading = false;
                        mSwipeLayout.setRefreshing(false);
                        LogUtils.info(logTag,"s=" + s);
                        try {
                            ShiPingNRBean bean = new Gson().fromJson(s, ShiPingNRBean.class);
                            // Any status other than "1" changes nothing, not even page or
                            // firstLoadDone.
                            if (bean.getStatus().equals("1")) {
                                if (page == 1) {
                                    if (bean.getData().size()>0) {
                                        // A list filled from cache is cleared first, so the fresh
                                        // result replaces it instead of stacking on top of it.
                                        if(useCache){
                                            dataList.clear();
                                            useCache=false;
                                        }
                                        dataList.addAll(0, bean.getData());
                                        showTopTip(getString(R.string.success_recomment) + bean
                                                .getData().size() + getString(R
                                                .string.count_content));
                                        // On first-page responses after the first load, one ad
                                        // view is dropped and the adapter is notified only if
                                        // enough ads remain. For example, 16 items with adInterval
                                        // 4 need at least 4 ad views.
                                        if (firstLoadDone) {
                                            if (adViews.size() > 0) {
                                                adViews.remove(0);
                                            }
                                            if (dataList.size() / adInterval <= adViews.size()) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        showTopTip(getString(R.string.no_update_content));
                                    }
                                } else {
                                    // Records in loadBean, which the adapter received at
                                    // construction, whether this page returned any items.
                                    if (bean.getData().size() > 0) {
                                        loadBean.setLoad(true);
                                    } else {
                                        loadBean.setLoad(false);
                                    }
                                    dataList.addAll(bean.getData());
                                    lastPageCount = bean.getData().size();
                                    if (dataList.size() / adInterval <= adViews.size()) {
                                        // Notifies the whole range of new positions, starting at
                                        // the old size.
                                        adapter.notifyItemRangeInserted(dataList.size() - bean
                                                .getData().size(), bean.getData().size());
                                    }
                                }
                                // page advances only when more than two items are loaded. With two
                                // or fewer items, the next response is again handled as page 1 and
                                // prepended.
                                if (dataList.size() > 2) {
                                    page += 1;
                                }
                                firstLoadDone = true;
                            }
                        } catch (Exception e) {
                            // Any error while parsing or applying the response, such as a missing
                            // status or data list, ends here as a generic error toast.
                            LogUtils.error(logTag,getString(R.string.error_data_resolve));
                            ToastUtils.showToast(getActivity(), getString(R.string
                                            .error_message)
                            );
                        }
                    }

                    // Cached data is shown only before the first real result. page is reset
                    // because onSuccess may have advanced it: a cache of 10 items leaves page at
                    // 2, and resetting it lets the network response take the first-page path and,
                    // through useCache, replace the cached items.
                    @Override public void onCacheSuccess(String s, Call call) {
                        if(!firstLoadDone){
                            onSuccess(s, call, null);
                            firstLoadDone = true;
                            useCache = true;
                            page = 1;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.info(logTag,"onError=" + e);
                        // Resets the loading state and loadBean so reaching the end of the list
                        // can try again.
                        isLoading = false;
                        loadBean.setLoad(false);
                        mSwipeLayout.setRefreshing(false);
                        ToastUtils.showToast(getActivity(), getString(R
                                .string.error_network));
                    }

                    @Override public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                    }
                });

    }

    /**
     * 举报视频
     *
     * @param nid
     */
    private void reportVideo(String nid) {

        OkGo.post("http://api.example/api/n/report")
                .tag(logTag)
                .params("nid", nid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.info(logTag,"s=" + s);
                        // The server's msg is shown whatever the status, so both accepted and
                        // rejected reports show the server's text.
                        if(s!=null){
                            try {
                                BasefBean bean=new Gson().fromJson(s,BasefBean.class);
                                ToastUtils.showToast(getActivity(), bean.msg);
                            }catch (Exception e){
                                ToastUtils.showToast(getActivity(), getString(R.string.error_message));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.info(logTag,"onError=" + e);
                        ToastUtils.showToast(getActivity(), getString(R.string.error_network));
                    }
                });
    }

    /**
     * 添加到收藏
     */
    private void addCollect() {
        OkGo.post("http://api.example/api/clct/addVideoCollect")
                .tag(logTag)
                .params("nid", selectedNid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.info(logTag,"s=" + s);
                        if(s!=null){
                            try {
                                BasefBean bean=new Gson().fromJson(s,BasefBean.class);
                                // Sets both the field and the item's flag, so the next popup for
                                // this item shows the collected drawable.
                                if(bean.status.equals("1")){
                                    collected = true;
                                    dataList.get(selectedIndex).setCollect(true);
                                    sharePopup.dismiss();
                                }else{
                                    ToastUtils.showToast(getActivity(), bean.msg);
                                }
                            }catch (Exception e){
                                ToastUtils.showToast(getActivity(), getString(R.string.error_message));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.info(logTag,"onError=" + e);
                        ToastUtils.showToast(getActivity(), getString(R.string.error_network));
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void removeCollect() {
        OkGo.post("http://api.example/api/clct/deleteCollect")
                .tag(logTag)
                .params("nid", selectedNid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.info(logTag,"s=" + s);
                        if(s!=null){
                                BasefBean bean=new Gson().fromJson(s,BasefBean.class);
                                // Clears both the field and the item's flag, so the next popup for
                                // this item shows the uncollected drawable.
                                if(bean.status.equals("1")){
                                    collected = false;
                                    dataList.get(selectedIndex).setCollect(false);
                                    sharePopup.dismiss();
                                }else{
                                    ToastUtils.showToast(getActivity(), bean.msg);
                                }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.info(logTag,"onError=" + e);

                        ToastUtils.showToast(getActivity(), getString(R.string.error_network));
                    }
                });
    }

    /**
     * 不喜欢
     *
     * @param mId
     */
    private void dislikeVideo(String mId) {
        LogUtils.info(logTag,"mId=" + mId);
        OkGo.post("http://api.example/api/n/dnl")
                .tag(logTag)
                .params("nid", mId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.info(logTag,"s=" + s);
                        if(s!=null){
                            try {
                                BasefBean bean=new Gson().fromJson(s,BasefBean.class);
                                if(bean.status.equals("1")){
                                    JCVideoPlayer.releaseAllVideos();
                                    MyApp.instance.videoPlayer=null;
                                    // Removes the item at the index saved on click. isLoading
                                    // stayed true meanwhile, so refresh, load-more and other
                                    // dismissals could not shift positions.
                                    dataList.remove(hatePosition);
                                    adapter.notifyItemRemoved(hatePosition);
                                }else{
                                    ToastUtils.showToast(getActivity(), bean.msg);
                                }
                            }catch (Exception e){
                                ToastUtils.showToast(getActivity(), getString(R.string.error_message));
                            }
                        }
                        // Cleared after any delivered response, including a rejection reported in
                        // the body.
                        isLoading=false;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.info(logTag,"onError=" + e);
                        isLoading=false;
                        ToastUtils.showToast(getActivity(), getString(R.string.error_network));
                    }
                });
    }

    /**
     * 上报分享行为
     */
    private void reportShare() {
        // Sends no parameters, and the response is only logged.
        OkGo.post("http://api.example/api/u/share")
                .tag(logTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.info(logTag,"s=" + s);
                    }
                });
    }

    /**
     * 点击广告后上报
     *
     * @param nid
     */
    private void addAdClick(String nid) {
        LogUtils.info(logTag,"1111");
        // Sends the ad item's nid; the response is only logged.
        OkGo.post("http://api.example/api/ad/addClick")
                .tag(logTag)
                .params("nid", nid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.info(logTag,"s=" + s);
                    }
                });
    }
    private void shareNews() {
        // Reads the item at selectedIndex when the share completes, which is the item chosen when
        // the popup opened.
        OkGo.get("http://api.example/api/share/shareNews")
                .params("nid", dataList.get(selectedIndex).getNid())
                .tag(logTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.info(logTag,"s=" + s);
                    }
                });
    }

    @Override public void RefreshMessage() {
        // The spinner is shown here because onRefresh is called directly, not by a swipe. If a
        // request is already pending, onRefresh starts nothing and that request's callback hides
        // the spinner.
        mSwipeLayout.setRefreshing(true);
        onRefresh();
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
