/*
 * Connects the evaluation fragment's view fields to views in the inflated layout by id, and routes
 * clicks on the add button to onViewClicked through a debouncing listener. unbind nulls those
 * fields, detaches the listener, and is allowed only once.
 */
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lansanex.education.R;

public class LiveEvaluationFragment_ViewBinding implements Unbinder {
  private LiveEvaluationFragment target;

  private View tvBtAddView;

  @UiThread
  public LiveEvaluationFragment_ViewBinding(final LiveEvaluationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
    // description names the field in the error.
    target.reclyTodaylive = Utils.findRequiredViewAsType(source, R.id.recly_todaylive, "field 'reclyTodaylive'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The add button is looked up once and serves both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_bt_add, "field 'tvBtAdd' and method 'onViewClicked'");
    target.tvBtAdd = Utils.castView(view, R.id.tv_bt_add, "field 'tvBtAdd'", TextView.class);
    // The view is kept so unbind can still remove its listener after the target's fields are
    // cleared.
    tvBtAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEvaluationFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reclyTodaylive = null;
    target.refreshLayout = null;
    target.tvNodata = null;
    target.layoutNodata = null;
    target.tvNum = null;
    target.tvBtAdd = null;

    // Removing the listener drops the view's reference to the fragment.
    tvBtAddView.setOnClickListener(null);
    tvBtAddView = null;
  }
}
