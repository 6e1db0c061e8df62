/*
 * Shows the signed-in user's profile page: a header with avatar, background, name, sex, signature
 * and fan/follow/message counts, above a tab strip that pages between three child lists.
 * onCreateView inflates and binds the view, then initView fills it from fields that start empty or
 * zero and sets the shared "isload" preference. Because that flag is set, the first onStart calls
 * loadUserInfo, which parses the server reply into those same fields and refreshes the views.
 * Picking a background image runs a two-request upload in onActivityResult, and onClick sends
 * header taps to other screens.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.widget.HeaderScrollHelper;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseFragement;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.ActivityUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.ImageBean;
import com.zaldelor.todayqiwen.bean.YonghuBean;
import com.zaldelor.todayqiwen.ui.activity.AttentionMeActivity;
import com.zaldelor.todayqiwen.ui.activity.FansActivity;
import com.zaldelor.todayqiwen.ui.activity.PersonalDataActivity;
import com.zaldelor.todayqiwen.ui.activity.PreffontActivity;
import com.zaldelor.todayqiwen.ui.activity.SettingCenterActivity;
import com.zaldelor.todayqiwen.ui.adapter.CollectPagerAdapter;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;
import com.lzy.widget.HeaderViewPager;
import com.zaldelor.todayqiwen.ui.widget.GlideImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人主页：选项卡 --帖子、分享、评论
 */
public class PersonalFragment extends BaseFragement {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_szbj)
    TextView tvSzbj;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @BindView(R.id.iv_kuang)
    ImageView ivKuang;
    @BindView(R.id.id_kjbj)
    RelativeLayout idKjbj;
    @BindView(R.id.tv_qianming)
    TextView tvQianming;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tv_attentionNum)
    TextView tvAttentionNum;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_xiaoxi)
    TextView tvXiaoxi;
    @BindView(R.id.tv_newsNum)
    TextView tvNewsNum;
    @BindView(R.id.ll_l1)
    LinearLayout llL1;
    @BindView(R.id.ve_1)
    View ve1;
    @BindView(R.id.ve_2)
    View ve2;
    @BindView(R.id.tv_vermicelliNum)
    TextView tvVermicelliNum;
    @BindView(R.id.tv_fenshi)
    TextView tvFenshi;
    @BindView(R.id.tv_gz)
    TextView tvGz;


    private String TAG = "PersonalFragment";
    private View rootView;
    private int fansCount;//粉丝数量
    private int followCount;//关注数量
    private int messageCount;//消息数量
    /**
     * Filled only by loadUserInfo and passed to PersonalDataActivity as extras; null until the
     * first successful load.
     */
    private String weixinOpenId;
    private String qqOpenId;
    private String mobile;
    /**
     * Created in initView and given the user-id bundle in onActivityCreated, so initView has to
     * run before that step.
     */
    private TeiziFragment teiziFragment;
    private FenxiangFragment fenxiangFragment;
    private PinglunFragment pinglunFragment;

    /**
     * Profile snapshot written by loadUserInfo; initView shows whatever these hold at that moment,
     * which is null or zero on first creation.
     */
    private String sex;
    private String nickname;
    private String introduction;
    private String profilePicPath;
    private String backgroundPic;
    /**
     * Icon for the sex field; it stays 0 until the server returns sex "1" or "2", and any other
     * code keeps the previous value.
     */
    private int sexIconRes;

    /**
     * Passed to startActivityForResult for the picker; onActivityResult never compares it and keys
     * on the result code instead.
     */
    private int PICK_IMAGE_REQUEST_CODE = 500;

    /**
     * Called from onActivityCreated, after onCreateView has bound the views. Besides filling the
     * header, it sets "isload" to true, which is what makes the following onStart fetch fresh user
     * data.
     */
    private void initView() {
        // The two overlay views start fully transparent and fade in as the header scrolls, through
        // the listener set below.
        ve1.setAlpha(0f);
        ve2.setAlpha(0f);
        // 标记为从服务器加载个人主页的用户信息
        SpUtils.put("isload", true);

        ivLeft.setVisibility(View.GONE);
        tvLeft.setText("设置");
        tvSzbj.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.VISIBLE);

        // Counts come from the fields, so on first creation these read 0 until loadUserInfo
        // replaces them.
        tvVermicelliNum.setText(fansCount + "");
        tvAttentionNum.setText(followCount + "");
        tvNewsNum.setText(messageCount + "");

        if(introduction != null){
            tvQianming.setText("个性签名：" + introduction);
        }
        tvName.setText(nickname);
        //圆形图像显示
        Glide.with(getActivity())
                .load(profilePicPath)
                .placeholder(R.mipmap.headportrait_normal)
                .skipMemoryCache(true)
                .centerCrop()
                .transform(new CircleTransform(getActivity()))
                .into(ivTouxiang);
        ivSex.setImageResource(sexIconRes);
        // tab切换
        final List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.teizi));
        titles.add(getString(R.string.fenxiang));
        titles.add(getString(R.string.pinglun));
        tabs.addTab(tabs.newTab().setText(titles.get(0)));
        tabs.addTab(tabs.newTab().setText(titles.get(1)));
        tabs.addTab(tabs.newTab().setText(titles.get(2)));

        final List<Fragment> fragments = new ArrayList<>();
        teiziFragment = new TeiziFragment();
        fragments.add(teiziFragment);
        fenxiangFragment = new FenxiangFragment();
        fragments.add(fenxiangFragment);
        pinglunFragment = new PinglunFragment();
        fragments.add(pinglunFragment);

        CollectPagerAdapter pagerAdapter = new CollectPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewpager.setAdapter(pagerAdapter);
        // A limit of 3 with only three pages keeps every page alive, so switching tabs does not
        // recreate them.
        viewpager.setOffscreenPageLimit(3);
        tabs.setupWithViewPager(viewpager);
        tabs.setTabsFromPagerAdapter(pagerAdapter);

        // 设置默认的容器，避免无容器可设置的情况
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(0));
        // Each page must implement HeaderScrollHelper.ScrollableContainer, or the casts here and
        // just above throw ClassCastException. Selecting a page hands it to the header layout, so
        // the shared header scrolls together with that page.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(position));
            }
        });
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Overlay alpha is the scrolled fraction of the header: with maxY 300 and currentY
                // 150 both views are at 0.5, and at currentY equal to maxY they are opaque.
                Float f = currentY * 1.0f / maxY;
                ve1.setAlpha(f);
                ve2.setAlpha(f);
            }
        });
        viewpager.setCurrentItem(0);

        
        LogUtils.d(TAG, "nickname;-----" + nickname);
        LogUtils.d(TAG, "usid;-----" + AppConfig.userId);

    }

    // 配置图片选择器：图片加载器、矩形裁剪框及其尺寸
    private void initImagePicker() {
        // ImagePicker is a singleton, so these settings apply to the next ImageGridActivity
        // launched; onClick calls this right before each launch.
        ImagePicker imagePicker = ImagePicker.getInstance();
        // One image only, with a camera entry and cropping turned on.
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // The crop frame and the saved output are both 540 by 353 pixels, so the saved crop has
        // the same size as the selection frame.
        imagePicker.setFocusWidth(540);
        imagePicker.setFocusHeight(353);
        imagePicker.setOutPutX(540);
        imagePicker.setOutPutY(353);
    }

    // 从服务器获取用户信息
    public void loadUserInfo() {
        // FIRST_CACHE_THEN_REQUEST hands a cached body to onCacheSuccess, which is not overridden
        // here, so only the network body reaches onSuccess.
        OkGo.post(AppConfig.BASE_URL+"user/get_user_info")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The callback can arrive after the fragment has left its activity;
                        // returning here keeps the view and Glide calls below from running without
                        // a context.
                        if (getActivity() == null) return;
                        LogUtils.d(TAG, "--------s=" + s);
                        Gson gson = new Gson();
                        // The whole body is parsed into YonghuBean; only status 1 changes
                        // anything, and any other status leaves fields and views as they were.
                        YonghuBean bean = gson.fromJson(s, YonghuBean.class);
                        int status = bean.getStatus();
                        YonghuBean.DataBean data = bean.getData();
                        if (status == 1) {
                            //  得到微信id和qq id
                            weixinOpenId = data.getWeixin_open_id();
                            qqOpenId = data.getQq_open_id();
                            mobile = data.getMobile();
                            LogUtils.d(TAG, "weixinId=" + weixinOpenId + "--------qqId=" + qqOpenId + "---mobile="+mobile);
                            // 获取用户昵称
                            nickname = data.getNickname();
                            tvName.setText(nickname);
                            LogUtils.d(TAG, "nickname+" + nickname);
                            profilePicPath = data.getProfile_pic_path();
                            LogUtils.d(TAG, "picpath=" + profilePicPath);
                            //圆形图像显示
                            if (profilePicPath != null) {
                                // Loaded only when the server sends a path; otherwise the avatar
                                // drawn by initView stays.
                                Glide.with(getActivity())
                                        .load(profilePicPath)
                                        .skipMemoryCache(true)
                                        .centerCrop()
                                        .placeholder(R.mipmap.headportrait_normal)
                                        .transform(new CircleTransform(getActivity()))
                                        .into(ivTouxiang);
                            }
                            //背景图片显示
                            backgroundPic = data.getBackground_pic();
                            if (backgroundPic != null) {
                                Glide.with(getActivity())
                                        .load(backgroundPic)
                                        .skipMemoryCache(true)
                                        .centerCrop()
                                        .error(R.drawable.bg)
                                        .into(ivBg);
                            }
                            // The avatar frame becomes visible only once a successful reply has
                            // arrived.
                            ivKuang.setVisibility(View.VISIBLE);

                            //性别
                            sex = data.getSex();
                            if (sex != null) {
                                // Sex code "1" picks the male icon and "2" the female icon.
                                if (data.getSex().equals("1")) {
                                    sexIconRes = R.mipmap.profile_nan;
                                } else if (data.getSex().equals("2")) {
                                    sexIconRes = R.mipmap.profile_nv;
                                }
                            }
                            // Applied even when no branch matched, which redraws the icon from the
                            // previous sexIconRes.
                            ivSex.setImageResource(sexIconRes);
                            LogUtils.d(TAG, "bean.getSex()=--" + data.getSex());
                            // Counts are stored in the fields as well as shown, so a later
                            // initView on the same fragment instance starts from these numbers.
                            fansCount = data.getFans_count();
                            followCount = data.getFollow_count();
                            messageCount = data.getMessage_count();
                            introduction = data.getIntroduction();
                            tvVermicelliNum.setText(fansCount+"");
                            tvAttentionNum.setText(followCount+"");
                            tvNewsNum.setText(messageCount+"");
                            if(data.getIntroduction() != null){
                                // This prefix differs from the one initView uses for the same
                                // signature text.
                                tvQianming.setText("签名：" + data.getIntroduction());

                            }
                            // The counts row is shown only after a successful load.
                            llL1.setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The parent handler runs first; the toast below is extra.
                        super.onError(call, response, e);

                        // A response arriving after the fragment detaches shows no toast.
                        if (getActivity() == null) return;
                        ToastUtils.show(getActivity(), "网络异常，稍后重试！");
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();

        // One bundle holding AppConfig.userId is shared by all three pages; it is set after
        // initView because the page fragments exist only from then on.
        Bundle b = new Bundle();
        b.putInt("userid", AppConfig.userId);
        teiziFragment.setArguments(b);
        fenxiangFragment.setArguments(b);
        pinglunFragment.setArguments(b);

        LogUtils.d(TAG, "onActivityCreated();-----");

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "requestCode=" + requestCode + "resultCode=" + resultCode);
        LogUtils.d(TAG, "-aa---------------------------");
        // Only the result code is checked, so any request that returns the picker's items code
        // lands here; data is read at once, which assumes it is non-null in that case.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            LogUtils.d(TAG, "-aaaaa---------------------------");
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && images.size() > 0) {
                // Only the first picked image is used, which matches the single-image mode set in
                // initImagePicker.
                final String imagePath = images.get(0).path;
                // Step one uploads the cropped file as the multipart field profile_pic; the reply
                // carries a server path for it.
                OkGo.post(AppConfig.BASE_URL+"user/profile_pic")
                        .params("profile_pic", new File(imagePath))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtils.d(TAG, "s=" + s);
                                Gson gson = new Gson();
                                ImageBean imageBean = new ImageBean();
                                // The new ImageBean is replaced at once by the parsed reply, so
                                // only the parsed value matters.
                                imageBean = gson.fromJson(s, ImageBean.class);
                                final String path = imageBean.getPath();
                                int status = imageBean.getStatus();
                                if (status == 1) {
                                    // Step two runs only after step one reports status 1, and
                                    // saves the returned path as the user's background; that path
                                    // is the only link between the two requests.
                                    OkGo.post(AppConfig.BASE_URL+"user/user_background_pic_update")
                                            .params("background_pic", path)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    // Checked before any UI work because this second
                                                    // reply can come back after the fragment has
                                                    // detached.
                                                    if (getActivity() == null) return;
                                                    Gson gson = new Gson();
                                                    BaseBean baseBean = new BaseBean();
                                                    baseBean = gson.fromJson(s, BaseBean.class);
                                                    int nStatus = baseBean.getStatus();
                                                    // Status 1 shows the new background and -1 shows a
                                                    // failure toast; any other status does nothing.
                                                    if (nStatus == 1) {
                                                        // The background is drawn from the local file at
                                                        // imagePath, not from the uploaded path.
                                                        Glide.with(getActivity()).load(imagePath).skipMemoryCache(true).centerCrop().error(R.drawable.bg).into(ivBg);


                                                    } else if (nStatus == -1) {
                                                        ToastUtils.show(getActivity(), "上传背景失败");
                                                    }
                                                }
                                            });
                                } else if (getActivity() != null) {
                                    ToastUtils.show(getActivity(), "背景上传失败");

                                }

                            }
                        });

            }
        }
    }

    /**
     * One handler serves every header tap; each label and its number share a case, so both open
     * the same screen.
     */
    @OnClick({R.id.tv_szbj, R.id.tv_name, R.id.tv_newsNum, R.id.tv_guanzhu, R.id.tv_fenshi, R.id.tv_left ,R.id.iv_touxiang, R.id.tv_xiaoxi, R.id.tv_attentionNum, R.id.tv_vermicelliNum})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_szbj://编辑背景
                initImagePicker();
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
                break;
            case R.id.tv_name://姓名
            case R.id.iv_touxiang://头像
                // Setting "isload" again makes onStart reload the profile when the user comes back
                // from editing.
                SpUtils.put("isload", true);
                Intent intent2 = new Intent(getActivity(), PersonalDataActivity.class);
                // The extras carry the current snapshot, so each one is null if no load has
                // succeeded yet.
                intent2.putExtra("nickname", nickname);
                intent2.putExtra("introduction", introduction);
                intent2.putExtra("sex", sex);
                intent2.putExtra("mobile", mobile);
                intent2.putExtra("weixinId", weixinOpenId);
                intent2.putExtra("qqId", qqOpenId);
                intent2.putExtra("picpath", profilePicPath);
                startActivity(intent2);
                break;
            case R.id.tv_newsNum://消息
            case R.id.tv_xiaoxi:
                ActivityUtils.startActivity(getActivity(), PreffontActivity.class);
                //清空新消息数量
                tvNewsNum.setText(0 + "");
                break;
            case R.id.tv_attentionNum:
            case R.id.tv_guanzhu://关注
                ActivityUtils.startActivity(getActivity(), AttentionMeActivity.class);
                break;
            case R.id.tv_vermicelliNum://粉丝数量
            case R.id.tv_fenshi://粉丝
                ActivityUtils.startActivity(getActivity(), FansActivity.class);
                break;
            case R.id.tv_left://设置
                ActivityUtils.startActivity(getActivity(), SettingCenterActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gerenzhuye, container, false);
        // Binding here makes the @BindView fields usable from onActivityCreated onward, which is
        // where initView first reads them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 标志位，为true时才从服务器重新加载一次用户信息
        if(SpUtils.getBoolean("isload", false)){
            // onActivityCreated runs before onStart, so the flag set in initView makes the first
            // start load. Clearing it below stops later starts from reloading unless onClick sets
            // it again.
            loadUserInfo();
            // 标记为无需加载个人主页的个人信息
            SpUtils.put("isload",false);
        }


        LogUtils.d(TAG, "onStart(AAA)-----");
    }

}
