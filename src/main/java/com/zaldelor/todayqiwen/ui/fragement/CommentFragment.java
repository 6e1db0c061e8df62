/*
 * Lists the comments stored in the local LitePal database, newest first. It lets the user open the
 * related article or video, open the commenter's profile, or delete a comment. On each lazy load
 * it first cancels notifications counted in preferences from 4001, resets that counter and posts a
 * MessageEvent, then reloads the list. A delete removes the comment from the database and the
 * adapter together. Either path to an empty list installs an empty view with the no-comments hint.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.MessageEvent;
import com.zaldelor.todayqiwen.db.Comment;
import com.zaldelor.todayqiwen.ui.activity.PersonActivity;
import com.zaldelor.todayqiwen.ui.activity.ShipingActivity;
import com.zaldelor.todayqiwen.ui.activity.XinwenActivity;
import com.zaldelor.todayqiwen.ui.adapter.CommentAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * 评论
 */

public class CommentFragment extends BaseLazyFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @Bind(R.id.rcl_push)
    RecyclerView rclComment;
    private CommentAdapter adapter;
    private List<Comment> comments;
    private String TAG = "CommentFragment";

    public static CommentFragment newInstance() {
        CommentFragment fragment = new CommentFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment,
                container, false);
        ButterKnife.bind(this, view);
        // The adapter is set up right after binding, because it needs rclComment to be non-null.
        initLoadingDialog();
        return view;
    }

    /**
     * Creates the adapter over an empty list and attaches it with a vertical layout. Rows arrive
     * only when loadComments runs.
     */
    private void initLoadingDialog() {
        comments = new ArrayList<>();
        adapter = new CommentAdapter(R.layout.item_comment, comments);
        rclComment.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setOnItemChildClickListener(this);
        rclComment.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Also cancels any OkGo requests tagged with this fragment when the view goes away.
        OkGo.getInstance().cancelTag(this);
    }


    /**
     * Queries every Comment ordered by time descending and hands the result to the adapter. When
     * the query returns none, an empty view with the no-comments hint is set instead.
     */
    private void loadComments() {
        if (comments != null) {
            comments.clear();
        }
        comments = DataSupport.order("time desc").find(Comment.class);
        if (comments.size() > 0) {
            adapter.setNewData(comments);
        } else {
            //设置空布局
            View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_comment, (ViewGroup) rclComment.getParent(), false);
            TextView tvHint = (TextView) emptyView.findViewById(R.id.tv_hint);
            tvHint.setText(getString(R.string.no_comments));
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void loadData() {
        if (SpUtils.getInt("notificationid", 4001) != 4001) {
            NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            // Example: if the stored id is 4004, i runs from 4001 to 4003 and cancels
            // notifications 4002, 4003 and 4004. The id is then reset to 4001, and a MessageEvent
            // with code 30001 and "0" is posted.
            for (int i = 4001; i < SpUtils.getInt("notificationid", 4001); i++) {
                manager.cancel(i + 1);
                LogUtils.d("notificationid", i + "");
            }
            SpUtils.putInt("notificationid", 4001);
            EventBus.getDefault().post(new MessageEvent(30001, "0"));
        }
        loadComments();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Comment c = (Comment) this.adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_title:
                if (TextUtils.isEmpty(c.getPalyUrl()))
                    XinwenActivity.start(c.getNid(), getActivity());
                else ShipingActivity.start(c.getPalyUrl(), c.getNid(), getActivity());
                break;
            case R.id.iv_head:
                PersonActivity.start(getActivity(), c.getUid(), c.getUsername(), c.getImgHead());
                break;
            case R.id.tv_name:
                PersonActivity.start(getActivity(), c.getUid(), c.getUsername(), c.getImgHead());
                break;
            case R.id.iv_cover:
                if (TextUtils.isEmpty(c.getPalyUrl()))
                    XinwenActivity.start(c.getNid(), getActivity());
                else ShipingActivity.start(c.getPalyUrl(), c.getNid(), getActivity());
                break;
            case R.id.iv_delte:
                // Deletes the comment from the database by id before removing its row by position.
                // When the last row goes, the same empty view as in loadComments is installed.
                DataSupport.delete(Comment.class, this.adapter.getData().get(position).getId());
                this.adapter.remove(position);
                if (this.adapter.getData().size() == 0) {
                    //设置空布局
                    View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_comment, (ViewGroup) rclComment.getParent(), false);
                    TextView tvHint = (TextView) emptyView.findViewById(R.id.tv_hint);
                    tvHint.setText(getString(R.string.no_comments));
                    this.adapter.setEmptyView(emptyView);
                }
                break;
            default:
                break;
        }
    }


}
