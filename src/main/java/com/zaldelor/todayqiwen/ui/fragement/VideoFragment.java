/*
 * Shows another user's collected videos as a paged, pull-to-refresh list. The user id comes from
 * the fragment arguments. loadData and onRefresh reset page to 1, onLoadMoreRequested advances it,
 * and loadDataIfVisible fetches that page and either replaces or appends the adapter's data. The
 * page counter and the loadMoreFailed flag are shared by these paths, so a failed page is
 * requested again rather than skipped. Tapping a row opens the video, while the share icon stores
 * the row in clickedPosition and opens a popup whose buttons share that row, copy text or report
 * it to the server.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BasefBean;
import com.zaldelor.todayqiwen.bean.CollectVideo;
import com.zaldelor.todayqiwen.ui.activity.ShipingActivity;
import com.zaldelor.todayqiwen.ui.adapter.VideoAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.ui.widget.SharePopupWindow;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The fragment is its own listener for refresh, load-more, row clicks, child-view clicks and the
 * popup's button clicks, so all of these events arrive at methods of this instance.
 */
public class VideoFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set by ButterKnife.bind in onCreateView and reset to null by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.rcl_video)
    RecyclerView rclVideo;
    @Bind(R.id.swp)
    SwipeRefreshLayout swp;
    private VideoAdapter videoAdapter;
    private List<CollectVideo.DataBean> videoList;
    private String uid;
    private View emptyView;
    /**
     * 1-based page number sent to the server. onRefresh resets it to 1, and onLoadMoreRequested
     * raises it only when the previous load-more did not fail.
     */
    private int page = 1;
    /**
     * True after a load-more page failed. The next load-more then requests the same page again
     * instead of incrementing page. Any response with status "1" clears it.
     */
    private boolean loadMoreFailed = false;

    private SharePopupWindow sharePopup;
    private View shareView;
    /**
     * Adapter position of the row whose share icon was tapped last. The share and report buttons
     * read their item from this position.
     */
    private int clickedPosition = 0;
    /**
     * Only a completed share does anything, and it closes the popup. Start, error and cancel leave
     * the popup open.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            sharePopup.dismiss();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Stores the uid in the arguments bundle, which Android keeps when it recreates the fragment;
     * onCreate reads it back.
     */
    public static VideoFragment newInstance(String uid) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, uid stays null.
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        // Binding has to come before initLoadingDialog, because that method uses rclVideo and swp.
        ButterKnife.bind(this, view);
        initLoadingDialog();
        return view;
    }

    /**
     * Sets up the list. It creates the adapter on an empty list and points the refresh, load-more
     * and click listeners at this fragment. It also builds the empty-state view but does not
     * attach it.
     */
    private void initLoadingDialog() {
        videoList = new ArrayList<>();

        videoAdapter = new VideoAdapter(R.layout.item_per_video, videoList);
        rclVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        swp.setOnRefreshListener(this);
        swp.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Passing rclVideo ties load-more to this list's scrolling, which then calls
        // onLoadMoreRequested.
        videoAdapter.setOnLoadMoreListener(this, rclVideo);
        videoAdapter.openLoadAnimation(2);
        videoAdapter.setOnItemClickListener(this);
        videoAdapter.setOnItemChildClickListener(this);

        rclVideo.setAdapter(videoAdapter);

        // Inflated against the RecyclerView's parent so it gets layout params, but it is not added
        // there. The adapter receives it only when page 1 comes back empty.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_comment, (ViewGroup) rclVideo.getParent(), false);
        TextView hint = (TextView) emptyView.findViewById(R.id.tv_hint);
        hint.setText("还没有任何视频收藏哦~");
    }

    /**
     * Fetches the page held in `page`. Page 1 replaces the list; any later page is appended. With
     * REQUEST_FAILED_READ_CACHE, a failed request hands any cached response to onCacheSuccess,
     * which is not overridden.
     */
    public void loadDataIfVisible() {
        // Each call reads page and uid at the moment it runs, so callers must set page first, as
        // onRefresh and onLoadMoreRequested do.
        OkGo.get("http://api.example/api/clct/loadOtherVideoCollect")
                .params("uid", uid)
                .params("page", page)
                .tag(this)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            CollectVideo collectVideo = JsonUtils.fromJson(s, CollectVideo.class);
                            // Any status other than "1" counts as a failure. On page 1 the list
                            // and the empty view stay as they were, and later pages are marked as
                            // failed.
                            if (collectVideo.status.equals("1")) {
                                if (page == 1) {
                                    // An empty first page shows the empty view in place of rows.
                                    if (collectVideo.data.size() == 0) {
                                        videoAdapter.setNewData(collectVideo.data);
                                        videoAdapter.setEmptyView(emptyView);
                                    } else {
                                        videoAdapter.setNewData(collectVideo.data);
                                        videoAdapter.loadMoreComplete();
                                    }
                                } else {
                                    videoAdapter.addData(collectVideo.data);
                                    // A page with fewer than 10 items is taken as the last one.
                                    // For example, 10 items keep load-more open, while 7 items
                                    // call loadMoreEnd and no further page is requested.
                                    if (collectVideo.data.size() < 10) {
                                        videoAdapter.loadMoreEnd();
                                    } else {
                                        videoAdapter.loadMoreComplete();
                                    }
                                }
                                // Reset after any accepted response, so the next load-more
                                // advances page again.
                                loadMoreFailed = false;
                            } else {
                                if(page != 1) {
                                    loadMoreFailed = true;
                                    videoAdapter.loadMoreFail();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or handling the response ends up here.
                            // It only shows a toast and leaves the load-more state unchanged.
                            ToastUtils.show(getActivity(), getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only load-more failures are flagged. A failed refresh just ends the
                        // spinner in onAfter.
                        if(page != 1) {
                            loadMoreFailed = true;
                            videoAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // Runs after both success and error. It turns load-more back on, since
                        // onRefresh switched it off while the page-1 request was running.
                        videoAdapter.setEnableLoadMore(true);
                        if (page == 1) {
                            // The view may be gone (swp unbound) when the user left first.
                            if (swp != null) {
                                swp.setRefreshing(false);
                            }
                            // After a refresh, load-more is switched off again when the first page
                            // does not fill the screen, so a short list does not trigger a
                            // next-page request.
                            videoAdapter.disableLoadMoreIfNotFullPage();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rclVideo and swp to null; network callbacks that finish after this see swp as null.
        ButterKnife.unbind(this);
    }

    @Override
    public void loadData() {
        // The lazy-load entry point starts with a full refresh of page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more is off while page 1 loads, so a next-page request cannot change the shared
        // page counter in the meantime. onAfter turns it back on.
        videoAdapter.setEnableLoadMore(false);
        loadDataIfVisible();
    }

    @Override
    public void onLoadMoreRequested() {
        // after a failed load the same page is requested again
        if (!loadMoreFailed) {
            // Example: page 2 fails, so page stays 2 and the retry asks for 2 again. Once that
            // succeeds, the next request asks for 3.
            page++;
        }
        loadDataIfVisible();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data directly. The row's url and nid go to
        // ShipingActivity.start along with the host activity.
        CollectVideo.DataBean dataBean = (CollectVideo.DataBean) videoAdapter.getData().get(position);
        ShipingActivity.start(dataBean.url, dataBean.nid, getActivity());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // -1 is RecyclerView's value for no position, and it is ignored.
        if (position == -1) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_share:
                // The popup is shown first, but clickedPosition is set before any of its buttons
                // can be pressed, so the share and report handlers act on this row.
                showSharePopup();
                clickedPosition = position;
                break;
        }
    }

    /**
     * The popup and its content view are created once and reused. Each call finds the buttons
     * again, registers this fragment as their click listener, and relabels the collect button as a
     * report button before showing the popup at the bottom of the list.
     */
    private void showSharePopup() {
        if (sharePopup == null) {
            sharePopup = new SharePopupWindow(getContext());
            shareView = LayoutInflater.from(getContext()).inflate(R.layout.share_view, null);
        }
        Button btn_circle = (Button) shareView.findViewById(R.id.btn_circle);
        Button btn_wechat = (Button) shareView.findViewById(R.id.btn_wechat);
        Button btn_qq = (Button) shareView.findViewById(R.id.btn_qq);
        Button btn_qq_zone = (Button) shareView.findViewById(R.id.btn_qq_zone);
        Button btn_weibo = (Button) shareView.findViewById(R.id.btn_weibo);
        Button btn_copy = (Button) shareView.findViewById(R.id.btn_copy);
        Button btn_collect = (Button) shareView.findViewById(R.id.btn_collect);
        LinearLayout ll_report = (LinearLayout) shareView.findViewById(R.id.ll_report);
        btn_circle.setOnClickListener(this);
        btn_wechat.setOnClickListener(this);
        btn_qq.setOnClickListener(this);
        btn_qq_zone.setOnClickListener(this);
        btn_weibo.setOnClickListener(this);
        btn_copy.setOnClickListener(this);
        btn_collect.setOnClickListener(this);
        // The report row is hidden, because reporting goes through the collect button, which is
        // relabelled just below.
        ll_report.setVisibility(View.INVISIBLE);
        TextView tv_collect = (TextView) shareView.findViewById(R.id.tv_collect);
        tv_collect.setText("举报");
        btn_collect.setBackgroundResource(R.drawable.report);
        sharePopup.setContentView(shareView);
        sharePopup.showAtLocation(rclVideo,
                Gravity.BOTTOM, 0, 0);
        sharePopup.setBackgroundDrawable(new ColorDrawable(0));
        sharePopup.setOutsideTouchable(false);
        sharePopup.setFocusable(true);
    }

    /**
     * Each platform button shares only if that platform's app is installed, and otherwise shows a
     * failure toast. The weibo button shows the same toast without trying. Only copy and report
     * close the popup here; a share closes it in shareListener once it completes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wechat:
                if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.show(getContext(), "分享失败");
                }
                break;
            case R.id.btn_qq:
                if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                    shareToPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.show(getContext(), "分享失败");
                }
                break;
            case R.id.btn_circle:
                if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.show(getContext(), "分享失败");
                }
                break;
            case R.id.btn_weibo:
                ToastUtils.show(getContext(), "分享失败");
                break;
            case R.id.btn_qq_zone:
                if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QZONE)) {
                    shareToPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.show(getContext(), "分享失败");
                }
                break;
            case R.id.btn_copy:
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText("123");
                sharePopup.dismiss();
                break;
            case R.id.btn_collect:
                // Uses the row saved by onItemChildClick. The popup closes straight away, without
                // waiting for the server's reply.
                reportVideo(((CollectVideo.DataBean) videoAdapter.getData().get(clickedPosition)).nid);
                sharePopup.dismiss();
                break;
        }
    }


    /**
     * Builds a web link from the row's nid and the signed-in user's uid. The row's title is the
     * description and its image, scaled, is the thumbnail. The link then goes to the share SDK
     * with shareListener as the callback.
     */
    private void shareToPlatform(SHARE_MEDIA shareMeida) {
        // Shadows the uid field. This uid is the app's current user, not the user whose collection
        // is listed, and it falls back to "0" when nobody is signed in.
        String uid = "0";
        if (MyApp.getInstance().getUserInfo() != null) {
            uid = MyApp.getInstance().getUserInfo().uid;
        }
        UMWeb web = new UMWeb("http://share.example/rd/spfx.html?nid=" + ((CollectVideo.DataBean) videoAdapter.getData().get(clickedPosition)).nid + "&uid=" + uid);
        CollectVideo.DataBean dataBean = (CollectVideo.DataBean) videoAdapter.getData().get(clickedPosition);
        web.setTitle("分享了一条视频");//标题
        web.setDescription(dataBean.title);//描述
        UMImage image = new UMImage(getContext(), dataBean.img);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        web.setThumb(image);
        new ShareAction(getActivity())
                .setPlatform(shareMeida)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Posts the nid and shows the server's msg field as a toast. A null body shows nothing, and a
     * body that fails to parse shows the generic error message.
     */
    private void reportVideo(String nid) {
        OkGo.post("http://api.example/api/n/report")
                .params("nid", nid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                BasefBean baseBean = new Gson().fromJson(s, BasefBean.class);
                                ToastUtils.show(getActivity(), baseBean.msg);
                            } catch (Exception e) {
                                ToastUtils.show(getActivity(), getString(R.string.error_message));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network failures show a fixed toast, and the popup is already closed by
                        // this point.
                        super.onError(call, response, e);
                        ToastUtils.show(getActivity(), "网络异常，请稍后重试！");
                    }
                });
    }
}
