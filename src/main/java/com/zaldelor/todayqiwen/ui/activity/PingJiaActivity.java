/*
 * Shows one piece of content and its paged comment list in a single RecyclerView, and lets the
 * user post comments and vote. The content id comes from the "contentid" intent extra.
 * loadContentDetail fills the shared contentData object shown as adapter row 0, while loadComments
 * appends pages to commentList, whose index 0 is an empty placeholder standing for that row. The
 * adapter holds references to contentData, commentList and loadedFlags, so callbacks change these
 * objects in place and then notify the adapter. Clicks on rows come back through onItemClick,
 * which dispatches to the voting, sharing, report and navigation actions.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.util.ContentNavigator;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.util.ShareUtil;
import com.zaldelor.todayqiwen.util.StringUtil;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.DuanzixqBean;
import com.zaldelor.todayqiwen.bean.XinPinglunBean;
import com.zaldelor.todayqiwen.bean.ZancaiBean;
import com.zaldelor.todayqiwen.ui.adapter.CommentAdapter2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 显示段子的详细内容及评论内容
 * 设置了初始数据
 */
public class PingJiaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CommentAdapter2.ItemClickListener {
    @BindView(R.id.et_shuru)
    EditText etShuru;

    @BindView(R.id.pingjia_recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.tv_fasong)
    Button tvFasong;
    /**
     * Text read from the input box when send was tapped; reset to null after a successful post.
     */
    private String commentInput = null;

    private CommentAdapter2 commentAdapter;
    /**
     * Backing list for the adapter. After page 1 loads, index 0 is a blank placeholder, so list
     * indices line up with adapter positions and comments start at index 1.
     */
    private List<XinPinglunBean.DataBean> commentList;
    private String logTag = "PingJiaActivity";
    /**
     * Single-element flag list shared with the adapter. It is true once a page came back with
     * fewer than pageSize comments, meaning no more pages, and false otherwise. It is empty until
     * the first page arrives, which blocks paging.
     */
    private List<Boolean> loadedFlags = new ArrayList<>();

    private int pageSize = 10;//每页的数据
    /**
     * Current comment page, starting at 1; onRefresh resets it and the scroll listener increments
     * it.
     */
    private int page = 1;
    /**
     * Adapter position of the last visible row, refreshed on every scroll and checked when
     * scrolling stops.
     */
    private int lastVisiblePosition;
    private LinearLayoutManager layoutManager;
    private int contentId;
    /**
     * Position of the comment whose like request was last sent; likeComment's callback reads it to
     * update that row.
     */
    private int clickedPosition;
    /**
     * Header content shown at row 0. The adapter keeps this exact instance, so loaded data is
     * copied into it rather than replacing it.
     */
    private DuanzixqBean.DataBean contentData;

    @OnClick({R.id.tv_fasong})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fasong:
                commentInput = etShuru.getText().toString();
                // The trim is used only for the emptiness check; the untrimmed text is what gets
                // posted.
                if (StringUtil.trim(commentInput).length() > 0) {
                    postComment(contentId, commentInput);
                } else {
                    ToastUtils.show(this, "请先输入评论内容");
                    LogUtils.debug(logTag, "评论内容=" + commentInput);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingjia_main);
        ButterKnife.bind(this);
        setTitle("评论");
        setTitleSize(23.0f);
//隐藏底部navigation
        setBottomNavigation(0, false);
//获取要显示的段子内容的id
        contentId = getIntent().getIntExtra("contentid", -1);
        LogUtils.debug(logTag, "contentid=" + contentId);
        //加载段子详细
        loadContentDetail(contentId);
        loadComments(contentId, page);
        //初始化视图
        initViews();
        // Shows the refresh spinner until a loader callback turns it off.
        setLoading(true);

    }


    /**
     * Sets up the vertical list, row spacing, pull-to-refresh and end-of-list paging. It then
     * creates the header object, the comment list and the adapter that the loader callbacks write
     * into.
     */
    public void initViews() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
        // Pixel spacing from the y17 dimension, applied above every row by SpaceItemDecoration.
        int spacing = getResources().getDimensionPixelSize(R.dimen.y17);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacing));

        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging triggers when scrolling stops with the last adapter row visible. For
                // example, with 11 rows (header plus 10 comments) and lastVisiblePosition 10, 10 +
                // 1 == 11 holds.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == commentAdapter.getItemCount()) {

                    // Loads the next page only when the last response filled a whole page; an
                    // empty flag list means no page has arrived yet.
                    if (!loadedFlags.isEmpty() && !loadedFlags.get(0)) {
                        page++;
                        loadComments(contentId, page);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        // Created empty here and filled later by loadContentDetail, because the adapter keeps this
        // reference.
        contentData = new DuanzixqBean.DataBean();
        commentList = new ArrayList<>();
        commentAdapter = new CommentAdapter2(contentData, loadedFlags, commentList, this);
        commentAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(commentAdapter);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments(contentId, page);
        loadContentDetail(contentId);
    }

    /**
     * 加载评论内容
     */
    public void loadComments(final int contentID, final int page) {
        // Posts the content id, page and pageSize. The callback ends the spinner and updates the
        // paging flag before merging the results.
        OkGo.post(AppConfig.BASE_URL + "content/get_content_new_comment")
                .params("content_id", contentID)
                .params("page", page)
                .params("page_size", pageSize)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        setLoading(false);
                        mSwipeLayout.setRefreshing(false);
                        XinPinglunBean duanziBean = new Gson().fromJson(s, XinPinglunBean.class);
                        int status = duanziBean.getStatus();
                        if (status == 1) {
                            // Example with pageSize 10: a page of 7 sets the flag true and stops
                            // further paging. A page of exactly 10 sets it false, so reaching the
                            // end asks for the next page, which may come back empty.
                            if (duanziBean.getData().size() < pageSize) {
                                loadedFlags.clear();
                                loadedFlags.add(true);
                                LogUtils.debug(logTag, "loaded=" + loadedFlags);
                            } else {
                                loadedFlags.clear();
                                loadedFlags.add(false);
                            }
                            LogUtils.debug(logTag, " duanziBean.getData()=" + duanziBean.getData().size());
                            // Page 1 replaces the list and reinserts the blank placeholder at
                            // index 0, so row 0 stays the content header.
                            if (page == 1) {
                                commentList.clear();
                                commentList.add(new XinPinglunBean.DataBean());
                            }
                            for (XinPinglunBean.DataBean commentBean : duanziBean.getData()) {
                                commentList.add(commentBean);
                            }

                            if (page == 1) {
                                commentAdapter.notifyDataSetChanged();
                            } else {
                                // The inserted range starts at the old list size. For example, 11
                                // entries plus a page of 10 gives size 21, so positions 11 to 20
                                // are inserted.
                                commentAdapter.notifyItemRangeInserted(commentList.size() - duanziBean.getData().size(), duanziBean.getData().size());
                            }

                        } else if (status == -1) {
                            // Only status -1 shows an error; any status other than 1 or -1 changes
                            // nothing.
                            ToastUtils.show(PingJiaActivity.this, "获取评论数据失败，稍后重试");
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        setLoading(false);
                        mSwipeLayout.setRefreshing(false);

                        ToastUtils.show(PingJiaActivity.this, "网络异常，请稍后重试！");

                    }
                });
    }

    /**
     * 给内容评论
     */
    public void postComment(int contentID, String commentContent) {
        // Sends the comment text. On status 1 it empties the input box, and it always shows the
        // server's message; the comment list is not reloaded here.
        OkGo.post(AppConfig.BASE_URL + "content/content_comment")
                .params("content_id", contentID)
                .params("content", commentContent)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        int status = baseBean.getStatus();
                        String msg = baseBean.getMsg();
                        if (status == 1) {
                            commentInput = null;
                        etShuru.setText(null);
                        }
                      ToastUtils.show(PingJiaActivity.this, msg);

                    }
                });
    }

    public void loadContentDetail(int contentid) {
        // Fetches the content detail, copies each field onto contentData and redraws row 0.
        // Copying keeps the adapter's reference valid.
        OkGo.post(AppConfig.BASE_URL + "content/get_content_detail")
                .params("content_id", contentid)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        setLoading(false);
                        mSwipeLayout.setRefreshing(false);
                        DuanzixqBean detailBean = new Gson().fromJson(s, DuanzixqBean.class);
                        int status = detailBean.getStatus();
                        DuanzixqBean.DataBean dataBean = detailBean.getData();

                        // Status 1 copies the common fields; other statuses leave contentData as
                        // it was.
                        if (status == 1) {
                            contentData.setStep_on_count(dataBean.getStep_on_count());
                            contentData.setContent(dataBean.getContent());
                            contentData.setClick_count(dataBean.getClick_count());
                            contentData.setId(dataBean.getId());
                            contentData.setType(dataBean.getType());
                            contentData.setNickname(dataBean.getNickname());
                            contentData.setTop_count(dataBean.getTop_count());
                            contentData.setStep_on_count(dataBean.getStep_on_count());
                            contentData.setShare_count(dataBean.getShare_count());
                            contentData.setComment_count(dataBean.getComment_count());
                            contentData.setIs_like(dataBean.getIs_like());
                            contentData.setIs_hate(dataBean.getIs_hate());
                            contentData.setCreate_time(dataBean.getCreate_time());
                            contentData.setProfile_pic_path(dataBean.getProfile_pic_path());
                            contentData.setUser_id(dataBean.getUser_id());
                            // Type 2 also carries image paths and the long flag, and type 3
                            // carries the video paths; other types get neither.
                            if (dataBean.getType() == 2) {
                                contentData.setImage_name_path( dataBean.getImage_name_path());
                                contentData.setIs_long(dataBean.getIs_long());
                            } else if (dataBean.getType() == 3) {
                                contentData.setClick_count(dataBean.getClick_count());
                                contentData.setVoid_first_pic_path(dataBean.getVoid_first_pic_path());
                                contentData.setVoid_name_path(dataBean.getVoid_name_path());
                            }

                            // Only row 0 is refreshed, since the comments are untouched.
                            commentAdapter.notifyItemChanged(0);
                        } else if (status == -1) {
                            ToastUtils.show(PingJiaActivity.this, "获取段子详情失败，稍后重试！");
                        }
                        // dataBean is read here whatever the status, when present.
                        if (dataBean != null) {
                            LogUtils.debug(logTag, "User_id() "+dataBean.getUser_id() + "  q s =" + s);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        setLoading(false);
                        mSwipeLayout.setRefreshing(false);
                        ToastUtils.show(PingJiaActivity.this, "网络异常，请稍后重试！");

                    }
                });
    }

    /**
     * 对内容点赞
     */
    public void likeContent(final int contentId) {

        // Sends a like. On status 1 it marks contentData as liked, takes the new count from the
        // response and redraws row 0; otherwise it shows the server message.
        OkGo.post(AppConfig.BASE_URL + "content/content_like")
                .params("content_id", contentId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ZancaiBean baseBean = new Gson().fromJson(s, ZancaiBean.class);
                        int status = baseBean.getStatus();
                        String msg = baseBean.getMsg();
                        if (status == 1) {
                            String like_count = baseBean.getData().getTop_count();
                            ToastUtils.show(PingJiaActivity.this, "赞+1");
                            contentData.setIs_like(1);
                            contentData.setTop_count(like_count);
                            commentAdapter.notifyItemChanged(0);
                        } else {
                          ToastUtils.show(PingJiaActivity.this, msg);
                        }
                    }
                });
    }

    /**
     * 对内容踩
     */
    public void stepOnContent(final int contentId) {
        // Works like likeContent but for a step-on: it sets is_hate and stores the returned
        // step-on count.
        OkGo.post(AppConfig.BASE_URL + "content/content_step_on")
                .params("content_id", contentId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ZancaiBean baseBean = new Gson().fromJson(s, ZancaiBean.class);
                        int status = baseBean.getStatus();
                        String msg = baseBean.getMsg();
                        if (status == 1) {
                            String step_on_count = baseBean.getData().getStep_on_count();
                            ToastUtils.show(PingJiaActivity.this, "踩+1");
                            contentData.setIs_hate(1);
                            contentData.setStep_on_count(step_on_count);
                            commentAdapter.notifyItemChanged(0);
                        } else {
                          ToastUtils.show(PingJiaActivity.this, msg);
                        }
                    }
                });
    }

    /**
     * 更新内容点击数
     */
    public void updateClickCount(final int contentId) {
        // Reports one view of the content. The response status is parsed, but no state changes
        // either way.
        OkGo.post(AppConfig.BASE_URL + "content/update_content_click_count")
                .params("content_id", contentId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        if (baseBean.getStatus() == 1) {
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 is the content header and uses contentData. Any other position indexes
        // commentList directly, which works because of the placeholder at index 0.
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.tv_name:
                Intent intent = new Intent(PingJiaActivity.this, IntroActivity.class);
                // Tapping the avatar or name opens that author's profile, unless it is the
                // signed-in user (AppConfig.userId), who gets a toast instead.
                if (position == 0) {
                    if (contentData.getUser_id() != AppConfig.userId) {
                        intent.putExtra("userid", contentData.getUser_id());
                        startActivity(intent);
                    } else {
                       ToastUtils.show(PingJiaActivity.this, "这是你本人哦");
                    }
                } else {
                    if (commentList.get(position).getUser_id() != AppConfig.userId) {
                        intent.putExtra("userid", commentList.get(position).getUser_id());
                        startActivity(intent);
                    } else {
                      ToastUtils.show(PingJiaActivity.this, "这是你本人哦");
                    }
                }
                break;
            case R.id.iv_teizitu:
                Intent intent_image = new Intent(PingJiaActivity.this, ShowImageActivity.class);
                // Opens the first image path of the content.
                intent_image.putExtra("URL", (String)contentData.getImage_name_path().get(0));
                startActivity(intent_image);
                break;
            case R.id.iv_play:
                // These two extras are what PlayShipinActivity reads in onCreate.
                Intent intent_video = new Intent(PingJiaActivity.this, PlayShipinActivity.class);
                intent_video.putExtra("Video_url", contentData.getVoid_name_path());
                intent_video.putExtra("VideoPic_url", contentData.getVoid_first_pic_path());
                startActivity(intent_video);
                /**
                 * 更新点击数
                 */
                updateClickCount(contentId);
                break;
            case R.id.rl_jbTz:
                //跳转到投诉界面
                ContentNavigator.openReport(PingJiaActivity.this, contentId);
                break;
            case R.id.rl_dz:
                // A vote is sent only when the user has neither liked nor stepped on the content,
                // so the header allows at most one vote.
                if (contentData.getIs_like() == 0&&contentData.getIs_hate() == 0 ) {
                    likeContent(contentId);
                    LogUtils.debug(logTag, "/段子点赞------------------");
                }

                break;
            case R.id.rl_cai:
                if (contentData.getIs_like() == 0&&contentData.getIs_hate() == 0) {
                    stepOnContent(contentId);
                }
                break;
            case R.id.rl_zf:
                ShareUtil.share(PingJiaActivity.this, contentData.getContent(), contentId, contentData.getType());
                break;
            case R.id.rl_zai:
                // Stores the row so likeComment's callback can update it; the request is sent only
                // if the comment is not yet liked.
                this.clickedPosition = position;
                if (commentList.get(position).getIs_like() == 0) {
                    likeComment(contentId, commentList.get(position).getId());
                }
                break;

        }
    }


    /**
     * Defers setRefreshing through the swipe layout's post queue. It is called with true at the
     * end of onCreate and with false by the loader callbacks.
     */
    public void setLoading(final boolean loading) {
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(loading);
            }
        });
    }

    /**
     * 给评论点赞
     */
    public void likeComment(final int contentId, final int commentId) {

        // On status 1 marks the comment at clickedPosition as liked and redraws that row. Status
        // -1 shows the server message, and other statuses do nothing.
        OkGo.post(AppConfig.BASE_URL + "content/content_comment_like")
                .params("content_id", contentId)
                .params("comment_id", commentId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        int status = baseBean.getStatus();
                        String msg = baseBean.getMsg();
                        if (status == 1) {
                          ToastUtils.show(PingJiaActivity.this, "赞+1");
                            commentList.get(clickedPosition).setIs_like(1);
                            commentAdapter.notifyItemChanged(clickedPosition);


                        } else if (status == -1) {
                          ToastUtils.show(PingJiaActivity.this, msg);
                        }


                    }
                });
    }

    /**
     * Adds a top gap of the given pixel size to every row. It also adds a 150 pixel bottom gap to
     * the row whose adapter position equals the last index of commentList.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = spacing;

            // With the placeholder at index 0, commentList.size() - 1 is the adapter position of
            // the last comment; for example, 11 entries gives position 10.
            if (parent.getChildAdapterPosition(view) == commentList.size() - 1)

                outRect.bottom = 150;
        }
    }
}
