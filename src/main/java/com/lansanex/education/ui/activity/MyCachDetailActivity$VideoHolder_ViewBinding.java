// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the name, size and delete TextViews of a MyCachDetailActivity.VideoHolder from its item
 * view.
 */
public class MyCachDetailActivity$VideoHolder_ViewBinding implements Unbinder {
  private MyCachDetailActivity.VideoHolder target;

  /**
   * Takes the item view explicitly, since a holder has no window to search. A missing id or
   * non-TextView throws.
   */
  @UiThread
  public MyCachDetailActivity$VideoHolder_ViewBinding(MyCachDetailActivity.VideoHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCachDetailActivity.VideoHolder target = this.target;
    // A second unbind throws. With no listeners bound, unbinding only nulls the three fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSize = null;
    target.tvDelete = null;
  }
}
