/*
 * Lets the user write a text post, choose up to five tags and submit both to the server. Two
 * FlowLayouts each use a TagClickListener. Mode 1, on the hot-tag row, adds the tapped tag to
 * myTags or, for the "  +  " entry, opens AddCustomTagActivity, whose result onActivityResult
 * appends. Mode 0, on the chosen row, removes the tapped tag. initLabels runs before loadUserTags
 * because it creates the adapter that is notified when the server's tags arrive. The title bar's
 * right button submits the content and tags, and a tap on the tag row shows or hides the
 * recent-tags panel.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.TagBean;
import com.zaldelor.todayqiwen.ui.adapter.TagAdapter;
import com.zaldelor.todayqiwen.ui.widget.FlowLayout;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SendDuanziActivity extends BaseActivity {

    @BindView(R.id.tcy_hot_label)
    FlowLayout tcyHotLabel;
    @BindView(R.id.tcy_my_label)
    FlowLayout tcyMyLabel;
    @BindView(R.id.tv_zuijin)
    TextView tvzuijin;
    @BindView(R.id.edt_sendduanzi)
    EditText edtSendduanzi;
    @BindView(R.id.ll_zuijin)
    LinearLayout llzuijin;

    /**
     * Looked up by id right after setRightButton, and used to block a repeated submit.
     */
    private TextView rightButton;

    private TagAdapter myTagAdapter;
    private TagAdapter hotTagAdapter;
    /**
     * Marks the custom-tag request, so that onActivityResult handles only that reply.
     */
    private static int REQUEST_ADD_TAG = 0x101;

    //默认标签
    private List<String> hotTags = new ArrayList<>();
    //我的标签
    private List<String> myTags = new ArrayList<>();

    private String logTag = "SendDuanziActivity";

    /**
     * When true, the next tap on the tag row shows the recent panel; each tap flips the value.
     */
    boolean recentExpanded = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window resize when the keyboard opens, instead of the keyboard covering the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_send_duanzi);

        ButterKnife.bind(this);

        setTitle("发段子");
        setTitleSize(18);
        setLeftText(R.string.cancel);
        setRightButton(R.string.submit, true);
        rightButton = (TextView) findViewById(R.id.tv_base_right);


        initLabels();
        loadUserTags();
    }

    //判断字符串数组是否含有指定元素
    public static Boolean containsTag(List<String> tagList, String tag) {
        // Compares every element with equals and returns true if any element matches; an empty
        // list gives false.
        Boolean contain = false;
        for (int i = 0; i < tagList.size(); i++) {
            if (tag.equals(tagList.get(i))) {
                contain = true;
            }
        }
        return contain;
    }

    /**
     * 加载用户标签
     */
    private void loadUserTags() {
        OkGo.post(AppConfig.BASE_URL + "content/get_user_tag_name")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        TagBean tagBean = new TagBean();
                        tagBean = gson.fromJson(s, TagBean.class);
                        if (tagBean.getStatus() == 1) {
                            ArrayList<String> tagsBeanList = (ArrayList<String>) tagBean.getData();
                            for (int i = 0; i < tagsBeanList.size(); i++) {
                                // Each server tag is inserted at index 0, so the server tags end
                                // up in reverse order ahead of "  +  ", which stays last; for
                                // example, server tags a, b give b, a, "  +  ".
                                hotTags.add(0, tagsBeanList.get(i));
                            }
                            refreshHotTags();
                        }
                    }
                });
    }

    /**
     * 初始化标签
     */
    private void initLabels() {
        // The click handler compares taps against this exact string, spaces included, to tell it
        // apart from real tags.
        hotTags.add("  +  ");
        hotTagAdapter = new TagAdapter(this, hotTags);
        tcyHotLabel.setAdapter(hotTagAdapter);
        tcyHotLabel.setItemClickListener(new TagClickListener(1));

        myTagAdapter = new TagAdapter(this, myTags);
        tcyMyLabel.setAdapter(myTagAdapter);
        tcyMyLabel.setItemClickListener(new TagClickListener(0));

        // String.valueOf turns a missing extra into "null", hence the equals check; a value such
        // as "funny,cats" splits into two tags.
        String nowLables = String.valueOf(getIntent().getStringExtra("labels"));
        if (!TextUtils.isEmpty(nowLables) && nowLables.length() > 0 && !nowLables.equals("null")) {
            String[] lable = nowLables.split(",");
            for (int i = 0; i < lable.length; i++) {
                myTags.add(lable[i]);
            }
            refreshMyTags();
        }
    }

    //刷新已选标签
    private void refreshMyTags() {
        // Hides the chosen-tag row when no tag is selected.
        tcyMyLabel.setVisibility(myTags.size() > 0 ? View.VISIBLE : View.GONE);
        myTagAdapter.notifyDataSetChanged();
    }

    //刷新热门标签
    private void refreshHotTags() {
        tvzuijin.setVisibility(hotTags.size() > 0 ? View.VISIBLE : View.GONE);
        hotTagAdapter.notifyDataSetChanged();
    }

    //标签监听
    class TagClickListener implements FlowLayout.OnTagClickListener {
        /**
         * 0 for the chosen-tag row (tap removes) and 1 for the hot-tag row (tap adds).
         */
        int mode;

        public TagClickListener(int mode) {
            this.mode = mode;
        }

        @Override
        public void onItemClick(int position) {
            switch (mode) {
                case 0:
                    // Removes the first element equal to the tapped tag and then hides the row if
                    // it is now empty.
                    myTags.remove(myTags.get(position));
                    refreshMyTags();
                    break;
                case 1:
                    // The limit is checked first, so with five tags even "  +  " only shows the
                    // limit toast.
                    if (myTags.size() < 5) {
                        if (hotTags.get(position).equals("  +  ")) {
                            Intent intent = new Intent(SendDuanziActivity.this, AddCustomTagActivity.class);
                            startActivityForResult(intent, REQUEST_ADD_TAG);
                        } else {
                            if (containsTag(myTags, hotTags.get(position))) {
                                ToastUtils.show(SendDuanziActivity.this, "此标签已经添加啦");
                            } else {
                                myTags.add(hotTags.get(position));
                                refreshMyTags();
                            }
                        }
                    } else {
                        ToastUtils.show(SendDuanziActivity.this, "最多只能添加5个标签");
                    }
                    break;
            }
        }
    }

    @Override
    protected void onRightClick() {
        // Rejects content that is empty or only whitespace after trimming.
        if (TextUtils.isEmpty(edtSendduanzi.getText().toString().trim())) {
            ToastUtils.show(SendDuanziActivity.this, "投稿内容不能少于一个字");
            return;
        }
        String duanzi = edtSendduanzi.getText().toString().trim();
        // Blocks a second submit while a request is in flight. It is re-enabled in onError and
        // when the server rejects the post; on success the screen usually finishes.
        rightButton.setClickable(false);
        OkGo.post(AppConfig.BASE_URL + "content/content_add")
                .params("content", duanzi)
                .params("type", 1)
                .addUrlParams("tag_name[]", myTags)
                .params("status", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            Gson gson = new Gson();
                            TagBean tagBean = gson.fromJson(s, TagBean.class);
                            String msg = tagBean.getMsg();
                            // Status 1 closes the screen; any other status makes the button
                            // clickable again so the user can resubmit.
                            if (tagBean.getStatus() == 1 ) {
                                finish();
                            } else {
                                rightButton.setClickable(true);
                            }
                            LogUtils.info(logTag, tagBean.toString());
                            ToastUtils.show(getApplicationContext(), msg);
                        }
                        Log.e(logTag, s.toString());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        rightButton.setClickable(true);
                        ToastUtils.show(getApplicationContext(), "网络故障，段子发送失败");
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a reply to REQUEST_ADD_TAG with result code 258 adds a tag; the five-tag limit was
        // already checked before the picker opened.
        if (REQUEST_ADD_TAG == requestCode && resultCode == 258) {
            String tag = data.getStringExtra("tags");
            myTags.add(tag);
            refreshMyTags();
        }
    }

    @OnClick(R.id.ll_tag)
    public void onClick() {
        if (recentExpanded) {
            llzuijin.setVisibility(View.VISIBLE);
            recentExpanded = false;
        } else {
            llzuijin.setVisibility(View.GONE);
            recentExpanded = true;
        }
    }
}
