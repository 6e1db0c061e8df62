/*
 * Shows a paged, pull-to-refresh list of posts fetched by POST from the content list endpoint with
 * type 1, and handles taps on each row's avatar, name, share, comment, like and dislike controls.
 * onCreateView inflates and binds the layout, and onActivityCreated then builds the RecyclerView,
 * adapter and listeners, so initView needs rootView to be set first. loadData replaces or appends
 * rows in dataList, which the adapter shares. It also records in the one-element loadedFlags
 * whether the last page came back short, and the scroll listener reads that flag before asking for
 * the next page. isLoading keeps list requests from overlapping, and like and dislike replies
 * update the row at currentPosition.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.ui.base.BaseLazyFragment;
import com.zaldelor.todayqiwen.bean.JinghuaBean;
import com.zaldelor.todayqiwen.bean.ZancaiBean;
import com.zaldelor.todayqiwen.ui.activity.IntroActivity;
import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.ui.activity.PingJiaActivity;
import com.zaldelor.todayqiwen.ui.adapter.ContentAdapter;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.util.NetworkUtil;
import com.zaldelor.todayqiwen.util.ShareUtil;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("ValidFragment")
public  class DuanZiFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener , ContentAdapter.OnItemChildClickListener {
    @BindView(R.id.teizi_recyclerView)
    RecyclerView mteiziRecyclerView;
    @BindView(R.id.rl_tz)
    LinearLayout rlTz;
	private View rootView;
	private String text =null;
	private String logTag = "DuanZiFragment";
	private List<JinghuaBean.DataBean> dataList;
	private int page = 1;
	private ContentAdapter adapter;
	private LinearLayoutManager layoutManager;
	private int pageSize =10;
	/**
	 * Index of the last visible row, updated on every scroll and compared with the adapter's item
	 * count to detect the bottom of the list.
	 */
	private int lastVisiblePosition ;
	/**
	 * Shared with the adapter and empty until the first successful list reply, after which it
	 * holds exactly one flag: true when the last page returned fewer than pageSize rows.
	 */
	private List<Boolean> loadedFlags= new ArrayList<Boolean>();
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Set before each list request and cleared when a network reply or error arrives, so
	 * pull-to-refresh and scroll paging don't start a second request.
	 */
	private boolean isLoading =false;
	private int contentId;//内容id
	/**
	 * Row of the last like or dislike tap; the reply callbacks read this field rather than
	 * capturing the position.
	 */
	private int currentPosition;
	/**
	 * Because this is a field rather than per request, only the first cached list reply in this
	 * fragment's lifetime is shown; later cached replies are ignored.
	 */
	private boolean cacheLoaded = false;

	@Override
	public void onRefresh() {
		// Reset before the guard, so a pull during a running load only rewinds the counter, while
		// the pending reply still applies to its own pageIndex.
		page=1;
		if (!isLoading) {
			isLoading = true;
			loadData(page);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtils.debug(logTag, "DuanZiFragment+onActivityCreated");
		initView();
		// Only shows the spinner; the list reply or error hides it again.
		showRefreshing(true);
	}

	/**
	 * 初始化控件
	 */
	public  void initView() {
		// 第一步设置RecyclerView的布局方式
		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mteiziRecyclerView.setLayoutManager(layoutManager);
		// 第二步找到下拉刷新控件
		swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_ly);
		// 第三步设置刷新回调监听
		swipeRefreshLayout.setOnRefreshListener(this);
		// 第四步关闭条目变化时的动画
		SimpleItemAnimator defaultItemAnimator = (SimpleItemAnimator) mteiziRecyclerView.getItemAnimator();
		// With change animations off, notifyItemChanged after a vote redraws the row in place
		// without a cross-fade.
		defaultItemAnimator.setSupportsChangeAnimations(false);
		// 第五步设置下拉刷新进度条的颜色变化
		swipeRefreshLayout.setColorScheme(android.R.color.holo_red_dark, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// Pixel size of the gap added below each row.
		int space = getResources().getDimensionPixelSize(R.dimen.y17);
		// 第六步添加item之间的空隙
		mteiziRecyclerView.addItemDecoration(new SpaceItemDecoration(space));

		// 第七步设置滚动的监听
		mteiziRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {// 先判断是否滑到底部

				super.onScrollStateChanged(recyclerView, newState);
				// Bottom test: with 10 items and the last visible index at 9, 9 + 1 == 10 triggers
				// paging.
				if (newState == RecyclerView.SCROLL_STATE_IDLE
						&& lastVisiblePosition + 1 == adapter.getItemCount()) {

					if (!loadedFlags.get(0)) {// 还没有全部加载完
						if (!isLoading) {
							isLoading = true;
							// The page is advanced before the request, and loadData rolls it back
							// if that page fails.
							page++;
							loadData(page);
							adapter.notifyDataSetChanged();
						}

					} else {// 已经全部加载完
						ToastUtils.show(getActivity(), "已经全部加载完");
					}
					LogUtils.debug(logTag, "page=" + page);

				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				lastVisiblePosition = layoutManager.findLastVisibleItemPosition();// 获取当前可视化的最后一个条目

			}

		});

		// The same list objects are handed to the adapter, so loadData mutates them in place and
		// must never reassign them.
		dataList = new ArrayList<>();
		adapter = new ContentAdapter(dataList,loadedFlags,getActivity());
		adapter.setOnItemChildClickListener(this);
		mteiziRecyclerView.setAdapter(adapter);
	}

	@Override
	public void onItemChildClick(View view, int position) {

		switch (view.getId()) {
			case R.id.iv_head://头像
				if(NetworkUtil.isNetworkAvailable(getActivity())){
					// Tapping your own avatar shows a toast instead of opening the profile screen.
					if(dataList.get(position).getUser_id()!= AppConfig.userId){
						startActivity(new Intent(getActivity(), IntroActivity.class)
								.putExtra("userid", dataList.get(position).getUser_id()));
						MyApp.getInstance().finishActivities();
					}else{
						ToastUtils.show(getActivity(),"这是你本人哦");
					}
				}else {
					ToastUtils.show(getActivity(), "网络异常！");
				}
				break;
			case R.id.tv_name://昵称
				if(NetworkUtil.isNetworkAvailable(getActivity())){
					if(dataList.get(position).getUser_id()!= AppConfig.userId){
						startActivity(new Intent(getActivity(), IntroActivity.class)
								.putExtra("userid", dataList.get(position).getUser_id()));
						MyApp.getInstance().finishActivities();
					}else{
						ToastUtils.show(getActivity(),"这是你本人哦");
					}
				}else {
					ToastUtils.show(getActivity(), "网络异常！");
				}
				break;

			case R.id.rl_zf://转发
				// Shares the post's text and id.
				ShareUtil.share(getActivity(),dataList.get(position).getContent(), dataList.get(position).getId(),1 );
				break;
			case R.id.rl_pl://评论
			case R.id.tv_plneirong1://评论内容一
			case R.id.tv_plneirong2://评论内容二
				if(NetworkUtil.isNetworkAvailable(getActivity())){
					startActivity(new Intent(getActivity(), PingJiaActivity.class).putExtra("contentid", dataList.get(position).getId()));
				}else {
					ToastUtils.show(getActivity(), "网络异常！");
				}
				break;
			case R.id.tv_nrmiaoshu:  //内容点击进入评价列表
				if(NetworkUtil.isNetworkAvailable(getActivity())){
					startActivity(new Intent(getActivity(), PingJiaActivity.class).putExtra("contentid", dataList.get(position).getId()));
				}else{
					ToastUtils.show(getActivity(),"网络异常！");
				}
				break;
			case R.id.rl_dz://顶
				// Saved so the asynchronous vote reply knows which row to update.
				currentPosition = position;
				//如果用户没有选踩
				if(dataList.get(position).getIs_hate()==0){
					//如果用户没有选顶
					if(dataList.get(position).getIs_like()==0){
						// A vote is sent only when both is_hate and is_like are 0, so each post
						// accepts at most one vote from this screen.
						contentId = dataList.get(position).getId();
						likeContent(contentId);
					}

				}

				break;

			case R.id.rl_cai://踩
				currentPosition = position;
				//如果用户没有选顶
				if(dataList.get(position).getIs_like()==0){
					if(dataList.get(position).getIs_hate()==0){
						contentId = dataList.get(position).getId();
						stepOnContent(contentId);
					}

				}

				break;
			case R.id.tv_pinglunname1://第一条评论的用户名
				if(NetworkUtil.isNetworkAvailable(getActivity())){
					// The first comment's author is at index 0 of the row's comments and the
					// second at index 1.
					if(dataList.get(position).getComments().get(0).getUser_id()!= AppConfig.userId){
						startActivity(new Intent(getActivity(), IntroActivity.class)
								.putExtra("userid", dataList.get(position).getComments().get(0).getUser_id()));
					}else{
						ToastUtils.show(getActivity(),"这是你本人哦");
					}
				}else {
					ToastUtils.show(getActivity(), "网络异常！");
				}
				break;
			case R.id.tv_pinglunname2://第二条评论的用户名
				if(NetworkUtil.isNetworkAvailable(getActivity())){
					if(dataList.get(position).getComments().get(1).getUser_id()!= AppConfig.userId){
						startActivity(new Intent(getActivity(), IntroActivity.class)
								.putExtra("userid", dataList.get(position).getComments().get(1).getUser_id()));
					}else{
						ToastUtils.show(getActivity(),"这是你本人哦");
					}
				}else {
					ToastUtils.show(getActivity(), "网络异常！");
				}
				break;

		}

	}
	/**
	 * 踩内容
	 */
	public void stepOnContent( int contentId) {
		// Posts content_id; on status 1 the row is marked disliked and takes the server's step-on
		// count, and any other status shows the server's msg.
		PostRequest request = OkGo.post(AppConfig.BASE_URL+"content/content_step_on").params("content_id", contentId);
		// This request is also cached, but a cached reply goes to onCacheSuccess, which is not
		// overridden, so only the network reply updates the row.
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new StringCallback() {

			// Parses the reply as ZancaiBean; a null body is ignored.
			public void handleResult(String s, Call call, Response response) {
				String msg;
				if (s != null) {
					Gson gson = new Gson();
					ZancaiBean zancaiBean = gson.fromJson(s,ZancaiBean.class);
					int status = zancaiBean.getStatus();
					msg= zancaiBean.getMsg();
					if(status==1){
						String dataCount = zancaiBean.getData().getStep_on_count();
						dataList.get(currentPosition).setIs_hate(1);
						dataList.get(currentPosition).setStep_on_count(dataCount);
						adapter.notifyItemChanged(currentPosition);
					}else {
						ToastUtils.show(getActivity(), msg);
					}

				}
			}

			@Override
			public void onSuccess(String s, Call call, Response response) {
				handleResult(s, call, response);
			}

		});

	}

	/**
	 * 顶内容
	 */
	public void likeContent( int contentId) {
		// Posts content_id; on status 1 the row is marked liked and stores the returned top count,
		// and any other status shows the server's msg.
		PostRequest request = OkGo.post(AppConfig.BASE_URL+"content/content_like").params("content_id", contentId);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new StringCallback() {

			public void handleResult(String s, Call call, Response response) {
				String msg;
				if (s != null) {
					Gson gson = new Gson();
					ZancaiBean zancaiBean = gson.fromJson(s,ZancaiBean.class);
					int status = zancaiBean.getStatus();
					msg= zancaiBean.getMsg();
					if(status==1){
						String dataCount = zancaiBean.getData().getTop_count();
						dataList.get(currentPosition).setIs_like(1);
						dataList.get(currentPosition).setTop_count(dataCount);
						adapter.notifyItemChanged(currentPosition);
					}else {
						ToastUtils.show(getActivity(), msg);
					}

				}
			}

			@Override
			public void onSuccess(String s, Call call, Response response) {
				handleResult(s, call, response);
			}

		});

	}

	/**
	 * @param is
	 *            true 就去刷新，否则不去刷新
	 */
	public void showRefreshing(final boolean is) {
		// Posted to the view's queue rather than called directly, so the change runs on the UI
		// thread after the current message.
		swipeRefreshLayout.post(new Runnable() {

			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(is);
			}
		});
	}

	@Override
	public  View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_teizi, container,
				false);
		ButterKnife.bind(this, rootView);

		LogUtils.debug(logTag, "DuanZiFragment+onCreateView");
		return rootView;
	}

	/**
	 * 加载当前页
	 */
	@Override
	public void loadData() {
		loadData(page);
	}

	/**
	 * 按页加载列表数据，先读缓存再请求网络
	 */
	public void loadData(final int pageIndex) {
		// Asks for pageSize rows of page pageIndex; a cached reply may arrive first, followed by
		// the network reply.
		PostRequest request = OkGo.post(AppConfig.BASE_URL + "content/get_content_list")
				.params("type", 1)
				.params("page", pageIndex)
				.params("page_size", pageSize);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new StringCallback() {
			// Overload for cached replies, which have no Response; it forwards only the first one.
			public void handleResult(String s, Call call) {
				if(!cacheLoaded){
					handleResult(s, call, null);
					cacheLoaded = true;
				}
			}
			public void handleResult(String s, Call call, Response response) {

				// isLoading and the spinner are cleared first, so even a null body or a failing
				// status unlocks the next request.
				isLoading = false;
				swipeRefreshLayout.setRefreshing(false);
				if (s != null) {
					Gson gson = new Gson();
					JinghuaBean duanziBean = new JinghuaBean();
					duanziBean = gson.fromJson(s,JinghuaBean.class);
					int status = duanziBean.getStatus();
					if(status==1){
						// A short page means nothing is left: with pageSize 10, 7 rows sets true,
						// while exactly 10 sets false, and one more request returning 0 rows then
						// sets true.
						if(duanziBean.getData().size()<pageSize){
							loadedFlags.clear();
							loadedFlags.add(true);
							LogUtils.debug(logTag, "loaded=" + loadedFlags);
						}else {
							loadedFlags.clear();
							loadedFlags.add(false);
						}
						LogUtils.debug(logTag, "s=" + s);
						LogUtils.debug(logTag, " duanziBean.getData()="+duanziBean.getData().size());
						// Page 1 replaces the list, whether it comes from a refresh or the first
						// load; later pages append.
						if(pageIndex==1)
							dataList.clear();
						for (JinghuaBean.DataBean bean : duanziBean.getData()) {
							dataList.add(bean);
						}

						showRefreshing(false);
						if (pageIndex == 1) {
							adapter.notifyDataSetChanged();
						} else {
							// Insert range starts at the old size: 20 rows plus 10 new gives an
							// insert at 20 with count 10. It then also refreshes position
							// dataList.size(), one past the last data row.
							adapter.notifyItemRangeInserted(dataList.size() - duanziBean.getData().size(), duanziBean.getData().size());
							adapter.notifyItemChanged(dataList.size());
						}
					}else {
						// Rolls back only if page still equals this request's index: a failed page
						// 3 sets page to 2, so the next scroll retries 3, while a refresh that
						// reset page to 1 is left alone.
						if (pageIndex > 1 && page == pageIndex)
							page = pageIndex - 1;
						// Only status -1 shows a toast; other failing statuses are silent.
						if(status==-1)
							ToastUtils.show(getActivity(),"获取数据失败，请重试！");
					}

				}
			}
			@Override
			public void onCacheSuccess(String s, Call call) {
				// Cached bodies go through the once-only overload.
				handleResult(s, call);
			}
			@Override
			public void onError(Call call, Response response,
								Exception e) {
				// Network failures release the lock, undo the page advance and hide the spinner,
				// just as a failing status does.
				super.onError(call, response, e);
				LogUtils.debug(logTag, "onError=" + e);
				isLoading = false;
				if (pageIndex > 1 && page == pageIndex)
					page = pageIndex - 1;
				showRefreshing(false);
				swipeRefreshLayout.setRefreshing(false);
				ToastUtils.show(getActivity(), "网络异常，请稍后重试！");
			}

			@Override
			public void onSuccess(String s, Call call, Response response) {

				handleResult(s, call, response);
			}

		});

	}


	/**
	 * 列表条目底部的间距
	 */
	public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
		/**
		 * Gap in pixels applied below every row.
		 */
		private int space;

		public SpaceItemDecoration(int space) {
			this.space = space;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
				RecyclerView.State state) {
			// Only the bottom offset is set, so the last row also gets the gap.
			outRect.bottom = space;

		}
	}

}
