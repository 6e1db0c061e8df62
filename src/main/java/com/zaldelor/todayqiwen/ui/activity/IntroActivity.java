/*
 * Shows another user's profile: a header filled from a profile request, and a three-tab pager of
 * fragments beneath it. onCreate sets up the status bar and binds the views. It then calls
 * setupViews, which reads the "userid" extra, starts loadUserDetail, and wires the tabs, the pager
 * and the scrolling header. After that, onCreate hands the same user id to each fragment as
 * arguments. The followState field and the follow button's text are kept in step by the profile
 * reply, followUser and cancelFollow, and onClick uses followState to choose which request to
 * send.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.util.StringUtil;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.TazhuyeBean;
import com.zaldelor.todayqiwen.ui.adapter.CollectPagerAdapter;
import com.zaldelor.todayqiwen.ui.fragement.FenxiangFragment;
import com.zaldelor.todayqiwen.ui.fragement.PinglunFragment;
import com.zaldelor.todayqiwen.ui.fragement.TeiziFragment;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;
import com.lzy.widget.HeaderScrollHelper;
import com.lzy.widget.HeaderViewPager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IntroActivity extends AppCompatActivity {

    /**
     * Keeps "1" when the profile reply has no sex value, so the first reply without one shows the
     * male icon.
     */
    private String sex = "1";

    //头像链接，昵称，背景链接，登录账号，个性签名
    private String avatarPath, nickname, backgroundPath, mobile, introduction;
    //是否关注状态：0--没有关注，1--已经关注;粉丝数，关注数，消息数
    private int followState, fansCount, followCount, messageCount, sexIconRes, userId;
    private View titleBar;
    private FenxiangFragment fenxiangFragment;
    private TeiziFragment teiziFragment;
    private PinglunFragment pinglunFragment;
    private String TAG = "IntroActivity";

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;

    /**
     * Must run after ButterKnife.bind, because every view field it touches is filled by the
     * binding. userId falls back to -1 when the intent has no "userid" int. The profile request is
     * only started here; its reply fills the header later, on the callback.
     */
    private void setupViews() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        userId = intent.getIntExtra("userid", -1);
        extras.getString("activity");

        // On this page the message label and count stay hidden, and the follow button is shown.
        tvXiaoxi.setVisibility(View.GONE);
        tvNewsNum.setVisibility(View.GONE);
        tvGz.setVisibility(View.VISIBLE);

        // The two header strips start fully transparent, and the scroll listener below raises
        // their alpha as the header scrolls away.
        ve1.setAlpha(0);
        ve2.setAlpha(0);

        loadUserDetail(userId);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.teizi));
        titles.add(getString(R.string.fenxiang));
        titles.add(getString(R.string.pinglun));

        // Tabs are added by hand here, but setupWithViewPager further down rebuilds the tab list
        // from the adapter's page titles.
        tabs.addTab(tabs.newTab().setText(titles.get(0)));
        tabs.addTab(tabs.newTab().setText(titles.get(1)));
        tabs.addTab(tabs.newTab().setText(titles.get(2)));

        // The order here must match titles, since the pager position indexes this list. Each
        // fragment is cast to HeaderScrollHelper.ScrollableContainer on page change, so each one
        // must implement it or a ClassCastException follows.
        final List fragments = new ArrayList<>();
        teiziFragment = new TeiziFragment();
        fragments.add(teiziFragment);
        fenxiangFragment = new FenxiangFragment();
        fragments.add(fenxiangFragment);
        pinglunFragment = new PinglunFragment();
        fragments.add(pinglunFragment);

        CollectPagerAdapter pagerAdapter = new CollectPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(pagerAdapter);
        //注意：因为默认 只会加载下一个页面的数据   所以3个页面得设置成全部预加载
        viewpager.setOffscreenPageLimit(3);
        //然后关联Tabs和ViewPager
        tabs.setupWithViewPager(viewpager);
        tabs.setTabsFromPagerAdapter(pagerAdapter);
        //第一个页面作为当前的ScrollableContainer
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(0));
        // Only the visible page's container decides when the header may scroll. Without this
        // switch, the header would keep following the first tab's list.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                //当页面选中了  再来设置ScrollableContainer
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(position));
            }
        });
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                //计算渐变的背景色透明度
                float bgAlpha = currentY * 1f / maxY;
                ve1.setAlpha(bgAlpha);
                ve2.setAlpha(bgAlpha);
            }
        });
        viewpager.setCurrentItem(0);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Fetches the profile and fills the header. FIRST_CACHE_THEN_REQUEST hands a cached reply to
     * onCacheSuccess, which is not overridden here, so only the network reply fills it.
     */
    public void loadUserDetail(final int user_id) {
        // Posts user_id to user/get_user_detail. The reply is parsed into TazhuyeBean on the
        // callback.
        OkGo.post(AppConfig.BASE_URL + "user/get_user_detail")
                .params("user_id", user_id)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        TazhuyeBean bean = gson.fromJson(s, TazhuyeBean.class);
                        int status = bean.getStatus();
                        TazhuyeBean.DataBean profile = bean.getData();
                        // Fields and views are updated only when status is 1. llL1 is made visible
                        // only at the end of this branch, so any other status leaves it untouched.
                        if (status == 1) {
                            LogUtils.log(TAG, s);
                            nickname = profile.getNickname();
                            LogUtils.log(TAG, "s=" + s);
                            avatarPath = profile.getProfile_pic_path();
                            // The avatar is drawn circular with a placeholder. The ivKuang frame
                            // is shown only when an avatar path exists.
                            if (avatarPath != null) {
                                Glide.with(getApplicationContext()).load(avatarPath).skipMemoryCache(true)
                                        .centerCrop()
                                        .placeholder(R.mipmap.headportrait_normal)
                                        .transform(new CircleTransform(IntroActivity.this))
                                        .into(ivTouxiang);

                                ivKuang.setVisibility(View.VISIBLE);
                            }
                            backgroundPath = profile.getBackground_pic();
                            if (backgroundPath != null) {
                                Glide.with(getApplicationContext()).load(backgroundPath).skipMemoryCache(true).centerCrop()
                                        .error(R.drawable.bg)
                                        .into(ivBg);
                            }
                            mobile = profile.getMobile();
                            // A null sex keeps the previous value. "1" picks the male icon and "2"
                            // the female icon; any other value leaves sexIconRes as it was.
                            if (profile.getSex() != null) {
                                sex = profile.getSex();
                            }
                            if (sex.equals("1")) {
                                sexIconRes = R.mipmap.profile_nan;
                            } else if (sex.equals("2")) {
                                sexIconRes = R.mipmap.profile_nv;
                            }
                            ivSex.setImageResource(sexIconRes);
                            LogUtils.log(TAG, "bean.getSex()=--" + profile.getSex());
                            fansCount = profile.getFans_count();
                            followCount = profile.getFollow_count();
                            messageCount = profile.getMessage_count();
                            introduction = profile.getIntroduction();

                            // Counts are joined with "" to make strings, because
                            // TextView.setText(int) would treat the number as a string resource
                            // id.
                            tvVermicelliNum.setText(fansCount + "");
                            tvAttentionNum.setText(followCount + "");
                            tvNewsNum.setText(messageCount + "");
                            nickname = profile.getNickname();
                            followState = profile.getIs_follow();
                            // Is_follow 0 shows "+ 关注" in fontcolor7, and 1 shows "取消关注" in white.
                            // Any other value leaves the button as it was, and onClick then sends
                            // neither request.
                            if (followState == 0) {
                                tvGz.setText("+ 关注");
                                tvGz.setTextColor(getResources().getColor(R.color.fontcolor7));
                            } else if (followState == 1) {
                                tvGz.setText("取消关注");
                                tvGz.setTextColor(getResources().getColor(R.color.white));
                            }

                            // A null nickname falls back to the mobile number before
                            // StringUtil.filterNickname runs and the result is shown.
                            if (nickname == null) {
                                nickname = mobile;
                            }
                            nickname = StringUtil.filterNickname(nickname);
                            tvName.setText(nickname);
                            if (profile.getIntroduction() != null) {
                                tvQianming.setText("签名：" + profile.getIntroduction());
                            } else {
                                tvQianming.setText("Ta很懒什么都没留下！");
                            }
                            followState = profile.getIs_follow();
                            llL1.setVisibility(View.VISIBLE);
                        }
                    }

                    // Only delegates to StringCallback's own handling; no view is changed on
                    // failure.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                });
    }

    /**
     * Posts follow_user_id to user/user_follow_delete. On status 1 it sets followState to 0 and
     * turns the button back to "+ 关注". Any other status shows a failure toast and leaves
     * followState unchanged, so the next tap tries again.
     */
    public void cancelFollow(final int userId) {
        OkGo.post(AppConfig.BASE_URL + "user/user_follow_delete")
                .params("follow_user_id", userId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseBean baseBean = new BaseBean();
                        baseBean = gson.fromJson(s, BaseBean.class);
                        int status = baseBean.getStatus();
                        LogUtils.log(TAG, "status=" + status);
                        if (status == 1) {
                            ToastUtils.show(IntroActivity.this, "已经取消关注！");
                            followState = 0;
                            tvGz.setText("+ 关注");
                            tvGz.setTextColor(getResources().getColor(R.color.fontcolor7));
                        } else {
                            ToastUtils.show(IntroActivity.this, "取消关注失败，请稍后重试！");
                        }
                    }
                });
    }

    /**
     * The mirror of cancelFollow: posts to user/user_follow, and on status 1 sets followState to 1
     * and shows "取消关注". Otherwise it only shows a failure toast.
     */
    public void followUser(final int userId) {
        OkGo.post(AppConfig.BASE_URL + "user/user_follow")
                .params("follow_user_id", userId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseBean baseBean = new BaseBean();
                        baseBean = gson.fromJson(s, BaseBean.class);
                        int status = baseBean.getStatus();
                        LogUtils.log(TAG, "status=" + status);
                        if (status == 1) {
                            ToastUtils.show(IntroActivity.this, "已经关注！");
                            followState = 1;
                            tvGz.setText("取消关注");
                            tvGz.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            ToastUtils.show(IntroActivity.this, "关注失败，请稍后重试！");
                        }
                    }
                });
    }

    /**
     * These fields are assigned by IntroActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and cleared by its unbind.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @BindView(R.id.iv_kuang)
    ImageView ivKuang;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fenshi)
    TextView tvFenshi;
    @BindView(R.id.tv_vermicelliNum)
    TextView tvVermicelliNum;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_attentionNum)
    TextView tvAttentionNum;
    @BindView(R.id.tv_xiaoxi)
    TextView tvXiaoxi;
    @BindView(R.id.tv_newsNum)
    TextView tvNewsNum;
    @BindView(R.id.tv_gz)
    TextView tvGz;
    @BindView(R.id.ll_l1)
    LinearLayout llL1;
    @BindView(R.id.tv_qianming)
    TextView tvQianming;
    @BindView(R.id.id_kjbj)
    RelativeLayout idKjbj;
    @BindView(R.id.ve_1)
    View ve1;
    @BindView(R.id.ve_2)
    View ve2;
    @BindView(R.id.iv_bg)
    ImageView ivBg;


    /**
     * Each listed id gets a listener from the generated binding that forwards to this method. The
     * switch then routes by view id.
     */
    @OnClick({R.id.iv_left, R.id.tv_fenshi, R.id.tv_vermicelliNum, R.id.tv_guanzhu, R.id.tv_attentionNum, R.id.tv_gz, R.id.iv_touxiang, R.id.tv_xiaoxi})
    public void onClick(View V) {
        switch (V.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Opens ShowImageActivity with the current avatarPath. That path is null until a
            // profile reply with an avatar arrives.
            case R.id.iv_touxiang://查看大图
                Intent intentS = new Intent(IntroActivity.this, ShowImageActivity.class);
                intentS.putExtra("URL", avatarPath);
                startActivity(intentS);
                break;

            // Both the fans label and the fans number open FansActivity with type 1 and this
            // page's user id.
            case R.id.tv_fenshi:
            case R.id.tv_vermicelliNum:
                Intent intentF = new Intent(IntroActivity.this, FansActivity.class);
                intentF.putExtra("type", 1);
                intentF.putExtra("userid", userId);
                startActivity(intentF);
                break;
            case R.id.tv_guanzhu:
            case R.id.tv_attentionNum:
                Intent intentG = new Intent(IntroActivity.this, AttentionMeActivity.class);
                intentG.putExtra("type", 1);
                intentG.putExtra("userid", userId);
                startActivity(intentG);
                break;
            // followState decides the request: 0 follows and 1 unfollows. The button and
            // followState only change when the server returns status 1.
            case R.id.tv_gz://关注与取消
                if (followState == 0) {
                    followUser(userId);
                } else if (followState == 1) {
                    cancelFollow(userId);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent flag exists from API 19, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(android.R.color.transparent);

        setContentView(R.layout.fragment_gerenzhuye);
        // Binding must happen before setupViews, which reads the bound views right away.
        ButterKnife.bind(this);
        titleBar = findViewById(R.id.titleBar);
        setupViews();
        // Must follow setupViews, because the three fragment fields are null until setupViews
        // creates them. All three share one Bundle holding the same "userid".
        Bundle args = new Bundle();
        args.putInt("userid", userId);
        teiziFragment.setArguments(args);
        fenxiangFragment.setArguments(args);
        pinglunFragment.setArguments(args);
    }
}
