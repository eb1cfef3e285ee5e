/*
 * Binds the four views of the calendar layout into a DakaRiliFragment and clears them again. None
 * of them gets a listener, so unbind only has to null the fields.
 */
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class DakaRiliFragment_ViewBinding implements Unbinder {
  private DakaRiliFragment target;

  @UiThread
  public DakaRiliFragment_ViewBinding(DakaRiliFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is of
    // a different type.
    target.imgRlLeft = Utils.findRequiredViewAsType(source, R.id.img_rl_left, "field 'imgRlLeft'", ImageView.class);
    target.tvRiliMonth = Utils.findRequiredViewAsType(source, R.id.tv_rili_month, "field 'tvRiliMonth'", TextView.class);
    target.imgRlRight = Utils.findRequiredViewAsType(source, R.id.img_rl_right, "field 'imgRlRight'", ImageView.class);
    target.reclyRl = Utils.findRequiredViewAsType(source, R.id.recly_rl, "field 'reclyRl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DakaRiliFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRlLeft = null;
    target.tvRiliMonth = null;
    target.imgRlRight = null;
    target.reclyRl = null;
  }
}
