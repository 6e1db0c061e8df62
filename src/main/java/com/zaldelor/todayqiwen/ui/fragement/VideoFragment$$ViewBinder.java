/*
 * Copies the fragment's two view references out of an inflated layout on bind and sets them back
 * to null on unbind, so the fragment keeps no views once its view is destroyed.
 */
package com.zaldelor.todayqiwen.ui.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.rclVideo = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcl_video, "field 'rclVideo'"), R.id.rcl_video, "field 'rclVideo'"));
    target.swp = ((SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swp, "field 'swp'"), R.id.swp, "field 'swp'"));
  }

  @Override
  public void unbind(T target)
  {
    // After this, code in the fragment that runs late must null-check these fields, as the refresh
    // callback does with swp.
    target.rclVideo = null;
    target.swp = null;
  }
}
