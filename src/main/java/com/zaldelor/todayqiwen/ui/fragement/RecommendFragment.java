/*
 * Builds a TabLayout and a ViewPager holding eight fragments, paired with eight titles by index,
 * through CollectPagerAdapter. After layout, a posted call reaches into TabLayout's private tab
 * strip by reflection and gives every tab equal width and fixed side margins. Each page selection
 * passes a fixed event ID for that position, with an empty map, to com.c.b.b_2.a.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaldelor.todayqiwen.BaseFragement;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.adapter.CollectPagerAdapter;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendFragment extends BaseFragement {
	private View rootView;
	private TabLayout tabLayout=null;
	private String TAG = "RecommendFragment";
	/**
	 * Reads the private mTabStrip field to get the LinearLayout holding the tab views. It then
	 * clears each child's padding and replaces its layout params with the given margins, converted
	 * from dip to pixels.
	 */
	public void adjustTabPadding(TabLayout mTabLayout, int leftDip, int rightDip) {
		Class<?> tabLayout = mTabLayout.getClass();
		Field tabStrip = null;
		try {
			// Depends on the private field name mTabStrip inside TabLayout.
			tabStrip = tabLayout.getDeclaredField("mTabStrip");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		tabStrip.setAccessible(true);
		LinearLayout ll_tab = null;
		try {
			ll_tab = (LinearLayout) tabStrip.get(mTabLayout);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Converted with the system display density and truncated by the cast; at density 3,
		// rightDip -15 gives -45 px.
		int left = (int) (Resources.getSystem().getDisplayMetrics().density * leftDip);
		int right = (int) (Resources.getSystem().getDisplayMetrics().density *  rightDip);
		for (int i = 0; i < ll_tab.getChildCount(); i++) {
			View child = ll_tab.getChildAt(i);
			child.setPadding(0, 0, 0, 0);
			// Width 0 with weight 1 splits the strip's width equally among the tabs.
			LinearLayout.LayoutParams params =
					new LinearLayout.LayoutParams(0,
							LinearLayout.LayoutParams.MATCH_PARENT, 1);
			params.leftMargin = left;
			params.rightMargin = right;
			child.setLayoutParams(params);
			child.invalidate();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_recommend_main, container, false);
		tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		// Posted so it runs after onCreateView returns, on the tabs as left by setupWithViewPager
		// at the end of this method.
		tabLayout.post(new Runnable() {
			@Override
			public void run() {
				// A right margin of -15 dp pulls each following tab that much to the left.
				adjustTabPadding(tabLayout, 0, -15);
			}
		});
		final List<String> titles = new ArrayList<>();
		List<Fragment> fragments = new ArrayList<>();
		titles.add(getString(R.string.xinwen));
		titles.add(getString(R.string.redian));
		titles.add(getString(R.string.meinv));
		titles.add(getString(R.string.duanzi));
		titles.add(getString(R.string.shiping));
		titles.add(getString(R.string.jinkang));
		titles.add(getString(R.string.tupian));
		titles.add(getString(R.string.temai));
		for (int i = 0; i < titles.size(); i++) {
			tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
		}

		// The order must match titles, since the adapter pairs a title and a fragment by index.
		fragments.add(new XinWenFragment());
		fragments.add(new ReDianFragment());
		fragments.add(new MeinvFragment());
		fragments.add(new DuanZiFragment());
		fragments.add(new ShipinFragment());
		fragments.add(new JinKangFragment());
		fragments.add(new TuPianFragment());
		fragments.add(new TemaiFragment());
		ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		CollectPagerAdapter adapter = new CollectPagerAdapter(getChildFragmentManager(), titles, fragments);
		// A limit of 7 keeps all eight pages alive once created.
		viewPager.setOffscreenPageLimit(titles.size() - 1);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
			                                        int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				HashMap<String, Object> map = new HashMap<>();
				String eventID = null;
				// Positions 0 to 7 follow the order of titles; any other position leaves eventID
				// null.
				switch (position) {
					case 0:
						eventID = "Anecdote mod";
						break;
					case 1:
						eventID = "Hotspot mod";
						break;
					case 2:
						eventID = "Beauty mod";
						break;
					case 3:
						eventID = "Joke mod";
						break;
					case 4:
						eventID = "Video mod";
						break;
					case 5:
						eventID = "Health mod";
						break;
					case 6:
						eventID = "Image mod";
						break;
					case 7:
						eventID = "Temai mod";
						break;

				}
				com.c.b.b_2.a(eventID, map);
				LogUtils.info(TAG, "titles =" + titles.get(position));

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Links tab selection and page swipes in both directions.
		tabLayout.setupWithViewPager(viewPager);
		return rootView;
	}
}
