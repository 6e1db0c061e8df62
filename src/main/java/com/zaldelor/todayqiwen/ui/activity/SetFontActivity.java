/*
 * Lets the user pick one of three font sizes, preview it and save it. initSizeButtons highlights
 * the button matching the stored fontSize value. The size buttons update fontSizeIndex, the
 * preview text and the highlight, and only tv_save persists the choice. Saving writes fontSize,
 * applies the matching theme, posts a MessageEvent carrying the size's name to EventBus
 * subscribers, returns RESULT_OK and closes.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.MessageEvent;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetFontActivity extends BaseActivity {


    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.btn_small)
    Button btnSmall;
    @Bind(R.id.btn_middle)
    Button btnMiddle;
    @Bind(R.id.btn_big)
    Button btnBig;
    /**
     * The button order fixes the indices highlightSize uses: 0 small, 1 middle, 2 big.
     */
    private List<Button> sizeButtons;
    /**
     * Stored size code: 3 small, 6 middle, 5 big; it defaults to 6 when nothing is saved.
     */
    private int fontSizeIndex;
    private String TAG = "SetFontActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_font);
        ButterKnife.bind(this);

        initSizeButtons();
    }

    /**
     * 初始化字号按钮（根据字号设置初始状态）
     */
    private void initSizeButtons() {
        sizeButtons = new ArrayList<>();
        sizeButtons.add(btnSmall);
        sizeButtons.add(btnMiddle);
        sizeButtons.add(btnBig);
        fontSizeIndex = SpUtils.getInt("fontSize", 6);
        // A stored value other than 3, 5 or 6 leaves every button unhighlighted.
        switch (fontSizeIndex) {
            case 3:
                highlightSize(0);
                break;
            case 6:
                highlightSize(1);
                break;
            case 5:
                highlightSize(2);
                break;
        }
    }

    /**
     * 返回、保存或选择字号
     */
    @OnClick({R.id.iv_back, R.id.tv_save, R.id.btn_small, R.id.btn_middle, R.id.btn_big})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                saveFontSize();
                break;
            case R.id.btn_small:
                fontSizeIndex = 3;
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the preview becomes 15sp (18 and 22
                // below); nothing is stored until save is tapped.
                tvContent.setTextSize(2, 15);
                highlightSize(0);
                break;
            case R.id.btn_middle:
                fontSizeIndex = 6;
                tvContent.setTextSize(2, 18);
                highlightSize(1);
                break;
            case R.id.btn_big:
                fontSizeIndex = 5;
                tvContent.setTextSize(2, 22);
                highlightSize(2);
                break;
            default:
                break;
        }
    }

    /**
     * Marks button arg with label2 and white text, and the other two with label and bg_red text;
     * an arg outside 0–2 leaves all three unmarked.
     */
    private void highlightSize(int arg) {
        for (int i = 0; i < 3; i++) {
            if (i == arg) {
                sizeButtons.get(i).setBackgroundResource(R.drawable.label2);
                sizeButtons.get(i).setTextColor(getResources().getColor(R.color.white));
            } else {
                sizeButtons.get(i).setBackgroundResource(R.drawable.label);
                sizeButtons.get(i).setTextColor(getResources().getColor(R.color.bg_red));
            }
        }
    }

    /**
     * 保存字号设置
     */
    private void saveFontSize() {
        String s = "";
        SpUtils.putInt("fontSize", fontSizeIndex);
        // An unknown code is still stored, but it sets no theme and posts an empty name.
        switch (fontSizeIndex) {
            case 3:
                setTheme(R.style.Theme_Small);
                s = getString(R.string.small);
                break;
            case 6:
                setTheme(R.style.Theme_Middle);
                s = getString(R.string.middle);
                break;
            case 5:
                setTheme(R.style.Theme_Big);
                s = getString(R.string.big);
                break;
        }
        EventBus.getDefault().post(new MessageEvent(1, s));
        setResult(RESULT_OK);
        finish();
    }
}
