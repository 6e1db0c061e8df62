/*
 * Searches novels by keyword and shows the results in a vertical list that loads more pages as the
 * user scrolls. search() sets page to 1 and reads the trimmed keyword, then loadBooks() sends the
 * keyword, page and pageSize to the search service. On a status-1 reply it replaces the list for
 * page 1 and appends for later pages. A scroll listener tracks the last visible position and, when
 * scrolling stops on the final item, increments page and loads again, with the loading flag
 * allowing one scroll-triggered request at a time. Tapping a result opens XiaoshuoWebActivity with
 * that book's details.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.SearchBook;
import com.zaldelor.todayqiwen.ui.adapter.BookAdapter;
import com.zaldelor.todayqiwen.ui.widget.ListDividerDecoration;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchBookActivity extends BaseActivity implements BookAdapter.OnItemClickListener {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rcl_search)
    RecyclerView rclSearch;

    private BookAdapter adapter;
    /**
     * The same list instance is passed to BookAdapter, so each change here must be followed by a
     * notify call before it shows on screen.
     */
    private List<SearchBook.NcsBean> books;
    private String keyword;
    /**
     * Counts from 1: search sets it to 1, each scroll to the end adds 1, and a failed request
     * steps it back.
     */
    private int page;
    private int pageSize = 8;
    private LinearLayoutManager layoutManager;
    /**
     * Updated on every onScrolled and read when scrolling settles.
     */
    private int lastVisiblePosition;
    /**
     * Set only by the scroll path and cleared in onAfter, so a second scroll to the end during a
     * request does not start another one.
     */
    private boolean loading = false;

    private String logTag = "SearchBookActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_book);
        ButterKnife.bind(this);

        setTitle("小说搜索");
        setTitleSize(20);
        setRightButton(0, false);

        initRecyclerView();
        edtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //回车键
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), //隐藏键盘
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
                return false;
            }
        });

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rclSearch.setLayoutManager(layoutManager);
        rclSearch.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));

        books = new ArrayList<>();
        adapter = new BookAdapter(this, books);
        rclSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        ((SimpleItemAnimator) rclSearch.getItemAnimator()).setSupportsChangeAnimations(false);  //Item刷新不闪烁

        rclSearch.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when the last adapter item is visible; for example, with 16 items a
                // last visible position of 15 gives 15 + 1 == 16. The toast appears even while a
                // request is pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    ToastUtils.show(getApplicationContext(), "loading");
                    //加锁，下拉只加载一次
                    if (!loading) {
                        loading = true;
                        // page is advanced before the request, and onError steps it back if the
                        // request fails.
                        page = page + 1;
                        loadBooks();
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @OnClick(R.id.tv_search_right)
    public void onClick() {
        search();
    }

    /**
     * 搜索开始
     */
    private void search() {
        LogUtils.info(logTag, "search");
        // A new search starts again at page 1, so onSuccess replaces the list instead of appending
        // to it.
        page = 1;
        keyword = edtSearch.getText().toString().trim();

        // A keyword that is empty after trimming sends no request and only shows a toast.
        if (!TextUtils.isEmpty(keyword)) {
            loadBooks();
        } else {
            ToastUtils.show(this, "请先输入搜索内容");
        }
    }

    /**
     * 加载小说
     */
    private void loadBooks() {
        // The keyword goes into the query string, and page and pageSize are added as extra
        // parameters.
        GetRequest request = OkGo.get("http://books.example:8080/nc/snn?n=" + keyword)
                .params("page", page)
                .params("pageSize", pageSize);

        request.execute(new StringCallback() {

            @Override
            public void onAfter(String result, Exception e) {
                super.onAfter(result, e);
                // onAfter runs after both success and error, so the scroll lock is always
                // released.
                loading = false;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Rolling back lets the next scroll to the end retry the same page; page 1 stays
                // at 1.
                if (page > 1) {
                    page = page - 1;
                }
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                Gson gson = new Gson();
                SearchBook searchBook = gson.fromJson(result, SearchBook.class);
                // A status other than 1 leaves the list unchanged.
                if (searchBook.getStatus() == 1) {
                    // An empty page still goes through the branches below: on page 1 it clears the
                    // list, and on later pages it inserts a range of size 0.
                    if (searchBook.getNcs().size() == 0) {
                        ToastUtils.show(SearchBookActivity.this, "暂无更多相关数据");
                    }
                    // page is read when the reply arrives, not when the request was sent.
                    if (page == 1) {
                        books.clear();
                        books.addAll(searchBook.getNcs());
                        adapter.notifyDataSetChanged();
                    } else {
                        books.addAll(searchBook.getNcs());
                        LogUtils.info(logTag, "bookList.size()=" + books.size() + "   searchBook.getNcs().size() = " + searchBook.getNcs().size());
                        // The notification starts at the old size. For example, appending 8 items
                        // to 16 gives 24 − 8 = 16. Every item that the page adds is reported as
                        // inserted.
                        adapter.notifyItemRangeInserted(books.size() - searchBook.getNcs().size(), searchBook.getNcs().size());
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {

        // position indexes into books, the same list the adapter shows.
        final int id = books.get(position).getId();

        String time;
        String sign = AppConfig.NOVEL_SIGN;

        // Builds the query suffix for the reader URL; for example, id 42 gives "?42&" followed by
        // AppConfig.NOVEL_SIGN.
        time = "?" + id + "&" + sign;

        String url = AppConfig.NOVEL_URL;


        // The stored URL holds only the id, without the sign part that the intent's url carries.
        SpUtils.putString("xiaoshuoUrl", url+"?" + id);

        Intent intent = new Intent(SearchBookActivity.this, XiaoshuoWebActivity.class);
        intent.putExtra("title",books.get(position).getTitle());
        intent.putExtra("xiaoshuoid",books.get(position).getId());
        intent.putExtra("jianjie",books.get(position).getShortIntro());
        intent.putExtra("url", url+time);
        intent.putExtra("imageUrl",books.get(position).getCover());
        startActivity(intent);


    }
}
