/*
 * Binds the four annotated views of OrderCourseFragment from an inflated layout and releases them
 * again. ButterKnife.bind creates this binding, and the fragment calls unbind from onDestroyView.
 */
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lansanex.education.R;

public class OrderCourseFragment_ViewBinding implements Unbinder {
  private OrderCourseFragment target;

  @UiThread
  public OrderCourseFragment_ViewBinding(OrderCourseFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or has the
    // wrong view type. The layout must therefore contain all four ids.
    target.reclyTodaylive = Utils.findRequiredViewAsType(source, R.id.recly_todaylive, "field 'reclyTodaylive'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCourseFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running silently.
    // Nulling the fields stops the fragment holding destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reclyTodaylive = null;
    target.refreshLayout = null;
    target.tvNodata = null;
    target.layoutNodata = null;
  }
}
