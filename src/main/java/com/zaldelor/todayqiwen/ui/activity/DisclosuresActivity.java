/*
 * Shows a paged list of the user's own videos in a RecyclerView with pull-to-refresh, and loads
 * the next page when scrolling stops with the last item on screen. Every request except
 * reportShareNews is an OkGo call tagged with logTag, so onDestroy cancels those together. Their
 * callbacks change dataList, which is the adapter's backing list, and then notify the adapter.
 * Tapping an item's share icon records clickedPosition and opens a popup whose buttons route back
 * into onClick, where sharing, copying the link and collecting all read the item at that index.
 * After a list load or a delete finishes, onAfter switches between the list and the empty-state
 * layout depending on whether dataList is empty.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BasefBean;
import com.zaldelor.todayqiwen.bean.ShiPingNRBean;
import com.zaldelor.todayqiwen.ui.adapter.DisclosuresAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.ui.widget.SharePopupWindow;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own refresh, click and adapter item listener, so one onClick handles both the header
 * views and the buttons of the share popup.
 */
public class DisclosuresActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, DisclosuresAdapter.ItemClickListener {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.tv_disclosures_inntime)
    TextView tvDisclosuresInntime;
    @Bind(R.id.rl_baoliao)
    RelativeLayout rlBaoliao;

    private LinearLayoutManager layoutManager;
    private DisclosuresAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initViews and is only changed in place,
     * never replaced, so the adapter sees each change after a notify call.
     */
    private List<ShiPingNRBean.DataBean> dataList;

    /**
     * Index captured when the hide icon is tapped and read later in the delete callback, after the
     * request returns.
     */
    private int deletePosition;
    /**
     * Refreshed on every scroll event and compared with the adapter's item count to tell when the
     * last item is visible.
     */
    private int lastVisiblePosition;
    private String logTag = DisclosuresActivity.class.getSimpleName();
    /**
     * These three are rewritten by checkVideoPlayback each time scrolling stops. totalCount is the
     * inclusive span: positions 4 to 7 give 7 - 4 + 1 = 4.
     */
    public int firstVisiblePos = 0;
    public int lastVisiblePos = 0;
    public int totalCount = 0;
    /**
     * Adapter position of the last player seen in the playing state. It starts at 0 and keeps its
     * old value when no visible player is playing.
     */
    private int playPosition = 0;
    /**
     * Guards against requesting a page twice. It is set before paging or deleting, and cleared
     * when a load succeeds with rows or when a request fails. An empty later page leaves it true,
     * so paging stops until a page-1 success clears it.
     */
    private boolean isLoading = false;
    /**
     * Page number starting at 1 that is sent to the server. Page 1 replaces the list and higher
     * pages append to it.
     */
    private int page = 1;
    private SharePopupWindow shareDialog;
    private View shareView;
    /**
     * Becomes true once any response has filled the list. After that, cached bodies are ignored so
     * they cannot overwrite data already shown.
     */
    private boolean hasLoaded = false;
    private boolean usedCache = false;
    private String selectedNid;
    private boolean isCollected;
    /**
     * Position of the item whose share icon was tapped. The share card, the copy link, the collect
     * toggle and reportShareNews all read the item at this index.
     */
    private int clickedPosition;
    /**
     * Built when the share icon is tapped, and reused by both the share action and the copy-link
     * button.
     */
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclosures);
        // Binding must follow setContentView so the views exist. initViews must run before the
        // first load, because the load callbacks use adapter, dataList and the swipe layout.
        ButterKnife.bind(this);
        initStatusBar(0);
        initViews();
        reloadFirstPage();
    }

    /**
     * Resets paging to the first page. The page-1 success path then clears dataList and fills it
     * again.
     */
    public void reloadFirstPage() {
        page = 1;
        loadVideoList();
    }

    private void initViews() {
        // 设置颜色变换的效果,最多四种
        mSwipeLayout.setColorScheme(android.R.color.holo_red_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // A pull gesture calls onRefresh, which reloads page 1.
        mSwipeLayout.setOnRefreshListener(this);
        //使progressBar在下拉一定严重后再出现
        mSwipeLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The layout manager is kept in a field so that onScrolled can ask it for the last visible
        // position.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // When scrolling settles, the listener does two things: it releases a video player that
        // has left the screen, and it fetches the next page if the end of the list is reached.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (dataList.size() > 0) {
                    View view = recyclerView.getChildAt(0);
                    view.findViewById(R.id.videoplayer);
                }

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LogUtils.log(logTag, "SCROLL_STATE_IDLE");
                        checkVideoPlayback(recyclerView);
                        break;
                    default:
                        break;
                }
                // The next page is fetched only when scrolling has stopped with the final item
                // visible. For example, with 20 items, lastVisiblePosition 19 gives 19 + 1 == 20
                // and page goes from 1 to 2. isLoading is set before the request, so further idle
                // events do nothing until a callback clears it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (!isLoading) { // 不在加载中时加载下一页
                        isLoading = true;
                        page++;
                        loadVideoList();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll event, because the idle state change itself carries no
                // position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });


        // The scroll listener reads dataList and adapter only once scrolling happens, by which
        // point both have been created here.
        dataList = new ArrayList<>();
        adapter = new DisclosuresAdapter(dataList, this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        ivBack.setOnClickListener(this);
        // Tapping this header text opens the editor screen; onActivityResult handles the reload it
        // may trigger.
        tvDisclosuresInntime.setOnClickListener(this);
    }


    @Override
    public void onRefresh() {
        LogUtils.log(logTag, "isLoading=" + isLoading);
        page = 1;
        loadVideoList();
    }

    @Override
    public void onClick(View v) {
        // Receives clicks from the activity's own views and from the share popup buttons, because
        // showShareDialog registers this activity as their listener.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_disclosures_inntime:
                Intent intent = new Intent(DisclosuresActivity.this, DisclosuresEditActivity.class);
                // Request code 10001 is matched in onActivityResult, together with result code
                // 20002.
                startActivityForResult(intent, 10001);
                break;
            case R.id.btn_wechat://微信
                // Each platform button shares only if the target app is installed. Otherwise a
                // failure toast is shown and the popup stays open.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.show(this, "分享失败");
                }
                break;
            case R.id.btn_qq://QQ
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    shareToPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.show(this, "分享失败");
                }
                break;
            case R.id.btn_circle://朋友圈
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.show(this, "分享失败");
                }
                break;
            case R.id.btn_weibo://新浪微博
                ToastUtils.show(this, "分享失败");
                break;
            case R.id.btn_qq_zone://QQ空间
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE)) {
                    shareToPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.show(this, "分享失败");
                }
                break;
            case R.id.btn_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(DisclosuresActivity.this.CLIPBOARD_SERVICE);
                // Copies the link that onItemClick built for the item at clickedPosition, then
                // closes the popup.
                cmb.setText(shareUrl);
                shareDialog.dismiss();
                ToastUtils.show(DisclosuresActivity.this, getString(R.string.copyed_line));
                break;
            case R.id.btn_collect:
                // Reads the current state from the item at clickedPosition and toggles it: a
                // collected item is removed, any other item is added. With no logged-in user the
                // tap does nothing.
                isCollected = dataList.get(clickedPosition).isCollect();
                selectedNid = dataList.get(clickedPosition).getNid();
                if (MyApp.getInstance().getUserInfo() != null) {
                    if (isCollected) {
                        removeCollect();
                    } else {
                        addCollect();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.iv_share:
                clickedPosition = position;
                isCollected = dataList.get(position).isCollect();
                // An item without an nid cannot be shared; its status text is shown instead.
                if (TextUtils.isEmpty(dataList.get(position).getNid())) {
                    ToastUtils.show(this, dataList.get(position).status);
                } else {
                    // A user who is not logged in is sent as uid 0 in the share link.
                    String uid;
                    if (MyApp.getInstance().getUserInfo() != null) {
                        uid = MyApp.getInstance().getUserInfo().uid;
                    } else {
                        uid = "0";
                    }
                    // Items of type 0 use one share page and all other types use another. Both
                    // links carry nid and uid as query parameters.
                    if (dataList.get(clickedPosition).getType() == 0) {
                        shareUrl = "http://share.example/rd/fx.html?nid=" + dataList.get(clickedPosition).getNid()
                                + "&uid=" + uid;
                    } else {
                        shareUrl = "http://share.example/rd/spfx.html?nid=" + dataList.get(clickedPosition).getNid()
                                + "&uid=" + uid;
                    }
                    if (!TextUtils.isEmpty(dataList.get(clickedPosition).getNid())) {
                        showShareDialog();
                    }
                }
                break;
            case R.id.rl_disclo:
                // Only an item whose status equals the across string and that has an nid opens the
                // player screen. Any other item shows its status as a toast.
                if (getString(R.string.across).equals(dataList.get(position).status) &&
                        !TextUtils.isEmpty(dataList.get(position).getNid())) {
                    ShipingActivity.start(dataList.get(position).getUrl(), dataList.get(position).getNid(), this);
                } else {
                    ToastUtils.show(this, dataList.get(position).status);
                }
                break;
            case R.id.iv_hate:
                // isLoading is raised while the delete runs, so the scroll listener will not start
                // a page load until the delete callback clears it. nuid is parsed as an int, so a
                // non-numeric value throws here before any request is sent.
                if (position >= 0) {
                    deletePosition = position;
                    LogUtils.log(logTag, "gggggggggggggggggggg");
                    isLoading = true;
                    deleteVideo(Integer.parseInt(dataList.get(deletePosition).nuid));
                }
                break;
        }
    }

    /**
     * Builds a web share card for the item at clickedPosition. The circle platform gets the item
     * title as the card title and every other platform gets the app name. The description is
     * always the title, and the thumbnail is the first image, so the item must have at least one
     * image.
     */
    private void shareToPlatform(SHARE_MEDIA share_media) {

        UMWeb web = new UMWeb(shareUrl);
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            web.setTitle(dataList.get(clickedPosition).getTitle());
        } else {
            web.setTitle(getResources().getString(R.string.app_name));
        }
        web.setDescription(dataList.get(clickedPosition).getTitle());
        web.setThumb(new UMImage(this, dataList.get(clickedPosition).getImgs().get(0)));
        new ShareAction(this).setPlatform(share_media).withMedia(web).setCallback(shareListener).share();
    }


    //分享回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A completed share closes the popup. For a logged-in user it also reports the share
            // to two endpoints.
            shareDialog.dismiss();
            if (MyApp.getInstance().getUserInfo() != null) {
                LogUtils.log(logTag, "jjj");
                reportShareNews();
                reportShare();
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
     * Posts with no parameters and only logs the reply.
     */
    private void reportShare() {
        OkGo.post("http://api.example/api/u/share")
                .tag(logTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.log(logTag, "s=" + s);
                    }
                });
    }

    /**
     * Requests the current page with FIRST_CACHE_THEN_REQUEST, so OkGo may deliver a cached body
     * through onCacheSuccess before the network body arrives through onSuccess.
     */
    private void loadVideoList() {
        OkGo.get("http://api.example/api/video/getUserVideo")
                .tag(logTag)
                .params("page", page)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The refresh spinner stops on any successful response, including one that
                        // later fails to parse.
                        mSwipeLayout.setRefreshing(false);
                        try {
                            ShiPingNRBean basef = new Gson().fromJson(s, ShiPingNRBean.class);
                            // A status other than 1 leaves the list unchanged.
                            if (basef.getStatus().equals("1")) {
                                List<ShiPingNRBean.DataBean> list = basef.getData();
                                // Page 1 replaces the whole list and later pages append. An empty
                                // or null later page sets isLoading, so the scroll listener stops
                                // asking for more.
                                if (page == 1) {
                                    LogUtils.log(logTag, "s=" + list.size());
                                    dataList.clear();
                                    dataList.addAll(0, list);
                                    isLoading = false;
                                    adapter.notifyDataSetChanged();
                                    hasLoaded = true;
                                } else {
                                    if (list == null || list.size() == 0) {
                                        isLoading = true;
                                    } else {
                                        dataList.addAll(list);
                                        adapter.notifyDataSetChanged();
                                        hasLoaded = true;
                                        isLoading = false;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Parse failures land here, including a body that Gson turns into
                            // null, and show a generic error toast.
                            ToastUtils.show(DisclosuresActivity.this, getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // A cached body is applied only if nothing has been shown yet, by passing
                        // it through onSuccess with a null response. hasLoaded then turns later
                        // cache hits into no-ops, while network bodies still replace the list.
                        if (!hasLoaded) {
                            onSuccess(s, call, null);
                            hasLoaded = true;
                            usedCache = true;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.log(logTag, "onError=" + e);
                        // Clearing isLoading lets a later idle scroll request another page.
                        isLoading = false;
                        mSwipeLayout.setRefreshing(false);
                        ToastUtils.show(DisclosuresActivity.this, getString(R.string.error_network));
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // Runs after both success and error, so the empty-state layout appears
                        // whenever dataList ends up empty, for example when the first page has no
                        // rows.
                        if (dataList.size() == 0) {
                            rlBaoliao.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            rlBaoliao.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Asks the server to delete the video with this nuid. On status 1 the row at deletePosition is
     * removed and the whole list is redrawn.
     */
    private void deleteVideo(int nuid) {
        OkGo.post("http://api.example/api/video/deleteUserVideo")
                .tag(logTag)
                .params("nuid", nuid)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.log(logTag, "s=" + s);
                        // isLoading is cleared as soon as any response arrives, before the body is
                        // parsed.
                        isLoading = false;
                        try {
                            BasefBean basef = new Gson().fromJson(s, BasefBean.class);
                            LogUtils.log(logTag, "status=" + basef.status + "msg=" + basef.msg);
                            if (basef.status.equals("1")) {
                                dataList.remove(deletePosition);
                                adapter.notifyDataSetChanged();
                            } else {
                                LogUtils.log(logTag, "2222222222");
                            }
                        } catch (Exception e) {
                            ToastUtils.show(DisclosuresActivity.this, getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.log(logTag, "onError=" + e);
                        isLoading = false;
                        mSwipeLayout.setRefreshing(false);
                        ToastUtils.show(DisclosuresActivity.this, getString(R.string.error_network));
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        if (dataList.size() == 0) {
                            rlBaoliao.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            rlBaoliao.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Creates the popup and its content view once and then reuses them. Each call sets the
     * listeners again and updates the collect icon from isCollected, which onItemClick set for the
     * tapped item.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new SharePopupWindow(this);
            shareView = LayoutInflater.from(this).inflate(R.layout.share_view, null);
        }

        Button btnCircle = (Button) shareView.findViewById(R.id.btn_circle);
        Button btnWeChat = (Button) shareView.findViewById(R.id.btn_wechat);
        Button btnQQ = (Button) shareView.findViewById(R.id.btn_qq);
        Button btnQzone = (Button) shareView.findViewById(R.id.btn_qq_zone);
        Button btnWeibo = (Button) shareView.findViewById(R.id.btn_weibo);
        Button btnCopy = (Button) shareView.findViewById(R.id.btn_copy);
        Button btnCollect = (Button) shareView.findViewById(R.id.btn_collect);
        Button btnReport = (Button) shareView.findViewById(R.id.btn_report);

        LinearLayout llReport = (LinearLayout) shareView.findViewById(R.id.ll_report);
        // INVISIBLE hides the report row but keeps its space in the layout.
        llReport.setVisibility(View.INVISIBLE);

        btnCircle.setOnClickListener(this);//朋友圈
        btnWeChat.setOnClickListener(this);//微信好友
        btnQQ.setOnClickListener(this);//QQ
        btnQzone.setOnClickListener(this);//QQ空间
        btnWeibo.setOnClickListener(this);//微博
        btnCopy.setOnClickListener(this);//复制链接
        btnCollect.setOnClickListener(this);//收藏

        // The filled icon marks an item that is already collected, so the collect button reads as
        // a toggle.
        if (isCollected) {
            btnCollect.setBackgroundResource(R.drawable.more_collect_on);
        } else {
            btnCollect.setBackgroundResource(R.drawable.more_collect);
        }

        shareDialog.setContentView(shareView);
        shareDialog.showAtLocation(mSwipeLayout, Gravity.BOTTOM, 0, 0);
        // 设置弹出窗体的背景
        shareDialog.setBackgroundDrawable(new ColorDrawable(0));
        shareDialog.setOutsideTouchable(false);
        shareDialog.setFocusable(true);
    }


    /**
     * Adds selectedNid to the collection. On status 1 both the field and the item's flag become
     * true, so the next popup for that item shows the filled icon, and the popup closes. Any other
     * status shows the server's message.
     */
    private void addCollect() {
        OkGo.post("http://api.example/api/clct/addVideoCollect")
                .tag(logTag)
                .params("nid", selectedNid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.log(logTag, "s=" + s);
                        if (s != null) {
                            try {
                                BasefBean basef = new Gson().fromJson(s, BasefBean.class);
                                if (basef.status.equals("1")) {
                                    isCollected = true;
                                    dataList.get(clickedPosition).setCollect(true);
                                    shareDialog.dismiss();
                                } else {
                                    ToastUtils.show(DisclosuresActivity.this, basef.msg);
                                }
                            } catch (Exception e) {
                                ToastUtils.show(DisclosuresActivity.this, getString(R.string.error_message));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.log(logTag, "onError=" + e);
                        ToastUtils.show(DisclosuresActivity.this, getString(R.string.error_network));
                    }
                });
    }

    /**
     * Reverse of addCollect: on status 1 it sets both flags to false and closes the popup;
     * otherwise it shows the server's message.
     */
    private void removeCollect() {
        OkGo.post("http://api.example/api/clct/deleteCollect")
                .tag(logTag)
                .params("nid", selectedNid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.log(logTag, "s=" + s);
                        if (s != null) {
                            BasefBean basef = new Gson().fromJson(s, BasefBean.class);
                            if (basef.status.equals("1")) {
                                isCollected = false;
                                dataList.get(clickedPosition).setCollect(false);
                                shareDialog.dismiss();
                            } else {
                                ToastUtils.show(DisclosuresActivity.this, basef.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.log(logTag, "onError=" + e);
                        ToastUtils.show(DisclosuresActivity.this, getString(R.string.error_network));
                    }
                });
    }

    private void deleteNews(String mId) {
        LogUtils.log(logTag, "mId=" + mId);
        OkGo.post("http://api.example/api/n/dnl")
                .tag(logTag)
                .params("nid", mId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.log(logTag, "s=" + s);
                        if (s != null) {
                            try {
                                BasefBean basef = new Gson().fromJson(s, BasefBean.class);
                                if (basef.status.equals("1")) {
                                    JCVideoPlayer.releaseAllVideos();
                                    MyApp.instance.videoPlayer = null;
                                    dataList.remove(deletePosition);
                                    adapter.notifyItemRemoved(deletePosition);
                                } else {
                                    ToastUtils.show(DisclosuresActivity.this, basef.msg);
                                }
                            } catch (Exception e) {
                                ToastUtils.show(DisclosuresActivity.this, getString(R.string.error_message));
                            }
                        }
                        isLoading = false;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.log(logTag, "onError=" + e);
                        isLoading = false;
                        ToastUtils.show(DisclosuresActivity.this, getString(R.string.error_network));
                    }
                });
    }

    /**
     * 检查播放器是否在当前屏内，不在则释放掉并且设置null
     */
    void checkVideoPlayback(RecyclerView view) {

        // Positions come from the first and last attached children. For example, children at
        // positions 5 to 8 give totalCount 4, and the loop then checks child indices 0 to 3.
        firstVisiblePos = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        lastVisiblePos = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        totalCount = lastVisiblePos - firstVisiblePos + 1;
        LogUtils.log(logTag, "firstVisiblePos  =  " + firstVisiblePos + "--- visibleCount=" + lastVisiblePos + "----totalCount =  " + totalCount);
        for (int i = 0; i < totalCount; i++) {//找到播放的视频
            if (view != null && view.getChildAt(i) != null && view.getChildAt(i).findViewById(R.id.videoplayer) != null) {
                JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) view.getChildAt(i).findViewById(R.id.videoplayer);
                // Only a player whose currentState equals 3 updates playPosition. Otherwise the last
                // recorded position is kept.
                if (jcVideoPlayerStandard.currentState == 3) {
                    LogUtils.log(logTag, "ddd=i=" + i);
                    playPosition = firstVisiblePos + i;
                    LogUtils.log(logTag, "mPlaypostion=" + playPosition);
                }
            }
        }
        //播放位置不在屏内则释放播放器
        if (playPosition < firstVisiblePos || playPosition > lastVisiblePos) {
            JCVideoPlayer.releaseAllVideos();
            MyApp.instance.videoPlayer = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onResume(this);
        JCVideoPlayer.releaseAllVideos();
        MyApp.instance.videoPlayer = null;
        LogUtils.log(logTag, "关闭播放器");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //requestCode标识请求的标志  resultCode表示有数据
        if (requestCode == 10001 && resultCode == 20002) {
            onRefresh();
        }
        LogUtils.log(logTag, "requestCode=" + requestCode + "resultCode=" + resultCode + "data=" + data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with logTag before unbinding the views their callbacks use.
        OkGo.getInstance().cancelTag(logTag);
        ButterKnife.unbind(this);

    }

    /**
     * Sends the nid at clickedPosition without a tag; the reply is ignored.
     */
    private void reportShareNews() {
        OkGo.get("http://api.example/api/share/shareNews")
                .params("nid", dataList.get(clickedPosition).getNid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }
}
