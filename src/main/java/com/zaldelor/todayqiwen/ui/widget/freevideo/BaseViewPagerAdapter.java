/*
 * A PagerAdapter that shows a list of video items as an endless pager: getCount reports
 * Integer.MAX_VALUE whenever data exists, and each virtual position maps to its position modulo
 * the real list size. attachToPager binds the adapter to an AutoViewPager and starts near the
 * middle of the range, so the user can swipe either way. Each page inflates a layout holding a
 * JCVideoPlayerStandard, gives it the item's URL and uses Glide to load the item's first image
 * into the thumbnail. Items can be added one at a time, appended or replaced. Because
 * getItemPosition returns POSITION_NONE, every page is rebuilt after notifyDataSetChanged.
 */
package com.zaldelor.todayqiwen.ui.widget.freevideo;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.ShiPingNRBean;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class BaseViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private static final String TAG = "BaseViewPagerAdapter";

    /**
     * The constructors assign the caller's list directly, so this list is shared with the caller.
     * If the caller passes null, the add methods create a new list.
     */
    private List<ShiPingNRBean.DataBean> dataList = new ArrayList<>();

    private AutoViewPager pager;
    /**
     * This is null when the list-only constructor is used. instantiateItem then fills it from the
     * container.
     */
    private Context context;


    public BaseViewPagerAdapter(Context context) {
        this.context = context;
    }

    public BaseViewPagerAdapter(Context context, List<ShiPingNRBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public BaseViewPagerAdapter(List<ShiPingNRBean.DataBean> dataList) {
        this.dataList = dataList;
    }


    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void attachToPager(AutoViewPager vp, BaseViewPagerAdapter bvpa) {
        pager = vp;
        this.pager.setAdapter(this);
        this.pager.addOnPageChangeListener(this);
        // With no data, getRealCount is 0 and the modulo below would divide by zero, so the pager
        // stays at its default item.
        if (dataList == null || dataList.size() == 0) return;
        // Integer.MAX_VALUE >> 1 is 1073741823. With 5 items, 1073741823 % 5 is 3, so the start
        // index is 1073741820, a multiple of 5 that maps to item 0.
        int index = (Integer.MAX_VALUE >> 1);
        index = index - index % getRealCount();
        this.pager.setCurrentItem(index);
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void addItem(ShiPingNRBean.DataBean item) {
        // The pager field is set only by attachToPager, so that method must run before addItem.
        if (pager.getAdapter() == null) throw new RuntimeException("必须先设置Adapter");
        if (dataList == null) dataList = new ArrayList<>();
        // This is the real index shown before the insert and is used only in the log line; current
        // item 1073741822 with 5 items gives 2.
        int oldPosition = getRealCount() == 0 ? 0 : pager.getCurrentItem() % getRealCount();
        dataList.add(item);
        pager.onDataChanged();
        Log.d(TAG, "当前显示第" + oldPosition + "/" + pager.getCurrentItem());
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void appendItems(List<ShiPingNRBean.DataBean> items) {
        if (dataList == null) dataList = new ArrayList<>();
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void setItems(List<ShiPingNRBean.DataBean> items) {
        if (dataList == null) dataList = new ArrayList<>();
        // The input is copied before the clear, so passing dataList itself does not empty both
        // lists.
        List<ShiPingNRBean.DataBean> newItems = new ArrayList<>(items);
        dataList.clear();
        dataList.addAll(newItems);
        notifyDataSetChanged();

    }

    //虚拟无限大的条目
    @Override
    public int getCount() {
        // Reporting 0 pages for an empty list keeps instantiateItem from running its modulo by
        // zero.
        if (dataList == null || dataList.size() == 0) return 0;
        return Integer.MAX_VALUE;
    }

    public int getRealCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged,
        // so pages pick up the new list contents at their modulo index.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public Object instantiateItem(ViewGroup container, int position) {
        if (context == null) context = container.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_per_video2, container, false);
        JCVideoPlayerStandard item = (JCVideoPlayerStandard) view.findViewById(R.id.videoplayer);
        // Any virtual position maps into range; with 5 items, position 1073741823 shows item 3.
        final  ShiPingNRBean.DataBean data = dataList.get(position % getRealCount());
        item.setUp(data.getUrl(), 0, "");
        // getImgs must hold at least one entry, because index 0 is read without a check.
        Glide.with(context)
                .load(data.getImgs().get(0))
                .into(item.thumbImageView);
        container.addView(view);
        JCVideoPlayerStandard.releaseAllVideos();
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their root view, which instantiateItem returns and destroyItem
        // removes.
        return view == object;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
