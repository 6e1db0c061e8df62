/*
 * Shows another user's profile. initViews reads the uid, nickname and head picture that start put
 * in the Intent, builds two collection tabs for that uid and hides tv_guanzhu on the user's own
 * profile. loadPersonData then fetches counts, income and follow state in the background and
 * records the loaded follow flag. follow() and unfollow() flip the flag only when the server
 * succeeds. Leaving through iv_back or the back key sets RESULT_OK only when the flag differs from
 * the loaded one.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.UMShareAPI;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BasefBean;
import com.zaldelor.todayqiwen.bean.MePersonBean;
import com.zaldelor.todayqiwen.ui.adapter.CollectPagerAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.ui.fragement.ArticleFragment;
import com.zaldelor.todayqiwen.ui.fragement.VideoFragment;
import com.zaldelor.todayqiwen.ui.widget.CircleTransform;
import com.zaldelor.todayqiwen.ui.widget.SharePopupWindow;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 个人中心
 */

public class PersonActivity extends BaseActivity {

    /**
     * These fields are assigned directly by the generated binder during ButterKnife.bind in
     * onCreate, so they cannot be private.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @Bind(R.id.tab_collect)
    TabLayout tabCollect;
    @Bind(R.id.vp_collect)
    ViewPager vpCollect;
    @Bind(R.id.tv_tudishu)
    TextView tvTudishu;
    @Bind(R.id.tv_shourushu)
    TextView tvShourushu;
    @Bind(R.id.tv_tudi)
    TextView tvTudi;
    @Bind(R.id.tv_shouru)
    TextView tvShouru;
    /**
     * nickname, headPicUrl and userId come from the "name", "headPic" and "uid" extras read in
     * initViews.
     */
    private String nickname;
    private String headPicUrl;
    private CollectPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> titles;
    private String userId;
    /**
     * following mirrors what tv_guanzhu currently shows, and originalFollowing is the value loaded
     * from the server. If the server never sends a follow value, both stay false, so following and
     * then unfollowing sets no result.
     */
    private boolean following = false;
    private boolean originalFollowing = false;
    private String logTag = "PersonActivity";

    /**
     * The extra keys here must match those read in initViews; note that the nickname argument is
     * stored under "name" and headImgPath under "headPic".
     */
    public static void start(Context context, String userId, String nickname, String headImgPath) {
        Intent starter = new Intent(context, PersonActivity.class);
        starter.putExtra("uid", userId);
        starter.putExtra("headPic", headImgPath);
        starter.putExtra("name", nickname);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before bind, bind must fill the fields before
        // initViews uses them, and initViews sets userId before loadPersonData sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);
        initViews();
        loadPersonData();
        initStatusBar(0);
    }

    /**
     * Sends userId as "uid". Any exception while parsing or applying the reply is caught and only
     * logged, leaving the views as initViews set them; a status other than "1" changes nothing.
     */
    private void loadPersonData() {
        OkGo.get("http://api.example/api/u/getOtherData")
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
                        try {
                            MePersonBean personBean = JsonUtils.fromJson(s,MePersonBean.class);
                            if (personBean.status.equals("1")) {
                                // tv_tudi and tv_shouru are shown only once data has arrived.
                                tvTudi.setVisibility(View.VISIBLE);
                                tvShouru.setVisibility(View.VISIBLE);
                                tvTudishu.setText(personBean.data.inviteNum);
                                // The income is prefixed with a yen sign, so an income of "12.5"
                                // displays "￥12.5".
                                tvShourushu.setText("￥"+personBean.data.income);
                                // The server's head photo is used only when the Intent carried no
                                // picture URL (null or empty); otherwise the one loaded in
                                // initViews stays.
                                if (TextUtils.isEmpty(headPicUrl)) {
                                    Glide.with(PersonActivity.this).load(personBean.data.headPhoto).error(R.drawable.headportrait).transform(new BitmapTransformation[]{new CircleTransform(PersonActivity.this)}).into(ivHead);
                                }
                                // A missing or empty follow value leaves both flags and the button
                                // text unchanged. Any value other than "true", for example "false"
                                // or "1", counts as not following.
                                if (!TextUtils.isEmpty(personBean.data.follow)) {
                                    if (personBean.data.follow.equals("true")) {
                                        tvGuanzhu.setText(getString(R.string.cancel_guanzhu));
                                        following = true;
                                    } else {
                                        tvGuanzhu.setText(getString(R.string.guanzhu));
                                        following = false;
                                    }
                                    // This snapshot is the baseline that the back handlers compare
                                    // against.
                                    originalFollowing = following;
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.d(logTag, "个人信息数据异常");
                        }
                    }
                });
    }
    @Override
    public void onBackPressed() {
        // JCVideoPlayer.backPress returns true when the player consumed the back press, and in
        // that case the activity stays open.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    private void initViews() {
        nickname = getIntent().getStringExtra("name");
        userId = getIntent().getStringExtra("uid");
        headPicUrl = getIntent().getStringExtra("headPic");
        // The head portrait drawable is shown if the image load fails, and CircleTransform crops
        // the picture to a circle.
        Glide.with(this).load(headPicUrl).error(R.drawable.headportrait).transform(new BitmapTransformation[]{new CircleTransform(this)}).into(ivHead);
        tvNickname.setText(nickname);
        titles = new ArrayList<>();
        titles.add(getString(R.string.collected_article));
        titles.add(getString(R.string.collected_video));
        fragments = new ArrayList<>();
        // Titles and fragments are added in the same order, article then video, and both fragments
        // receive this profile's userId.
        fragments.add(ArticleFragment.newInstance(userId));
        fragments.add(VideoFragment.newInstance(userId));
        pagerAdapter = new CollectPagerAdapter(getSupportFragmentManager(), titles, fragments);
        vpCollect.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter and keeps tab selection and paging
        // in step.
        tabCollect.setupWithViewPager(vpCollect);

        // The own-profile check runs only when someone is logged in. Logged-out visitors always
        // see tv_guanzhu, and tapping it sends them to login.
        if (MyApp.getInstance().getUserInfo() != null) {
            if (userId.equals(MyApp.getInstance().getUserInfo().uid)) {
                tvGuanzhu.setVisibility(View.GONE);
            } else {
                tvGuanzhu.setVisibility(View.VISIBLE);
            }
        }else {
            tvGuanzhu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login, only the visibility of tv_guanzhu is re-evaluated; the follow
        // state is not reloaded. Every other result, including a cancelled login, is forwarded to
        // UMShareAPI for its share callbacks.
        if(requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK){
            if(MyApp.getInstance().getUserInfo().uid.equals(userId)){
                tvGuanzhu.setVisibility(View.GONE);
            }else{
                tvGuanzhu.setVisibility(View.VISIBLE);
            }
        }else{
            UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Identifies the LoginActivity result in onActivityResult.
     */
    private static final int LOGIN_REQUEST_CODE = 10001;

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_guanzhu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // RESULT_OK signals the caller only when the follow state actually changed during
                // this visit.
                if (originalFollowing!=following){
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.iv_more:
                break;
            case R.id.tv_guanzhu:
                // Without a logged-in user, the tap opens LoginActivity instead of calling the
                // server.
                if(MyApp.getInstance().getUserInfo()!=null) {
                    if (following) {
                        unfollow();
                    } else {
                        follow();
                    }
                }else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST_CODE);
                }
                break;
        }
    }

    /**
     * Posts userId. The flag and the text change only on status "1"; any other status shows the
     * server's msg. A parse failure shows a generic error, and a null body does nothing.
     */
    private void follow() {
        OkGo.post("http://api.example/api/follow/fu")
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
                        LogUtils.i(logTag, "s=" + s);
                        if (s != null) {
                            try {
                                BasefBean mBasefBean = new Gson().fromJson(s, BasefBean.class);
                                if (mBasefBean.status.equals("1")) {
                                    tvGuanzhu.setText(getString(R.string.cancel_guanzhu));
                                    following = true;
                                } else {
                                    ToastUtils.show(PersonActivity.this, mBasefBean.msg);
                                }
                            } catch (Exception e) {
                                ToastUtils.show(PersonActivity.this, getString(R.string.error_message));
                            }
                        }
                    }

                    // Transport failures show the network error and leave the follow state
                    // unchanged.
                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.i(logTag, "onError=" + e);
                        ToastUtils.show(PersonActivity.this, getString(R.string.error_network));
                    }
                });
    }

    /**
     * This mirrors follow() but reads the reply with JSONObject instead of a bean.
     */
    private void unfollow() {
        OkGo.post("http://api.example/api/follow/cf")
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
                        LogUtils.i(logTag, "s=" + s);
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // optString returns "" for a missing key, so a reply without a
                                // status falls to the else branch and shows msg, which may be
                                // empty.
                                if (jsonObject.optString("status").equals("1")) {
                                    tvGuanzhu.setText(getString(R.string.guanzhu));
                                    following = false;
                                } else {
                                    ToastUtils.show(PersonActivity.this, jsonObject.optString("msg"));
                                }
                            } catch (Exception e) {
                                ToastUtils.show(PersonActivity.this, getString(R.string.error_message));
                            }
                        }
                    }

                    // As in follow(), a network failure leaves the flag and the text as they were.
                    @Override
                    public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.i(logTag, "onError=" + e);
                        ToastUtils.show(PersonActivity.this, getString(R.string.error_network));
                    }
                });
    }

    /**
     * The back key is handled fully here: the video player gets it first, then the result is set
     * and the activity finishes without calling super. All other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean param;
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            param = super.onKeyDown(keyCode, event);
        } else {
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            // This uses the same change test as iv_back, so both exits report to the caller in the
            // same way.
            if (originalFollowing!=following){
                setResult(RESULT_OK);
            }
            finish();
            param = false;
        }
        return param;
    }

    /**
     * morePopup and morePopupView are created together in initMorePopup.
     */
    private SharePopupWindow morePopup;
    private View morePopupView;

    private void initMorePopup() {
        // The null check means the popup and its inflated view are built once and reused on later
        // calls.
        if (morePopup == null) {
            morePopup = new SharePopupWindow(PersonActivity.this);
            morePopupView = LayoutInflater.from(PersonActivity.this).inflate(R.layout.person_more_view, null);
        }
    }
}
