/*
 * Plays one news video and lists other video news items and ads beneath it. onCreate either reads
 * the video's URL, thumbnail, title, author, date and a page number from the intent extras, or
 * fetches them by unique key through loadVideoInfo. Both paths then call setupViews, prepare the
 * player, and start loadNewsList and loadAdvertisements, which fill the newsList and adList that
 * the adapter reads. Tapping a news row switches the player and header text to that item, tapping
 * an ad row opens its URL in WebActivity, and onPause releases every player.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.util.ShareUtil;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.bean.VideoInfoBean;
import com.zaldelor.todayqiwen.bean.XinwenBean;
import com.zaldelor.todayqiwen.bean.XinwenSpGgBean;
import com.zaldelor.todayqiwen.ui.adapter.NewsAdapter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class XinwenShipingActivity extends AppCompatActivity implements NewsAdapter.OnItemClickListener {


    @BindView(R.id.tv_paly_back)
    TextView tvPalyBack;
    @BindView(R.id.videocontroller)
    JCVideoPlayer videocontroller;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_jieshao)
    TextView tvJieshao;
    @BindView(R.id.iv_dakai)
    ImageView ivDakai;
    @BindView(R.id.linearLayout3)
    LinearLayout ll3;
    @BindView(R.id.iv_biaoshi)
    ImageView ivBiaoshi;
    @BindView(R.id.tv_laiyuan)
    TextView tvLaiyuan;
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    /**
     * News items shown in the list. Each successful loadNewsList reply replaces the whole list,
     * and onItemClick indexes it by the adjusted position.
     */
    private List<XinwenBean.NewsBean> newsList;
    private NewsAdapter adapter;
    /**
     * Details of the loaded video. They feed the header text views and the share action, and
     * onItemClick overwrites them with the tapped item's values.
     */
    private String videoUrl;
    private String thumbnailUrl;
    private String date;
    private String authorName;
    private String title;
    private LinearLayoutManager layoutManager;
    private int lastVisiblePosition;
    /**
     * pageNumber is the raw page hint, and pageIndex is derived from it as pageNumber * 2 / 10 + 1
     * in integer arithmetic. pageIndex is the lower bound for the random page chosen in
     * loadNewsList.
     */
    private int pageNumber;
    private int pageIndex;
    private int currentPage;
    /**
     * maxPage caps the random page, pageSize is sent as page_size, and loaded lets at most one
     * cached news reply reach the list.
     */
    private int maxPage = 30;
    private boolean loaded = false;
    private int pageSize = 8;
    /**
     * True while the intro shows up to five lines and ll3 is visible.
     */
    private boolean expanded = false;
    private String tag = "XinwenShipingActivity";
    /**
     * Index in newsList of the item now playing. It starts at 1000 so that a first tap on any row
     * with a lower index counts as a new item.
     */
    private int playingPosition = 1000;
    private List<XinwenSpGgBean.DataBean> adList;
    /**
     * Key of the current video. It is sent to n/getNew and passed to the share action.
     */
    private String uniqueKey;

    /**
     * Sets or clears only the translucent status bar bit in the window flags, leaving the other
     * flags as they were, then applies the changed attributes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Fetches the video's details for uniqueKey. Only a reply with status 1 is used; with any
     * other status the views and lists are never set up. The request is tagged with this activity
     * so onDestroy can cancel it.
     */
    private void loadVideoInfo() {
        OkGo.get(AppConfig.BASE_URL + "n/getNew").tag(this)
                .params("unique",uniqueKey)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.info(tag, s);
                        Gson gson = new Gson();
                        VideoInfoBean mVideoInfoBean = gson.fromJson(s, VideoInfoBean.class);
                        if (mVideoInfoBean.getStatus() == 1) {
                            VideoInfoBean.DataBean mVideoInfo = mVideoInfoBean.getData();
                            videoUrl = mVideoInfo.getUrl();
                            thumbnailUrl = mVideoInfo.getThumbnail_pic_s();
                            date = mVideoInfo.getDate();
                            authorName = mVideoInfo.getAuthor_name();
                            title = mVideoInfo.getTitle();
                            // For a non-negative id, id % 10 gives 0..9, and the formula below
                            // maps 0..4 to page 1 and 5..9 to page 2. For example, id 37 gives 7,
                            // 7 * 2 / 10 = 1, so pageIndex is 2.
                            pageNumber = mVideoInfo.getId() % 10;
                            pageIndex = (pageNumber * 2 / 10) + 1;
                            // setupViews must run before the two loads start, because their
                            // callbacks write into the lists and adapter it creates.
                            setupViews();
                            videocontroller.setUp(videoUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
                            // The cast to JCVideoPlayerStandard is needed to reach its
                            // thumbImageView, into which Glide loads the cover image.
                            Glide.with(XinwenShipingActivity.this).load(thumbnailUrl).into(((JCVideoPlayerStandard) videocontroller).thumbImageView);
                            loadNewsList();
                            loadAdvertisements();
                        }
                    }
                });
    }

    /**
     * Fills the header texts and builds the list. A fresh newsList and adList are created and
     * handed to the adapter, so later loads only change these lists and call notifyDataSetChanged.
     */
    public void setupViews() {
        tvJieshao.setText(title);
        tvShijian.setText(date);
        tvLaiyuan.setText(authorName);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        newsList = new ArrayList<>();
        adList = new ArrayList<>();
        adapter = new NewsAdapter(newsList,adList, this);
        adapter.setOnItemClickListener(this);
        mRecyclerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles taps reported by the adapter, switching on the id of the tapped view: rl_ll for news
     * rows, rl_gg1 for ad rows.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.rl_ll:
                // shift past the ad row when ads are shown
                if (adList.size()>0) {
                    position--;
                }
                // From here on, position is the index into newsList, not the adapter row, and
                // that index is what gets compared with and stored in playingPosition.
                // Tapping the item that is already playing only shows a toast and does not restart
                // playback.
                if (playingPosition != position) {
                    // Calls this activity's onPause, which releases all players before the player
                    // is set up with the new URL.
                    onPause();
                    videoUrl = newsList.get(position).getUrl();
                    thumbnailUrl = newsList.get(position).getThumbnail_pic_s();
                    date = newsList.get(position).getDate();
                    authorName = newsList.get(position).getAuthor_name();
                    title = newsList.get(position).getTitle();
                    // uniqueKey is updated as well, so the share button shares the item that is
                    // now playing.
                    uniqueKey = newsList.get(position).getUniquekey();
                    tvJieshao.setText(title);
                    tvShijian.setText(date);
                    tvLaiyuan.setText(authorName);
                    videocontroller.setUp(videoUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
                    Glide.with(this).load(thumbnailUrl).into(((JCVideoPlayerStandard) videocontroller).thumbImageView);
                    playingPosition = position;
                } else {
                    ToastUtils.show(this, "正在播放");
                }
                break;
            case R.id.rl_gg1:
                String guanggaoUrl;
                // Position 0 takes the first ad's URL, and any other position takes the second's.
                if (position == 0){
                    guanggaoUrl = adList.get(0).getUrl();
                }else {
                    guanggaoUrl = adList.get(1).getUrl();
                }
                // The chosen URL goes to WebActivity under the extra key url.
                Intent intent=new Intent(this,WebActivity.class);
                intent.putExtra("url",guanggaoUrl);
                startActivity(intent);
                break;
        }

    }

    /**
     * Requests one page of pageSize video news items from n/newsItems. With
     * FIRST_CACHE_THEN_REQUEST, a cached reply is shown first if one exists, and the network reply
     * then replaces the list.
     */
    public void loadNewsList() {
        // pick a random page between the current page index and the last page
        if (pageIndex >= maxPage) {
            currentPage = 1;
        } else {
            // Worked range: with pageIndex 1 this is (int)(random * 28 + 2), so 2..29. With
            // pageIndex 28 it is (int)(random * 1 + 29) = 29, and with pageIndex 29 it is 30.
            currentPage = (int) (Math.random() * (maxPage - pageIndex - 1) + 1 + pageIndex);
        }
        LogUtils.debug(tag, "pagedd=" + currentPage);
        LogUtils.debug(tag, "page=" + currentPage);
        OkGo.get(AppConfig.BASE_URL + "n/newsItems")
                .params("page", currentPage)
                .params("page_size", pageSize)
                .params("type", "video")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // The cached body goes through onSuccess with a null Response, which
                        // onSuccess does not read. The loaded flag lets this happen at most once.
                        if (!loaded) {
                            onSuccess(s, call, null);
                            loaded = true;
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.debug(tag, "shiping----s=" + s);

                        if (s != null) {
                            Gson gson = new Gson();
                            XinwenBean mNewsBean = gson.fromJson(s, XinwenBean.class);

                            int state = mNewsBean.getState();
                            // State 200 replaces the whole list and -1 shows a retry toast. Any
                            // other state leaves the list as it is.
                            if (state == 200) {
                                newsList.clear();
                                newsList.addAll(mNewsBean.getNews());
                                adapter.notifyDataSetChanged();

                            } else if (state == -1) {
                                ToastUtils.show(XinwenShipingActivity.this, "获取数据失败，请重试！");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show(XinwenShipingActivity.this, "网络异常，请稍后重试！");
                    }
                });
    }

    /**
     * Fetches ad entries from g/getGeneralizeInfo into adList. Once adList is non-empty,
     * onItemClick subtracts one from news row positions.
     */
    public void loadAdvertisements() {
        OkGo.get(AppConfig.BASE_URL + "g/getGeneralizeInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.debug(tag, "guanggao----s=" + s);

                        if (s != null) {
                            Gson gson = new Gson();
                            XinwenSpGgBean mOsChinaBean = gson.fromJson(s, XinwenSpGgBean.class);

                            int state = mOsChinaBean.getStatus();
                            if (state == 1) {
                                // Ads are appended and never cleared. Only the network reply comes
                                // here: a cached one goes to onCacheSuccess, not overridden here.
                                adList.addAll(mOsChinaBean.getData());
                                adapter.notifyDataSetChanged();

                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    /**
     * Bound through the view binding to the back text, the expand arrow and the share icon. The
     * arrow toggles the intro between one line with ll3 hidden and five lines with ll3 shown, and
     * swaps its own image to match.
     */
    @OnClick({R.id.tv_paly_back, R.id.iv_dakai, R.id.iv_right_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_paly_back:
                XinwenShipingActivity.this.finish();
                break;
            case R.id.iv_right_share:
                // Shares the current title, author and uniqueKey, which onItemClick keeps in step
                // with the playing item.
                ShareUtil.share(this,title,authorName,uniqueKey,2);
                break;
            case R.id.iv_dakai:
                if (!expanded) {
                    ivDakai.setImageResource(R.drawable.shouqi);
                    tvJieshao.setMaxLines(5);
                    expanded = true;
                    ll3.setVisibility(View.VISIBLE);
                } else {
                    ivDakai.setImageResource(R.drawable.xiala);
                    tvJieshao.setMaxLines(1);
                    expanded = false;
                    ll3.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        setContentView(R.layout.activity_xinwen_shipin);
        // Binding must come after setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // The translucent flag exists only from KitKat on. The tint manager then colours the
        // status bar area black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager mSystemBarTintManager = new SystemBarTintManager(this);
        mSystemBarTintManager.setStatusBarTintEnabled(true);
        mSystemBarTintManager.setStatusBarTintResource(R.color.black);

        Bundle bundle = getIntent().getExtras();
        // Both open types read uniqueKey from the extras.
        uniqueKey = bundle.getString("unique");
        // 2: load the video info by its unique key, 1: the info comes with the extras
        int openType = bundle.getInt("openType");
        // Any value other than 1 or 2 runs neither branch, so the list and player are never set
        // up.
        if (openType == 2) {
            loadVideoInfo();
        } else if (openType == 1) {
            videoUrl = bundle.getString("Video_url");
            thumbnailUrl = bundle.getString("VideoPic_url");
            date = bundle.getString("date");
            authorName = bundle.getString("author_name");
            title = bundle.getString("title");
            pageNumber = bundle.getInt("yema");
            // Same formula as in loadVideoInfo, but applied to the page passed as yema. For
            // example, yema 12 gives 12 * 2 / 10 + 1 = 3.
            pageIndex = (pageNumber * 2 / 10) + 1;
            LogUtils.debug(tag, "mNpage=" + pageIndex);
            setupViews();
            videocontroller.setUp(videoUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
            Glide.with(this).load(thumbnailUrl).into(((JCVideoPlayerStandard) videocontroller).thumbImageView);
            loadNewsList();
            loadAdvertisements();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every video player, so playback does not go on while the activity is
        // in the background.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity. In this class only the n/getNew request
        // carries that tag.
        OkGo.getInstance().cancelTag(this);
    }
}
