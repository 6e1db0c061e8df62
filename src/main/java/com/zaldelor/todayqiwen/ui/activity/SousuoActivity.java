/*
 * Search screen with three result tabs. The first submitted keyword, from the title-bar button or
 * the Enter key, builds the ViewPager with three fragments created for that keyword. Later
 * keywords go to reloadSearch, which refreshes only the visible tab and marks the other two stale.
 * The shared tabLoaded flags let onPageSelected refresh a stale tab with the latest keyword when
 * the user swipes to it, then clear its flag so it is not refreshed again.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.adapter.SearchTabAdapter;
import com.zaldelor.todayqiwen.ui.fragement.SsBiaoqianFragment;
import com.zaldelor.todayqiwen.ui.fragement.SsTieziFragment;
import com.zaldelor.todayqiwen.ui.fragement.SsYonghuFragment;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;

public class SousuoActivity extends AppCompatActivity {

	/**
	 * The latest submitted query, read by the page listener when a stale tab is selected.
	 */
	private String keyword;

	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.edt_titlebar)
	EditText edtTitlebar;
	@BindView(R.id.tv_right)
	TextView tvRight;

	@BindView(R.id.sousuo_tabs)
	TabLayout ssTabs;
	@BindView(R.id.sousuo_viewpager)
	ViewPager ssViewpager;
	@BindView(R.id.lineView)
	View lineView;

	/**
	 * Index of the visible tab, kept up to date by the page listener; reloadSearch uses it to
	 * choose which fragment to refresh at once.
	 */
	private int currentPage = 0;

	private ArrayList<Fragment> fragments;
	/**
	 * One entry per tab, index-aligned with fragments. True means that tab has not yet been given
	 * the current keyword and must be refreshed when selected.
	 */
	private ArrayList<Boolean> tabLoaded; //标记网络是否重新请求
	private SsTieziFragment tieziFragment;
	private SsBiaoqianFragment biaoqianFragment;
	private SsYonghuFragment yonghuFragment;

	private SearchTabAdapter pagerAdapter;
	/**
	 * Decides between building the tabs and reloading them; it becomes false only after a
	 * non-empty search.
	 */
	private boolean firstSearch = true;



	@OnClick({ R.id.iv_left, R.id.tv_right })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.tv_right:
			search();
			break;
		}
	}


	private void search() {
		keyword = edtTitlebar.getText().toString().trim();
		// Empty or all-space input shows a toast and changes no state, so the tabs are never built
		// for an empty query.
		if(!TextUtils.isEmpty(keyword)){
			if(firstSearch){
				setupSearchTabs(keyword);
				firstSearch=false;
			}else{
				reloadSearch(keyword);
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(SousuoActivity.this.getCurrentFocus()
	                       .getWindowToken(),
	               InputMethodManager.HIDE_NOT_ALWAYS);  //隐藏软件盘
		}else{
			ToastUtils.show(this, "请输入想要搜索的内容");
		}
	}

	private void setupSearchTabs(String keyword) {
		tabLoaded = new ArrayList<>();
		// Tab 0 is shown first and its fragment is created with the keyword, so it starts as
		// loaded. Tabs 1 and 2 are still refreshed the first time they are selected.
		tabLoaded.add(false);
		tabLoaded.add(true);
		tabLoaded.add(true);
		fragments = new ArrayList<Fragment>();
		lineView.setVisibility(View.VISIBLE);
		tieziFragment = SsTieziFragment.newInstance(keyword);
		fragments.add(tieziFragment);
		biaoqianFragment = SsBiaoqianFragment.newInstance(keyword);
		fragments.add(biaoqianFragment);
		yonghuFragment = SsYonghuFragment.newInstance(keyword);
		fragments.add(yonghuFragment);

		pagerAdapter = new SearchTabAdapter(getSupportFragmentManager(), fragments);
		ssViewpager.setAdapter(pagerAdapter);
		ssTabs.setupWithViewPager(ssViewpager);
		// A limit of 2 keeps all three fragments alive, so the stored fragment references stay the
		// ones on screen while swiping.
		ssViewpager.setOffscreenPageLimit(2);
		ssViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				LogUtils.log("qwe",  "  " + position);
				currentPage = position;

				// This reads the activity's keyword field, not the setupSearchTabs parameter, so a
				// tab left stale by reloadSearch gets the newest query. Example: search "a", then
				// "b" while on tab 0; swiping to tab 2 finds its flag true and calls
				// setKeyword("b").
				if(tabLoaded.get(currentPage)) { //网络请求过，切页面则不再更新数据
					switch (currentPage) {
					case 0:
						tieziFragment.setKeyword(SousuoActivity.this.keyword);
						tabLoaded.set(0, false);
						break;

					case 1:
						// The tag tab is refreshed through searchTag, while the other two use
						// setKeyword.
						biaoqianFragment.searchTag(SousuoActivity.this.keyword);
						tabLoaded.set(1, false);
						break;
					case 2:
						yonghuFragment.setKeyword(SousuoActivity.this.keyword);
						tabLoaded.set(2, false);
						break;
					}
				}
			}
			@Override
			public void onPageScrollStateChanged(int state) {}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
		});
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Sets or clears only the translucent-status bit, leaving the other window flags
		// untouched.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}


	/**
	 * 重新搜索
	 */
	private void reloadSearch(final String keyword) {
		// All three tabs are marked stale, then the visible one is refreshed now and its flag
		// cleared, so each tab loads the new keyword at most once.
		tabLoaded.clear();
		tabLoaded.add(true);
		tabLoaded.add(true);
		tabLoaded.add(true);

		tabLoaded.set(currentPage, false);

		switch (currentPage) {
			case 0:
				tieziFragment.setKeyword(keyword);
				break;

			case 1:
				biaoqianFragment.searchTag(keyword);
				break;

			case 2:
				yonghuFragment.setKeyword(keyword);
				break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_sousuo);
		ButterKnife.bind(this);
		// The translucent-status flag exists only from API 19, which matches the TargetApi on
		// setTranslucentStatus.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		// Colors the area behind the now-translucent status bar with the titleTar color.
		com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.titleTar);
		//状态栏
		edtTitlebar.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				switch(keyCode){
				case KeyEvent.KEYCODE_ENTER:
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(SousuoActivity.this.getCurrentFocus()
	                          .getWindowToken(),
	                   InputMethodManager.HIDE_NOT_ALWAYS);  //隐藏软件盘
					search();
					// Returning false leaves the key event to normal handling after the search
					// runs.
					return false;
				}
				return false;
			}
		});
	}
}
