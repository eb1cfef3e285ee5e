/*
 * Binds PingtuanDialog's annotated view fields from the dialog's view tree and sends
 * decline-button clicks to onViewClicked. unbind clears every field and the listener again.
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

import org.raphets.roundimageview.RoundImageView;

public class PingtuanDialog_ViewBinding implements Unbinder {
  private PingtuanDialog target;

  private View viewBtNo;

  @UiThread
  public PingtuanDialog_ViewBinding(PingtuanDialog target) {
    // Uses the window's decor view as the lookup root, so it only works after setContentView,
    // which is why onCreate binds after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingtuanDialog_ViewBinding(final PingtuanDialog target, View source) {
    this.target = target;

    View view;
    target.imgHeader2 = Utils.findRequiredViewAsType(source, R.id.img_header2, "field 'imgHeader2'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // tv_bt_no is both a bound field and a click target. The view is kept in viewBtNo so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_bt_no, "field 'tvBtNo' and method 'onViewClicked'");
    target.tvBtNo = Utils.castView(view, R.id.tv_bt_no, "field 'tvBtNo'", TextView.class);
    viewBtNo = view;
    // DebouncingOnClickListener drops repeat taps delivered back-to-back, so a double tap calls
    // onViewClicked once.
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
    PingtuanDialog target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeader2 = null;
    target.tvName = null;
    target.tvMessage = null;
    target.tvBtNo = null;
    target.tvBtOk = null;

    viewBtNo.setOnClickListener(null);
    viewBtNo = null;
  }
}
