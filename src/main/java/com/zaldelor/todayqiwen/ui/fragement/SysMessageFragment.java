/*
 * Shows the list of system notifications in a RecyclerView with pull-to-refresh and lets the user
 * delete a single entry through a bottom popup. loadData first cancels posted notifications and
 * resets the stored counter, then initLoadingDialog downloads the full list; a pull to refresh
 * downloads it again. Tapping a child view of a row records its position and opens the popup,
 * whose delete option posts that row's ntid and removes the row on success.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.MessageEvent;
import com.zaldelor.todayqiwen.bean.SysMessage;
import com.zaldelor.todayqiwen.ui.adapter.SysMessageAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.ui.widget.SharePopupWindow;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.JsonUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SysMessageFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @Bind(R.id.rcl_message)
    RecyclerView rclMessage;
    @Bind(R.id.swp)
    SwipeRefreshLayout swp;
    private SysMessageAdapter messageAdapter;
    private SharePopupWindow morePopup;
    /**
     * Position of the row whose popup is open; deleteMessage and refreshItem read it.
     */
    private int selectedPosition = 0;
    private View popupView;
    /**
     * Backing list handed to the adapter; setNewData later swaps in the server's list.
     */
    private List<SysMessage.DataBean> messages;


    /**
     * Returns a new instance with no arguments set; it loads nothing itself.
     */
    public static SysMessageFragment loadDataIfVisible() {
        SysMessageFragment sysMessageFragment = new SysMessageFragment();
        return sysMessageFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sys_message, container, false);
        ButterKnife.bind(this, v);
        // initViews needs the bound fields, so it runs after bind.
        initViews();
        return v;
    }

    private void initViews() {
        messages = new ArrayList<>();
        messageAdapter = new SysMessageAdapter(R.layout.item_message, messages);
        rclMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        swp.setOnRefreshListener(this);
        // The four colors cycle in the spinning refresh indicator.
        swp.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        messageAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rclMessage.setAdapter(messageAdapter);
        // Clicks on child views inside a row go to this fragment's onItemChildClick.
        messageAdapter.setOnItemChildClickListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void loadData() {
        // clear the shown notifications and reset the stored notification id
        if (SpUtils.getInt("notificationid", 4001) != 4001) {
            NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels the id one above each i, so a stored value of 4004 runs i over 4001 to 4003
            // and cancels 4002, 4003 and 4004.
            for (int i = 4001; i < SpUtils.getInt("notificationid", 4001); i++) {

                notificationManager.cancel(i + 1);
                LogUtils.debug("notificationid", "" + i);
            }
            SpUtils.put("notificationid", 4001);
            // The event goes out only on this branch, after the counter has been stored back.
            EventBus.getDefault().post(new MessageEvent(30001, "0"));
        }

        // The list is fetched on every loadData call, whether or not the counter was reset.
        initLoadingDialog();
    }


    public void initLoadingDialog() {
        OkGo.get("http://news-api.example/api/notify/getAll")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // A null result or a null status throws inside the try and ends in the
                            // generic error toast.
                            SysMessage mSysMessage = JsonUtils.fromJson(s, SysMessage.class);

                            if (mSysMessage.status.equals("1")) {
                                // setNewData replaces the whole list, so each load shows only the
                                // latest server result.
                                messageAdapter.setNewData(mSysMessage.data);
                                // The list comes from a single request with no paging, so
                                // load-more is marked as ended.
                                messageAdapter.loadMoreEnd();
                            } else {
                                messageAdapter.loadMoreFail();
                            }

                        } catch (Exception e) {

                            ToastUtils.show(getActivity(), getString(R.string.error_message));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // swp is null once the view has been destroyed and unbound, and this
                        // callback can arrive after that.
                        if (swp != null) {
                            swp.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        // Cached data goes through the same parsing; onSuccess does not read the
                        // null Response.
                        onSuccess(s,call,null);
                    }
                });

    }

    @Override
    public void onRefresh() {
        initLoadingDialog();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        showMorePopup();

    }

    private void showMorePopup() {
        // The popup and its view are made once and reused, while listeners and content are set
        // again on each show.
        if (morePopup == null) {
            morePopup = new SharePopupWindow(getActivity());
            popupView = LayoutInflater.from(getActivity()).inflate(R.layout.push_more_view, null);
        }
        TextView tv_share = (TextView) popupView.findViewById(R.id.tv_share);
        TextView tv_delete = (TextView) popupView.findViewById(R.id.tv_delete);
        TextView tv_cancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        tv_share.setText("已读");
        // The share row is hidden, so only delete and cancel can be tapped.
        tv_share.setVisibility(View.GONE);

        //设置按钮监听
        tv_share.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        morePopup.setContentView(popupView);

        morePopup.showAtLocation(rclMessage,
                Gravity.BOTTOM, 0, 0);
        // A zero color gives a fully transparent background.
        morePopup.setBackgroundDrawable(new ColorDrawable(0));

        //点击外边是否销毁此popupwindow
        morePopup.setOutsideTouchable(false);
        morePopup.setFocusable(true);


    }


    private void deleteMessage() {
        // Taken now, while selectedPosition still points at the chosen row.
        final SysMessage.DataBean item = messageAdapter.getData().get(selectedPosition);
        OkGo.post("http://news-api.example/api/notify/delete")
                .params("ntid", item.ntid)
                .execute(new StringCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoading();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.optString("status").equals("1")) {
                                // Removes the row of the item that was sent, wherever it is now.
                                int index = messageAdapter.getData().indexOf(item);
                                if (index >= 0) {
                                    messageAdapter.getData().remove(index);
                                    messageAdapter.notifyItemRemoved(index);
                                }
                            } else {
                                // On any other status the server's msg text is shown and the row
                                // stays.
                                ToastUtils.show(getActivity(), object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.show(getActivity(), getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show(getActivity(), getString(R.string.error_network));

                    }
                });
        hideLoading();
    }


    @Override
    public void onClick(View v) {
        // Each option dismisses the popup before acting.
        switch (v.getId()) {
            case R.id.tv_cancel:
                morePopup.dismiss();
                break;
            case R.id.tv_share:
                morePopup.dismiss();
                refreshItem(selectedPosition);
                break;
            case R.id.tv_delete:
                morePopup.dismiss();
                deleteMessage();
                break;
        }
    }

    private void refreshItem(int position) {
        // Only rebinds the row; the data itself is not changed.
        messageAdapter.notifyItemChanged(position);

    }


}
