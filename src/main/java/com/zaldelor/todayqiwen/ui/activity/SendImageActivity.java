/*
 * Screen for composing an image post: the user picks one image, writes text, and chooses up to
 * five tags, and submission hands everything to SendService. onCreate binds views, configures the
 * image picker, opens the picker grid at once, sets up both tag lists and asks the server for the
 * user's tags. Tags live in two lists that are mutated in place and redrawn through their
 * adapters: hotTags holds server tags plus a trailing "  +  " entry, and myTags holds the chosen
 * tags. Each list change must be followed by its matching refresh method. Picker results and
 * custom-tag results both arrive through onActivityResult.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.TagBean;
import com.zaldelor.todayqiwen.service.SendService;
import com.zaldelor.todayqiwen.ui.adapter.TagAdapter;
import com.zaldelor.todayqiwen.ui.widget.FlowLayout;
import com.zaldelor.todayqiwen.ui.widget.GlideImageLoader;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发图片界面
 */
public class SendImageActivity extends BaseActivity {
    /**
     * Request code for AddCustomTagActivity; its result is accepted only together with result code
     * 258.
     */
    private static int REQUEST_CODE_ADD_TAG = 0x103;
    /**
     * When true, the next tag-row click shows llzuijin and sets this false; each click flips it
     * back.
     */
    boolean tagsExpanded = true;
    @BindView(R.id.edt_sendimage)
    EditText edtSendimage;
    @BindView(R.id.btn_add_image)
    Button btnAddImage;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tcy_my_label)
    FlowLayout tcyMyLabel;
    @BindView(R.id.tcy_hot_label)
    FlowLayout tcyHotLabel;
    @BindView(R.id.ll_zuijin)
    LinearLayout llzuijin;
    @BindView(R.id.tv_zuijin)
    TextView tvzuijin;
    /**
     * Server tags followed by the "  +  " entry; nothing removes from this list, so it is never
     * empty once initTagViews has run.
     */
    private List<String> hotTags = new ArrayList<>();
    private List<String> myTags = new ArrayList<>();
    private TagAdapter hotTagAdapter;
    private TagAdapter myTagAdapter;

    /**
     * Request code for the image grid; onActivityResult reads picked items only under this code.
     */
    private int REQUEST_CODE_PICK_IMAGE = 300;
    /**
     * Empty means no image chosen: onRightClick refuses to send while it is empty, and the delete
     * option resets it.
     */
    private String imagePath = "";
    private String TAG = "SendImageActivity";
    private String content;

    /**
     * Linear scan that keeps looping after a match; an empty list gives false, and name must be
     * non-null because name.equals is called on it.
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

    /**
     * 初始化图片选择模块
     */
    private void initImagePicker() {
        // getInstance returns the picker's shared instance, so these settings must be applied
        // before openImageGrid launches the grid.
        ImagePicker imagePicker = ImagePicker.getInstance();
        // The selection limit here is 1, and onActivityResult reads only the first result.

        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
    }

    /**
     * 打开图片选择模块
     */
    private void openImageGrid() {
        Intent intent = new Intent(SendImageActivity.this, ImageGridActivity.class);
        // The picked items come back in onActivityResult under REQUEST_CODE_PICK_IMAGE.
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    private void loadUserTags() {
        // The post carries no parameters, and only onSuccess is handled, so on failure hotTags
        // keeps only the "  +  " entry.
        OkGo.post(AppConfig.BASE_URL + "content/get_user_tag_name")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        Gson gson = new Gson();
                        TagBean tagBean = new TagBean();
                        tagBean = gson.fromJson(data, TagBean.class);
                        // Only status 1 adds tags; any other status leaves the list unchanged.
                        if (tagBean.getStatus() == 1) {
                            ArrayList<String> li = (ArrayList<String>) tagBean.getData();
                            for (int i = 0; i < li.size(); i++) {
                                // Each insert goes to index 0, which reverses the server order and
                                // keeps "  +  " last: data [a, b] gives [b, a, "  +  "].
                                hotTags.add(0, li.get(i));
                            }
                            refreshHotTags();
                        }
                    }
                });
    }

    private void initTagViews() {
        //设置热门标签和我的标签的适配器
        hotTags.add("  +  ");
        hotTagAdapter = new TagAdapter(SendImageActivity.this, hotTags);
        tcyHotLabel.setAdapter(hotTagAdapter);
        // Type 1 makes clicks add tags; type 0, used for my tags, makes clicks remove them.
        tcyHotLabel.setItemClickListener(new TagClickListener(1));
        myTagAdapter = new TagAdapter(SendImageActivity.this, myTags);
        tcyMyLabel.setAdapter(myTagAdapter);
        tcyMyLabel.setItemClickListener(new TagClickListener(0));


        // String.valueOf turns a missing extra into the text "null", which the check below filters
        // out.
        String labelStr = String.valueOf(getIntent().getStringExtra("labels"));
        if (!TextUtils.isEmpty(labelStr) && labelStr.length() > 0 && !labelStr.equals("null")) {


            // "a,b" yields myTags [a, b]; these preset labels skip the five-tag limit and the
            // duplicate check.
            String[] split = labelStr.split(",");
            for (int i = 0; i < split.length; i++) {
                myTags.add(split[i]);
            }


            refreshMyTags();
        }
    }

    private void refreshMyTags() {

        // The my-tags layout is hidden while no tag is chosen.
        tcyMyLabel.setVisibility(myTags.size() > 0 ? View.VISIBLE : View.GONE);
        myTagAdapter.notifyDataSetChanged();
    }

    private void refreshHotTags() {
        // Because hotTags always holds the "  +  " entry, this branch always makes tvzuijin
        // visible.
        tvzuijin.setVisibility(hotTags.size() > 0 ? View.VISIBLE : View.GONE);
        hotTagAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRightClick() {
        // Kept in a field and trimmed, so text of only spaces counts as empty.
        content = edtSendimage.getText().toString().trim();

        // The image is checked before the text, so with neither the user sees only the image
        // prompt.
        if (imagePath.equals("")) {
            ToastUtils.show(this, "请选择一张图片");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "投稿内容不能少于一个字");
        } else {
            Intent i=new Intent(this, SendService.class);
            // Type 2 marks an image post for SendService; the cast holds because myTags is created
            // as an ArrayList.
            i.putExtra("type",2).putExtra("imagePath",imagePath) .putExtra("content",content).putStringArrayListExtra("tag_name", (ArrayList<String>) myTags);
            startService(i);
            // The screen closes right after starting the service, so the upload runs without this
            // activity.
            finish();
            LogUtils.debug("send", imagePath + "   edtimage=" + content);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are recognised by the picker's own result code rather than by the request
        // code alone.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_PICK_IMAGE) {
                ArrayList<ImageItem>   images = (ArrayList<ImageItem>)
                        data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    // Only the first picked item is used, matching the selection limit of 1.
                    imagePath = images.get(0).path;
                    // Swaps the add button for the preview, the reverse of the delete option in
                    // onClick.
                    btnAddImage.setVisibility(View.GONE);
                    ivImage.setVisibility(View.VISIBLE);
                    Glide.with(this).load(imagePath).into(ivImage);
                }
            } else {
                // Reached when the picker result code arrives with no data or under another
                // request code.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        } else if ((REQUEST_CODE_ADD_TAG == requestCode) && (resultCode == 258)) {
            // The data intent is dereferenced here without a null check.
            String label = data.getStringExtra("tags");


            // The five-tag limit was checked before AddCustomTagActivity was opened, and no
            // duplicate check is made on this path.
            myTags.add(label);

            refreshMyTags();

        }
    }

    @OnClick({R.id.btn_add_image, R.id.iv_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                // Item order matches the which values in the dialog switch: 0 deletes the image, 1
                // reopens the picker.
                String[] items = new String[]{"删除图片", "手机相册/拍照"};

                AlertDialog.Builder builder = new AlertDialog.Builder(SendImageActivity.this);
                builder.setTitle("更改图片");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Clearing the path makes onRightClick reject the post until a new
                                // image is picked.
                                imagePath = "";
                                btnAddImage.setVisibility(View.VISIBLE);
                                ivImage.setVisibility(View.GONE);

                                break;
                            case 1:
                                openImageGrid();
                                break;
                            default:
                                break;
                        }
                        // Runs after every choice, including the default case.
                        dialog.dismiss();
                    }
                });
                AlertDialog mD = builder.create();

                mD.show();
                break;
            case R.id.btn_add_image:
                openImageGrid();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ll_tag)
    public void onClick() {
        if (tagsExpanded) {
            llzuijin.setVisibility(View.VISIBLE);
            tagsExpanded = false;
        } else {
            llzuijin.setVisibility(View.GONE);
            tagsExpanded = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE lets the soft keyboard shrink the window so the text box and tags stay
        // reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_send_image);
        // Binding must come before initTagViews, which uses the bound FlowLayout fields.
        ButterKnife.bind(this);

        setTitle("发图片");
        setTitleSize(18.0F);
        setLeftText(R.string.cancel);
        setRightButton(R.string.submit, true);

        initImagePicker();
        // The grid opens as soon as the screen is created, so the user starts by picking an image.
        openImageGrid();
        initTagViews();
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
                    // Removes by value, so with duplicate labels the first equal entry goes, not
                    // necessarily the clicked position.
                    myTags.remove(myTags.get(position));
                    refreshMyTags();
                    break;
                case 1:
                    // With five chosen tags even the "  +  " entry is blocked and only a toast
                    // appears.
                    if (myTags.size() < 5) {
                        if (hotTags.get(position).equals("  +  ")) {
                            Intent intent = new Intent(SendImageActivity.this, AddCustomTagActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_ADD_TAG);
                        } else {
                            // A hot tag already chosen is not added twice; the user is told
                            // instead.
                            if (contains(myTags, (String) hotTags.get(position))) {

                                ToastUtils.show(SendImageActivity.this, "此标签已经添加啦");
                            } else {
                                myTags.add(hotTags.get(position));

                                refreshMyTags();
                            }
                        }

                    } else {


                        ToastUtils.show(SendImageActivity.this, "最多只能添加5个标签");

                    }
                    break;

            }

        }
    }

}
