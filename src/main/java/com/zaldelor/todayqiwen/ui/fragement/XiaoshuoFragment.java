/*
 * Shows a paged list of novels for one category in a RecyclerView whose adapter renders category
 * names, placeholder rows and novel rows from lists this fragment shares with it. loadNovels
 * requests one page from the nc/get endpoint, and handleResponse parses it with Gson, rebuilds the
 * category names on page 1, sets the end-of-list flag and appends the selected category's novels.
 * Pull-to-refresh and category taps restart at page 1, while scrolling to the last item when idle
 * asks for the next page. isLoading keeps refresh and scroll loads from overlapping, and initView,
 * run from onActivityCreated, creates the lists, adapter and swipe layout that every callback
 * uses.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.ActivityUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.bean.SelectedItem;
import com.zaldelor.todayqiwen.bean.XiaoshuoBean;
import com.zaldelor.todayqiwen.ui.activity.SearchBookActivity;
import com.zaldelor.todayqiwen.ui.activity.XiaoshuoWebActivity;
import com.zaldelor.todayqiwen.ui.adapter.XiaoshuoAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as both the swipe refresh listener and the adapter's click listener, so taps on category
 * and novel rows arrive in onCategoryClick and onNovelClick.
 */
@SuppressLint("ValidFragment")
public class XiaoshuoFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, XiaoshuoAdapter.ItemClickListener {

    private View rootView;
    @BindView(R.id.teizi_recyclerView)
    RecyclerView mteiziRecyclerView;
    private XiaoshuoAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the adapter position of the last visible item, written in onScrolled and compared with
     * the item count when scrolling stops.
     */
    private int firstVisiblePosition;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<String> typeNames;
    /**
     * Shared with the adapter; its value indexes both typeNames and the category list of each
     * response.
     */
    private SelectedItem selectedItem;
    private List<XiaoshuoBean.NovelTypesBean> novelTypes;
    /**
     * Sent as the nid parameter, replaced on a category tap, and passed to the web activity as
     * leibieId.
     */
    private int selectedTypeId = 615;
    /**
     * Shared with the adapter. On page 1 it is refilled with two empty beans before the novels, so
     * novel rows start at index 2.
     */
    private List<XiaoshuoBean.NovelTypesBean.NovelsBean> novels;
    private int selectedNovelId;
    private String cachedUrl = null;
    private String logTag = "XiaoshuoFragment";
    /**
     * Page numbers start at 1; refresh and category switches reset it, and the scroll listener
     * increments it.
     */
    private int page = 1;
    /**
     * Holds a single flag at index 0, true when the selected category returned fewer than pageSize
     * novels. The scroll listener reads get(0) only after a response has filled it.
     */
    private List<Boolean> endOfList = new ArrayList<>();
    private boolean isLoading = false;
    /**
     * Nothing in the shown code resets this, so only the first cached response ever reaches
     * handleResponse.
     */
    private boolean cacheLoaded = false;
    /**
     * Sent as page_size and also used as the threshold that decides whether more pages exist.
     */
    private int pageSize = 10;
    @BindView(R.id.rl_tz)
    LinearLayout rlTz;

    @Override
    public void onRefresh() {
        // While a load is running the refresh is dropped and page is left as it is.
        if (!isLoading) {
            page = 1;
            isLoading = true;
            loadNovels(page, selectedTypeId);
        }

    }

    @Override
    public void onCategoryClick(int position) {
        // Tapping the category that is already selected does nothing.
        if (selectedItem.getSelected_item() != position) {
            // The last two names are the fixed entries appended after the server categories. With
            // 5 categories typeNames has 7 entries, and positions 5 and 6 open URLs saved in
            // preferences instead of loading a list.
            if (position == typeNames.size() - 2) {
                String url = SpUtils.getString("shoucangshuji", "");
                // The empty default means no URL was saved, so a toast is shown instead.
                if (!url.equals("")) {
                    Intent intent = new Intent(getActivity(), XiaoshuoWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getActivity(), "没有收藏");
                }
            } else if (position == typeNames.size() - 1) {
                String url = SpUtils.getString("shangciliulang", "");
                if (!url.equals("")) {
                    Intent intent = new Intent(getActivity(), XiaoshuoWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getActivity(), "没有浏览记录");
                }
            } else {
                selectedItem.setSelected_item(position);
                adapter.notifyItemChanged(position);
                page = 1;
                // typeNames lists categories in the same order as novelTypes, so the tapped
                // position indexes novelTypes directly.
                selectedTypeId = novelTypes.get(position).getId();
                loadNovels(page, selectedTypeId);
            }
        }

    }

    /**
     * page is final because the callbacks below capture it; the selectedTypeId parameter shadows
     * the field.
     */
    public void loadNovels(final int page, int selectedTypeId) {

        GetRequest get = OkGo.get(AppConfig.apiBaseUrl + "nc/get");
        // With FIRST_CACHE_THEN_REQUEST a cached body can arrive through onCacheSuccess before the
        // network body reaches onSuccess, so one call can run handleResponse twice.
        get.params("page", page)
                .params("page_size", pageSize)
                .params("nid", selectedTypeId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleResponse(s, call, response);
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        loadCache(s, call);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.log(logTag, "onError=" + e);
                        // Only a failed first page rebinds position 1, one of the two placeholder
                        // rows ahead of the novels.
                        if (page == 1) {
                            adapter.notifyItemChanged(1);
                        }
                        // Clearing the flag lets a later refresh or scroll retry.
                        isLoading = false;
                        setRefreshing(false);
                        swipeRefreshLayout.setRefreshing(false);
                        ToastUtils.show(getActivity(), "网络异常，请稍后重试！");
                    }

                    // The cache path passes a null Response, which handleResponse does not read.
                    public void loadCache(String s, Call call) {
                        if (!cacheLoaded) {
                            handleResponse(s, call, null);
                            cacheLoaded = true;
                        }
                    }

                    public void handleResponse(String s, Call call, Response response) {
                        // The flags and spinner are reset before parsing, so a null body or a
                        // failed status still ends the loading state.
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        setRefreshing(false);
                        LogUtils.log(logTag, "s=" + s);
                        if (s != null) {
                            Gson gson = new Gson();
                            XiaoshuoBean xiaoshuoBean = gson.fromJson(s, XiaoshuoBean.class);
                            if (xiaoshuoBean.getStatus() == 1) {
                                LogUtils.log(logTag, "loaded=" + endOfList.toString());
                                // novelTypes is replaced with each response's categories, so the
                                // indexing below uses the latest page's data.
                                novelTypes.clear();
                                novelTypes.addAll(xiaoshuoBean.getNovelTypes());

                                if (page == 1) {
                                    typeNames.clear();
                                    for (int i = 0; i < novelTypes.size(); i++) {
                                        typeNames.add(novelTypes.get(i).getTypeName());
                                    }
                                    typeNames.add("上次收藏");
                                    typeNames.add("上次浏览");
                                }
                                if (selectedItem.getSelected_item() <= novelTypes.size()) {
                                    LogUtils.log(logTag, "mSelected_item.getSelected_item()=" + selectedItem.getSelected_item()
                                            + "mnlist.size=" + novelTypes.size());
                                    // Fewer novels than pageSize marks the end. With pageSize 10,
                                    // 7 results store true and stop further scroll loads, while 10
                                    // results store false.
                                    if (novelTypes.get(selectedItem.getSelected_item()).getNovels().size() < pageSize) {
                                        endOfList.clear();
                                        endOfList.add(true);
                                        LogUtils.log(logTag, "loaded=" + endOfList.toString());
                                    } else {//如果没有少于一页说明还有更多
                                        endOfList.clear();
                                        endOfList.add(false);
                                    }
                                }
                                if (page == 1) {
                                    novels.clear();
                                    novels.add(new XiaoshuoBean.NovelTypesBean.NovelsBean());
                                    novels.add(new XiaoshuoBean.NovelTypesBean.NovelsBean());
                                }
                                // The selected row index picks the same category from this
                                // response, and its novels are appended after any earlier pages.
                                novels.addAll(xiaoshuoBean.getNovelTypes().get(selectedItem.getSelected_item()).getNovels());
                                if (page == 1) {
                                    // A first page rebuilds the whole list, including the
                                    // placeholders and category names.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // The new items are announced as one range from the first new
                                    // index. For example, 12 items after adding 10 reports 2 to 11.
                                    adapter.notifyItemRangeInserted(novels.size() - xiaoshuoBean.getNovelTypes().get(selectedItem.getSelected_item()).getNovels().size(), xiaoshuoBean.getNovelTypes().get(selectedItem.getSelected_item()).getNovels().size());
                                }
                            } else {
                                ToastUtils.show(getActivity(), "获取数据失败，请稍后重试！");
                            }
                        }
                    }
                });

    }

    @Override
    public void onNovelClick(View view, int position) {
        // The adapter passes the clicked child view, so its id separates a novel row from the
        // search row.
        switch (view.getId()) {
            case R.id.rl_ll:
                String novelType = novels.get(position).getNovelType();
                // event is the first argument of the call below and stays null for any type name
                // not listed.
                String event = null;
                if (novelType.equals("军事战争")) {
                    event = "Novel-Military";
                } else if (novelType.equals("都市言情")) {
                    event = "Novel-urban romance";
                } else if (novelType.equals("武侠小说")) {
                    event = "Novel-martial arts novels";
                } else if (novelType.equals("悬疑灵异")) {
                    event = "Novel-suspense";
                } else if (novelType.equals("玄幻奇闻")) {
                    event = "Novel-Military";
                } else if (novelType.equals("古代言情")) {
                    event = "Novel-Fantasy anecdotes";
                } else if (novelType.equals("悬疑灵异")) {
                    event = "Novel-Ancient romance";
                } else if (novelType.equals("两性情事")) {
                    event = "Novel-sexual affair";
                } else if (novelType.equals("轻小说")) {
                    event = "light novel";
                }

                com.c.b.b_2.a(event, new HashMap());
                selectedNovelId = novels.get(position).getId();
                // The opened URL is base, "?", id, "&" and the sign; the copy saved under
                // xiaoshuoUrl stops after the id. For id 42 it saves base?42 and opens base?42&
                // plus the sign.
                String novelWebUrl = "?" + selectedNovelId + "&" + AppConfig.NOVEL_SIGN;
                String baseUrl = AppConfig.NOVEL_URL;
                SpUtils.put("xiaoshuoUrl", baseUrl + "?" + selectedNovelId);
                Intent intent = new Intent(getActivity(), XiaoshuoWebActivity.class);
                intent.putExtra("title", novels.get(position).getTitle());
                intent.putExtra("xiaoshuoid", novels.get(position).getId());
                intent.putExtra("jianjie", novels.get(position).getShortIntro());
                intent.putExtra("url", baseUrl + novelWebUrl);
                intent.putExtra("leibieId", selectedTypeId);
                intent.putExtra("imageUrl", novels.get(position).getCover());
                startActivity(intent);
                break;
            // The search row opens the book search screen instead of a novel.
            case R.id.ll_xiaoss:
                ActivityUtils.startActivity(getActivity(), SearchBookActivity.class);
                break;
        }
    }

    /**
     * Posting to the view's queue defers the change until queued view work has run, instead of
     * applying it during the current call.
     */
    public void setRefreshing(final boolean state) {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(state);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_teizi, container, false);
        // Fills the two @BindView fields through the generated binding class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first because setRefreshing uses swipeRefreshLayout, which initView
        // assigns.
        initView();
        setRefreshing(true);
    }

    public void initView() {
        // Index 0 selects the first category from the first response.
        selectedItem = new SelectedItem();
        selectedItem.setSelected_item(0);
        //设置RecyclerView 布局管理器
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mteiziRecyclerView.setLayoutManager(layoutManager);
        // The swipe layout has no @BindView field, so it is looked up by id here.
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_ly);
        //设置下拉刷新监听器
        swipeRefreshLayout.setOnRefreshListener(this);
        //设置进度条的颜色主题，最多能设置四种 加载颜色是循环播放的，只要没有完成刷新就会一直循环。
        swipeRefreshLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //关闭item刷新动画
        ((SimpleItemAnimator) mteiziRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //滚动事件的处理
        mteiziRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 判断RecyclerView的状态 是空闲时，同时，是最后一个可见的ITEM时才加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisiblePosition + 1 == adapter.getItemCount()) {
                    // 防止多次重复刷新
                    if (!endOfList.isEmpty() && !endOfList.get(0) && !isLoading) {
                        // Set before the request so further idle events skip loading until a
                        // response or error clears it.
                        isLoading = true;
                        page++;
                        loadNovels(page, selectedTypeId);
                    }
                    LogUtils.log(logTag, "page=" + page);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获得最后一个可见item的位置
                firstVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        // These lists go to the adapter by reference, so the clear and addAll calls in
        // handleResponse change what it renders once notified.
        novels = new ArrayList<>();
        typeNames = new ArrayList<>();
        novelTypes = new ArrayList<>();
        adapter = new XiaoshuoAdapter(selectedItem, typeNames, novels, endOfList, getActivity());
        adapter.setOnItemClickListener(this);
        mteiziRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        loadNovels(page, selectedTypeId);
    }

}
