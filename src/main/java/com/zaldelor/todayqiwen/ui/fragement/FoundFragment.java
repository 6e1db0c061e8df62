/*
 * Offers three ways to post, video, image or text, each available only when AppConfig.loginFlag is
 * 1; otherwise any tap opens RegisterActivity instead. The video button shows a two-item dialog.
 * Picking a local video goes through PhotoSelectorActivity and comes back in onActivityResult,
 * which forwards the first chosen path to SendShipinActivity; choosing to record a new one is
 * handed to the host activity. onAttach requires the host to implement OnFoundActionListener and
 * onDetach drops it, so the dialog can reach the host only while the fragment is attached.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.app.Activity;
import android.content.Context;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseFragement;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.photoablumlib.MediaLoader;
import com.zaldelor.todayqiwen.photoablumlib.PhotoSelectorActivity;
import com.zaldelor.todayqiwen.ui.activity.RegisterActivity;
import com.zaldelor.todayqiwen.ui.activity.SendDuanziActivity;
import com.zaldelor.todayqiwen.ui.activity.SendImageActivity;
import com.zaldelor.todayqiwen.ui.activity.SendShipinActivity;
import com.zaldelor.todayqiwen.utils.ActivityUtils;
import com.zaldelor.todayqiwen.utils.LogUtils;

import java.util.ArrayList;

public class FoundFragment extends BaseFragement {
    @BindView(R.id.ll_duanzi)
    LinearLayout layoutDuanzi;
    @BindView(R.id.ll_tupian)
    LinearLayout layoutTupian;
    @BindView(R.id.ll_shipin)
    LinearLayout llShipin;
    private String logTag = "FoundFragment";
    /**
     * The host activity, set in onAttach and null after onDetach.
     */
    private OnFoundActionListener listener;
    private View rootView;
    /**
     * Sent to the selector as its preselection; nothing in this class adds to it, so it stays
     * empty.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    public FoundFragment() {
        // Required empty public constructor
    }

    /**
     * 初始化View
     */
    private void initViews() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @OnClick({R.id.ll_shipin, R.id.ll_tupian, R.id.ll_duanzi})
    public void onClick(View view) {
        if (AppConfig.loginFlag == 1) {
            switch (view.getId()) {
                case R.id.ll_shipin:
                    final String[] chosePic = {"本地视频选择", "拍摄"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // Item 0 picks a local video and item 1 asks the host to record one; the
                    // dialog is dismissed after either choice.
                    final AlertDialog.Builder bottomDialog = builder.setItems(chosePic, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    Intent startI = new Intent(getActivity(), PhotoSelectorActivity.class);
                                    startI.putStringArrayListExtra("selectedPaths", selectedPaths);
                                    startI.putExtra("loadType", MediaLoader.MediaType.VEDIO.toString());
                                    // Request code 8000: onActivityResult posts the chosen video.
                                    startActivityForResult(startI, 8000);
                                    break;
                                case 1:
                                    listener.takePhoto();
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
                    bottomDialog.create().show();
                    LogUtils.debug("found", "111");
                    break;
                case R.id.ll_tupian:
                    ActivityUtils.startActivity(getActivity(), SendImageActivity.class);
                    break;
                case R.id.ll_duanzi:
                    ActivityUtils.startActivity(getActivity(), SendDuanziActivity.class);
                    break;
            }

        } else {
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            intent.putExtra("tab", 1);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_found, container, false);
        initViews();
        //投影注解框架
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选好的本地视频去发视频界面
        if (requestCode == 8000 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(getActivity(), SendShipinActivity.class);
            // Reads the "selectedPaths" list from the result and takes its first entry, so that
            // list must not be empty.
            intent.putExtra("videoFile_path", data.getStringArrayListExtra("selectedPaths").get(0));
            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the interface makes attaching fail with a RuntimeException.
        if (context instanceof OnFoundActionListener) {
            listener = (OnFoundActionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Implemented by the host activity to start recording when the second item of the video dialog
     * is chosen.
     */
    public interface OnFoundActionListener {
        void takePhoto();
    }
}
