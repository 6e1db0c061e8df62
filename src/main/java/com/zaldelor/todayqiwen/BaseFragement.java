package com.zaldelor.todayqiwen;

import android.support.v4.app.Fragment;

/**
 * 主页各栏目页面的基类
 */
public class BaseFragement extends Fragment {
}
