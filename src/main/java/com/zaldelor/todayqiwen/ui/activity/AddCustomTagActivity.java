/*
 * Lets the user type one custom tag and hands it back to the activity that started this one.
 * onCreate locks portrait orientation, inflates the layout, binds the input and confirm button,
 * and attaches a watcher that shows a toast when the trimmed text exceeds 8 characters but never
 * blocks further typing. Pressing confirm trims the text and refuses empty input with a toast.
 * Otherwise it returns the text under the "tags" extra with result code 258 and finishes.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zaldelor.todayqiwen.R;

public class AddCustomTagActivity extends Activity implements View.OnClickListener {

    private EditText labelInput;
    private Button   sureButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置手机为纵向固定
        setContentView(R.layout.activity_add_custom_tag);
        // bindViews must run before addLengthWatcher, because the watcher is attached to
        // labelInput, which stays null until it is bound.
        bindViews();
        addLengthWatcher();
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        labelInput = (EditText) this.findViewById(R.id.et_label);
        sureButton = (Button) this.findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(this);
    }


    /**
     * 给标签输入框添加一个输入监听
     */
    private void addLengthWatcher() {
        labelInput.addTextChangedListener(new TagLengthWatcher());
    }


    /**
     * 按钮的监听方法
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Trimming makes input of only spaces count as empty, so "   " is rejected just
                // like "".
                String t = labelInput.getText().toString().trim();
                if (TextUtils.isEmpty(t)) {
                    Toast.makeText(this, "不能添加空的自定义标签", Toast.LENGTH_SHORT).show();
                } else {
                    // The result is put on the intent that started this activity, so any extras it
                    // already carried are returned as well.
                    Intent intent = getIntent();
                    intent.putExtra("tags", t);
                    this.setResult(258, intent);
                    this.finish();
                }
            default:
                break;
        }
    }

    /**
     * 标签长度的输入监听
     */
    class TagLengthWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence t, int start, int before, int count) {
            // Reads the field rather than the passed text and trims it, so "abcdefghi" (9
            // characters) shows the warning while "abc" followed by spaces does not; the text
            // itself is never cut.
            String s = labelInput.getText().toString().trim();
            if (s.length() > 8) {
                Toast.makeText(AddCustomTagActivity.this, "输入的标签应控制在8个字", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
