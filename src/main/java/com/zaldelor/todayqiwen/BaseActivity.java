/*
 * Gives every subclass page a shared title bar. onCreate inflates the bar into the layout's
 * rl_dingbu container and looks up its views. Left clicks go to onBack and right clicks to
 * onRightClick. Subclasses then call the setters to set the title, choose an icon or text on each
 * side and show the bottom strip, and override the two hooks. The setters use the views found in
 * onCreate, so they work only after super.onCreate has returned.
 */
package com.zaldelor.todayqiwen;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 带标题栏的页面基类：左侧返回（onBack），中间标题，右侧文字或图标（onRightClick），底部导航栏
 */
public class BaseActivity extends com.zaldelor.todayqiwen.ui.base.BaseActivity {
    private TextView titleView;
    private ImageView leftImage;
    private TextView leftText;
    private TextView rightText;
    private ImageView rightImage;
    private TextView bottomNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rl_dingbu must already be in the content view at this point. If it is not, the bar is
        // not attached, the lookups below return null and the listener setup fails.
        View.inflate(this, R.layout.title_bar, (ViewGroup) findViewById(R.id.rl_dingbu));
        titleView = (TextView) findViewById(R.id.tv_base_title);
        leftImage = (ImageView) findViewById(R.id.iv_base_left);
        leftText = (TextView) findViewById(R.id.tv_base_left);
        rightText = (TextView) findViewById(R.id.tv_base_right);
        rightImage = (ImageView) findViewById(R.id.iv_base_right);
        bottomNavigation = (TextView) findViewById(R.id.tv_base_bottom);
        // One listener serves both the image and the text on each side, so the back or right
        // button behaves the same whichever form is visible.
        View.OnClickListener left = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        };
        View.OnClickListener right = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        };
        leftImage.setOnClickListener(left);
        leftText.setOnClickListener(left);
        rightText.setOnClickListener(right);
        rightImage.setOnClickListener(right);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleSize(float sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** 左侧返回图标，0 为默认图标 */
    public void setLeftBack(int drawable, boolean show) {
        // A drawable id of 0 keeps the image the layout already has, so setLeftBack(0, true) just
        // shows the default back icon.
        if (drawable != 0) {
            leftImage.setImageResource(drawable);
        }
        leftImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** 左侧文字（代替返回图标） */
    public void setLeftText(int text) {
        // Showing the text hides the back image. A later setLeftBack(x, true) shows the image
        // again but does not hide this text.
        leftText.setText(text);
        leftText.setVisibility(View.VISIBLE);
        leftImage.setVisibility(View.GONE);
    }

    /** 右侧文字按钮，0 为默认文字 */
    public void setRightButton(int text, boolean show) {
        if (text != 0) {
            rightText.setText(text);
        }
        rightText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** 右侧图标（代替文字按钮） */
    public void setRightIcon(int drawable, boolean show) {
        if (drawable != 0) {
            rightImage.setImageResource(drawable);
        }
        rightImage.setVisibility(show ? View.VISIBLE : View.GONE);
        // The right text is hidden even when show is false, so setRightIcon(0, false) leaves
        // neither right button visible until setRightButton is called again.
        rightText.setVisibility(View.GONE);
    }

    public void setBottomNavigation(int text, boolean show) {
        if (text != 0) {
            bottomNavigation.setText(text);
        }
        bottomNavigation.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The default back action closes the page; override it to step back inside the page or to
     * confirm first.
     */
    protected void onBack() {
        finish();
    }

    /**
     * Empty by default, so the right button does nothing unless a subclass overrides this.
     */
    protected void onRightClick() {
    }
}
