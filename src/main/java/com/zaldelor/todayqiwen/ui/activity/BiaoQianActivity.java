/*
 * Shows a screen where the user picks a sex and any number of interest labels, then posts the
 * choice and opens the main screen. onCreate requests the label list, and that request's
 * completion callback requests the category list and writes it to the local database. The grid
 * adapter shares titleList, whose items flip their isSelet flag on tap. The skip and done taps set
 * fields (deviceId, selectedLabelsJson, selectedLabels, selectedTitles) that uploadSelection and
 * setPushTags then read. The screen moves on only after an upload reporting status "1" while
 * categoryList is non-empty.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.zaldelor.todayqiwen.MainActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.BasefBean;
import com.zaldelor.todayqiwen.bean.BiaoqianBean;
import com.zaldelor.todayqiwen.bean.TitleBean;
import com.zaldelor.todayqiwen.bean.TitlebqBean;
import com.zaldelor.todayqiwen.db.DinzhiTitle;
import com.zaldelor.todayqiwen.ui.adapter.BiaoQianAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.ui.widget.PermissionChecker;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.ActivityUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

/**
 * 标签选择
 */

public class BiaoQianActivity extends BaseActivity implements BiaoQianAdapter.ItemClickListener {

    private String TAG = "BiaoQianActivity";

    /**
     * Filled by loadCategories; uploadSelection opens the main screen only when it holds at least
     * one entry.
     */
    private List<TitlebqBean.DataBean> categoryList = new ArrayList<>();
    /**
     * Raw labels from the last successful label response, copied into titleList for display.
     */
    private List<BiaoqianBean.DataBean> labelList = new ArrayList<>();

    private int sex;//1boy2girl
    /**
     * Replaced before every upload by "ok" followed by the telephony device id.
     */
    private String deviceId = "12345678910";
    /**
     * Sent as the "ln" parameter: a JSON array of chosen names, or an empty string when skipping
     * or when nothing is chosen.
     */
    private String selectedLabelsJson;
    /**
     * Comma-joined chosen names saved under "label_key"; null when done is tapped with nothing
     * chosen, and left unchanged by skip.
     */
    private String selectedLabels;
    @Bind(R.id.tv_tiaoguo)
    TextView tvTiaoguo;
    @Bind(R.id.iv_seleboy)
    ImageView ivSeleboy;
    @Bind(R.id.rl_boy)
    RelativeLayout rlBoy;
    @Bind(R.id.iv_selegirl)
    ImageView ivSelegirl;
    @Bind(R.id.rl_girl)
    RelativeLayout rlGirl;
    @Bind(R.id.biaoqian_reler)
    RecyclerView mRecyclerview;
    @Bind(R.id.tv_done)
    TextView tvDone;
    @Bind(R.id.tv_biaoti)
    TextView tvBiaoti;

    private PermissionChecker permissionChecker;
    private static final int REQUEST_CODE_PERMISSION = 100;
    /**
     * Checked on every resume on API 23 and above; any missing entry opens the permission screen.
     */
    static final String[] PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
    /**
     * Names chosen at the last done tap; setPushTags reads it after a successful upload.
     */
    private List<String> selectedTitles = new ArrayList<>();

    /**
     * The same list instance is handed to the adapter, so any add or toggle must be followed by an
     * adapter notify call.
     */
    private List<TitleBean> titleList;
    private GridLayoutManager layoutManager;
    private BiaoQianAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biaoqian);
        ButterKnife.bind(this);

        // The label request's onAfter starts loadCategories, so the two requests run one after the
        // other.
        loadTags();

        initRecycler();

        LogUtils.debug(TAG, "api=http://news.example/api/");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runtime permission checks are only done from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionChecker = new PermissionChecker(this);
            boolean isLackPermission = permissionChecker.lacksPermissions(PERMISSIONS);
            if (isLackPermission) {
                requestPermissions();
            }
        }
    }

    private void requestPermissions() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSION, PERMISSIONS);
    }


    private void initRecycler() {

        // Restores the saved sex under key "xingbie", defaulting to 1, and shows the matching
        // check mark.
        sex = SpUtils.getInt("xingbie", 1);
        updateSexSelection();

        titleList = new ArrayList<>();
        layoutManager = new GridLayoutManager(mRecyclerview.getContext(), 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 6 spans, positions 0, 1 and 2 of every five take 2 spans each and fill a
                // row of three, while positions 3 and 4 take 3 each and fill a row of two; for
                // example position 8 gives 8 % 5 = 3, so it takes 3 spans.
                if(position % 5 > 2){
                    return 3;
                }
                return 2;
            }
        });
        mRecyclerview.setLayoutManager(layoutManager);

        adapter = new BiaoQianAdapter(titleList, this);
        adapter.setOnItemClickListener(this);
        mRecyclerview.setAdapter(adapter);

    }


    @OnClick({R.id.tv_tiaoguo, R.id.rl_boy, R.id.rl_girl, R.id.tv_done})
    public void onClick(View view) {
        switch (view.getId()) {
            //跳过
            case R.id.tv_tiaoguo:
                // Skipping sends an empty label value and leaves selectedTitles as it was, so
                // setPushTags falls back to every label if it is empty.
                selectedLabelsJson = "";
                deviceId = "ok" + ((TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                uploadSelection();
                showLoading();
                break;
            //男
            case R.id.rl_boy:
                // The preference is written and the marks redrawn only when the choice actually
                // changes.
                if (sex != 1) {
                    SpUtils.putInt("xingbie", 1);
                    sex = 1;
                    updateSexSelection();
                }
                break;
            //女
            case R.id.rl_girl:
                if (sex != 2) {
                    SpUtils.putInt("xingbie", 2);
                    sex = 2;
                    updateSexSelection();
                }
                break;
            //完成
            case R.id.tv_done:
                showLoading();
                selectedTitles.clear();
                List<DinzhiTitle> selTitle = new ArrayList<>();
                selectedLabelsJson = "[";
                selectedLabels = "";
                // Only selected items are collected, each adding a quoted, comma-ended entry to
                // the JSON text and a comma-ended entry to the plain text.
                for (int i = 0; i < titleList.size(); i++) {
                    if (titleList.get(i).isSelet()) {
                        DinzhiTitle dt = new DinzhiTitle();
                        dt.setName(titleList.get(i).getName());
                        dt.setType(titleList.get(i).getTypeId());
                        selTitle.add(dt);
                        selectedTitles.add(titleList.get(i).getName());

                        selectedLabelsJson = selectedLabelsJson + "\"" + titleList.get(i).getName() + "\",";
                        selectedLabels = selectedLabels + titleList.get(i).getName() + ",";
                    }
                }

                // With "A" and "B" chosen, "[\"A\",\"B\"," loses its last comma and gains "]",
                // giving ["A","B"], and the plain text becomes "A,B"; with nothing chosen the JSON
                // text is just "[" of length 1 and falls to the else branch.
                if (selectedLabelsJson.length() > 2) {
                    selectedLabelsJson = selectedLabelsJson.substring(0, selectedLabelsJson.length() - 1);
                    selectedLabels = selectedLabels.substring(0, selectedLabels.length() - 1);
                    selectedLabelsJson = selectedLabelsJson + "]";
                } else {
                    selectedLabelsJson = "";
                    selectedLabels = null;
                }
                LogUtils.debug(TAG, "mBQ=" + selectedLabelsJson + "label=" + selectedLabels);

                // Built fresh before each upload from the telephony service.
                deviceId = "ok" + ((TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                uploadSelection();
                break;
        }
    }


    /**
     * Exactly one check mark is visible; any sex other than 1 shows the girl mark.
     */
    private void updateSexSelection() {
        if (sex == 1) {
            ivSeleboy.setVisibility(View.VISIBLE);
            ivSelegirl.setVisibility(View.INVISIBLE);
        } else {
            ivSelegirl.setVisibility(View.VISIBLE);
            ivSeleboy.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_biaoqian:
                // Only taps on the label text view flip the item's selection, and only that
                // position is redrawn.
                if (titleList.get(position).isSelet()) {
                    titleList.get(position).setSelet(false);
                } else {
                    titleList.get(position).setSelet(true);
                }
                adapter.notifyItemChanged(position);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from the permission screen is treated as permissions not granted.
        if (requestCode == REQUEST_CODE_PERMISSION && resultCode == 1) {
            ToastUtils.show(BiaoQianActivity.this, "未授权正常权限");
        }
    }

    /**
     * 获取云端标签称
     */
    private void loadTags() {
        LogUtils.debug(TAG, "2");
        String url = "http://news.example/api/l/gl";
        // REQUEST_FAILED_READ_CACHE makes OkGo fall back to a cached response when the network
        // request fails.
        OkGo.get(url)//
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.debug(TAG, "s=" + s);
                        try {
                            BiaoqianBean bean = new Gson().fromJson(s, BiaoqianBean.class);
                            // Only status 1 is used; each label becomes an unselected TitleBean
                            // appended to titleList, with lid stored as its typeId.
                            if (bean.getStatus() == 1) {

                                labelList.clear();
                                labelList.addAll(bean.getData());

                                for (int i = 0; i < labelList.size(); i++) {
                                    TitleBean dt = new TitleBean();
                                    dt.setName(labelList.get(i).getName());
                                    dt.setSelet(false);
                                    dt.setTypeId(labelList.get(i).getLid());
                                    titleList.add(dt);
                                }
                                adapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            // Parse errors or a null bean or data list all end here with a generic
                            // error toast.
                            ToastUtils.show(BiaoQianActivity.this, getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.debug(TAG, "onError=" + e);
                        ToastUtils.show(BiaoQianActivity.this, getString(R.string.error_network));
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and error, so categories are requested
                        // whether or not labels loaded.
                        loadCategories();
                    }
                });
    }


    private void uploadSelection() {
        LogUtils.debug(TAG, "mDeviceId=" + deviceId + "ln=mBQ=" + selectedLabelsJson + "sex=" + sex);
        String url = "http://news.example/api/l/sll";
        LogUtils.debug(TAG, "url=" + url);
        LogUtils.debug(TAG, "API=http://news.example/api/");
        // The form carries the device key as "unique", the label JSON as "ln" and the numeric sex
        // as "sex".
        PostRequest request = OkGo.post(url)//
                .params("unique", deviceId, new boolean[0])
                .params("ln", selectedLabelsJson, new boolean[0])
                .params("sex", sex, new boolean[0])
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideLoading();
                LogUtils.debug(TAG, "s=" + s);
                try {
                    BasefBean bb = new Gson().fromJson(s, BasefBean.class);
                    // Status is compared as the string "1"; a missing status throws and lands in
                    // the catch branch.
                    if (bb.status.equals("1")) {
                        setPushTags();
                        // When no categories have loaded yet, the loading view is hidden but the
                        // screen stays open.
                        if (categoryList.size() > 0) {//可以进入主页面了
                            // The "isRead13" flag and the joined labels are stored before the main
                            // screen opens and this one finishes.
                            SpUtils.putBoolean("isRead13", true);
                            SpUtils.putString("label_key", selectedLabels);
                            ActivityUtils.startActivity(BiaoQianActivity.this, MainActivity.class);
                            finish();
                        }
                    } else {
                        ToastUtils.show(BiaoQianActivity.this, "网络异常，请稍后重试！");
                    }
                } catch (Exception e) {
                    LogUtils.error(TAG, getString(R.string.error_data_resolve));
                    ToastUtils.show(BiaoQianActivity.this, getString(R.string.error_message));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.debug(TAG, "onError=" + e);
                hideLoading();
                ToastUtils.show(BiaoQianActivity.this, "网络异常，请稍后重试！");
            }
        });
    }


    private void setPushTags() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        LogUtils.error(TAG, "setPushTag()");
        //设置友盟推送标签
        if (selectedTitles.size() == 0) {
            LogUtils.error(TAG, "mTList.size()==0");
            for (int i = 0; i < titleList.size(); i++) {
                selectedTitles.add(titleList.get(i).getName());
            }
        }
        // One tag add call is made per name, and the callback ignores the result.
        for (int i = 0; i < selectedTitles.size(); i++) {
            mPushAgent.getTagManager().add(new TagManager.TCallBack() {
                @Override
                public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                }
            }, selectedTitles.get(i));
        }
    }

    /**
     * 获取分类并保存到本地数据库
     */
    private void loadCategories() {
        LogUtils.debug(TAG, "1");
        String url = "http://news.example/api/cn/loadClassifies";
        OkGo.get(url)
                .params("type", 0)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.debug(TAG, "s=" + s);
                try {
                    TitlebqBean bean = new Gson().fromJson(s, TitlebqBean.class);
                    // Only status 1 replaces the stored categories; other statuses leave the table
                    // untouched.
                    if (bean.getStatus() == 1) {

                        categoryList.clear();
                        categoryList.addAll(bean.getData());

                        List<DinzhiTitle> dt = new ArrayList<>();
                        for (int i = 0; i < categoryList.size(); i++) {
                            DinzhiTitle db = new DinzhiTitle();
                            db.setName(categoryList.get(i).getName());
                            db.setType(categoryList.get(i).getNcid());
                            // Every category is saved as selected, using ncid as its type.
                            db.setSelet(true);
                            dt.add(db);
                        }
                        // Deleting all rows before saving makes the table hold exactly this
                        // response's categories.
                        DataSupport.deleteAll(DinzhiTitle.class);//清空数据表
                        DataSupport.saveAll(dt);
                    }

                } catch (Exception e) {
                    ToastUtils.show(BiaoQianActivity.this, getString(R.string.error_message));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.debug(TAG, "onError=" + e);
                ToastUtils.show(BiaoQianActivity.this, "网络异常，请稍后重试！");
            }
        });
    }

}
