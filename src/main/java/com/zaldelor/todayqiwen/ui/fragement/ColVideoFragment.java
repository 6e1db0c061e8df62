/*
 * Shows the collected videos fetched from the server in a paged, pull-to-refresh list, and lets
 * the user play, delete, share, copy a link to, or report each one. Each fetch goes through
 * loadDataIfVisible and uses the shared page counter: onRefresh resets it to 1, and
 * onLoadMoreRequested advances it unless the previous page failed. The adapter is built once over
 * the videos list, and every later position lookup goes through adapter.getData(). Opening the
 * share popup stores sharePosition, and the popup buttons, the share callback and onActivityResult
 * act on the row at that stored index or at clickedPosition.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.BasefBean;
import com.zaldelor.todayqiwen.bean.CollectVideo;
import com.zaldelor.todayqiwen.ui.activity.ShipingActivity;
import com.zaldelor.todayqiwen.ui.adapter.ColVideoAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.ui.widget.SharePopupWindow;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 收藏视频
 */

public class ColVideoFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request code that onActivityResult matches to recognise a return from the player screen
     * started in onItemClick.
     */
    private static final int REQUEST_PLAY_VIDEO = 1001;
    /**
     * This field is static, so every instance shares it. newInstance sets it rather than the
     * arguments Bundle. It picks the empty-list hint text and is passed into the adapter.
     */
    private static String keyword;
    TextView hintView;
    @Bind(R.id.rcl_video)
    RecyclerView rclVideo;
    @Bind(R.id.swp)
    SwipeRefreshLayout swp;
    private String TAG = ColVideoFragment.class.getSimpleName();
    /**
     * 1-based page number sent as the "page" parameter. onRefresh resets it to 1, and
     * onLoadMoreRequested advances it.
     */
    private int page = 1;
    private ColVideoAdapter adapter;
    private List<CollectVideo.DataBean> videos;
    /**
     * Set when a later page fails, so the next load-more request asks for the same page again
     * instead of skipping it. It is cleared after any reply with status 1.
     */
    private boolean loadMoreFailed = false;
    private View emptyView;
    private SharePopupWindow sharePopup;
    /**
     * Adapter index of the row whose share popup was opened last. It starts at 0 and is read by
     * the popup buttons, shareToPlatform and reportShareNews.
     */
    private int sharePosition = 0;
    private View shareView;
    /**
     * Umeng share callback. On a successful share it closes the popup and, when user info is
     * present, reports the share for the row at sharePosition and records it. The start, error and
     * cancel handlers do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            sharePopup.dismiss();
            if (MyApp.getInstance().getUserInfo() != null) {
                reportShareNews();
                recordShare();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    /**
     * Index of the last tapped row, kept so onActivityResult can find the video to remove after
     * the player returns.
     */
    private int clickedPosition;

    /**
     * Writes keywords into the static keyword field before the fragment is built. The Bundle it
     * attaches carries no entries.
     */
    public static ColVideoFragment newInstance(String keywords) {
        keyword = keywords;
        ColVideoFragment fragment = new ColVideoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * When the page becomes hidden, all players are released and the app-wide videoPlayer
     * reference is cleared so playback stops off-screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            JCVideoPlayer.releaseAllVideos();
            MyApp.instance.videoPlayer = null;
        }
    }

    /**
     * List setup runs here because onCreateView has already bound rclVideo and swp. Calling
     * initLoadingDialog before the bind would dereference null views.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLoadingDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_col_vedio,
                container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Builds the adapter over the empty videos list and wires the refresh, load-more, item-click
     * and child-click listeners to this fragment. It also inflates the empty-state view once and
     * gives it its default hint.
     */
    private void initLoadingDialog() {
        videos = new ArrayList<>();
        adapter = new ColVideoAdapter(R.layout.item_col_video, videos, keyword);
        rclVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        swp.setOnRefreshListener(this);

        //设置下拉进度的颜色，其中的颜色顺序会循环
        swp.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Load-more is tied to rclVideo, so scrolling to its end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rclVideo);

        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        rclVideo.setAdapter(adapter);

        // Inflated against the list's parent without attaching it, so it gets matching layout
        // params. It is only shown through adapter.setEmptyView, when page 1 comes back empty or a
        // delete empties the list.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_collect_video, (ViewGroup) rclVideo.getParent(), false);
        hintView = (TextView) emptyView.findViewById(R.id.tv_hint);
        hintView.setText("暂无收藏视频");
    }

    /**
     * Fetches the current page and merges it into the adapter. Page 1 replaces the data, and later
     * pages are appended. The hint text is chosen first, so the empty view reads correctly if this
     * reply turns out empty.
     */
    public void loadDataIfVisible() {
        if (TextUtils.isEmpty(keyword)) {
            hintView.setText("暂无收藏视频");
        } else {
            hintView.setText("无搜索视频内容");
        }
        //请求失败时读取缓存
        OkGo.get("http://api.example/api/clct/loadVideoCollect")
                .params("page", page)
                .tag(this)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A parse failure, or a reply missing status or data, throws inside this
                        // block and ends in the generic error toast.
                        try {
                            CollectVideo collectVideo = JsonUtils.fromJson(s, CollectVideo.class);
                            if (collectVideo.status.equals("1")) {
                                // Page 1 replaces the list, and the empty view is attached when it
                                // holds no items. A non-empty first page calls loadMoreComplete so
                                // the footer is ready for the next page.
                                if (page == 1) {
                                    LogUtils.d(TAG, "collectVideo.data.size()=  " + collectVideo.data.size());
                                    if (collectVideo.data.size() == 0) {
                                        adapter.setNewData(collectVideo.data);
                                        adapter.setEmptyView(emptyView);
                                    } else {
                                        adapter.setNewData(collectVideo.data);
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    adapter.addData(collectVideo.data);
                                    // A later page with fewer than 10 items is treated as the last
                                    // one. For example, 7 items call loadMoreEnd and stop further
                                    // requests, while exactly 10 keeps load-more open.
                                    if (collectVideo.data.size() < 10) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                }
                                loadMoreFailed = false;
                            } else {
                                // A status other than 1 on page 1 leaves the shown data and
                                // loadMoreFailed as they are. Only later pages switch into the
                                // retry state.
                                if (page != 1) {
                                    loadMoreFailed = true;
                                    adapter.loadMoreFail();
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(getActivity(), getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network errors follow the same rule as a bad status: only a later page
                        // sets the retry flag and shows the load-more failure.
                        if (page != 1) {
                            loadMoreFailed = true;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        adapter.setEnableLoadMore(true);
                        // swp is null-checked because ButterKnife.unbind in onDestroyView clears
                        // it, and the reply can arrive after that.
                        if (page == 1 && swp != null) {
                            swp.setRefreshing(false);
                            adapter.disableLoadMoreIfNotFullPage();
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
        MyApp.instance.videoPlayer = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void loadData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        adapter.setEnableLoadMore(false);
        loadDataIfVisible();
    }

    @Override
    public void onLoadMoreRequested() {
        if (!loadMoreFailed) {
            page++;
        }
        loadDataIfVisible();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        CollectVideo.DataBean dataBean = (CollectVideo.DataBean) this.adapter.getData().get(position);
        if (TextUtils.isEmpty(dataBean.url) || TextUtils.isEmpty(dataBean.nid)) return;
        startActivityForResult(new Intent(getActivity(), ShipingActivity.class)
                .putExtra("video_url", dataBean.url)
                .putExtra("nid", dataBean.nid)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), REQUEST_PLAY_VIDEO);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position != -1) {
            if (view.getId() == R.id.iv_del) {
                //删除完成前禁止再次点击
                view.setEnabled(false);
                deleteCollect(((CollectVideo.DataBean) adapter.getData().get(position)).nid, view);
            } else if (view.getId() == R.id.iv_share) {
                //分享
                showSharePopup();
                // Set after the popup is shown but before any of its buttons can be tapped, so the
                // button handlers read this row.
                sharePosition = position;
            }
            LogUtils.d(TAG, "position =" + position);
        }
    }

    /**
     * Deletes the collection entry for nid on the server. On status 1 it removes the matching row
     * and re-enables the view passed in. Any other status, a network error or an unreadable reply
     * shows a toast instead.
     */
    private void deleteCollect(final String nid, final View view) {
        OkGo.post("http://api.example/api/clct/deleteCollect")
                .params("nid", nid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean baseBean = JsonUtils.fromJson(s, BaseBean.class);
                            if (baseBean.status.equals("1")) {
                                // Looks the row up by nid when the reply arrives, since the
                                // list may have changed since the click.
                                for (int i = 0; i < adapter.getData().size(); i++) {
                                    if (TextUtils.equals(nid, adapter.getData().get(i).nid)) {
                                        adapter.remove(i);
                                        break;
                                    }
                                }
                                view.setEnabled(true);//删除成功后恢复点击
                                // Once the last row is removed, the prepared empty view takes the
                                // list's place.
                                if (adapter.getData().size() == 0) {
                                    adapter.setEmptyView(emptyView);
                                }
                            } else {
                                ToastUtils.showToast(getContext(), getString(R.string.error_network_again));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(getActivity(), getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getContext(), getString(R.string.error_network_again));
                    }
                });
    }

    //取消收藏，不处理按钮状态
    private void removeCollect(final String nid) {
        // Sends the same delete request as deleteCollect, but is used after the player screen
        // returns RESULT_OK, so there is no view to re-enable.
        OkGo.post("http://api.example/api/clct/deleteCollect")
                .params("nid", nid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean baseBean = JsonUtils.fromJson(s, BaseBean.class);
                            if (baseBean.status.equals("1")) {
                                // The row is found by nid rather than by clickedPosition, so the
                                // right entry goes even if the list changed while the player was
                                // open.
                                for (int i = 0; i < adapter.getData().size(); i++) {
                                    if (TextUtils.equals(nid, adapter.getData().get(i).nid)) {
                                        adapter.remove(i);
                                        break;
                                    }
                                }
                                if (adapter.getData().size() == 0) {
                                    adapter.setEmptyView(emptyView);
                                }
                            } else {
                                ToastUtils.showToast(getContext(), getString(R.string.error_network_again));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(getActivity(), getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getContext(), getString(R.string.error_network_again));
                    }
                });
    }

    /**
     * The popup and its content view are created on the first call and reused after that. Each
     * call re-registers this fragment as the listener for all eight buttons. It also forces the
     * collect button into its collected state with a cancel label, since every row in this list is
     * already collected.
     */
    private void showSharePopup() {
        if (sharePopup == null) {
            sharePopup = new SharePopupWindow(getContext());
            shareView = LayoutInflater.from(getContext()).inflate(R.layout.share_view, null);
        }
        Button btnCircle = (Button) shareView.findViewById(R.id.btn_circle);
        Button btnWechat = (Button) shareView.findViewById(R.id.btn_wechat);
        Button btnQq = (Button) shareView.findViewById(R.id.btn_qq);
        Button btnQq_zone = (Button) shareView.findViewById(R.id.btn_qq_zone);
        Button btnWeibo = (Button) shareView.findViewById(R.id.btn_weibo);
        Button btnCopy = (Button) shareView.findViewById(R.id.btn_copy);
        Button btnCollect = (Button) shareView.findViewById(R.id.btn_collect);
        Button btnReport = (Button) shareView.findViewById(R.id.btn_report);

        btnCircle.setOnClickListener(this);
        btnWechat.setOnClickListener(this);
        btnQq.setOnClickListener(this);
        btnQq_zone.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        btnCollect.setOnClickListener(this);
        btnReport.setOnClickListener(this);

        TextView tvCollect = (TextView) shareView.findViewById(R.id.tv_collect);
        tvCollect.setText(getString(R.string.cancel_collect));
        btnCollect.setBackgroundResource(R.drawable.more_collect_on);

        sharePopup.setContentView(shareView);
        sharePopup.showAtLocation(rclVideo, Gravity.BOTTOM, 0, 0);
        sharePopup.setBackgroundDrawable(new ColorDrawable(0));
        sharePopup.setOutsideTouchable(false);
        sharePopup.setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wechat:
                if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN))
                    shareToPlatform(SHARE_MEDIA.WEIXIN);
                else ToastUtils.showToast(getContext(), "分享失败");
                break;
            case R.id.btn_qq:
                if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QQ))
                    shareToPlatform(SHARE_MEDIA.QQ);
                else ToastUtils.showToast(getContext(), "分享失败");
                break;
            case R.id.btn_circle:
                if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE))
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                else ToastUtils.showToast(getContext(), "分享失败");
                break;
            case R.id.btn_weibo:
                ToastUtils.showToast(getContext(), "分享失败");
                break;
            case R.id.btn_qq_zone:
                if (UMShareAPI.get(getContext()).isInstall(getActivity(), SHARE_MEDIA.QZONE))
                    shareToPlatform(SHARE_MEDIA.QZONE);
                else ToastUtils.showToast(getContext(), "分享失败");
                break;
            case R.id.btn_copy:
                ClipboardManager copy = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied link carries the row's nid and the user's uid, or "0" when no user
                // info is present. The popup then closes.
                String uid = "0";
                if (MyApp.getInstance().getUserInfo() != null) {
                    uid = MyApp.getInstance().getUserInfo().uid;
                }
                copy.setText("http://share.example/rd/spfx.html?nid=" + adapter.getData().get(sharePosition).nid + "&uid=" + uid);
                sharePopup.dismiss();
                break;

            case R.id.btn_collect:
                // Cancels the collection through deleteCollect, passing the popup's collect button
                // as the view to re-enable on success. The popup closes before the reply arrives.
                deleteCollect(adapter.getData().get(sharePosition).nid, v);
                sharePopup.dismiss();
                break;

            case R.id.btn_report:
                reportVideo(adapter.getData().get(sharePosition).nid);
                sharePopup.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a web share for the row at sharePosition, linking with nid and uid, or "0" without
     * user info. WeChat Moments gets the video title as its title, and other platforms get the app
     * name. The video title is always the description, and the row's image, scaled down, is the
     * thumbnail. The result goes to shareListener.
     */
    private void shareToPlatform(SHARE_MEDIA share_media) {
        String uid = MyApp.getInstance().getUserInfo() != null ? MyApp.getInstance().getUserInfo().uid : "0";
        UMWeb web = new UMWeb("http://share.example/rd/spfx.html?nid=" + adapter.getData().get(sharePosition).nid + "&uid=" + uid);
        CollectVideo.DataBean b = adapter.getData().get(sharePosition);
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            web.setTitle(b.title);//标题
        } else {
            web.setTitle(getResources().getString(R.string.app_name));//标题
        }
        web.setDescription(b.title);//描述
        UMImage umImage = new UMImage(getContext(), b.img);
        umImage.compressStyle = UMImage.CompressStyle.SCALE;//缩放压缩
        web.setThumb(umImage);  //缩略图UMImage
        new ShareAction(getActivity()).setPlatform(share_media).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * Reports the video and shows the server's msg field as a toast. A null reply shows nothing,
     * and an unparseable one shows the generic error.
     */
    private void reportVideo(String nid) {
        OkGo.post("http://api.example/api/n/report")
                .params("nid", nid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                Gson gson = new Gson();
                                BasefBean basefBean = gson.fromJson(s, BasefBean.class);
                                ToastUtils.showToast(getActivity(), basefBean.msg);
                            } catch (Exception e) {
                                ToastUtils.showToast(getActivity(), getString(R.string.error_message));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getActivity(), getString(R.string.error_network));
                    }
                });
    }

    private void recordShare() {
        // Posts to the share-record endpoint after a successful share. The reply is ignored.
        OkGo.post("http://api.example/api/u/share").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    private void reportShareNews() {
        // Sends the nid at sharePosition to the share-news endpoint, so sharePosition must still
        // point at the shared row when the share result arrives. The reply is ignored.
        OkGo.get("http://api.example/api/share/shareNews").params("nid", adapter.getData().get(sharePosition).nid).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from the player started in onItemClick are handled. The nid is read at
        // clickedPosition when the result arrives, not when the row was tapped.
        if (requestCode == REQUEST_PLAY_VIDEO) {
            if (getActivity().RESULT_OK == resultCode) {
                //删除选中的视频
                removeCollect(adapter.getData().get(clickedPosition).nid);
            }
        }

    }
}
