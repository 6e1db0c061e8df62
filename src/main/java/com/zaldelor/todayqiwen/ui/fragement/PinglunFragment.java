/*
 * Shows one user's comments as a paged list with pull-to-refresh and load-at-end scrolling, and
 * lets the viewer like a comment, open an author or post, and, on their own profile, delete a
 * comment by long press. The user id comes from the fragment arguments; loadData() fetches the
 * current page, refresh fetches page 1, and an idle scroll at the last row fetches the next page.
 * Each reply is parsed with Gson into PinglunMeBean; a page-1 reply clears dataList and inserts an
 * empty placeholder at index 0, so real comments start at index 1. dataList, endReachedFlags and
 * responseList are handed to PinglunAdapter by reference and changed in place, never replaced, so
 * the adapter sees their current contents. The loading flag keeps scroll and refresh from starting
 * a list request while one they started is still running.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.util.LongPressListener;
import com.zaldelor.todayqiwen.util.NetworkUtil;
import com.zaldelor.todayqiwen.utils.ToastUtils;
import com.zaldelor.todayqiwen.bean.BaseBean;
import com.zaldelor.todayqiwen.bean.PinglunMeBean;
import com.zaldelor.todayqiwen.ui.activity.IntroActivity;
import com.zaldelor.todayqiwen.ui.activity.PingJiaActivity;
import com.zaldelor.todayqiwen.ui.activity.ShowImageActivity;
import com.lzy.widget.HeaderScrollHelper;
import com.zaldelor.todayqiwen.ui.adapter.PinglunAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.ui.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("ValidFragment")

public class PinglunFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, HeaderScrollHelper.ScrollableContainer, PinglunAdapter.OnItemChildClickListener{

    /**
     * Tag passed to LogUtils for this fragment's log lines.
     */
    private String tag = "PinglunFragment";
    @BindView(R.id.teizi_recyclerView)
    RecyclerView mrecyclerView;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Rows shown by the adapter; after a page-1 load index 0 is an empty DataBean placeholder, so
     * comment rows start at 1.
     */
    private List<PinglunMeBean.DataBean> dataList;
    private PinglunAdapter adapter;
    private View rootView;
    /**
     * Adapter position of the last long-pressed row; deleteComment removes this index when the
     * server confirms.
     */
    private int clickedPosition;
    private LinearLayoutManager layoutManager;
    /**
     * One parsed reply per loaded page, appended in load order and cleared by a page-1 load.
     */
    private List<PinglunMeBean> responseList;

    private String keyword = null;

    //网络请求数据时，相应的参数
    private int userId;
    /**
     * Page number used by the next request, starting at 1; raised by the scroll listener and reset
     * by refresh.
     */
    private int page = 1;
    private int pageSize=10;
    /**
     * Holds a single element once the first page has loaded, cleared and re-added on each reply so
     * the list object shared with the adapter stays the same.
     */
    private List<Boolean> endReachedFlags = new ArrayList<>();//控制上拉加载时是否还有数据可请求
    /**
     * Updated on every scroll event so the idle-state check can tell whether the last row is on
     * screen.
     */
    private int lastVisiblePosition;
    /**
     * Set by scroll and refresh before they request, and cleared by both callbacks of
     * loadUserComments.
     */
    private boolean loading = false;
    /**
     * Comment id of the long-pressed row, read by the dialog's confirm button when it is tapped.
     */
    private int commentId;

    private ConfirmDialog deleteDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills mrecyclerView and mSwipeLayout from this layout, so both are
        // usable from here on.
        rootView = inflater.inflate(R.layout.fragment_teizi, container, false);
        ButterKnife.bind(this, rootView);

        Bundle args = getArguments();
        if (args != null){
            // Defaults to 0 when the "userid" key is missing; with no arguments at all the field
            // also stays 0.
            userId = args.getInt("userid",0);
        }
        LogUtils.log(tag,"userid="+userId);

        return rootView;
    }

    @Override
    public View getScrollableView() {
        return mrecyclerView;
    }

    /**
     * Requests whatever page the field holds, which is 1 until a scroll raises it; unlike scroll
     * and refresh it does not set loading.
     */
    @Override
    public void loadData() {
        loadUserComments(userId,page);
    }

    public void showRefreshing( final boolean refreshing){
        // Posted to the layout's message queue instead of set directly, so the change runs after
        // messages already queued for the view.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list, its listeners and the adapter are set up first; the spinner then stays on
        // until a load callback hides it.
        initRecyclerView();
        showRefreshing(true);

    }

    /**
     * 初始化RecyclerView与adapter
     */
    public void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mrecyclerView.setLayoutManager(layoutManager);
        // The y17 dimension, in pixels, becomes the gap under every row through
        // SpaceItemDecoration.
        int height = getResources().getDimensionPixelSize(R.dimen.y17);
        mrecyclerView.addItemDecoration(new SpaceItemDecoration(height));

        mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_ly);
        mSwipeLayout.setOnRefreshListener(this);

        mSwipeLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        //长按删除当前评论
        mrecyclerView.addOnItemTouchListener(new LongPressListener(mrecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Deletion is offered only when the profile being viewed belongs to the logged-in
                // user.
                if (userId == AppConfig.userId){
                    // showDeleteDialog builds a fresh dialog, and commentId is stored after
                    // building but before show(), so the confirm handler reads the id of this row
                    // when tapped.
                    clickedPosition = vh.getAdapterPosition();
                    showDeleteDialog();
                    commentId = dataList.get(clickedPosition).getComment_id();
                    deleteDialog.create().show();
                }
            }
        });
        //监听RecyclerView上拉加载
        mrecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Loads more only when scrolling stops with the last adapter item visible. Example:
            // after page 1 returns 10 comments, dataList holds 11 rows; if the adapter reports 11
            // items and row 10 is the last visible one when scrolling settles, 10 + 1 == 11 and
            // page 2 is requested.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 判断当前RecyclerView的状态是否为空闲状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // Element 0 becomes true once a page comes back shorter than pageSize, and
                    // from then on no further pages are requested.
                    if (!endReachedFlags.get(0)) {
                        if (!loading) {
                            loading = true;
                            // page goes up before the request starts; a failed request steps it
                            // back.
                            page += 1;
                            loadUserComments(userId,page);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept in a field because onScrollStateChanged receives no position of its own.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();


            }

        });

        //每页适配数据的bean类
        dataList = new ArrayList<>();
        responseList = new ArrayList<>();
        //创建适配器

        adapter = new PinglunAdapter(dataList,endReachedFlags,responseList,getActivity());
        adapter.setOnItemChildClickListener(this);
        mrecyclerView.setAdapter(adapter);

    }

    /**
     * Adds the same bottom gap below every row, the last one included; the other sides stay 0.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spaceHeight;

        public SpaceItemDecoration(int spaceHeight) {
            this.spaceHeight = spaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = spaceHeight;
        }
    }


    @Override
    public void onRefresh() {
        // While a load is running the refresh is dropped and page is left as it is.
        if (!loading) {
            // Refresh always restarts from page 1, and the page-1 branch of onSuccess then
            // replaces the list instead of appending to it.
            page = 1;
            loading = true;//加锁，等该页数据加载完毕之后再允许加载下一页数据
            loadUserComments(userId,page);

        }
        // Hides the pull spinner at once instead of waiting for the reply.
        mSwipeLayout.setRefreshing(false);//结束刷新
    }

    //网络请求用户评论数据，page代表请求第几页
    public void loadUserComments(int userid,int page){
        // Posts user_id, page and page_size; the page parameter shadows the field, so both
        // callbacks see the page this request asked for, not the field's current value.
        OkGo.post(AppConfig.BASE_URL + "user/get_content_join_list_by_user")
                .params("user_id",userid)
                .params("page", page)
                .params("page_size",pageSize)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Unlocked before parsing, so a later scroll or refresh can start a new
                        // request even if handling this reply fails.
                        loading = false;
                        mSwipeLayout.setRefreshing(false);//结束刷新
                        Gson gson = new Gson();
                        PinglunMeBean bean = gson.fromJson(s, PinglunMeBean.class);
                        int status = bean.getStatus();
                        LogUtils.log(tag,"s="+s);
                        if (status == 1) {//成功获取到数据

                            // A short page marks the end. Example with pageSize 10: a reply of 7
                            // items sets the flag true and stops scroll loading; exactly 10 sets
                            // it false, so one more request is made, and if that returns 0 items
                            // the flag turns true then.
                            if (bean.getData().size() < pageSize){
                                endReachedFlags.clear();
                                endReachedFlags.add(true);
                                LogUtils.log(tag,"loaded=" + String.valueOf(endReachedFlags));
                            }
                            else {
                                endReachedFlags.clear();
                                endReachedFlags.add(false);
                            }
                            LogUtils.log(tag," duanziBean.getData()="+bean.getData().size());
                            // Tests the page of this request, not the field; a page-1 reply wipes
                            // both lists before its rows are added.
                            if (page == 1){
                                dataList.clear();
                                responseList.clear();
                                //列表首项为空数据
                                dataList.add(new PinglunMeBean.DataBean());
                            }
                            for (PinglunMeBean.DataBean entity : bean.getData()){
                                dataList.add(entity);
                            }
                            // One bean per reply is appended, so responseList grows in step with
                            // the pages loaded since the last page-1 reply.
                            responseList.add(bean);
                            showRefreshing(false);

                            adapter.notifyDataSetChanged();

                        }else if (status == -1) {
                            // Status -1 only shows a toast; any other status besides 1 leaves the
                            // lists as they were, with loading already cleared.
                            ToastUtils.show(getActivity(),"获取数据失败，稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.log(tag,"onError="+e);
                        // Undoes the scroll listener's page increment so the same page is asked
                        // for again. Example: a failed request for page 3 sets the field back to
                        // 2, and the next end-of-list scroll raises it to 3 and retries; a failed
                        // page 1 leaves the field at 1.
                        if (page > 1) {
                            PinglunFragment.this.page = page - 1;
                        }
                        loading = false;
                        showRefreshing(false);
                        mSwipeLayout.setRefreshing(false);//结束刷新
                        ToastUtils.show(getActivity(),"网络异常，请稍后重试！");
                    }
                });
    }

    @Override
    public void onItemChildClick(View view, int position) {
        // Dispatches by the id of the tapped child view; position is used as the row's index in
        // dataList.
        switch (view.getId()) {
            case R.id.tv_name:
            case R.id.iv_head:
                if (NetworkUtil.isConnected(getActivity())){
                    // Tapping a row's author opens their profile picture when the author is the
                    // logged-in user or the owner of this profile, and that user's IntroActivity
                    // otherwise; both need a network connection first.
                    if (dataList.get(position).getUser_id() == AppConfig.userId || dataList.get(position).getUser_id() ==userId){
                        Intent i = new Intent(getActivity(), ShowImageActivity.class);
                        i.putExtra("URL",dataList.get(position).getProfile_pic_path());
                        startActivity(i);
                    }
                    else {
                        Intent i = new Intent(getActivity(), IntroActivity.class);
                        i.putExtra("userid",dataList.get(position).getUser_id());
                        startActivity(i);
                    }

                } else {
                    ToastUtils.show(getActivity(),"网络异常！");
                }

                break;
            case R.id.rl_dianzan:
                // Sends a like only when the row is not already liked, so tapping a liked row's
                // button does nothing.
                if (dataList.get(position).getIs_like()== 0){
                    likeComment(dataList.get(position).getId(),dataList.get(position).getComment_id());
                }
                break;
            // Opens PingJiaActivity with this row's content id, again only when the network is
            // connected.
            case R.id.tv_biaoti:
                if (NetworkUtil.isConnected(getActivity())){
                    Intent i = new Intent(getActivity(), PingJiaActivity.class);
                    i.putExtra("contentid",dataList.get(position).getId());
                    startActivity(i);
                } else {
                    ToastUtils.show(getActivity(),"网络异常！");
                }
                break;
        }
    }
    //点赞
    public void likeComment(int contentid,final int commentid){
        // Posts the content and comment ids; status 1 marks the matching row as liked, and -1
        // shows the server's message.
        OkGo.post(AppConfig.BASE_URL+"content/content_comment_like")
                .params("content_id",contentid)
                .params("comment_id",commentid)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(s,BaseBean.class);
                        int status = bean.getStatus();
                        String msg = bean.getMsg();
                        if (status == 1){
                            // The row is found by comment id when the reply comes, so a later tap
                            // or a reload before the reply does not change which row is marked.
                            for (int i = 1; i < dataList.size(); i++) {
                                // The search starts at 1 to skip the empty placeholder row, stops
                                // at the first match, and changes nothing when the comment is no
                                // longer listed.
                                if (dataList.get(i).getComment_id() == commentid) {
                                    dataList.get(i).setIs_like(1);
                                    adapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }
                        else if (status == -1){
                            ToastUtils.show(getActivity(),msg);
                        }
                    }
                });
    }
    //删除评论
    public void deleteComment(int comment_id){
        // Posts the comment id; status 1 removes a row, -1 and -2 show toasts, and any other
        // status does nothing.
        OkGo.post(AppConfig.BASE_URL + "content/content_comment_delete")
                .params("comment_id",comment_id)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(s,BaseBean.class);
                        String msg = bean.getMsg();
                        int status = bean.getStatus();
                        if (status == 1){
                            ToastUtils.show(getActivity(),msg);
                            // Removes the row at the position saved by the last long press, not a
                            // row looked up by comment id.
                            dataList.remove(clickedPosition);
                            adapter.notifyItemRemoved(clickedPosition);
                        }
                        else if (status == -1){
                            ToastUtils.show(getActivity(),"未登录");
                        }
                        else if (status == -2){
                            ToastUtils.show(getActivity(),"删除失败!");
                        }
                    }
                });
    }

    public void showDeleteDialog(){
        // A new dialog is built on each long press; the confirm button dismisses it and deletes
        // the id held in commentId at the moment it is tapped.
        deleteDialog = new ConfirmDialog(getActivity());
        deleteDialog.setMessage("是否删除评论!");
        deleteDialog.setTitle("提示");
        deleteDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteComment(commentId);
            }
        });
        deleteDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
