/*
 * Shows a fullscreen, portrait walkthrough of three image pages with a row of dots, then hands off
 * to MainActivity. onCreate wires both buttons, then initPages builds the pages and initPoints
 * builds one dot per page; initPoints reads pageViews, so it must run second. onPageSelected keeps
 * the dots and the two buttons in step with the visible page. Either button stores "isRead" as
 * true through SpUtils, starts MainActivity and finishes this activity.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldelor.todayqiwen.MainActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.ui.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

	/** 图片ID */
	private int[] pageImageIds;
	/** 加载的VIEW集合 */
	private List<View> pageViews;
	/** ImageView */
	private ImageView pointView;
	/** 显示的导航按钮 */
	private Button startButton;

	private Button skipButton;
	/** 承载小点的容器 */
	private ViewGroup pointsContainer;
	/** 小点组 */
	private ImageView[] pointViews;
	/** viewPager */
	private ViewPager viewPager;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
		//去掉标题栏并全屏(隐藏状态栏)
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request and the fullscreen flag both have to come before setContentView to
		// take effect on this window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);

		startButton = (Button) findViewById(R.id.guide_ib_start);

		skipButton= (Button) findViewById(R.id.btn_tiaoguo);

		// Drawable alpha runs from 0 to 255, so 100 leaves both button backgrounds about 39%
		// opaque.
		skipButton.getBackground().setAlpha(100);

		startButton.getBackground().setAlpha(100);//背景透明级数

		startButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(GuideActivity.this, MainActivity.class));
				// Both buttons write the same flag, so skipping counts the same as reaching the
				// last page.
				SpUtils.putBoolean("isRead", true);
				GuideActivity.this.finish();
			}
		});

		skipButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(GuideActivity.this, MainActivity.class));
				SpUtils.putBoolean("isRead", true);
				GuideActivity.this.finish();
			}
		});

		initPages();
		initPoints();
	}

	/**
	 * 初始化VIEW组件
	 * */
	private void initPages() {
		viewPager = (ViewPager) findViewById(R.id.guide_vp);
		// The length of this array sets the number of pages, the number of dots and which index
		// counts as the last page.
		pageImageIds = new int[] {R.mipmap.startpage1, R.mipmap.startpage2, R.mipmap.startpage3};
		pageViews = new ArrayList<View>();

		// Each page's ImageView fills the pager in both directions.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		for (int i = 0, len = pageImageIds.length; i < len; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(params);
			imageView.setBackgroundResource(pageImageIds[i]);
			pageViews.add(imageView);
		}
		viewPager.setAdapter(new GuidePagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 初始化底部小点
	 * */
	private void initPoints() {
		pointsContainer = (ViewGroup) findViewById(R.id.guide_ll_point);
		// Sized from pageViews, so initPages must already have filled it.
		pointViews = new ImageView[pageViews.size()];

		for (int i = 0, len = pageViews.size(); i < len; i++) {

			pointView = new ImageView(this);
			// Each dot is 20 by 20 pixels, with 30 pixels of horizontal padding.
			pointView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			pointView.setPadding(30, 0, 30, 0);
			pointViews[i] = pointView;
			// The first dot starts highlighted because the pager opens on page 0.
			if (i == 0) {
				// 默认启动时

				pointView.setBackgroundResource(R.mipmap.checkbox_hl);
			} else {
				pointView.setBackgroundResource(R.mipmap.checkbox_nor);
			}

			pointsContainer.addView(pointViews[i]);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int currentPage) {
		// Each pass re-marks the current dot and resets every other one. With currentPage 1 of 3,
		// dot 1 ends highlighted and dots 0 and 2 plain.
		for (int i = 0, len = pageImageIds.length; i < len; i++) {

			pointViews[currentPage].setBackgroundResource(R.mipmap.checkbox_hl);
			if (currentPage != i) {
				pointViews[i].setBackgroundResource(R.mipmap.checkbox_nor);
			}
		}

		// On the last page, index 2 of 3, the start button shows and skip hides; every earlier
		// page shows skip instead.
		if (currentPage == pageImageIds.length - 1) {
			startButton.setVisibility(View.VISIBLE);
			skipButton.setVisibility(View.GONE);
		} else {
			startButton.setVisibility(View.GONE);
			skipButton.setVisibility(View.VISIBLE);
		}
	}

}
