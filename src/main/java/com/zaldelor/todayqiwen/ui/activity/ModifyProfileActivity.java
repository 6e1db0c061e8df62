/*
 * Edits the user's introduction text. onCreate fills the text box from the "jieshao" extra. The
 * title bar's right button posts the trimmed text to the introduction-update endpoint. When the
 * server answers status 1, the activity returns the text under the same "jieshao" key with result
 * code 500 and finishes; any other status shows a failure toast and keeps the screen open.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改简介
 */

public class ModifyProfileActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null until then; onRightClick and the
     * onCreate steps after binding depend on it.
     */
    @BindView(R.id.edt_jieshao)
    EditText edtJieshao;
    /**
     * Public and static so the launching screen can recognise this screen's result by comparing
     * the returned result code with it; it is passed to setResult in place of RESULT_OK.
     */
    public static int resultCode=500;

    private String tag = ModifyProfileActivity.class.getSimpleName();

    /**
     * 保存 简介
     */
    @Override
    protected void onRightClick() {
        //接口参数
        final String introduction = edtJieshao.getText().toString().trim();
        // The trimmed text, which may be empty, is sent as the "introduction" form parameter.
        PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "user/user_introduction_update").
                params("introduction", introduction);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                BaseBean baseBean = new BaseBean();
                baseBean = gson.fromJson(s, BaseBean.class);
                int status = baseBean.getStatus();
                if (status == 1) {
                    //保存成功
                    Intent intent = new Intent();
                    // The returned value is the trimmed text captured before the request, so edits
                    // made while the request is in flight are not returned.
                    intent.putExtra("jieshao",introduction);
                        setResult(resultCode,intent);
                    finish();
                } else {
                    ToastUtils.show(getApplicationContext(), "修改简介失败");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_profile);
        ButterKnife.bind(this);
        setTitle("修改简介");
        setTitleSize(23.0F);
        setRightButton(R.string.complete, true);

        // Shows the current introduction passed in by the caller, so the user edits it rather than
        // retyping it.
        String jieshao = getIntent().getStringExtra("jieshao");
        edtJieshao.setText(jieshao);
        edtJieshao.requestFocus();
    }


}
