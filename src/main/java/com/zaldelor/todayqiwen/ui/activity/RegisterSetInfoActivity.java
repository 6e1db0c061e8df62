/*
 * Collects a nickname, a sex choice and an optional avatar after phone registration, then signs in
 * and sends them to the server. onCreate configures the shared image picker. Tapping the camera
 * icon opens the picker grid, and its result stores the chosen file path and previews it as a
 * circle. The finish button checks the nickname, then chains callbacks: a login request, an avatar
 * upload when a path exists, and a profile update, ending by finishing every activity registered
 * with the app. The sex and avatarPath fields carry the user's choices from the click handlers
 * into that chain.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;
import com.zaldelor.todayqiwen.ui.widget.GlideImageLoader;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.ImageBean;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterSetInfoActivity extends BaseActivity {

    @BindView(R.id.reg_image_touxiang)
    ImageView regImageTouxiang;
    @BindView(R.id.reg_image_camera)
    ImageView regImageCamera;
    @BindView(R.id.reg_edt_username)
    EditText regEdtUsername;
    @BindView(R.id.sex_radio_male)
    RadioButton sexRadioMale;
    @BindView(R.id.sex_radio_female)
    RadioButton sexRadioFemale;
    @BindView(R.id.reg_finsh_btn)
    Button regFinshBtn;
    /**
     * Read at submit time, trimmed and known to be non-empty by the time setInputs runs.
     */
    private  String nickname;
    /**
     * Null until the picker returns at least one image; whether it is null decides if the upload
     * step runs before the profile update.
     */
    private String avatarPath;
    /**
     * Starts as "1", the same value the male button sets, so submitting without tapping either
     * button sends "1".
     */
    private String sex = "1";//性别
    /**
     * Matched in onActivityResult to recognise the result of the picker launched by openImageGrid.
     */
    private int pickRequestCode = 200;

    /**
     * Changes the ImagePicker singleton, so it must run before openImageGrid. The picker allows
     * single selection with a camera entry and cropping, using a 480x480 focus box and a 640x640
     * output.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE); //设置裁剪框的形状
        imagePicker.setFocusWidth(480);
        imagePicker.setFocusHeight(480);
        imagePicker.setOutPutX(640);
        imagePicker.setOutPutY(640);
    }


    /**
     * The picked images come back to onActivityResult under pickRequestCode.
     */
    private void openImageGrid() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, pickRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own result code is handled; any other result code is ignored without a
        // message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == pickRequestCode) {
                // The picker returns its selection as a serializable list under this key; with
                // multi mode off, only the first item is used.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    avatarPath = images.get(0).path;
                    // The circular image is only a preview; the stored file path is what gets
                    // uploaded later.
                    Glide.with(this)
                            .load(avatarPath)
                            .transform(new BitmapTransformation[]{new CircleTransform(this)})
                            .into(regImageTouxiang);
                }
            } else {
                // Shown when the picker result has no data or arrives under a different request
                // code.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The radio buttons update sex as soon as they are tapped, so the value sent is the one from
     * the last button tapped.
     */
    @OnClick({R.id.reg_image_touxiang, R.id.reg_image_camera, R.id.sex_radio_male, R.id.sex_radio_female, R.id.reg_finsh_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reg_image_camera:
                openImageGrid();
                break;
            case R.id.sex_radio_male:
                sex="1";
                break;
            case R.id.sex_radio_female:
                sex="2";
                break;
            case R.id.reg_finsh_btn:
                getInputs();
                break;
        }
    }


    /**
     * Trimming makes a whitespace-only name count as empty, e.g. "  " becomes "" and shows the
     * prompt instead of submitting.
     */
    private void getInputs() {
        nickname = regEdtUsername.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(this, "请输入用户名");
        } else {
            setInputs();
        }
    }

    //提交数据到服务器

    private void setInputs() {


        // Logs in with the phone saved by the previous screen and the password from the "password"
        // intent extra. All later requests run only inside this success callback.
        OkGo.post(AppConfig.BASE_URL + "user/login")
                .params("phone", SpUtils.getString("phone", " "))
                .params("password", getIntent().getStringExtra("password"))

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //返回结果为标准的 Json 字符串
                        Gson gson = new Gson();
                        BaseBean baseBean = new BaseBean();
                        // Status 1 continues the chain; any other status stops it without a
                        // message.
                        baseBean = gson.fromJson(s, BaseBean.class);
                        int status = baseBean.getStatus();
                        if (status == 1) {
                            // With an avatar, the upload must finish first because the update
                            // needs the name the server returns; without one, the update omits
                            // profile_pic.
                            if (avatarPath!=null) {


                                // Sends the picked file itself under the profile_pic parameter.
                                OkGo.post(AppConfig.BASE_URL + "user/profile_pic")
                                        .params("profile_pic", new File(avatarPath))
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {

                                                Gson gson = new Gson();
                                                ImageBean imageBean = new ImageBean();
                                                imageBean = gson.fromJson(s, ImageBean.class);
                                                // This server-assigned name, not the local path, is
                                                // what the profile update stores.
                                                String profile_pic = imageBean.getName();
                                                int status = imageBean.getStatus();
                                                if (status == 1) {
                                                    OkGo.post(AppConfig.BASE_URL + "user/user_info_update")
                                                            .params("nickname", nickname)
                                                            .params("profile_pic", profile_pic)
                                                            .params("sex", sex)

                                                            .execute(new StringCallback() {
                                                                @Override
                                                                public void onSuccess(String s, Call call, Response response) {
                                                                    Log.e("'ss",s);
                                                                    // Closes every activity added to MyApp, which
                                                                    // includes this screen and the phone registration
                                                                    // screen, since both register themselves in
                                                                    // onCreate.
                                                                    MyApp.getInstance().finishActivities();
                                                                }
                                                            });

                                                }
                                            }


                                        });

                            }       else {
                                // Without an avatar, only the nickname and sex are updated, then
                                // the tracked activities are closed in the same way.
                                OkGo.post(AppConfig.BASE_URL + "user/user_info_update")
                                        .params("nickname", nickname)
                                        .params("sex", sex)

                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                MyApp.getInstance().finishActivities();
                                            }
                                        });
                            }

                            }
                        }

                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_set_info);
        ButterKnife.bind(this);
        // Registers this activity so the finishActivities call at the end of the submit chain
        // closes it.
        MyApp.getInstance().addActivity(this);

        setTitleSize(23.0F);
        setTitle("设置个人信息");
        setRightButton(0,false);

        // Done here so the picker settings are in place before the first tap on the camera icon.
        initImagePicker();
    }
}
