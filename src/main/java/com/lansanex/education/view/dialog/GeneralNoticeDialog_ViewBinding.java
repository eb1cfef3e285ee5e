/*
 * Connects a GeneralNoticeDialog to its message text and its no and ok buttons, found by id in a
 * source view. Only the no button gets a debounced click listener, which calls the dialog's
 * onViewClicked. unbind nulls the three fields, removes that listener and the target, and throws
 * if it is called again.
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

public class GeneralNoticeDialog_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  private GeneralNoticeDialog target;

  /**
   * Kept so unbind can take the listener off the no button.
   */
  private View tvBtNoViewRef;

  @UiThread
  public GeneralNoticeDialog_ViewBinding(GeneralNoticeDialog target) {
    // With no source given, the window's decor view is searched, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralNoticeDialog_ViewBinding(final GeneralNoticeDialog target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // The lookup throws if tv_bt_no is absent; the quoted text names the field and handler in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_bt_no, "field 'tvBtNo' and method 'onViewClicked'");
    target.tvBtNo = Utils.castView(view, R.id.tv_bt_no, "field 'tvBtNo'", TextView.class);
    tvBtNoViewRef = view;
    // Rapid repeat taps are dropped before they reach onViewClicked.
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
    GeneralNoticeDialog target = this.target;
    // A second call fails instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvBtNo = null;
    target.tvBtOk = null;

    tvBtNoViewRef.setOnClickListener(null);
    tvBtNoViewRef = null;
  }
}
