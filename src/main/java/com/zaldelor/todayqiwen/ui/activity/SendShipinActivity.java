/*
 * Screen for composing a video post: it shows the video whose path arrives in the intent, takes
 * text and up to five tags, and hands them to SendService as type 3. onCreate binds views, runs
 * initViews to show the video and set up both tag lists, then asks the server for the user's tags.
 * Tag handling matches the image screen: hotTags ends with a "  +  " entry that opens
 * AddCustomTagActivity, myTags holds the choices, and each change is followed by its refresh
 * method. Clicks on the video and on the tag row both go through onClick(View).
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.TagBean;
import com.zaldelor.todayqiwen.service.SendService;
import com.zaldelor.todayqiwen.ui.adapter.TagAdapter;
import com.zaldelor.todayqiwen.ui.widget.FlowLayout;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发视频界面
 */
public class SendShipinActivity extends BaseActivity {
    /**
     * Request code for AddCustomTagActivity; its result is accepted only with result code 258.
     */
    private static int REQUEST_CODE_ADD_TAG = 0x104;
    private String TAG = "SendShipinActivity";
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.edt_sendVideo)
    EditText edtSendVideo;
    private NotificationManager notificationManager;
    /**
     * Local file path from the "videoFile_path" extra; also forwarded to the preview screen and to
     * SendService.
     */
    private String videoPath;
    @BindView(R.id.tcy_my_label)
    FlowLayout tcyMyLabel;
    @BindView(R.id.tcy_hot_label)
    FlowLayout tcyHotLabel;
    @BindView(R.id.ll_zuijin)
    LinearLayout llzuijin;
    @BindView(R.id.tv_zuijin)
    TextView tvzuijin;
    private List<String> hotTags = new ArrayList<>();
    private List<String> myTags = new ArrayList<>();
    private TagAdapter hotTagAdapter;
    private TagAdapter myTagAdapter;
    /**
     * When true, the next tag-row click shows llzuijin and sets this false.
     */
    private boolean tagsExpanded = true;

    /**
     * Linear scan without early exit; empty list gives false, and name must be non-null.
     */
    public static Boolean contains(List<String> list, String name) {
        Boolean contain = false;
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.get(i))) {
                contain = true;
            }
        }
        return contain;
    }

    private void initViews() {
        // Requires the intent to carry extras; getExtras() is dereferenced directly.
        videoPath = getIntent().getExtras().getString("videoFile_path");
        // Glide loads the local file into ivVideo as the preview image.
        Glide.with(this).load(Uri.fromFile(new File(videoPath))).into(ivVideo);

        //设置热门标签和我的标签的适配器
        hotTags.add("  +  ");
        hotTagAdapter = new TagAdapter(SendShipinActivity.this, hotTags);
        tcyHotLabel.setAdapter(hotTagAdapter);
        tcyHotLabel.setItemClickListener(new TagClickListener(1));
        myTagAdapter = new TagAdapter(SendShipinActivity.this, myTags);
        tcyMyLabel.setAdapter(myTagAdapter);
        tcyMyLabel.setItemClickListener(new TagClickListener(0));

        // A missing extra becomes the text "null", which the check below rejects.
        String labelStr = String.valueOf(getIntent().getStringExtra("labels"));
        if (!TextUtils.isEmpty(labelStr) && labelStr.length() > 0 && !labelStr.equals("null")) {


            // "a,b" yields myTags [a, b], without the five-tag limit or duplicate check.
            String[] split = labelStr.split(",");
            for (int i = 0; i < split.length; i++) {
                myTags.add(split[i]);
            }


            refreshMyTags();
        }
    }

    private void loadUserTags() {
        // Only onSuccess is handled, so a failed request leaves only the "  +  " entry.
        OkGo.post(AppConfig.BASE_URL + "content/get_user_tag_name")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        Gson gson = new Gson();
                        TagBean tagBean = new TagBean();
                        tagBean = gson.fromJson(data, TagBean.class);
                        if (tagBean.getStatus() == 1) {
                            ArrayList<String> li = (ArrayList<String>) tagBean.getData();
                            for (int i = 0; i < li.size(); i++) {
                                // Inserting each tag at index 0 reverses the server order: [a, b]
                                // becomes [b, a, "  +  "].
                                hotTags.add(0, li.get(i));
                            }
                            refreshHotTags();
                        }
                    }
                });
    }

    private void refreshMyTags() {

        // The my-tags layout hides when nothing is chosen.
        tcyMyLabel.setVisibility(myTags.size() > 0 ? View.VISIBLE : View.GONE);
        myTagAdapter.notifyDataSetChanged();

    }

    private void refreshHotTags() {
        tvzuijin.setVisibility(hotTags.size() > 0 ? View.VISIBLE : View.GONE);
        hotTagAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onRightClick() {
        // Only the text is validated here; the video path is taken as given.
        String content = edtSendVideo.getText().toString().trim();
        if (content.equals("")) {

            ToastUtils.show(this, "投稿内容不能少于一个字");
        } else {
            LogUtils.debug("send", videoPath + "   edtimage=" + content);
            Intent i=new Intent(this, SendService.class);
            // Type 3 marks a video post; the path travels under "video_name" rather than the key
            // used for images.
            i.putExtra("type",3).putExtra("video_name",videoPath) .putExtra("content",content).putStringArrayListExtra("tag_name", (ArrayList<String>) myTags);
            startService(i);
            // The screen closes at once; the upload continues in the service.
            finish();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.info(TAG, "TAG_REQUESTCODE=" + REQUEST_CODE_ADD_TAG + "   resultCode =" + resultCode);
        // The data intent is used without a null check, and the five-tag limit was checked before
        // the custom-tag screen opened.
        if ((REQUEST_CODE_ADD_TAG == requestCode) && (resultCode == 258)) {
            String label = data.getStringExtra("tags");
            LogUtils.info(TAG, "label=" + label);

            myTags.add(label);

            refreshMyTags();


        }
    }


    @OnClick({R.id.iv_video, R.id.ll_tag})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video:
                // Opens the preview screen with the same path extra this screen received.
                Intent i = new Intent(this, PreviewVideoActivity.class);
                i.putExtra("videoFile_path", videoPath);
                startActivity(i);
                break;
            case R.id.ll_tag:
                // Each tap flips llzuijin between shown and hidden.
                if (tagsExpanded) {
                    llzuijin.setVisibility(View.VISIBLE);
                    tagsExpanded = false;
                } else {
                    llzuijin.setVisibility(View.GONE);
                    tagsExpanded = true;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE lets the keyboard shrink the window instead of covering the input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_send_shipin);
        // Binding must precede initViews, which loads into ivVideo and sets up the bound
        // FlowLayouts.
        ButterKnife.bind(this);

        setTitle("发视频");
        setTitleSize(18.0F);
        setLeftText(R.string.cancel);
        setRightButton(R.string.submit, true);

        initViews();
        notificationManager = (NotificationManager) getSystemService
                (NOTIFICATION_SERVICE);
        loadUserTags();
    }

    /**
     * Click handler for one tag list; tagType 0 removes the clicked chosen tag, and 1 adds the
     * clicked hot tag.
     */
    class TagClickListener implements FlowLayout.OnTagClickListener {
        int tagType;

        public TagClickListener(int tagType) {
            this.tagType = tagType;
        }

        @Override
        public void onItemClick(int position) {
            switch (tagType) {
                case 0:
                    // Removal by value drops the first equal entry, not necessarily the clicked
                    // position.
                    myTags.remove(myTags.get(position));
                    refreshMyTags();
                    break;
                case 1:
                    // At five chosen tags any hot-tag click, including "  +  ", only shows a
                    // toast.
                    if (myTags.size() < 5) {
                        if (hotTags.get(position).equals("  +  ")) {
                            Intent intent = new Intent(SendShipinActivity.this, AddCustomTagActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_ADD_TAG);
                        } else {
                            // Already chosen tags are not added twice.
                            if (contains(myTags, (String) hotTags.get(position))) {

                                ToastUtils.show(SendShipinActivity.this, "此标签已经添加啦");
                            } else {
                                myTags.add(hotTags.get(position));

                                refreshMyTags();
                            }
                        }

                    } else {


                        ToastUtils.show(SendShipinActivity.this, "最多只能添加5个标签");

                    }
                    break;

            }

        }
    }

}
