/*
 * Shows one news article as the server currently holds it. loadDetail fills newsTitle,
 * recommendNews and comments in place, then notifies the XinwenAdapter that was handed those same
 * objects in onCreate. Every action (comment, reply, like, collect) goes through post, which
 * reloads the detail on success rather than patching the lists locally. The comment box switches
 * between a new comment and a reply through replyCid. All requests share the logTag tag so
 * onDestroy can cancel them.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BasefBean;
import com.zaldelor.todayqiwen.bean.Boole;
import com.zaldelor.todayqiwen.bean.NewTitle;
import com.zaldelor.todayqiwen.bean.NewXQBean;
import com.zaldelor.todayqiwen.ui.adapter.XinwenAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.utils.ActivityUtils;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新闻详情：标题、来源、正文、推荐新闻和评论（XinwenAdapter），底部可发表评论或回复评论，右上角收藏。
 * 取消收藏后返回 RESULT_OK，收藏列表据此删除这条新闻
 */
public class XinwenActivity extends BaseActivity implements XinwenAdapter.ItemClickListener, View.OnClickListener {
    /**
     * start() sets only nidExtra, so newsTitle.imgs is filled only when a caller puts purlExtra
     * itself.
     */
    public static final String nidExtra = "nid";
    public static final String purlExtra = "purl";

    /**
     * Used as the OkGo request tag.
     */
    private String logTag = "XinwenActivity";
    private String nid;
    /**
     * These are final and mutated in place because the adapter keeps the references. Replacing
     * them instead of clearing and refilling would leave it drawing old data.
     */
    private final NewTitle newsTitle = new NewTitle();
    private final List<NewXQBean.DataBean.RecommandNewsBean> recommendNews = new ArrayList<>();
    private final List<NewXQBean.DataBean.CommentsBean> comments = new ArrayList<>();
    private XinwenAdapter adapter;
    private EditText etComment;
    private ImageView ivCollect;
    /**
     * Set from isCollect on each load; decides whether the star tap sends add or delete.
     */
    private boolean collected;
    /**
     * Comment being answered; null while the input writes a new comment.
     */
    private String replyCid;

    public static void start(String nid, Context context) {
        ActivityUtils.startActivity(context, new Intent(context, XinwenActivity.class).putExtra(nidExtra, nid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinwen);
        nid = getIntent().getStringExtra(nidExtra);
        newsTitle.imgs = getIntent().getStringExtra(purlExtra);
        etComment = (EditText) findViewById(R.id.et_comment);
        ivCollect = (ImageView) findViewById(R.id.iv_collect);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        ivCollect.setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_xinwen);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built before any data arrives, with the still-empty lists, and shows
        // their contents after loadDetail calls notifyDataSetChanged.
        adapter = new XinwenAdapter(newsTitle, recommendNews, comments, new Boole(), this);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        loadDetail();
    }

    /**
     * 新闻详情，评论和推荐新闻随详情一起返回
     */
    private void loadDetail() {
        OkGo.get("http://api.example/api/n/getDetail")
                .tag(logTag)
                .params("nid", nid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            NewXQBean bean = JsonUtils.fromJson(s, NewXQBean.class);
                            // A non-1 status shows the server msg and keeps whatever was shown
                            // before.
                            if (!"1".equals(bean.getStatus())) {
                                ToastUtils.show(XinwenActivity.this, bean.getMsg());
                                return;
                            }
                            NewXQBean.DataBean data = bean.getData();
                            newsTitle.title = data.getTitle();
                            newsTitle.content = data.getContent();
                            newsTitle.from = data.getAuthor();
                            newsTitle.time = data.getTime();
                            // Clearing before addAll lets a reload after post replace the rows
                            // instead of appending duplicates.
                            recommendNews.clear();
                            recommendNews.addAll(data.getRecommandNews());
                            comments.clear();
                            comments.addAll(data.getComments());
                            // isCollect counts as collected only when it is exactly "1".
                            collected = "1".equals(data.getIsCollect());
                            ivCollect.setImageResource(collected ? R.drawable.collect_on : R.drawable.collect);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // Any parse failure lands here and skips notifyDataSetChanged. That
                            // includes a missing data object or a null list passed to addAll.
                            ToastUtils.show(XinwenActivity.this, getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show(XinwenActivity.this, getString(R.string.error_network));
                    }
                });
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.Ll_santu:
                // Recommendations start at row 3.
                XinwenActivity.start(recommendNews.get(position - 3).getNid(), this);
                break;
            case R.id.iv_like:
                // Comment rows follow the three fixed rows and the recommendations. With 2
                // recommendations, position 5 maps to comments index 0 and position 6 to index 1.
                NewXQBean.DataBean.CommentsBean liked = comments.get(position - recommendNews.size() - 3);
                // isLikes "0" sends save; any other value sends cancel. The row updates only after
                // the reload in post.
                post("0".equals(liked.getIsLikes()) ? "http://api.example/api/like/save" : "http://api.example/api/like/cancel",
                        "cid", liked.getCid(), null, null);
                break;
            case R.id.tv_anower_p:
                NewXQBean.DataBean.CommentsBean answered = comments.get(position - recommendNews.size() - 3);
                // Storing the cid switches the send button to reply mode until a successful send
                // clears it.
                replyCid = answered.getCid();
                etComment.setHint(getString(R.string.reply_to) + answered.getNickname());
                etComment.requestFocus();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                String content = etComment.getText().toString().trim();
                // Whitespace-only input is trimmed to empty and rejected before any request.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(this, getString(R.string.empty_comment));
                } else if (replyCid != null) {
                    post("http://api.example/api/reply/save", "cid", replyCid, "content", content);
                } else {
                    post("http://api.example/api/cm/addComment", "nid", nid, "content", content);
                }
                break;
            case R.id.iv_collect:
                // The endpoint is chosen from the current flag. The result code is set in post
                // only once the server accepts the request.
                post(collected ? "http://api.example/api/clct/deleteCollect" : "http://api.example/api/clct/addCollect",
                        "nid", nid, null, null);
                break;
        }
    }

    /**
     * Sends one action (comment, reply, like, collect); on success the detail is read again, so
     * the comments, likes and the collect mark show what the server now holds.
     */
    private void post(final String url, String key, String value, String key2, String value2) {
        // Takes up to two parameters. A null key2 means a single-parameter action such as like or
        // collect, and then value2 is ignored.
        PostRequest request = OkGo.post(url).tag(logTag).params(key, value);
        if (key2 != null) {
            request.params(key2, value2);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BasefBean bean = JsonUtils.fromJson(s, BasefBean.class);
                    if (!"1".equals(bean.status)) {
                        ToastUtils.show(XinwenActivity.this, bean.msg);
                        return;
                    }
                    // The URL decides the follow-up. Deleting a collect returns RESULT_OK so the
                    // collect list can drop this article, and adding returns RESULT_CANCELED. Like
                    // requests leave the input as it is, while comment and reply requests reset
                    // the box and leave reply mode.
                    if (url.endsWith("clct/deleteCollect")) {
                        setResult(RESULT_OK);
                    } else if (url.endsWith("clct/addCollect")) {
                        setResult(RESULT_CANCELED);
                    } else if (!url.contains("/like/")) {
                        etComment.setText("");
                        etComment.setHint(R.string.input_comment);
                        replyCid = null;
                    }
                    // Runs for every accepted action, so counts, like marks and the new comment
                    // appear as the server stores them.
                    loadDetail();
                } catch (Exception e) {
                    ToastUtils.show(XinwenActivity.this, getString(R.string.error_message));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.show(XinwenActivity.this, getString(R.string.error_network));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged logTag, detail loads and actions alike.
        OkGo.getInstance().cancelTag(logTag);
    }
}
