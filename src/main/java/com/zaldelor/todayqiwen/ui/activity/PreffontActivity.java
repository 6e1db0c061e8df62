/*
 * Shows the user's messages in a pull-to-refresh RecyclerView. onCreate binds the views, and
 * initViews sets up the refresh layout, scroll listener, row spacing and MessageAdapter around one
 * ArrayList. loadMessages then posts to the server and refills that list in place before notifying
 * the adapter. The spinner is started with setRefreshing(true). It is stopped by the response
 * callbacks or, after a pull, by a delayed message on refreshHandler. Tapping a message's name
 * opens IntroActivity for that sender, unless the item is type 6 or the sender is the current
 * user.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.XiaoxiBean;
import com.zaldelor.todayqiwen.ui.adapter.MessageAdapter;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own refresh listener and item click listener, so both callbacks land in this
 * activity.
 */
public class PreffontActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MessageAdapter.OnItemClickListener {
    @BindView(R.id.rv_preffont)
    RecyclerView mrvPreffont;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout mswipeLy;
    /**
     * Backing list handed to MessageAdapter in initViews; loadMessages clears it and appends to it
     * rather than replacing it, then calls notifyDataSetChanged.
     */
    private List<XiaoxiBean.DataBean> messages;
    private MessageAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Updated on every scroll event from findLastVisibleItemPosition, which gives -1 when no rows
     * are laid out.
     */
    private int lastVisiblePosition;
    private String logTag = "PreffontActivity";

    /**
     * Created during field initialisation, which Android runs on the main thread, so handleMessage
     * runs there and may touch mswipeLy directly.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 停止刷新动画
                case 272:
                    mswipeLy.setRefreshing(false);
                    break;
            }
        }
    };


    @Override
    public void onRefresh() {
        loadMessages();
        // Fallback stop: the spinner is switched off 2000 ms after a pull whatever the request
        // does. If the response came first, handleResponse has already stopped it and this changes
        // nothing.
        refreshHandler.sendEmptyMessageDelayed(272, 2000L);

    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_name:


                // Only the name view reacts. Items of type 6 are skipped, and items whose user_id
                // equals the logged-in AppConfig.userId get a toast instead of navigation.
                if (messages.get(position).getType() != 6) {
                    if (AppConfig.userId != messages.get(position).getUser_id()) {
                        Intent intent = new Intent(PreffontActivity.this, IntroActivity.class);
                        intent.putExtra("userid", messages.get(position).getUser_id());
                        startActivity(intent);
                        // Runs after startActivity, so IntroActivity is already being launched
                        // when MyApp's finishActivities is called.
                        MyApp.getInstance().finishActivities();
                    } else {
                        ToastUtils.show(PreffontActivity.this, "这是你本人哦！");
                    }
                }

                break;


            default:
                break;
        }


    }


    /**
     * 设置刷新状态
     */
    public void setRefreshing(final boolean refreshing) {
        // Posting puts the change on the view's message queue, so it runs on the UI thread after
        // pending layout; onCreate relies on this to show the spinner before the first load
        // finishes.
        mswipeLy.post(new Runnable() {
            @Override
            public void run() {
                mswipeLy.setRefreshing(refreshing);
            }
        });
    }


    public void initViews() {
        mswipeLy.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mswipeLy.setOnRefreshListener(this);
        // The end offset is 24dp converted to pixels, e.g. 48 px at density 2.0, so the spinner
        // settles a little below the top edge.
        mswipeLy.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mrvPreffont.setLayoutManager(layoutManager);
        // Every row, including the first, gets this many pixels of top margin through
        // SpaceItemDecoration.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.y17);
        mrvPreffont.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        mrvPreffont.setOnScrollListener(new RecyclerView.OnScrollListener() {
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
        // The list must exist before the adapter is built, because loadMessages and onItemClick
        // both read this same instance.
        messages = new ArrayList<>();
        adapter = new MessageAdapter(messages, PreffontActivity.this);
        adapter.setOnItemClickListener(this);
        mrvPreffont.setAdapter(adapter);

    }

    public void loadMessages() {
        String url = AppConfig.BASE_URL + "user/get_user_message";
        OkGo.post(url)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleResponse(s, call, response);
                    }

                    public void handleResponse(String s, Call call, Response response) {
                        // Stops the spinner before parsing, so it is cleared even when the payload
                        // carries a failure status.
                        setRefreshing(false);

                        Gson gson = new Gson();
                        XiaoxiBean msgBean = gson.fromJson(s, XiaoxiBean.class);
                        int status = msgBean.getStatus();
                        LogUtils.debug(logTag, "status=" + status + "-----s=" + s);
                        // Status 1 with a non-empty data array replaces the whole list. Status 1
                        // with an empty array keeps the old rows and only shows a toast. Any other
                        // status leaves the list and the adapter untouched.
                        if (status == 1) {
                            if (msgBean.getData().size() > 0) {
                                PreffontActivity.this.messages.clear();
                                for (XiaoxiBean.DataBean data : msgBean.getData()) {
                                    messages.add(data);
                                }

                                LogUtils.debug(logTag, "list.siae=--" + messages.size());
                            } else {
                                ToastUtils.show(PreffontActivity.this, "没有新消息");
                            }
                            // Runs for both status-1 branches, so an empty reply still redraws the
                            // current rows.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(PreffontActivity.this, "请求失败");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.debug(logTag, "onError=" + e);

                        // Both the posted and the immediate setRefreshing(false) run: the direct
                        // call stops the spinner at once, and the posted one repeats it on the
                        // next UI pass.
                        setRefreshing(false);

                        mswipeLy.setRefreshing(false);


                        ToastUtils.show(PreffontActivity.this, "网络异常，请稍后重试！");
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preffont);
        ButterKnife.bind(this);

        setTitle("消息");
        setTitleSize(23);

        setRightButton(0, false);
        // Must run before loadMessages, because the response callback writes to messages and
        // adapter, which initViews creates.
        initViews();
        setRefreshing(true);
        loadMessages();


    }

    /**
     * 列表项顶部间距
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Only the top inset is set and left, right and bottom stay 0, so the gap appears
            // above each row and never below the last one.
            outRect.top = spacing;
        }
    }
}
