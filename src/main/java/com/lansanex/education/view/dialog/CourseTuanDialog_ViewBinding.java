/*
 * Connects a CourseTuanDialog to its views. It finds the message text and the no and ok buttons by
 * id inside a source view and stores them in the dialog's fields. Clicks on the no button go to
 * the dialog's onViewClicked. unbind clears the fields and that listener, and it works only once
 * per binding.
 */
package com.lansanex.education.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class CourseTuanDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null value means the binding is already cleared.
   */
  private CourseTuanDialog target;

  /**
   * Kept only so unbind can remove the click listener that the constructor installed.
   */
  private View tvBtNoViewRef;

  @UiThread
  public CourseTuanDialog_ViewBinding(CourseTuanDialog target) {
    // Searches the dialog window's decor view, so this must run after the content view is set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseTuanDialog_ViewBinding(final CourseTuanDialog target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // A required lookup throws if tv_bt_no is missing from source. The quoted text only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_bt_no, "field 'tvBtNo' and method 'onViewClicked'");
    target.tvBtNo = Utils.castView(view, R.id.tv_bt_no, "field 'tvBtNo'", TextView.class);
    tvBtNoViewRef = view;
    // The debouncing listener drops rapid repeat clicks before it forwards one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBtOk = Utils.findRequiredViewAsType(source, R.id.tv_bt_ok, "field 'tvBtOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTuanDialog target = this.target;
    // Fails fast if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvBtNo = null;
    target.tvBtOk = null;

    tvBtNoViewRef.setOnClickListener(null);
    tvBtNoViewRef = null;
  }
}
