/*
 * Searches tags for a keyword and lists the results, ten per request. loadFirstPage resets page to
 * 1, hides the list behind a progress layout and replaces dataList with the first reply.
 * tryLoadData appends later pages once a scroll stops at the last row. The keyword comes from the
 * "info" argument or from searchTag. The scroll listener shares lastVisiblePosition between its
 * two callbacks, and page is shared with the request methods. Tapping a row opens that tag's
 * content page.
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
import com.zaldelor.todayqiwen.bean.SsBqBean;
import com.zaldelor.todayqiwen.ui.activity.TagContentActivity;
import com.zaldelor.todayqiwen.ui.adapter.TagAdapter2;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.ui.widget.ListDividerDecoration;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class SsBiaoqianFragment extends BaseLazyFragment implements TagAdapter2.OnTagClickListener{
    /**
     * Sent as "keywords" in every request; set in onCreate from the arguments and replaced by
     * searchTag.
     */
    private String keyword;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager; //线性布局管理器
    /**
     * Written in onScrolled and read when scrolling stops, so it holds the last visible row at
     * that moment.
     */
    private int lastVisiblePosition;
    private ArrayList<SsBqBean.DataBean> dataList;
    private TagAdapter2 adapter;//适配器
    /**
     * Raised before each next-page request, lowered again if that request fails, and reset to 1 by
     * loadFirstPage.
     */
    private int page = 1;//当前页号
    private int pageSize = 10;//每页多少条数据
    private RelativeLayout progressLayout;

    /**
     * The keyword is stored under "info", the same key onCreate reads back.
     */
    public static SsBiaoqianFragment newInstance(String info) {
        SsBiaoqianFragment fragment = new SsBiaoqianFragment();
        Bundle args = new Bundle();
        args.putString("info", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, keyword stays null until searchTag sets it.
        if (getArguments() != null) {
            keyword = getArguments().getString("info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ss_biaoqian, container, false);

        progressLayout=(RelativeLayout) view.findViewById(R.id.pro_layout);
        recyclerView=(RecyclerView)view.findViewById(R.id.biaoqian_rel);

        layoutManager = new LinearLayoutManager(getActivity());//RecyclerView里的线性布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//线性纵向布局
        recyclerView.setLayoutManager(layoutManager);//设置布局管理器
        ListDividerDecoration divider = new ListDividerDecoration(getActivity(), 1);//设置ItemDecoration容器
        recyclerView.addItemDecoration(divider);//添加ItemDecoration容器
        dataList = new ArrayList<>();//创建数据集合
        adapter = new TagAdapter2(dataList, getActivity());//设置适配器
        adapter.setOnTagClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE//停止滚动
                        && lastVisiblePosition + 1 == adapter.getItemCount()
                        ) {
                    // More pages are assumed only once the list holds at least pageSize rows: 10
                    // rows gives 10 > 9 and page 2 is requested, while 6 rows means no request.
                    // Once this holds, each later stop at the bottom requests another page, and an
                    // empty reply shows the "no more data" toast.
                    if (dataList.size() > pageSize - 1) {//如果有更多数据
                        page++;//下一页
                        tryLoadData();//加载数据
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // 最后可见条目索引
            }
        });

        return view;
    }

    /**
     * 加载下一页的数据并添加到已有条目后面
     */
    private void tryLoadData() {
        OkGo.post(AppConfig.BASE_URL + "content/content_search")
                .params("type", 2)
                .params("keywords", keyword)
                .params("page", page)
                .params("page_size", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleResponse(s, call, response);
                    }

                    // Rows are appended only for status 1 with a non-empty list; any other status
                    // is ignored without a message.
                    public void handleResponse(String s, Call call, Response response) {

                        SsBqBean bean = new Gson().fromJson(s, SsBqBean.class);

                        if (bean.getStatus() == 1) {//数据有效
                            if (bean.getData().size() > 0) {
                                dataList.addAll(bean.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.show(getContext(), "没有更多的数据了");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Undoes the page++ from the scroll listener, so the next stop at the
                        // bottom retries the same page.
                        page--;
                    }
                });
    }

    /**
     * 将recyclerView清空并添加第一页内容
     */
    private void loadFirstPage() {

        // Hides the list and shows the progress layout until a reply or an error comes back.
        progressLayout.setVisibility(View.VISIBLE);//打开等待布局
        recyclerView.setVisibility(View.GONE);
        // Later scroll loads then count from here, so the first of them requests page 2.
        page = 1;
        OkGo.post(AppConfig.BASE_URL + "content/content_search")
                .params("type", 2)
                .params("keywords", keyword)
                .params("page", 1)
                .params("page_size", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleResponse(s, call, response);
                    }

                    // Status 1 always replaces the list, even with no rows, so a search with no
                    // match clears the previous results while the toast shows.
                    public void handleResponse(String s, Call call, Response response) {
                        SsBqBean bean = new Gson().fromJson(s, SsBqBean.class);
                        if (bean.getStatus() == 1) {//数据有效
                            if (bean.getData().size() == 0 ) {
                                ToastUtils.show(getContext(), "抱歉！没有该标签");
                            }
                            dataList.clear();//清空原有数据
                            dataList.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        }
                        // The list is shown again after any reply, including one whose status is
                        // not 1.
                        progressLayout.setVisibility(View.GONE);//关闭等待页面
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // After a failed request the old rows stay and become visible again.
                        progressLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), TagContentActivity.class);
        intent.putExtra("tagName",dataList.get(position).getTag_name());
        startActivity(intent);
    }

    /**
     * Calls loadFirstPage, which uses progressLayout and recyclerView, so this needs onCreateView
     * to have run first.
     */
    public void searchTag(String tagName){
        this.keyword = tagName;
        loadFirstPage();
    }

    @Override
    public void loadData() {

        loadFirstPage();
    }



}
