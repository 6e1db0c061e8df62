/*
 * Runs a paged keyword search by POSTing type 1 to content/content_search and shows the results in
 * a vertical RecyclerView; tapping a row opens PingJiaActivity with that row's id. reload() starts
 * over at page 1 and replaces the list, while tryLoadData() appends the next page when the scroll
 * listener sees the last row at rest. Both requests share page, items and adapter. onCreateView
 * must run before either request, since both touch the views and the adapter it creates. The
 * keyword comes from the "info" argument in onCreate or from setKeyword.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.SsTieziBean;
import com.zaldelor.todayqiwen.ui.activity.PingJiaActivity;
import com.zaldelor.todayqiwen.ui.adapter.TieziAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.ui.widget.ListDividerDecoration;

import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索帖子
 */

public class SsTieziFragment extends BaseLazyFragment implements TieziAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private String keyword;
    private LinearLayoutManager layoutManager;
    private TieziAdapter adapter;
    /**
     * The one list handed to the adapter; both callbacks change it in place and then notify, so it
     * must not be reassigned.
     */
    private ArrayList<SsTieziBean.DataBean> items = new ArrayList<>();
    /**
     * Set by onScrolled on every scroll and compared with the item count once scrolling stops.
     */
    private int lastVisiblePosition;
    /**
     * 1-based page number: raised before tryLoadData and lowered again in onError, so a failed
     * page is asked for again on the next scroll to the bottom.
     */
    private int page = 1;
    private int pageSize = 10;
    private RelativeLayout progressLayout;

    /**
     * The keyword travels under the "info" key that onCreate reads back.
     */
    public static SsTieziFragment newInstance(String keyword) {
        SsTieziFragment fragment = new SsTieziFragment();
        Bundle args = new Bundle();
        args.putString("info", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the current page without resetting it; an empty page only shows a toast and keeps page
     * raised, so the next scroll to the bottom asks for the page after it.
     */
    private void tryLoadData() {
        OkGo.<String>post(AppConfig.BASE_URL + "content/content_search")
                .params("type", 1)
                .params("keywords", keyword)
                .params("page", page)
                .params("page_size", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SsTieziBean ssTieziBean = new Gson().fromJson(s, SsTieziBean.class);
                        // Replies whose status is not 1 change neither the list nor page.
                        if (ssTieziBean.getStatus() == 1) {
                            if (ssTieziBean.getData().size() > 0) {
                                items.addAll(ssTieziBean.getData());
                                adapter.notifyDataSetChanged();

                            } else {
                                ToastUtils.showToast(getContext(), "没有更多的数据了");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Undoes the increment done by the scroll listener.
                        page -= 1;
                    }

                });
    }


    /**
     * Shows the progress view and hides the list until the first page or an error comes back.
     */
    private void reload() {
        progressLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Reset before the request is built so the "page" parameter is 1 and later paging goes on
        // from 2.
        page = 1;
        OkGo.<String>post(AppConfig.BASE_URL + "content/content_search")
                .params("type", 1)
                .params("keywords", keyword)
                .params("page", page)
                .params("page_size", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SsTieziBean ssTieziBean = new Gson().fromJson(s, SsTieziBean.class);
                        if (ssTieziBean.getStatus() == 1) {
                            // Clearing first makes the reply replace earlier results; if status is
                            // not 1 the old results stay on screen.
                            items.clear();
                            items.addAll(ssTieziBean.getData());
                            adapter.notifyDataSetChanged();
                        }
                        // The progress view is hidden whatever the status, so a failed search
                        // still shows the list again.
                        progressLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        progressLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }


                });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), PingJiaActivity.class);
        // position indexes items, the same list the adapter draws, and the id string is parsed to
        // the int extra.
        intent.putExtra("contentid", Integer.parseInt(items.get(position).getId()));
        startActivity(intent);
    }

    /**
     * A new keyword triggers an immediate reload, so the views must already exist.
     */
    public void setKeyword(String str) {
        keyword = str;
        reload();
    }

    @Override
    public void loadData() {
        // reload only starts the request; the list changes later, in its callback.
        reload();
        adapter.notifyDataSetChanged();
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
        View view = inflater.inflate(R.layout.fragment_ss_tiezi, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.tiezi_recyclerview);
        progressLayout = (RelativeLayout) view.findViewById(R.id.pro_layout);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration(getActivity(), 1);
        recyclerView.addItemDecoration(listDividerDecoration);
        adapter = new TieziAdapter(items, getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 rows, the last visible position 9 gives 9 + 1 == 10, so
                // stopping there asks for more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // Needs at least pageSize (10) rows in total, so a first page with fewer
                    // results never pages further.
                    if (items.size() > pageSize - 1) {
                        page += 1;
                        tryLoadData();
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        return view;
    }
}
