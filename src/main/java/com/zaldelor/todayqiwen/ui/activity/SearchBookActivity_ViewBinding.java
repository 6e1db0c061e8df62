/*
 * Binds the search field and result list into a SearchBookActivity and sends debounced clicks on
 * the search text view to the activity's no-argument onClick. The search view is not stored on the
 * activity and is kept here only so that unbind can remove its listener. unbind clears the fields
 * and the target, and throws on a second call.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.todayqiwen.R;

public class SearchBookActivity_ViewBinding<T extends SearchBookActivity> implements Unbinder {
  protected T target;

  private View searchButtonView;

  public SearchBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rclSearch = Utils.findRequiredViewAsType(source, R.id.rcl_search, "field 'rclSearch'", RecyclerView.class);
    // tv_search_right is bound for its click handler only, so it gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_search_right, "method 'onClick'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtSearch = null;
    target.rclSearch = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;

    this.target = null;
  }
}
