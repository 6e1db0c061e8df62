/*
 * Shows video posts and keeps them in sync with the server through one loader, loadPage, which
 * every trigger calls: the first visible load, pull-to-refresh, and a scroll that stops at the
 * last row. The fields page, loading and the single flag in loadedFlags are read by the scroll
 * listener and written only by loadPage and its callbacks, so a successful reply both fills
 * dataList and decides whether another page may be requested. Clicks on a row's child views are
 * sent back here with the row position and are routed by view id.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.JinghuaBean;
import com.zaldelor.todayqiwen.ui.activity.IntroActivity;
import com.zaldelor.todayqiwen.ui.activity.PingJiaActivity;
import com.zaldelor.todayqiwen.ui.activity.PlayShipinActivity;
import com.zaldelor.todayqiwen.ui.adapter.ContentAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.util.ShareUtil;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 推荐页的“视频”栏：视频帖子（content/get_content_list type 3），下拉刷新，滑到底加载下一页；
 * 点视频播放并上报播放数，点内容或评论进帖子详情，点头像或昵称进发帖人主页
 */
public class ShipinFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        ContentAdapter.OnItemChildClickListener {
    /**
     * These fields are package-visible because ShipinFragment_ViewBinding assigns them directly
     * when ButterKnife.bind runs.
     */
    @BindView(R.id.shipin_rel)
    RecyclerView spRel;
    @BindView(R.id.shipin_swp)
    SwipeRefreshLayout spSwp;
    /**
     * Posts in display order: a page 1 reply replaces the contents, later pages are appended, and
     * click positions index into this list.
     */
    private final List<JinghuaBean.DataBean> dataList = new ArrayList<>();
    /** 只有一项，true 表示已全部加载，与适配器共用 */
    private final List<Boolean> loadedFlags = new ArrayList<>();
    /**
     * A reply with fewer items than this marks the end, e.g. 7 items gives 7 < 10, so the flag
     * becomes true and scrolling stops requesting pages.
     */
    private final int pageSize = 10;
    private ContentAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Index of the last page that loaded successfully; a failed request leaves it unchanged, so
     * the next bottom scroll asks for the same page again.
     */
    private int page = 1;
    /**
     * True from the moment a request is sent until its onAfter runs; scroll-triggered loads are
     * skipped while it is set.
     */
    private boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shipin, container, false);
        ButterKnife.bind(this, view);
        layoutManager = new LinearLayoutManager(getActivity());
        spRel.setLayoutManager(layoutManager);
        adapter = new ContentAdapter(dataList, loadedFlags, getActivity());
        adapter.setOnItemChildClickListener(this);
        spRel.setAdapter(adapter);
        spSwp.setOnRefreshListener(this);
        spRel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Requests the next page only when all of these hold: scrolling has stopped, no
                // request is running, a reply has set the flag, more data is expected, and the
                // last row is visible. For example, with 10 rows and the last visible position at
                // 9, 9 + 1 == 10, so page 2 is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && !loadedFlags.isEmpty() && !loadedFlags.get(0)
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    loadPage(page + 1);
                }
            }
        });
        return view;
    }

    @Override
    public void loadData() {
        spSwp.setRefreshing(true);
        loadPage(1);
    }

    @Override
    public void onRefresh() {
        // A running load is dropped: its reply would otherwise be taken as the refreshed page.
        OkGo.getInstance().cancelTag(this);
        loadPage(1);
    }

    /**
     * The request is tagged with this fragment so that cancelTag in onRefresh can find and drop
     * it.
     */
    private void loadPage(final int pageIndex) {
        loading = true;
        OkGo.post(AppConfig.BASE_URL + "content/get_content_list")
                .tag(this)
                .params("type", 3)
                .params("page", pageIndex)
                .params("page_size", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JinghuaBean bean = new Gson().fromJson(s, JinghuaBean.class);
                        // Only status 1 changes any state; any other status shows a toast and
                        // leaves the list, page and flag as they were.
                        if (bean.getStatus() == 1) {
                            page = pageIndex;
                            // The flag is rebuilt on every success, e.g. 10 items gives false
                            // (more may follow) and 4 items gives true.
                            loadedFlags.clear();
                            loadedFlags.add(bean.getData().size() < pageSize);
                            // A page 1 reply, whether from the first load or a refresh, replaces
                            // the old rows instead of adding to them.
                            if (pageIndex == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(getActivity(), "获取数据失败，请重试！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show(getActivity(), "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        loading = false;
                        spSwp.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onItemChildClick(View view, int position) {
        JinghuaBean.DataBean post = dataList.get(position);
        switch (view.getId()) {
            // Opens the player with the video path and its first-frame picture, then reports the
            // play to the server.
            case R.id.rl_spinfo:
            case R.id.iv_play:
                startActivity(new Intent(getActivity(), PlayShipinActivity.class)
                        .putExtra("Video_url", post.getVoid_name_path())
                        .putExtra("VideoPic_url", post.getVoid_first_pic_path()));
                // The request has no tag, so a refresh does not cancel it, and its reply is
                // ignored.
                OkGo.post(AppConfig.BASE_URL + "content/update_content_click_count")
                        .params("content_id", post.getId())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                            }
                        });
                break;
            // The description, comment area and both comment lines open the post's comment page,
            // keyed by post id.
            case R.id.tv_nrmiaoshu:
            case R.id.rl_pl:
            case R.id.tv_plneirong1:
            case R.id.tv_plneirong2:
                startActivity(new Intent(getActivity(), PingJiaActivity.class).putExtra("contentid", post.getId()));
                break;
            case R.id.iv_head:
            case R.id.tv_name:
                // For the user's own post a toast is shown instead of their profile page.
                if (post.getUser_id() != AppConfig.userId) {
                    startActivity(new Intent(getActivity(), IntroActivity.class).putExtra("userid", post.getUser_id()));
                } else {
                    ToastUtils.show(getActivity(), "这是你本人哦");
                }
                break;
            case R.id.rl_zf:
                ShareUtil.share(getActivity(), post.getContent(), post.getId(), 3);
                break;
        }
    }
}
