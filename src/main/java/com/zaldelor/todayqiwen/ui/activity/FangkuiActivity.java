/*
 * Shows a list of feedback from the server in a pull-to-refresh RecyclerView and lets the user
 * post new feedback from an input field. onCreate binds the views, starts loadFeedbackList, and
 * then calls setupRecyclerView, which builds the layout manager, the spacing, the scroll tracking
 * and an adapter over feedbackList. feedbackList is shared state: the reply handled in
 * loadFeedbackList rewrites it in place and notifies the adapter, and ItemSpacingDecoration reads
 * its size. Sending feedback posts the text to user/feedback_add and, on status 1, reloads the
 * list.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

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
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.FangkuiBean;
import com.zaldelor.todayqiwen.ui.adapter.FeedbackAdapter;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FangkuiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.pingjia_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.et_shuru)
    EditText etShuru;
    @BindView(R.id.tv_fasong)
    Button tvFasong;
    @BindView(R.id.rl_lll)
    RelativeLayout rlLll;
    private FeedbackAdapter adapter;
    /**
     * Backing list shared with FeedbackAdapter. It is cleared and refilled in place and never
     * replaced, so the adapter always sees the current entries.
     */
    private List<FangkuiBean.DataBean> feedbackList;
    private String inputText = null;
    private LinearLayoutManager layoutManager;
    private String TAG = " FangkuiActivity";
    /**
     * Updated from the layout manager on every scroll. The idle-state check compares it with the
     * adapter's item count.
     */
    private int lastVisiblePosition;

    /**
     * Pull to refresh only redraws the items already held and stops the spinner. It does not fetch
     * anything from the server.
     */
    @Override
    public void onRefresh() {
        adapter.notifyDataSetChanged();
        mSwipeLayout.setRefreshing(false);
    }

    public void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
        etShuru.setHint("写反馈");//设置默认显示文字
        // A spacing of 0 leaves no gap above items, but the decoration still adds room under the
        // last one.
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(0/*spacingInPixels*/));
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorScheme(
                android.R.color.holo_red_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()) {
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition gives the adapter index of the last item on screen,
                // or RecyclerView.NO_POSITION (-1) when nothing is shown.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        feedbackList = new ArrayList<>();
        // The adapter receives this same list object, so later changes to feedbackList appear
        // after notifyDataSetChanged.
        adapter = new FeedbackAdapter(feedbackList);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * FIRST_CACHE_THEN_REQUEST hands a cached reply to onCacheSuccess, which is not overridden
     * here, so only the network reply refills the list.
     */
    public void loadFeedbackList() {
        OkGo.<String>post(AppConfig.BASE_URL + "user/get_feedback_list")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        //用Gson解析
                        FangkuiBean feedbackBean = gson.fromJson(s, FangkuiBean.class);
                        int status = feedbackBean.getStatus();
                        LogUtils.debug(TAG, "status=" + status);
                        if (status == 1) {
                            //更新UI
                            feedbackList.clear();
                            // One blank DataBean goes first, ahead of the server entries, so three
                            // entries from the server give a list of four.
                            feedbackList.add(new FangkuiBean.DataBean());
                            // getData() must not be null when status is 1, or this loop throws.
                            for (FangkuiBean.DataBean listItem : feedbackBean.getData()) {
                                feedbackList.add(listItem);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    @OnClick(R.id.tv_fasong)
    public void onClick() {
        inputText = etShuru.getText().toString();
        // Empty input is refused with a toast. Text made only of spaces still has a length above
        // zero and is sent.
        if (inputText.length() > 0) {
            ToastUtils.show(this, "" + inputText);
            LogUtils.debug(TAG, "反馈内容=" + inputText);
            OkGo.<String>post(AppConfig.BASE_URL + "user/feedback_add")
                    .params("content", inputText)
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            BaseBean baseBean = new BaseBean();
                            baseBean = gson.fromJson(s, BaseBean.class);
                            int status = baseBean.getStatus();
                            LogUtils.debug(TAG, "status=" + status);
                            if (status == 1) {
                                ToastUtils.show(FangkuiActivity.this, "已经反馈成功！");
                                // On success the whole list is fetched again so the new entry
                                // shows up.
                                loadFeedbackList();
                            } else {
                                ToastUtils.show(FangkuiActivity.this, "反馈失败，请稍后重试！");
                            }
                        }
                    });
            // These steps run as soon as the request is queued, not after the reply. The field is
            // cleared at once, and the list only changes when the reply from loadFeedbackList
            // arrives.
            adapter.notifyDataSetChanged();
            etShuru.setText(null);
            inputText = null;
        } else {
            ToastUtils.show(this, "请先输入反馈内容");
            LogUtils.debug(TAG, "评论内容=" + inputText);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingjia_main);
        ButterKnife.bind(this);

        rlLll.setBackgroundColor(getResources().getColor(R.color.white));

        setTitle("反馈中心");
        setTitleSize(23.0F);
        setRightButton(0, false);
        // The reply handler started above uses feedbackList and adapter, which setupRecyclerView
        // creates, so both must exist before that handler runs.
        loadFeedbackList();
        setupRecyclerView();

    }

    /**
     * Item decoration that gives every item a fixed top offset and adds 150 pixels of bottom space
     * under the last entry of feedbackList.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = spacing;

            // extra bottom space under the last item
            if (parent.getChildAdapterPosition(view) == feedbackList.size() - 1) {
                outRect.bottom = 150;
            }
        }
    }
}
