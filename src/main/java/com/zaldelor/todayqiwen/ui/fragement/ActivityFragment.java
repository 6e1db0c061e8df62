/*
 * Lazy-loaded fragment that lists integers in a RecyclerView. Butter Knife binds the view in
 * onCreateView, and the list and ActivityAdapter are built in onActivityCreated. After that,
 * callers append entries through addItem. loadData does nothing, so entries come from outside
 * calls; a click on the rules view opens a web page in WebActivity.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.adapter.ActivityAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragment extends BaseLazyFragment implements ActivityAdapter.ItemClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private View rootView;
    private ActivityAdapter adapter;
    private List<Integer> dataList;
    private int currentItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_activity, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super, by which point the view is already bound, so mRecyclerView is set. The
        // lazy loadData triggered inside super is empty and needs no list yet.
        initRecyclerView();
    }

    private void addCurrentItem() {
        dataList.add(currentItem);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
    }


    private void initRecyclerView() {
        dataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ActivityAdapter(dataList, getActivity());
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Needs initRecyclerView to have run, since dataList and adapter are created there. Each call
     * appends one value and refreshes the whole list.
     */
    public void addItem(int i) {
        this.currentItem = i;
        dataList.add(currentItem);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(View view, int position) {
        // The adapter reports the id of the clicked child view; only tv_hdgz acts, and other ids
        // are ignored.
        switch (view.getId()) {
            case R.id.tv_hdgz:
                WebActivity.start(getActivity(), "http://portal.example/qwhd/hdgz.html", "活动规则");
                break;
            default:
                break;
        }
    }
}
