/*
 * Runs a search screen that keeps a capped, locally stored search history, shows server-supplied
 * hot keywords and presents results in an article/video tab pager. onCreate binds views, initViews
 * wires the adapters and input handlers, then loadHistory trims and shows the stored history and
 * chains into loadHotWords. Keyboard searches, the search text, history taps and hot-word taps
 * without a URL all call search(). search() rewrites the history row, hides the history and hot
 * panels, and either builds the two result fragments or resets the one on the current tab. The tab
 * that is not visible is caught up in onPageSelected by comparing its last keyword with keyword.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.HotBean;
import com.zaldelor.todayqiwen.db.SearchHistory;
import com.zaldelor.todayqiwen.ui.adapter.CollectPagerAdapter;
import com.zaldelor.todayqiwen.ui.adapter.HotAdapter;
import com.zaldelor.todayqiwen.ui.adapter.SearchAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.ui.fragement.SearchArticleFragment;
import com.zaldelor.todayqiwen.ui.fragement.SearchVideoFragment;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

/**
 * Both list adapters report clicks to this activity, so the handlers tell them apart with
 * instanceof SearchAdapter; anything else is treated as the hot-word adapter.
 */
public class SearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.ll_head)
    LinearLayout llHead;
    @Bind(R.id.tv_title)
    EditText tvTitle;
    @Bind(R.id.tv_cancel)
    ImageView tCancel;
    @Bind(R.id.ll_sousu)
    LinearLayout llSousu;
    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @Bind(R.id.tv_hot)
    TextView tvHot;
    @Bind(R.id.tab_collect)
    TabLayout tabCollect;
    @Bind(R.id.vp_collect)
    ViewPager vpCollect;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.iv_del_key)
    ImageView ivDelKey;
    @Bind(R.id.iv_del_all)
    ImageView ivDelAll;
    TextView headerText;

    @Bind(R.id.ll_history)
    LinearLayout llHistory;
    @Bind(R.id.ll_hot)
    LinearLayout llHot;
    @Bind(R.id.ll_search_finish)
    LinearLayout llSearchFinish;

    //最多保留的历史记录数量
    private int historyLimit = 6;
    private CollectPagerAdapter tabPagerAdapter;
    /**
     * Snapshot of the stored history rows. search() scans it to delete rows that repeat the new
     * keyword, which is why the keyboard and search-text handlers reload it just before searching.
     */
    List<SearchHistory> searchHistories;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private View headerView;

    private SearchAdapter searchAdapter;
    private HotAdapter hotAdapter;
    /**
     * Backing list of searchAdapter, newest first; filled by loadHistory and emptied by the
     * delete-all button.
     */
    private List<SearchHistory> historyList;
    private List<HotBean.DataBean> hotList;

    private List<Fragment> fragments;
    /**
     * Keyword passed in the "hot" extra; it is shown in the hint and searched when the box is left
     * empty.
     */
    private String hotKeyword;
    /**
     * When the "url" extra is set, an empty-box search opens this page in WebActivity instead of
     * calling search().
     */
    private String searchUrl;
    /**
     * Pager page last selected (0 article, 1 video); search() resets only the fragment at this
     * index.
     */
    private int currentTab = 0;
    /**
     * Keywords the article and video fragments last searched, read back from the fragments.
     * onPageSelected reloads a page only when its value differs from keyword.
     */
    private String articleKeyword;
    private String videoKeyword;
    private String keyword;
    /**
     * Query and sbid of the latest search(); sbid comes from a hot item and is empty for typed or
     * history searches.
     */
    private String sbid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        hotKeyword = getIntent().getStringExtra("hot");
        searchUrl = getIntent().getStringExtra("url");
        // initViews must run first, because loadHistory fills historyList and notifies
        // searchAdapter, and both are created there.
        initViews();
        loadHistory();
    }

    /**
     * Trims stored history to historyLimit, then fills historyList in reverse of findAll's order.
     * With 8 rows returned as r1..r8, the first reverse puts r8 first and deletes r2 and r1
     * (indices 6 and 7). The reload then returns the remaining six, and the list shows them from
     * r8 down to r3. With 0 rows only the adapter is notified.
     */
    private void loadHistory() {
        searchHistories = DataSupport.findAll(SearchHistory.class);
        if (searchHistories.size() != 0) {
            if (searchHistories.size() > historyLimit) {
                Collections.reverse(searchHistories);
                for (int i = historyLimit; i < searchHistories.size(); i++) {
                    DataSupport.delete(SearchHistory.class, searchHistories.get(i).getId());
                }
                searchHistories.clear();
                searchHistories = DataSupport.findAll(SearchHistory.class);
            }
            Collections.reverse(searchHistories);
            for (int i = 0; i < searchHistories.size(); i++) {
                historyList.add(searchHistories.get(i));
            }
        }
        searchAdapter.notifyDataSetChanged();
        loadHotWords();
    }

    //请求热搜词列表
    private void loadHotWords() {
        // The request is tagged with the activity so OkGo can cancel it by that tag.
        OkGo.get("http://news-search.example/api/search/board").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    HotBean hotBean = JsonUtils.fromJson(s, HotBean.class);
                    String status = hotBean.getStatus();
                    // Status "1" appends the hot words; any other status shows the server's
                    // message. A parse failure or a missing status throws inside the try and ends
                    // in the generic error toast.
                    if (status.equals("1")) {
                        hotList.addAll(hotBean.getData());
                        hotAdapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.show(SearchActivity.this, hotBean.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.show(SearchActivity.this, SearchActivity.this.getString(R.string.error_message));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network or HTTP failure only shows a toast, and the hot list stays empty.
                ToastUtils.show(SearchActivity.this, SearchActivity.this.getString(R.string.error_network));
            }
        });
    }

    /**
     * Sets up both lists and all input handlers before any data is loaded, so both adapters start
     * on empty lists. Change animations on the history list are turned off so rows don't
     * cross-fade when it is notified.
     */
    private void initViews() {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // History entries are laid out two per row, like the hot words.
        linearLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        recyclerView.setLayoutManager(linearLayoutManager);
        historyList = new ArrayList<>();
        searchAdapter = new SearchAdapter(R.layout.item_search_history, historyList);
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);
        searchAdapter.setOnItemChildClickListener(this);

        hotList = new ArrayList<>();
        gridLayoutManager = new GridLayoutManager(recyclerView2.getContext(), 2);
        recyclerView2.setLayoutManager(gridLayoutManager);

        hotAdapter = new HotAdapter(R.layout.item_search_hot, hotList);
        recyclerView2.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(this);

        if (!TextUtils.isEmpty(hotKeyword)) {
            // The hint is the text_content string followed by the hot keyword.
            tvTitle.setHint(getString(R.string.text_content) + hotKeyword);
        }
        tvTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {//设置软键盘的搜索
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action is handled and consumed; for other actions,
                // returning false lets the editor do its default.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchHistories.clear();
                    // Reloads the snapshot so search() sees rows saved since the screen opened.
                    searchHistories = DataSupport.findAll(SearchHistory.class);
                    String keyword = tvTitle.getText().toString();
                    // Empty box: with no searchUrl the hot keyword is searched, and an empty one
                    // just gives the enter-a-keyword toast. With searchUrl set, the page opens in
                    // WebActivity.
                    if (TextUtils.isEmpty(keyword)) {
                        if (TextUtils.isEmpty(searchUrl)) {
                            search(hotKeyword, "");
                        } else {
                            WebActivity.start(SearchActivity.this, searchUrl, hotKeyword);
                        }
                    } else {
                        search(keyword, "");
                    }
                    flag = true;

                }
                return flag;
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchHistories.clear();
                searchHistories = DataSupport.findAll(SearchHistory.class);
                String keyword = tvTitle.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    if (TextUtils.isEmpty(searchUrl)) {
                        search(hotKeyword, "");
                    } else {
                        WebActivity.start(SearchActivity.this, searchUrl, hotKeyword);
                    }
                } else {
                    search(keyword, "");
                }
            }
        });
        ivDelKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTitle.setText("");
            }
        });
        ivDelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the table and both in-memory lists, so a following search() has no rows
                // to dedupe against.
                DataSupport.deleteAll(SearchHistory.class);
                historyList.clear();
                searchHistories.clear();
                searchAdapter.notifyDataSetChanged();
            }
        });

        vpCollect.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                // Before the first search there are no fragments, and page changes do nothing.
                if (fragments != null && fragments.size() != 0) {
                    if (position == 0) {
                        // Reloads a page only when it is behind. Example: searching "b" on tab 0
                        // after "a" updates only the article fragment. Swiping to tab 1 then finds
                        // videoKeyword "a" differs from "b" and resets the video fragment, and
                        // swiping back does nothing because both now match.
                        if (!keyword.equals(articleKeyword)) {
                            ((SearchArticleFragment) fragments.get(0)).resetSearch(keyword, sbid);
                            ((SearchArticleFragment) fragments.get(0)).loadDataIfVisible();
                            articleKeyword = ((SearchArticleFragment) fragments.get(0)).getKeyword();
                            videoKeyword = ((SearchVideoFragment) fragments.get(1)).getKeyword();
                        }
                    } else {
                        if (!keyword.equals(videoKeyword)) {
                            ((SearchVideoFragment) fragments.get(1)).resetSearch(keyword, sbid);
                            ((SearchVideoFragment) fragments.get(1)).initLoadingDialog();
                            articleKeyword = ((SearchArticleFragment) fragments.get(0)).getKeyword();
                            videoKeyword = ((SearchVideoFragment) fragments.get(1)).getKeyword();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The article fragment is at index 0 and the video fragment at 1; the casts in search() and
     * onPageSelected depend on this order. setupWithViewPager builds the two tabs from the
     * adapter's titles.
     */
    private void setupFragments(String keyword, String sbid) {
        List<String> tabTitle = new ArrayList<>();
        tabTitle.add(getString(R.string.article));
        tabTitle.add(getString(R.string.shiping));
        fragments = new ArrayList<>();
        fragments.add(SearchArticleFragment.newInstance(keyword, sbid));
        fragments.add(SearchVideoFragment.newInstance(keyword, sbid));
        tabPagerAdapter = new CollectPagerAdapter(getSupportFragmentManager(), tabTitle, fragments);
        vpCollect.setAdapter(tabPagerAdapter);
        tabCollect.setupWithViewPager(vpCollect);
    }

    @Override
    public void onBackPressed() {
        // The back press is passed on only when no video player takes it (leaving full screen).
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof SearchAdapter) {
            // A child click in a history row deletes that row from the database by id and from the
            // adapter; the hot adapter has no child-click listener set.
            long id = searchAdapter.getData().get(position).getId();
            DataSupport.delete(SearchHistory.class, id);
            searchAdapter.remove(position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A history tap searches its text with an empty sbid. A hot-word tap searches its keyword
        // plus sbid when it has no URL, and otherwise opens the URL in WebActivity.
        if (adapter instanceof SearchAdapter) {
            String key = searchAdapter.getData().get(position).getContent();
            search(key, "");
        } else {
            if (TextUtils.isEmpty(hotAdapter.getData().get(position).getUrl())) {
                search(hotAdapter.getData().get(position).getKeyword(), hotAdapter.getData().get(position).getSbid());
            } else {
                WebActivity.start(this, hotAdapter.getData().get(position).getUrl(), hotAdapter.getData().get(position).getKeyword());
            }
        }
    }

    /**
     * Runs one search: stores keyword as the newest history row, puts it in the box with the
     * cursor at its end, swaps the history and hot panels for the result pager, and hides the
     * keyboard.
     */
    private void search(String keyword, String sbid) {
        if (!TextUtils.isEmpty(keyword)) {
            SearchHistory history = new SearchHistory();
            history.setContent(keyword);
            // Deleting earlier rows with the same content before save() keeps a keyword stored
            // once, as the newest row; only rows in the snapshot are checked.
            for (int i = 0;i<searchHistories.size();i++){
                if (searchHistories.get(i).content.equals(keyword)){
                    DataSupport.delete(SearchHistory.class,searchHistories.get(i).id);
                }
            }
            history.save();
            tvTitle.setText(keyword);
            this.keyword = keyword;
            this.sbid = sbid;
            llSearchFinish.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.GONE);
            llHot.setVisibility(View.GONE);
            tvTitle.setSelection(keyword.length());

            // The first search builds the pager with this keyword. Later searches reset just the
            // fragment on currentTab, and the other one is caught up in onPageSelected.
            if (fragments == null || fragments.size() == 0) {
                setupFragments(keyword, sbid);
                articleKeyword = ((SearchArticleFragment) fragments.get(0)).getKeyword();
                videoKeyword = ((SearchVideoFragment) fragments.get(1)).getKeyword();
            } else if (currentTab == 0) {
                ((SearchArticleFragment) fragments.get(0)).resetSearch(keyword, sbid);
                ((SearchArticleFragment) fragments.get(0)).loadDataIfVisible();
                articleKeyword = ((SearchArticleFragment) fragments.get(0)).getKeyword();
                videoKeyword = ((SearchVideoFragment) fragments.get(1)).getKeyword();
            } else {
                ((SearchVideoFragment) fragments.get(1)).resetSearch(keyword, sbid);
                ((SearchVideoFragment) fragments.get(1)).initLoadingDialog();
                articleKeyword = ((SearchArticleFragment) fragments.get(0)).getKeyword();
                videoKeyword = ((SearchVideoFragment) fragments.get(1)).getKeyword();
            }
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hides the keyboard only if it is active for the search box.
            if (manager.isActive(tvTitle)) {
                manager.hideSoftInputFromWindow(tvTitle.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);//隐藏输入法
            }
        } else {
            // Empty or null keyword: nothing is stored or searched.
            ToastUtils.show(this, "请输入搜索词");
        }
    }

    /**
     * The close button finishes the activity; the tap arrives through the binder's debounced
     * listener.
     */
    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
