/*
 * Base fragment that calls the subclass's loadData at most once per instance, only after
 * onActivityCreated has run and while the user-visible hint is true; whichever of those two
 * callbacks comes last triggers it. It also builds a loading dialog once the activity exists.
 * Subclasses that return true from needsEventBus are registered on the EventBus then and
 * unregistered in onDestroy.
 */
package com.zaldelor.todayqiwen.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 懒加载的Fragment：Activity创建完成且对用户可见时才加载一次数据
 */
public abstract class BaseLazyFragment extends Fragment {

    private boolean activityCreated;
    private boolean dataLoaded;
    public LoadingDialog loadingDialog;

    /**
     * 做一些数据的初始化，加载数据的操作,但是加载数据的内容交给用户,所以加一个抽象的方法
     */
    @UiThread
    public abstract void loadData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (needsEventBus() && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initLoadingDialog();
        loadDataIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadDataIfVisible();
    }

    protected boolean needsEventBus() {
        return false;
    }

    private void loadDataIfVisible() {
        if (!getUserVisibleHint() || !activityCreated || dataLoaded)
            return;
        loadData();
        // The flag is set only after loadData returns, so later visibility changes never reload,
        // while a loadData that throws leaves it false.
        dataLoaded = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (needsEventBus())
            EventBus.getDefault().unregister(this);
    }


    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(getActivity())
                .setCancelable(false) // 设置是否可以cancel
                .setLayout(R.layout.dialog_loading)
                .setHeight(R.dimen.dialog_loginerror_height)
                .setWidth(R.dimen.dialog_loginerror_width)
                .setStyle(R.style.Dialog) // style
                .build();
    }

    public void showLoading() {
        loadingDialog.show();
    }

    public void hideLoading() {
        // The dialog exists only after onActivityCreated, so hiding before that does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
