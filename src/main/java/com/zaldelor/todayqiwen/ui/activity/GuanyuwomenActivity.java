/*
 * Shows an about page with a title, fixed contact texts and the current user id.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.AppConfig;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.LogUtils;

public class GuanyuwomenActivity extends BaseActivity {


	@BindView(R.id.tv_name)
	TextView tvName;

	@BindView(R.id.tv_dzhi)
	TextView tvDzhi;

	@BindView(R.id.tv_qq)
	TextView tvQq;

	@BindView(R.id.tv_id)
	TextView tvId;

	@BindView(R.id.tv_dianhua)
	TextView tvDianhua;




	private  String logTag="GuanyuwomenActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guanyu_women);

		// Must run before any setText call below, because the TextView fields stay null until
		// binding.
		ButterKnife.bind(GuanyuwomenActivity.this);
		setTitle("关于我们");
		setTitleSize(23);
		setLeftBack(0,false);

		tvDianhua.setText("0000—00000000");
		tvDzhi.setText("示例省 示例区 示例路1号");
		tvName.setText("示例企业");
		LogUtils.d(logTag,"AppConfig.userId="+ AppConfig.userId);

		// An AppConfig.userId of -1 shows a fixed label instead of a number. The "" + turns the
		// int into a String, because setText(int) would treat it as a resource id.
		if(AppConfig.userId!=-1)
			tvId.setText(""+AppConfig.userId);
		else tvId.setText("未登录");

		tvQq.setText("100000000");
	}



}
