/*
 * Lets the user edit their nickname. onCreate fills the field from the launching intent's
 * "nickName" extra. The title bar's right button posts the trimmed text to the
 * user_nickname_update endpoint, and a status of 1 in the JSON reply sends the new name back to
 * the caller and closes the screen. The delete icon only clears the field; nothing is sent until
 * the right button is pressed.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改用户昵称
 */
public class SetNicknameActivity extends BaseActivity {


    @BindView(R.id.et_nickName)
    EditText etNickName;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    public static int resultCode = 100;

    @Override
    protected void onRightClick() {
        // Trimmed before posting, so surrounding spaces never reach the server; an all-space entry
        // is posted as an empty string, since there is no local check.
        final String nickname = etNickName.getText().toString().trim();
        OkGo.post(AppConfig.BASE_URL + "user/user_nickname_update")
                .params("nickname", nickname)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseBean baseBean = new BaseBean();
                        baseBean = gson.fromJson(s, BaseBean.class);
                        // Only status 1 counts as success; any other status keeps the screen open
                        // with a failure toast so the user can try again.
                        if (baseBean.getStatus() == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("nickName", nickname);
                            // The caller receives result code 100 and the same "nickName" extra
                            // key that onCreate reads, so it can show the new name without
                            // reloading.
                            setResult(resultCode, intent);
                            finish();
                        } else {
                            ToastUtils.show(getApplicationContext(), "修改昵称失败");
                        }
                    }
                });


    }

    @OnClick(R.id.iv_delete)
    public void onClick() {
        etNickName.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nickname);
        ButterKnife.bind(this);
        setTitle("修改昵称");
        setTitleSize(18f);
        setRightButton(R.string.complete, true);
        // If the caller supplied no extra this is null, and the field starts empty.
        String nickName = getIntent().getStringExtra("nickName");
        etNickName.setText(nickName);
        etNickName.requestFocus();
    }
}
