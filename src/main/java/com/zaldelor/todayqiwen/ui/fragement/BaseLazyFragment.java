/*
 * Delays loadData until the fragment is both visible to the user and past onActivityCreated,
 * whichever comes last, and runs it at most once per instance.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.os.Bundle;
import android.support.v4.app.Fragment;

//继承了Fragment的懒加载Fragment
public abstract class BaseLazyFragment extends Fragment {

    private boolean dataLoaded;
    private boolean viewCreated;

    //对用户可见且视图已创建时只加载一次数据
    private void tryLoadData() {
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            loadData();
            dataLoaded = true;
        }
    }

    public abstract void loadData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint can arrive before the view exists; the viewCreated check skips that
        // call, and the load is tried again here.
        viewCreated = true;
        tryLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoadData();
    }
}
