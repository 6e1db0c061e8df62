/*
 * Lets the user move news channels between a selected grid and an unselected grid, and saves the
 * result. On creation, stored titles are split by their isSelet flag into selectedTitles and
 * otherTitles, and each list backs one adapter. The server list is then fetched, and any extra
 * channels are appended to the unselected side. In edit mode a tap adds a hidden copy to the other
 * adapter, moves a snapshot across the window, and when the animation ends reveals the copy and
 * drops the marked original. Leaving through back or the done button rewrites the whole table, and
 * returns resultCode when the selected adapter reports a change.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zaldelor.todayqiwen.MainActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.TitlebqBean;
import com.zaldelor.todayqiwen.db.DinzhiTitle;
import com.zaldelor.todayqiwen.ui.adapter.OtherTitleAdapter;
import com.zaldelor.todayqiwen.ui.adapter.SelectedTitleAdapter;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.ui.widget.DragGrid;
import com.zaldelor.todayqiwen.ui.widget.OtherGridView;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

public class ChannelActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static String logTag = ChannelActivity.class.getSimpleName();
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_done)
    ImageView tvDone;
    SelectedTitleAdapter selectedAdapter;
    private DragGrid userGrid;
    private OtherGridView otherGrid;
    /**
     * Passed to setResult when selectedAdapter reports that its list changed.
     */
    private int resultCode=1000;
    /**
     * Last channel list parsed from the server; only entries past the locally known count become
     * new titles.
     */
    private List<TitlebqBean.DataBean> remoteTitles= new ArrayList<>();
    OtherTitleAdapter otherAdapter;
     ArrayList<DinzhiTitle>otherTitles =new ArrayList<>();
     List<DinzhiTitle> selectedTitles = new ArrayList<>();
    /**
     * Set when the move animation starts and cleared when it ends; while it is true, onItemClick
     * ignores taps.
     */
    boolean animating = false; // 判断动画是否执行完毕
    private String tag=ChannelActivity.class.getSimpleName();
    /**
     * Starts false, so taps on either grid do nothing until the done button turns it on.
     */
    private boolean editMode=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel);
        // Binding must come before bindViews, which uses tvDone, and bindViews must come before
        // loadTitles, which sets the adapters on both grids.
        ButterKnife.bind(this);
        bindViews();
        loadTitles();
        // Runs after loadTitles because its append loop starts at the combined size of the two
        // local lists and then notifies otherAdapter.
        fetchChannels();
    }

    /**
     * 从数据库读取频道，分为已选和未选两组
     */
    private void loadTitles(){
        // Each stored row goes to exactly one list by its isSelet flag, and database order is kept
        // within each list.
        List<DinzhiTitle> titles = DataSupport.findAll(DinzhiTitle.class);
        for (int i = 0; i <titles.size();i++){
            if (titles.get(i).isSelet()){
                DinzhiTitle title =titles.get(i);
                // Selected titles start with show off; the done button turns it on for all of them
                // when edit mode begins.
                title.setShow(false);
                selectedTitles.add(title);
            }else {
                otherTitles.add(titles.get(i));
            }
        }

        selectedAdapter = new SelectedTitleAdapter(this,selectedTitles);
        userGrid.setAdapter(selectedAdapter);

        otherAdapter = new OtherTitleAdapter(this, otherTitles);
        otherGrid.setAdapter(otherAdapter);

        //设置OtherGridView的点击事件
        otherGrid.setOnItemClickListener(this);
        // Both grids share this listener; onItemClick tells them apart by the parent view id.
        userGrid.setOnItemClickListener(this);

    }
    private void bindViews() {
        userGrid = (DragGrid) findViewById(R.id.userGridView);
        otherGrid = (OtherGridView) findViewById(R.id.otherGridView);
        tvDone.setImageResource(R.drawable.bianji);
    }

    /**
     * GridView的onItemClick事件
     * @param view
     *            被点击的控件，通过view可以获得当前点击控件的位置等属性
     * @param position
     *            位置
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // 动画还没结束或不在编辑模式时，点击事件无效
        if (animating || !editMode) {
            return;
        }
        // Receives the window position of the tapped item's text, which becomes the start point of
        // the move.
        final int[] windowLocation = new int[2];
        switch (parent.getId()) {
            case R.id.userGridView:
                // position为 0，1 的不可以进行任何操作
                if (position != 0 && position != 1) {
                    final ImageView moveImageView = createSnapshot(view);
                    if (moveImageView != null) {
                        TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                        newTextView.getLocationInWindow(windowLocation);
                        // otherAdapter goes into its setVisible(false) state before the copy is
                        // added. It is only set back to true when the animation ends or the move
                        // is rolled back.
                        final DinzhiTitle title = ((SelectedTitleAdapter) parent.getAdapter()).getTitle(position);
                        otherAdapter.setVisible(false);
                        otherAdapter.addItem(title);
                        // The 50 ms delay lets the other grid lay out the added item, so its last
                        // visible child can give the end point of the move.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    int[] endLocation = new int[2];
                                    otherGrid.getChildAt(otherGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                    animateMove(moveImageView, windowLocation, endLocation, title, userGrid);
                                    selectedAdapter.markRemoved(position);
                                } catch (Exception localException) {
                                    // If finding the end point or starting the move throws, the
                                    // copy is taken off the end of otherTitles, the list
                                    // otherAdapter was built on, and the grid is shown again.
                                    // markRemoved only runs after the move has started.
                                    otherTitles.remove(otherTitles.size() - 1);
                                    otherAdapter.setVisible(true);
                                    otherAdapter.notifyDataSetChanged();
                                }
                            }
                        }, 50L);
                    }
                }
                break;
            case R.id.otherGridView:
                // The same steps in the other direction; unlike the selected grid, every position
                // here can be moved.
                final ImageView moveImageView = createSnapshot(view);
                if (moveImageView != null) {
                    TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                    newTextView.getLocationInWindow(windowLocation);
                    final DinzhiTitle title = ((OtherTitleAdapter) parent.getAdapter()).getTitle(position);
                    selectedAdapter.setVisible(false);
                    selectedAdapter.addItem(title);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                userGrid.getChildAt(userGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                animateMove(moveImageView, windowLocation, endLocation, title, otherGrid);
                                otherAdapter.markRemoved(position);
                            } catch (Exception localException) {
                                // Rolls back the copy appended to selectedTitles, the list
                                // selectedAdapter was built on.
                                selectedTitles.remove(selectedTitles.size() - 1);
                                selectedAdapter.setVisible(true);
                                selectedAdapter.notifyDataSetChanged();
                            }
                        }
                    }, 50L);
                }
                break;
            default:
                break;
        }
    }
    /**
     * 点击ItemTextView后的移动效果
     */
    private void animateMove(View moveView, int[] startLocation, int[] endLocation, final DinzhiTitle mChannelItem,
                           final GridView clickGridView) {
        // The start and end points are the window coordinates of the tapped text and of the
        // destination grid's last visible child.
        int[] initLocation = new int[2];
        moveView.getLocationInWindow(initLocation);
        // The snapshot is drawn in a full-window layer added to the decor view, so it can travel
        // across both grids.
        final ViewGroup moveViewGroup = addOverlayLayout();
        final View mMoveView = placeView(moveViewGroup, moveView, initLocation);
        // The arguments are fromX, toX, fromY, toY. With start (40, 300) and end (200, 900), the
        // snapshot slides from offset 40,300 to offset 200,900 over 300 ms.
        TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1],
                endLocation[1]);
        moveAnimation.setDuration(300L);
        AnimationSet moveAnimationSet = new AnimationSet(true);
        // The snapshot is not held at its end point; it is removed in onAnimationEnd anyway.
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                moveViewGroup.removeView(mMoveView );

                // A DragGrid source means the item left the selected grid: the unselected grid's
                // hidden copy is revealed and the marked original is dropped from the selected
                // list. Otherwise the two adapters swap roles.
                if (clickGridView instanceof DragGrid) {
                    otherAdapter.setVisible(true);
                    otherAdapter.notifyDataSetChanged();
                    selectedAdapter.removeMarked();
                } else {
                    selectedAdapter.setVisible(true);
                    selectedAdapter.notifyDataSetChanged();
                    otherAdapter.removeMarked();
                }
                animating = false;
            }
        });
    }

    /**
     * 把view添加到布局中的指定位置，用于显示点击的效果
     * @param location
     *            位置
     * @return 添加后的视图
     */
    private View placeView(ViewGroup viewGroup, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        viewGroup.addView(view);
        // -2 is WRAP_CONTENT; the margins put the view's top-left corner at the given point inside
        // the overlay layer.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * 在DecorView上添加一个全屏的LinearLayout，用于承载移动的View
     */
    private ViewGroup addOverlayLayout() {
        ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(this);
        // -1 is MATCH_PARENT, so the layer fills the whole decor view; every call adds a new
        // layer.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(-1, -1);
        moveLinearLayout.setLayoutParams(mLayoutParams);
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * 生成点击的Item的截图
     */
    private ImageView createSnapshot(View view) {
        // 将屏幕的bitmap缓存，并将bitmap设为非空，用于截图
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        // The bitmap is copied before the cache is disabled, because disabling the drawing cache
        // also destroys the cached bitmap.
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }
    private void saveTitles(){
        // Builds fresh rows rather than saving the loaded objects again. Selected titles go first,
        // then unselected ones, and isSelet records which grid each came from; the show flag is
        // not copied.
        List<DinzhiTitle>titles =new ArrayList<>();
        for (int i = 0; i < selectedTitles.size();i++){
            DinzhiTitle title = new DinzhiTitle();
            title.setName(selectedTitles.get(i).getName());
            title.setType(selectedTitles.get(i).getType());
            title.setSelet(true);
            titles.add(title);
        }
        for (int i = 0;i<otherTitles.size();i++){
            DinzhiTitle title = new DinzhiTitle();
            title.setName(otherTitles.get(i).getName());
            title.setType(otherTitles.get(i).getType());
            title.setSelet(false);

            titles.add(title);
        }
        // Delete then save replaces the table as a whole, so a channel that is in neither list is
        // gone from the database.
        DataSupport.deleteAll(DinzhiTitle.class);
        DataSupport.saveAll(titles);
    }
    /**
     * 退出时候保存选择后数据库的设置
     */
    @Override
    public void onBackPressed() {
        // Saves on every back press, whether or not anything changed.
        saveTitles();
        // A change ends the activity with resultCode and an intent naming MainActivity; otherwise
        // the default back handling runs. The slide transition applies in both cases.
        if (selectedAdapter.isListChanged()) {
            Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
            setResult(resultCode, intent);
            this.finish();
            Log.d(logTag, "数据发生改变");
        }else {
            super.onBackPressed();
        }
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @OnClick({R.id.tv_done, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_done:
                // Second press of the button: save and leave the same way onBackPressed does, then
                // restore the first icon and turn edit mode off.
                if (editMode) {
                    saveTitles();
                    if (selectedAdapter.isListChanged()) {
                        setResult(resultCode);
                        this.finish();
                        Log.d(logTag, "数据发生改变");
                    }else {
                        super.onBackPressed();
                    }
                    this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    tvDone.setImageResource(R.drawable.bianji);
                    editMode=false;
                }else {
                    // First press: every selected title gets show on, the grid redraws, the icon
                    // changes and taps on the grids start to work.
                    for (int i = 0;i<selectedTitles.size();i++) {
                        selectedTitles.get(i).setShow(true);
                    }
                    selectedAdapter.notifyDataSetChanged();
                    tvDone.setImageResource(R.drawable.wancheng);
                    editMode=true;
                }
                break;
            case R.id.iv_left:

                // Leaves without saveTitles or setResult, so moves made on this screen are not
                // written to the database.
                this.finish();
                this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }

    private void fetchChannels(){
        LogUtils.log(tag,"1");
        // On a failed request, a cached response goes to onCacheSuccess, which is not overridden.
        OkGo.get("http://channels.example/api/cn/loadClassifies")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.log(tag,"s="+s);
                        // Any failure while parsing or applying the response is caught and only
                        // reported with a toast.
                        try{
                            Gson gson = new Gson();
                            TitlebqBean titlebqBean =gson.fromJson(s,TitlebqBean.class);

                            // Only status 1 is treated as a valid list; any other status leaves
                            // both lists untouched.
                            if (titlebqBean.getStatus()==1){
                                remoteTitles.clear();
                                remoteTitles.addAll(titlebqBean.getData());
                                // Only server entries past the number of local titles are added,
                                // as unselected, matched by position rather than by name. With 8
                                // local titles and 10 from the server, entries 8 and 9 are added;
                                // 10 local titles or more add nothing.
                                for(int j=selectedTitles.size()+otherTitles.size(); j<remoteTitles.size(); j++) {
                                    DinzhiTitle title =new DinzhiTitle();
                                    title.setName(remoteTitles.get(j).getName());
                                    // The server's ncid becomes the title's type.
                                    title.setType(remoteTitles.get(j).getNcid());
                                    title.setSelet(false);
                                    otherTitles.add(title);
                                }
                                otherAdapter.notifyDataSetChanged();

                            }
                        }catch (Exception e){
                            ToastUtils.show(ChannelActivity.this,getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures are only logged; the grids keep what was loaded from the
                        // database.
                        super.onError(call, response, e);
                        LogUtils.log(tag,"onError="+e);
                    }
                });
    }
}
