/*
 * Looks up PrivacyDialog's four annotated text views and sends tv_yinsi clicks to onViewClicked;
 * unbind clears them again. The two buttons only get field bindings here, and their click
 * listeners are set by the dialog itself.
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

public class PrivacyDialog_ViewBinding implements Unbinder {
  private PrivacyDialog target;

  /**
   * Holds the tv_yinsi view so that unbind can detach the debounced listener attached below.
   */
  private View view2131297745;

  @UiThread
  public PrivacyDialog_ViewBinding(PrivacyDialog target) {
    // The decor view root only holds the layout once setContentView has run, which onCreate
    // ensures before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvBtNo = Utils.findRequiredViewAsType(source, R.id.tv_bt_no, "field 'tvBtNo'", TextView.class);
    target.tvBtOk = Utils.findRequiredViewAsType(source, R.id.tv_bt_ok, "field 'tvBtOk'", TextView.class);
    view2131297745 = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    view2131297745.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyDialog target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvBtNo = null;
    target.tvBtOk = null;

    view2131297745.setOnClickListener(null);
    view2131297745 = null;
  }
}
