/*
 * Shows a list of content items for one tag name and keeps it in sync with the server through
 * paged POST requests. Pull-to-refresh, and the first load from onCreate, fetch page 1 and replace
 * the list. Scrolling to the last row fetches the next page and appends it. The fields page,
 * loading and dataList are shared between the scroll listener and the request callbacks, and
 * dataList is the same list the adapter draws from. Row clicks open other screens or send like and
 * dislike requests, whose replies update the row recorded in clickedPosition.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.TagContentBean;
import com.zaldelor.todayqiwen.bean.ZancaiBean;
import com.zaldelor.todayqiwen.ui.adapter.ContentListAdapter;
import com.zaldelor.todayqiwen.ui.widget.ListDividerDecoration;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.util.ShareUtil;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own refresh listener and as the adapter's item click listener, so every row click
 * and every swipe-down lands in this class.
 */
public class TagContentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ContentListAdapter.OnItemClickListener {


    @BindView(R.id.tag_recyclerView)
    RecyclerView tagRecyclerView;
    @BindView(R.id.tag_swipeLayout)
    SwipeRefreshLayout tagSwipeLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Rows per request, sent as page_size with every list request.
     */
    private int pageSize = 10;
    /**
     * One-based number of the last page requested; onRefresh resets it to 1 and the scroll
     * listener raises it by one per load.
     */
    private int page = 1;
    private String TAG = "TagContentActivity";
    private String tagName;
    /**
     * The adapter holds this same list, so every change to it must be followed by a notify call on
     * the adapter or the rows on screen drift from the data.
     */
    private List<TagContentBean.DataBean> dataList;
    private ContentListAdapter adapter;
    /**
     * Refreshed on every scroll step and compared with the item count when scrolling stops, to
     * tell whether the last row is on screen.
     */
    private int lastVisiblePosition;
    /**
     * Blocks a second next-page request while one is in flight; the scroll listener sets it and
     * only loadNextPage's onAfter clears it.
     */
    private boolean loading = false;
    /**
     * Row index recorded on every click; the like and dislike callbacks read it when their reply
     * arrives to pick which row to update.
     */
    private int clickedPosition;
    private int contentId;

    private void initView(){
        // The refresh spinner cycles through these four colors while it spins.
        tagSwipeLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        tagSwipeLayout.setOnRefreshListener(this);
        // Moves the spinner's resting position 24 dp down, converted to pixels for the screen,
        // e.g. 48 px at a density of 2.0.
        tagSwipeLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));


        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tagRecyclerView.setLayoutManager(layoutManager);

        ListDividerDecoration listDivider = new ListDividerDecoration(this, LinearLayoutManager.VERTICAL);
        tagRecyclerView.addItemDecoration(listDivider);

        tagRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only once scrolling has stopped and the last row is visible, e.g. with 20
                // rows the last index is 19, and 19 + 1 equals 20, so a load starts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (!loading) {
                        loading = true;
                        // Page is raised before the request so loadNextPage sends the new number.
                        // A failed request rolls it back, so that page is requested again on the
                        // next scroll.
                        page++;

                        loadNextPage();
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Index of the last row at least partly on screen, or -1 when the list shows
                // nothing.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        // The list and adapter are created here, so initView must run before any request callback
        // that touches them.
        dataList=new ArrayList<>();
        adapter = new ContentListAdapter(dataList, this);
        adapter.setOnItemClickListener(this);
        // After the adapter is attached, change animations are turned off so the notifyItemChanged
        // calls from like and dislike redraw a row in place without a cross-fade.
        tagRecyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) tagRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Requests the page number already held in page and appends what comes back; the callback's
     * onError and onAfter undo page and loading so a later scroll can try again.
     */
    private void loadNextPage() {
        PostRequest request = OkGo.post(AppConfig.BASE_URL + "content/get_content_list_by_tag_name")
                .params("tag_name",tagName)
                .params("page", page)
                .params("page_size", pageSize);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                parseResponse(s, call, response);
            }

            private void parseResponse(String s, Call call, Response response) {
                Gson gson = new Gson();
                TagContentBean bean = gson.fromJson(s, TagContentBean.class);
                // Rows are used only when the reply's status is 1; any other status is dropped
                // without a message.
                if (bean.getStatus() == 1) {

                        LogUtils.info(TAG, "userlist= " + bean.getData().size() );
                        // An empty page adds nothing and only shows a toast, so the list and
                        // adapter stay as they were.
                        if (bean.getData().size() > 0) {
                            dataList.addAll(bean.getData());
                            // The first argument is the index of the first new row, e.g. 10 old plus 10
                            // new gives 10. The second is the number of rows that
                            // arrived.
                            adapter.notifyItemRangeInserted(dataList.size() - bean.getData().size(), bean.getData().size());
                        } else {
                            ToastUtils.show(getApplicationContext(), "没有更多的数据了");
                        }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The guard keeps page at 1 or above; it can only be greater than 1 here because
                // the scroll listener raised it before the request.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                // OkGo calls onAfter after both success and error, so the spinner stops and
                // loading is cleared whichever way the request ends.
                finishRefresh(s, e);
            }

            /** 请求结束，停止刷新动画并允许加载下一页 */
            private void finishRefresh(String s, Exception e) {
                tagSwipeLayout.setRefreshing(false);
                loading = false;
            }

        });

    }

    @Override
    public void onRefresh() {
        // Restarts paging, so the next scroll after a refresh asks for page 2.
        page = 1;

        PostRequest request = OkGo.post(AppConfig.BASE_URL + "content/get_content_list_by_tag_name")
                .params("tag_name",tagName)
                .params("page", page)
                .params("page_size",pageSize);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                parseResponse(s, call, response);
            }

            private void parseResponse(String s, Call call, Response response) {
                Gson gson = new Gson();
                TagContentBean bean = gson.fromJson(s, TagContentBean.class);
                if (bean.getStatus() == 1) {

                        LogUtils.info(TAG, "userlist= " + bean.getData().size() );
                        if (bean.getData().size() > 0) {
                            // The old rows are cleared only when the reply has rows, so an empty
                            // first page leaves the current list on screen.
                            dataList.clear();
                            dataList.addAll(bean.getData());
                            // The whole list may have changed, so a full redraw is used instead of
                            // a range notify.
                            adapter.notifyDataSetChanged();
                            LogUtils.info(TAG, "list = " + dataList.size() + s.toString());
                        }

                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Only stops the spinner; the loading flag belongs to the next-page path and is
                // left alone.
                tagSwipeLayout.setRefreshing(false);
            }

        });
    }


    @Override
    public void onItemClick(View view, int position) {
        // Saved before the switch so the like and dislike callbacks can find this row later.
        clickedPosition = position;
        switch (view.getId()) {
            case R.id.tv_nrmiaoshu:
                Intent intent2 = new Intent(TagContentActivity.this, PingJiaActivity.class);
                intent2.putExtra("contentid", dataList.get(position).getId());
                startActivity(intent2);
                break;
            case R.id.rl_dz://点赞
                // A vote is sent only when the row has neither a like nor a dislike, so each row
                // takes one vote, e.g. a row with is_like 1 ignores both buttons.
                if (dataList.get(position).getIs_hate() == 0 && dataList.get(position).getIs_like() == 0) {
                    contentId = dataList.get(position).getId();
                    likeContent(contentId);
                }
                break;
            case R.id.rl_cai: //踩
                if (dataList.get(position).getIs_hate() == 0 && dataList.get(position).getIs_like() == 0) {
                    contentId = dataList.get(position).getId();
                    dislikeContent(contentId);
                }
                break;
            case R.id.rl_pl: //评论
                Intent intent1 = new Intent(TagContentActivity.this, PingJiaActivity.class);
                intent1.putExtra("contentid", dataList.get(position).getId());
                startActivity(intent1);
                break;
            case R.id.rl_zf: // 分享
                // The item type is held as a string and parsed to an int for ShareUtil.
                ShareUtil.share(TagContentActivity.this, dataList.get(position).getContent(), dataList.get(position).getId(), Integer.parseInt(dataList.get(position).getType()));
                break;
            case R.id.iv_teizitu: // 查看大图
                Intent intent = new Intent(TagContentActivity.this, ShowImageActivity.class);

                // Only the first path in the image list is passed to the full-size viewer.
                intent.putExtra("URL", dataList.get(position).getImage_name_path().get(0));
                startActivity(intent);
                break;

            case R.id.rl_la1: //进入个人页面
                Intent intent3 = new Intent(TagContentActivity.this, IntroActivity.class);
                intent3.putExtra("userid", dataList.get(position).getUser_id());
                startActivity(intent3);
                break;
            case R.id.rl_spinfo: // 视频
                Intent intent5 = new Intent(TagContentActivity.this, PlayShipinActivity.class);
                // Passes the video path and its first-frame picture, then reports the click to the
                // server once the player is started.
                intent5.putExtra("Video_url", dataList.get(position).getVoid_name_path());
                intent5.putExtra("VideoPic_url", dataList.get(position).getVoid_first_pic_path());
                startActivity(intent5);
                // 增加点击量
                updateClickCount(dataList.get(position).getId());
                break;
        }

    }

    // 增加点击量
    public void updateClickCount(int id) {
        // The server's reply is not read; the request only records one more click for this content
        // id.
        PostRequest request = OkGo.post(AppConfig.BASE_URL + "content/update_content_click_count")
                .params("content_id", id);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                parseResponse(s, call, response);
            }

            private void parseResponse(String s, Call call, Response response) {

            }
        });

    }
    //点赞
    public void likeContent(int id) {
        // Sends a like for one content id; on status 1 the row at clickedPosition is marked liked
        // and takes the server's new top_count, otherwise the server's message is shown.
        PostRequest request = OkGo.post(AppConfig.BASE_URL + "content/content_like")
                .params("content_id", id)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                parseResponse(s, call, response);
            }

            private void parseResponse(String s, Call call, Response response) {

                Gson gson = new Gson();
                ZancaiBean bean = gson.fromJson(s, ZancaiBean.class);
                int status = bean.getStatus();
                String msg = bean.getMsg();
                if (status == 1) {
                    String topCount = bean.getData().getTop_count();

                    // The row is found by clickedPosition rather than by id, so it is the row
                    // tapped last when the reply arrives.
                    dataList.get(clickedPosition).setIs_like(1);
                    dataList.get(clickedPosition).setTop_count(topCount);
                    adapter.notifyItemChanged(clickedPosition);

                } else {
                    ToastUtils.show(TagContentActivity.this, msg);
                }
            }

        });
    }

    //踩
    public void dislikeContent(int id) {

        // Same flow as likeContent for a dislike: on status 1 the row is marked is_hate and takes
        // the server's step_on_count, otherwise the message is shown.
        PostRequest request = OkGo.post(AppConfig.BASE_URL + "content/content_step_on")
                .params("content_id", id)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                parseResponse(s, call, response);
            }

            private void parseResponse(String s, Call call, Response response) {

                Gson gson = new Gson();
                ZancaiBean bean = gson.fromJson(s, ZancaiBean.class);
                int status = bean.getStatus();
                String msg = bean.getMsg();
                if (status == 1) {
                    String stepOnCount = bean.getData().getStep_on_count();
                    dataList.get(clickedPosition).setIs_hate(1);
                    dataList.get(clickedPosition).setStep_on_count(stepOnCount);
                    adapter.notifyItemChanged(clickedPosition);
                } else {
                    ToastUtils.show(TagContentActivity.this, msg);
                }
            }


        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound first, then the tag name is read, then initView builds the list, and
        // only then onRefresh loads page 1.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_content);
        ButterKnife.bind(this);
        // The tag name from the launching Intent serves as both the screen title and the tag_name
        // parameter of every list request.
        tagName = getIntent().getStringExtra("tagName");
        setRightIcon(R.drawable.tabbar_icon_seacher, true);
        setTitle(tagName);
        setTitleSize(18.0F);
        setRightButton(R.string.search,false);

        initView();
        // Called directly to load the first page at start-up; its callback needs the adapter
        // created in initView.
        onRefresh();

    }
}
