/*
 * Fills a DakaSuccessDialog's two LinearLayout fields and its TextView field from views found by
 * id in a source view. It installs no click listeners. unbind nulls the three fields and the
 * target, and it throws if the binding was already cleared.
 */
package com.lansanex.education.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class DakaSuccessDialog_ViewBinding implements Unbinder {
  private DakaSuccessDialog target;

  @UiThread
  public DakaSuccessDialog_ViewBinding(DakaSuccessDialog target) {
    // Searches the dialog window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DakaSuccessDialog_ViewBinding(DakaSuccessDialog target, View source) {
    this.target = target;

    // Each required lookup checks that the view is present and of the right type. It fails with
    // the quoted field name if the layout lacks the id or holds another view class.
    target.LinearLayout = Utils.findRequiredViewAsType(source, R.id.LinearLayout, "field 'LinearLayout'", LinearLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.tvJiangli = Utils.findRequiredViewAsType(source, R.id.tv_jiangli, "field 'tvJiangli'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DakaSuccessDialog target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LinearLayout = null;
    target.layoutRoot = null;
    target.tvJiangli = null;
  }
}
