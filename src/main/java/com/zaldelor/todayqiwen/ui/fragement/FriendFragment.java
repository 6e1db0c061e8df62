/*
 * Shows a scrolling list of invited friends fetched page by page from an invite endpoint. loadData
 * shows a loading indicator and requests the current page, and the scroll listener requests the
 * next page when scrolling stops on the last row with no load pending. page and isLoading are the
 * shared state: a failure rolls page back through restorePage, and an empty page leaves isLoading
 * true so scrolling stops asking for more. showInviteFriend clears the list only for page 1 and
 * appends otherwise.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.InviteFriend;
import com.zaldelor.todayqiwen.ui.adapter.FriendsAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class FriendFragment extends BaseLazyFragment {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_yestoday)
    TextView tvYestoday;
    @Bind(R.id.tv_today)
    TextView tvToday;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_control2)
    RelativeLayout llControl2;
    private View rootView;
    private FriendsAdapter adapter;
    private InviteFriend inviteFriend;
    private LinearLayoutManager layoutManager;
    private int lastVisiblePosition;
    private List<InviteFriend.DataBean.InvitersBean> inviters;
    private int page = 1;
    /**
     * Starts true so the scroll listener cannot page before the first successful response; it is
     * true again while a request is pending or after an empty page.
     */
    private boolean isLoading = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_friend, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The RecyclerView setup runs here rather than in onCreateView, after ButterKnife has
        // bound mRecyclerView.
        initLoadingDialog();
    }

    @Override
    public void loadData() {
        showLoading();
        loadDataIfVisible();
    }

    private void loadDataIfVisible() {
        // Only the page number is sent; failures in the callback go through restorePage, and every
        // path ends in hideLoading.
        GetRequest getRequest = OkGo.get("http://api.example/api/invite/getInviterList")
                .params("page", page);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null)
                    try {
                        // The status is read from a raw JSONObject, while the rows come from the
                        // same text parsed into InviteFriend; a parse failure in either lands in
                        // the catch.
                        JSONObject object = new JSONObject(s);
                        InviteFriend inviteFriend = JsonUtils.fromJson(s, InviteFriend.class);
                        if (object.optString("status").equals("1")) {
                            showInviteFriend(inviteFriend);
                            // A non-empty page re-enables scroll requests; an empty one keeps
                            // isLoading true, so page 4 returning no inviters ends paging.
                            if (inviteFriend.getData().getInviters().size() > 0) {
                                isLoading = false;
                            } else {
                                isLoading = true;
                            }
                        } else {
                            ToastUtils.show(getActivity(), inviteFriend.getMsg());
                            restorePage();
                        }
                    } catch (Exception e) {
                        ToastUtils.show(getActivity(), getString(R.string.error_message));
                        restorePage();
                    }
                hideLoading();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.show(getActivity(), getString(R.string.error_network));
                restorePage();
                hideLoading();
            }
        });

    }

    private void restorePage() {
        // Undoes the increment made by the scroll listener: a failed page 3 drops page back to 2
        // and clears isLoading, so the next scroll to the end asks for page 3 again; on page 1
        // nothing changes.
        if (page > 1) {
            page--;
            isLoading = false;
        }
    }

    private void initLoadingDialog() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new FriendsAdapter(R.layout.item_friend2, inviters);
        adapter.openLoadAnimation(2);
        mRecyclerView.setAdapter(adapter);
        inviters = new ArrayList<>();
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the last row visible; with 10 items the
                // last visible index must be 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (!isLoading) {
                        page++;
                        isLoading = true;
                        loadDataIfVisible();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll, because onScrollStateChanged has no position of its
                // own to test.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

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

    public void showInviteFriend(InviteFriend inviteFriend) {
        this.inviteFriend = inviteFriend;
        // Page 1 is a fresh load, so earlier rows are dropped; later pages append to the
        // accumulated list, which is then handed to the adapter again.
        if (page == 1) {
            inviters.clear();
        }

        inviters.addAll(inviteFriend.getData().getInviters());
        adapter.setNewData(inviters);
        adapter.notifyDataSetChanged();
    }
}
