/*
 * Hosts the home screen: a tab strip and a ViewPager with one NeiRongFragment per channel selected
 * in the local channel table, plus a header with a search box and a channel button. When the view
 * is created, the pager is built from the rows already stored. Meanwhile two chained network calls
 * run: the first downloads the channel list and rewrites the table when its row count differs, and
 * the second fetches a hot keyword and link for the header and the search screen. The page index
 * kept by the pager listener lets transferMessage refresh the page on screen.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.IFragmentDataListener;
import com.zaldelor.todayqiwen.bean.IFragmentRefreshListener;
import com.zaldelor.todayqiwen.bean.TitlebqBean;
import com.zaldelor.todayqiwen.db.DinzhiTitle;
import com.zaldelor.todayqiwen.ui.activity.ChannelActivity;
import com.zaldelor.todayqiwen.ui.activity.SearchActivity;
import com.zaldelor.todayqiwen.ui.adapter.CollectPagerAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.ui.widget.TabPagerIndicator;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class ShouYeFragment extends BaseLazyFragment implements IFragmentDataListener,IFragmentRefreshListener {

    @Bind(R.id.iv_dizhi)
    ImageView ivDizhi;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_sousu)
    LinearLayout llSousu;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.pagerIndicator)
    TabPagerIndicator mPagerIndicator;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    private View rootView;

    private String logTag="ShouYeFragment";
    /**
     * titles and fragments are parallel lists: entry i of each belongs to the same tab, and
     * setupViewPager rebuilds both together.
     */
    private List<String> titles = new ArrayList<>();
    private List<DinzhiTitle> selectedTitles = new ArrayList<>();
    private CollectPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * hotKeyword and shareUrl stay null until loadTitleBoard succeeds, and are passed as they are
     * to the search screen.
     */
    private String hotKeyword;
    private String shareUrl;
    /**
     * Index into fragments of the page on screen; reset to 0 on each rebuild and moved by
     * onPageSelected.
     */
    private int currentPosition;
    private int channelRequestCode=1000;
    /**
     * Last channel list parsed from the server; cleared and refilled on each successful response.
     */
    private List<TitlebqBean.DataBean> remoteTitles = new ArrayList<>();

    @Override
    public void loadData() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.fragment_shouye_zhu, container, false);
        // Binding must come first, because loadDataIfVisible uses mPagerIndicator and mViewPager
        // right away.
        ButterKnife.bind(this, rootView);
        loadDataIfVisible();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    /**
     * Builds the pager from the channels already in the database, then starts the network refresh.
     * The download only rewrites the table, so new channels show up the next time this view is
     * built; an empty pager is built again at once.
     */
    private void loadDataIfVisible() {
       LogUtils.info(logTag,"initview()");

        mPagerIndicator.setTextSize(15);
        mPagerIndicator.setTabPaddingLeftRight(19);
        // Keeps up to nine pages on each side of the current one alive, so switching between
        // nearby channels does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(9);
        // The request is asynchronous, so its rows are not yet in the table when initLoadingDialog
        // reads it on the next line.
        loadClassifies();
        initLoadingDialog();
    }

    private void initLoadingDialog() {

        // Reads the selected rows first, since setupViewPager builds one tab per entry of
        // selectedTitles.
        loadSelectedTitles();
        setupViewPager();

    }

    private void setupViewPager() {
        titles.clear();
        fragments.clear();
        currentPosition = 0;

        for (int i = 0; i < selectedTitles.size(); i++) {
            titles.add(selectedTitles.get(i).getName());

            // The stored type, which comes from the server's ncid, reaches the page as its SpID
            // argument, and tag carries the tab index.
            int Id = selectedTitles.get(i).getType();
            LogUtils.info(logTag, "Id=" + Id);

            Bundle bundle = new Bundle();
            bundle.putInt("tag", i);
            bundle.putInt("SpID", Id);
            NeiRongFragment fragment = new NeiRongFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }


        // A new adapter is made on every rebuild, and the indicator is attached to the pager again
        // afterwards so it shows the new tabs.
        pagerAdapter = new CollectPagerAdapter(getChildFragmentManager(), titles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        mPagerIndicator.setViewPager(mViewPager);
        LogUtils.info(logTag, "fragem=" + fragments.size());
        pagerAdapter.notifyDataSetChanged();
        // setOnPageChangeListener replaces any earlier listener, so repeated rebuilds leave only
        // one, and it only records the selected index.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.info(logTag," position2---"+position);
                currentPosition = position;



            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields when the fragment's view goes away.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both requests tagged with this fragment: the channel list and the hot-keyword
        // fetch.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.info(logTag, "onStop()----");
    }

    @Override
    public void onPause() {

        super.onPause();
        LogUtils.info(logTag, "onPause()----");
    }

    private void loadSelectedTitles() {
        // Cleared first so a second call does not append duplicates; for example, four stored rows
        // with two selected leave two entries.
        selectedTitles.clear();
        List<DinzhiTitle> mlist = DataSupport.findAll(DinzhiTitle.class);
        for (int i = 0; i < mlist.size(); i++) {

            if (mlist.get(i).isSelet()) {
                selectedTitles.add(mlist.get(i));
            }

        }
        // An empty selection, including an empty table, stores isRead as false.
        if (selectedTitles.size() == 0) {
            SpUtils.put("isRead", false);
        }

        LogUtils.info(logTag, " mlist=" + selectedTitles.size());

    }

    @OnClick({R.id.ll_sousu, R.id.iv_dizhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sousu:

                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("hot", hotKeyword).
                        putExtra("url", shareUrl));

                break;
            case R.id.iv_dizhi:
                // The channel screen is opened for a result under request code 1000, held in
                // channelRequestCode.
                startActivityForResult(new Intent(getActivity(), ChannelActivity.class), channelRequestCode);

                break;


        }
    }

    /**
     * Refreshes the visible page, if there is one, and expands the app bar. The page fragment must
     * implement IFragmentRefreshListener, or the cast throws ClassCastException.
     */
    @Override
    public void transferMessage() {
        LogUtils.info(logTag, "----------transferMessage()----");
        if (!fragments.isEmpty()) {
            ((IFragmentRefreshListener) fragments.get(currentPosition)).RefreshMessage();
        }
        appBar.setExpanded(true);

    }

    @Override
    public void RefreshMessage() {

    }

    /**
     * Fetches the channel list, type 0. A failed request hands any cached response to
     * onCacheSuccess, which is not overridden. The hot-keyword request is chained from onAfter,
     * so it runs whether this one succeeds or fails.
     */
    private void loadClassifies() {
        LogUtils.info(logTag, "1");

        OkGo.get("http://news-api.example/api/cn/loadClassifies").tag(this).params("type", 0)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.info(logTag, "s=" + s);

                        try {
                            Gson gson = new Gson();
                            // An empty body makes Gson return null, and the NullPointerException
                            // that follows is caught below and shown as the generic error toast.
                            TitlebqBean remote = gson.fromJson(s, TitlebqBean.class);

                            if (remote.getStatus() == 1) {
                                remoteTitles.clear();
                                remoteTitles.addAll(remote.getData());
                                List<DinzhiTitle> list = new ArrayList<>();
                                for (int i = 0; i < remoteTitles.size(); i++) {
                                    DinzhiTitle dinzhiTitle = new DinzhiTitle();
                                    dinzhiTitle.setName(remoteTitles.get(i).getName());
                                    dinzhiTitle.setType(remoteTitles.get(i).getNcid());
                                    // Every downloaded channel is stored as selected, so after a
                                    // rewrite all of them get tabs.
                                    dinzhiTitle.setSelet(true);
                                    list.add(dinzhiTitle);

                                }

                                List<DinzhiTitle> mlist = DataSupport.findAll(DinzhiTitle.class);
                                // Only the counts are compared, so a list with the same number of
                                // channels but different names or ids leaves the table untouched.
                                // For example, eight downloaded against eight stored rows skip the
                                // rewrite, while nine against eight delete all rows and save the
                                // nine.
                                if (list.size() != mlist.size()) {
                                    DataSupport.deleteAll(DinzhiTitle.class);
                                    DataSupport.saveAll(list);
                                    if (selectedTitles.isEmpty()) {
                                        initLoadingDialog();
                                    }
                                }

                            }
                        } catch (Exception e) {
                            // Catches any failure in parsing or saving, not only malformed JSON.
                            ToastUtils.show(getActivity(), getString(R.string.error_message));
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.info(logTag, "onError=" + e);
                        ToastUtils.show(getActivity(), getString(R.string.error_network));
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        loadTitleBoard();
                    }
                });

    }

    private void loadTitleBoard() {

        OkGo.get("http://news-api.example/api/search/titleBoard").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        try {
                            JSONObject mObject = new JSONObject(s);
                            // The status is compared as text; a numeric 1 in the JSON also
                            // matches, since optString turns it into "1".
                            if (mObject.optString("status").equals("1")) {

                                // The data value is saved raw under hot and then parsed again as
                                // an object. If it is missing, optString gives an empty string,
                                // new JSONObject throws, and the catch resets hot to an empty
                                // string.
                                SpUtils.put("hot", mObject.optString("data"));
                                JSONObject object = new JSONObject(mObject.optString("data"));
                                hotKeyword = object.optString("keyword");

                                // optString returns an empty string for a missing keyword, and in
                                // that case the header text stays as it was.
                                if (!TextUtils.isEmpty(hotKeyword)) {
                                    tvTitle.setText(getString(R.string.text_content) + object.optString("keyword"));
                                }

                                // Set whether or not a keyword came back; a missing url becomes an
                                // empty string.
                                shareUrl = object.optString("url");
                            }


                        } catch (JSONException e) {
                            ToastUtils.show(getActivity(), getString(R.string.error_message));
                            SpUtils.put("hot", "");
                        }

                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show(getActivity(), getString(R.string.error_network));
                        // Clears the stored value so a failed fetch leaves no earlier keyword
                        // behind.
                        SpUtils.put("hot", "");
                    }


                });

    }


}
