/*
 * Collects a written opinion and an optional contact, then posts them as form parameters to a
 * feedback endpoint through OkGo. A text watcher recolours the send button as the opinion empties
 * or fills. onClick either closes the screen or checks the opinion and hands off to
 * submitFeedback. The request callback shows a loading indicator before sending and hides it
 * afterwards. On a reply whose status is "1", it clears both inputs, shows a success toast and
 * finishes the activity.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.model.TImage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.Feedback;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 反馈
 */
public class FeedbackActivity extends BaseActivity {

    public static final int NONE = -1;
    private String TAG = FeedbackActivity.class.getSimpleName();
    @Bind(R.id.edt_opinion)
    EditText edtOpinion;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.btn_send)
    Button btnSend;
    private ArrayList<TImage> selectedImages;
    private int maxImageCount = 3;
    private ArrayList<Feedback> feedbacks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // This must run before setupTextWatcher, which dereferences edtOpinion and btnSend; those
        // fields are null until binding fills them.
        ButterKnife.bind(this);
        setupTextWatcher();
    }

    private void setupTextWatcher() {
        edtOpinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the colour changes here; the button stays clickable while the opinion is
                // empty, which is why onClick repeats the emptiness check.
                if (TextUtils.isEmpty(charSequence)) {
                    btnSend.setBackgroundColor(getResources().getColor(R.color.read));
                } else {
                    btnSend.setBackgroundColor(getResources().getColor(R.color.text_baoliao_type));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_send:
                //判断反馈内容是否为空
                if (TextUtils.isEmpty(edtOpinion.getText().toString())) {
                    ToastUtils.show(FeedbackActivity.this, getString(R.string.input_info_again));
                } else {
                    //如果填写的联系方式为空
                    if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                        submitFeedback("0");
                    } else {
                        submitFeedback(edtPhone.getText().toString());
                    }
                }
                break;
        }
    }

    private void submitFeedback(String s) {
        String content = edtOpinion.getText().toString();
        // The content parameter is always sent, while contact is added only when one was given.
        PostRequest postRequest = OkGo.post("http://feedback.example/api/fb/add").params("content", content);
        // "0" means no contact was entered
        if (!s.equals("0")){
            postRequest.params("contact", s);
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoading();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // A reply that fails to parse, or that has a null status, ends in the catch
                    // below and shows the generic error toast. A status other than "1" leaves the
                    // inputs and the screen as they are, with no message.
                    BaseBean mBaseBean = JsonUtils.fromJson(s, BaseBean.class);
                    if (mBaseBean.status.equals("1")){
                        edtOpinion.setText("");
                        edtPhone.setText("");
                        ToastUtils.show(FeedbackActivity.this,"反馈成功");
                        // The fields are cleared before finish, so nothing typed stays in them if
                        // this instance is still shown.
                        finish();
                    }
                }catch (Exception exception){
                    ToastUtils.show(FeedbackActivity.this,getString(R.string.error_message));
                }
            }

            @Override
            public void onAfter(@Nullable String s, @Nullable Exception e) {
                super.onAfter(s, e);
                // OkGo calls onAfter when the request ends, whether it succeeded or failed, so the
                // indicator opened in onBefore is closed in both cases.
                hideLoading();
            }
        });
    }

}
