/*
 * Runs a paged keyword search by POSTing type 3 to content/content_search and lists the results in
 * a vertical RecyclerView, where each row can open IntroActivity or follow or unfollow that user.
 * reload() resets to page 1 and replaces users, tryLoadData() appends later pages when the scroll
 * listener sees the last row at rest, and toggleFollow() calls user/user_follow or
 * user/user_follow_delete and flips one row's flag when the reply has status 1. All of these share
 * users, page and adapter. users is null until onCreateView creates it, so no request or click may
 * come before that. The keyword comes from the "info" argument in onCreate or from setKeyword.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.SsUserBean;
import com.zaldelor.todayqiwen.ui.activity.IntroActivity;
import com.zaldelor.todayqiwen.ui.adapter.YonghuAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.ui.widget.ListDividerDecoration;

import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索用户
 */

public class SsYonghuFragment extends BaseLazyFragment implements YonghuAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private String keyword;
    private LinearLayoutManager layoutManager;
    private YonghuAdapter adapter;
    /**
     * Left null until onCreateView builds it and hands it to the adapter; every later change is in
     * place, followed by an adapter notify.
     */
    private ArrayList<SsUserBean.DataBean> users;
    private int lastVisiblePosition;
    /**
     * 1-based page number: raised by the scroll listener and lowered again in onError, so a failed
     * page is retried on the next scroll to the bottom.
     */
    private int page = 1;
    private int pageSize = 10;
    private RelativeLayout progressLayout;

    /**
     * The keyword is stored under "info" for onCreate to read.
     */
    public static SsYonghuFragment newInstance(String keyword) {
        SsYonghuFragment fragment = new SsYonghuFragment();
        Bundle args = new Bundle();
        args.putString("info", keyword);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Requests the current page without resetting it; an empty reply shows a toast and leaves page
     * raised, so the next scroll to the bottom asks for the page after it.
     */
    private void tryLoadData() {
        OkGo.<String>post(AppConfig.BASE_URL + "content/content_search")
                .params("type", 3)
                .params("keywords", keyword)
                .params("page", page)
                .params("page_size", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SsUserBean ssUserBean = new Gson().fromJson(s, SsUserBean.class);
                        // Replies whose status is not 1 are dropped, leaving the list as it was.
                        if (ssUserBean.getStatus() == 1) {
                            if (ssUserBean.getData().size() > 0) {
                                users.addAll(ssUserBean.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(getContext(), "没有更多的数据了");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        page -= 1;
                    }

                });

    }


    /**
     * Chooses the call from the row's is_follow flag at click time: 0 sends user_follow, anything
     * else sends user_follow_delete.
     */
    private void toggleFollow(final int position) {
        // position is the index at click time and is used again when the reply arrives.
        if (users.get(position).getIs_follow() == 0) {
            OkGo.<String>post(AppConfig.BASE_URL + "user/user_follow")
                    .params("follow_user_id", users.get(position).getId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            if (baseBean.getStatus() == 1) {
                                // The flag is flipped locally only after a status-1 reply, so a
                                // refused request leaves the button as it was.
                                users.get(position).setIs_follow(1);
                                // Only this row is rebound; change animations are off, so it
                                // redraws without a cross-fade.
                                adapter.notifyItemChanged(position);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // A network failure shows a toast and leaves the flag unchanged.
                            ToastUtils.showToast(getContext(), "请求关注失败");
                        }
                    });
        } else {
            OkGo.<String>post(AppConfig.BASE_URL + "user/user_follow_delete")
                    .params("follow_user_id", users.get(position).getId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            if (baseBean.getStatus() == 1) {
                                users.get(position).setIs_follow(0);
                                adapter.notifyItemChanged(position);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            ToastUtils.showToast(getContext(), "请求取消关注失败");
                        }
                    });
        }

    }

    /**
     * Starts over at page 1 for the current keyword and hides the list until a reply or an error
     * comes back.
     */
    private void reload() {

        // The list is hidden while the request is running.
        progressLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Reset so later paging goes on from page 2.
        page = 1;
        OkGo.<String>post(AppConfig.BASE_URL + "content/content_search")
                .params("type", 3)
                .params("keywords", keyword)
                .params("page", 1)
                .params("page_size", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SsUserBean ssUserBean = new Gson().fromJson(s, SsUserBean.class);
                        if (ssUserBean.getStatus() == 1) {
                            // An empty result shows a toast naming the keyword but still clears
                            // the list below, so the old results disappear.
                            if (ssUserBean.getData().size() == 0) {
                                ToastUtils.showToast(getContext(), "很抱歉！没有找到与" + keyword + "相关信息");
                            }
                            // Replacing rather than appending: only the first page is kept after a
                            // new search.
                            users.clear();
                            users.addAll(ssUserBean.getData());
                            adapter.notifyDataSetChanged();
                        }
                        // Restored whatever the status, so a status other than 1 still shows the
                        // previous list again.
                        progressLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the list shows again, unchanged.
                        progressLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                });
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.i("addguanzhu", "ceshi onclick =" + position + "  view =" + view.getId());
        // The adapter reports which child was tapped: the row area opens the profile, the follow
        // button toggles follow, and other ids do nothing.
        switch (view.getId()) {
            case R.id.rl_tuijian:
                Intent intent = new Intent(getActivity(), IntroActivity.class);
                // The id string is parsed to the int extra that IntroActivity receives.
                intent.putExtra("userid", Integer.parseInt(users.get(position).getId()));
                startActivity(intent);
                break;
            case R.id.btn_guanzhu:
                toggleFollow(position);
                break;
        }
    }

    /**
     * A new keyword reloads at once, so the views must already exist.
     */
    public void setKeyword(String str) {
        keyword = str;
        reload();
    }

    @Override
    public void loadData() {
        reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString("info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ss_yonghu, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.yonghu_recyclerview);
        progressLayout = (RelativeLayout) view.findViewById(R.id.pro_layout);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration(getActivity(), 1);
        recyclerView.addItemDecoration(listDividerDecoration);
        // Created here rather than at the field, so the list starts out empty each time the view
        // is built.
        users = new ArrayList<>();
        adapter = new YonghuAdapter(users, getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 rows, the last visible position 9 gives 9 + 1 == 10 once
                // scrolling stops, so the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // At least pageSize (10) rows in total are needed, so a first page with fewer
                    // results never pages further.
                    if (users.size() > pageSize - 1) {
                        page += 1;
                        tryLoadData();
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so the idle check has the latest position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        return view;
    }
}
