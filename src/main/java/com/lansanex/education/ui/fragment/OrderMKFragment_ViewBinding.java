// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns the fragment's list and its pull-to-refresh container from the layout, and clears both
 * again in unbind.
 */
public class OrderMKFragment_ViewBinding implements Unbinder {
  private OrderMKFragment target;

  @UiThread
  public OrderMKFragment_ViewBinding(OrderMKFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the found view. A missing id, or a view of another class,
    // fails here, before the fragment can use either field.
    target.reclyTodaylive = Utils.findRequiredViewAsType(source, R.id.recly_todaylive, "field 'reclyTodaylive'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable, so its fields can still be nulled after
    // this.target is cleared.
    OrderMKFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reclyTodaylive = null;
    target.refreshLayout = null;
  }
}
