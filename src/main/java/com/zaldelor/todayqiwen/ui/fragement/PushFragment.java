/*
 * Lists push messages stored in the local database through LitePal, newest first. onCreateView
 * builds an empty adapter, and loadData fills it from the database. Tapping a row opens a news or
 * video screen, depending on the push's type. Tapping a row's child view opens a bottom popup
 * whose delete button removes the push from both the database and the list. selectedPosition
 * carries the tapped row from onItemChildClick to the popup's onClick.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.db.Push;
import com.zaldelor.todayqiwen.ui.activity.ShipingActivity;
import com.zaldelor.todayqiwen.ui.activity.XinwenActivity;
import com.zaldelor.todayqiwen.ui.adapter.PushAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.ui.widget.SharePopupWindow;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Desc: 推送Fragment
 * _____________________________________________________________
 */
public class PushFragment extends BaseLazyFragment implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.rcl_push)
    RecyclerView rclPush;
    private String logTag = PushFragment.class.getSimpleName();
    private PushAdapter adapter;
    /**
     * Result of the latest database query; loadPushes replaces it on each load.
     */
    private List<Push> pushes;
    /**
     * Created on first use and reused afterwards, together with moreView.
     */
    private SharePopupWindow morePopup;
    private View moreView;
    /**
     * Row picked for the popup. The delete button reads it, so it must be set before the popup
     * opens.
     */
    private int selectedPosition = 0;

    /**
     * Only creates a new instance; nothing is loaded here.
     */
    public static PushFragment loadDataIfVisible() {
        PushFragment pushFragment = new PushFragment();
        return pushFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push, container, false);
        // Must run before initLoadingDialog, which reads the bound rclPush field.
        ButterKnife.bind(this, view);
        initLoadingDialog();
        return view;
    }

    private void initLoadingDialog() {
        // Starts with no data. Rows arrive from the local database in loadPushes.
        adapter = new PushAdapter(R.layout.item_push, null);
        rclPush.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setOnItemClickListener(this);
        rclPush.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }


    @Override
    public void loadData() {
        // Each call reads the rows again from the database.
        loadPushes();
    }

    private void loadPushes() {
        if (pushes != null) {
            pushes.clear();
        }
        // Reads every stored Push ordered by its time column, latest first.
        pushes = DataSupport.order("time desc").find(Push.class);
        LogUtils.d(logTag, pushes.size() + "  =pushs.size()");
        // When no rows are found, the adapter's data is left as it was and only an empty view with
        // the no-push hint is set.
        if (pushes.size() > 0) {
            adapter.setNewData(pushes);
            LogUtils.d(logTag, " addData");
        } else {
            View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_comment, (ViewGroup) rclPush.getParent(), false);
            TextView emptyHint = (TextView) emptyView.findViewById(R.id.tv_hint);
            emptyHint.setText(getString(R.string.no_push_msg));
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.d(logTag, "position = " + position);
        // Ignores position -1. Type "0" opens XinwenActivity with the nid. Type "1" opens
        // ShipingActivity with the play URL and nid. Any other type does nothing.
        if (position!=-1){
            Push push = (Push) this.adapter.getData().get(position);
            if (push.getType().equals("0")) {
                XinwenActivity.start(push.getNid(), getActivity());
            } else if (push.getType().equals("1")) {
                ShipingActivity.start(push.getPlayUrl(), push.getNid(), getActivity());
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click opens the popup, whatever view was tapped.
        selectedPosition = position;
        showMorePopup();
    }

    private void showMorePopup() {
        // The popup and its view are built once. The button listeners and content view are set
        // again on each call.
        if (morePopup == null) {
            morePopup = new SharePopupWindow(getActivity());
            moreView = LayoutInflater.from(getActivity()).inflate(R.layout.push_more_view, null);
        }
        TextView tv_share = (TextView) moreView.findViewById(R.id.tv_share);
        TextView tv_delete = (TextView) moreView.findViewById(R.id.tv_delete);
        TextView tv_cancel = (TextView) moreView.findViewById(R.id.tv_cancel);
        tv_share.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        morePopup.setContentView(moreView);
        // Shown at the bottom of the window that holds rclPush.
        morePopup.showAtLocation(rclPush, Gravity.BOTTOM, 0, 0);
        // ColorDrawable(0) is a fully transparent background.
        morePopup.setBackgroundDrawable(new ColorDrawable(0));
        morePopup.setOutsideTouchable(false);
        morePopup.setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The share button only closes nothing and does nothing here.
            case R.id.tv_share:
                break;
            case R.id.tv_delete:
                // Deletes the database row by its id first, then removes the same position from
                // the adapter, so the list and the database stay in step.
                DataSupport.delete(Push.class, ((Push) adapter.getData().get(selectedPosition)).getId());
                adapter.remove(selectedPosition);
                morePopup.dismiss();
                // Sets an empty view with the no-push hint once the last row is deleted.
                if (adapter.getData().size() == 0) {
                    View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_comment, (ViewGroup) rclPush.getParent(), false);
                    TextView emptyHint = (TextView) emptyView.findViewById(R.id.tv_hint);
                    emptyHint.setText(getString(R.string.no_push_msg));
                    adapter.setEmptyView(emptyView);
                }
                break;
            case R.id.tv_cancel:
                morePopup.dismiss();
                break;
        }
    }
}
