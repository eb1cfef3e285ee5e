/*
 * Attaches the eight views of a tracking row to the fields of WlListAdapter.ViewHolder, and later
 * detaches them. Each view is found by id inside the row's root view. view1 and layout2 are
 * fetched as plain View with no type check, and the rest are cast to their field types. unbind
 * nulls every field, and a second call throws.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class WlListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a repeated unbind be detected.
   */
  private WlListAdapter.ViewHolder target;

  @UiThread
  public WlListAdapter$ViewHolder_ViewBinding(WlListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTimeDate = Utils.findRequiredViewAsType(source, R.id.tv_time_date, "field 'tvTimeDate'", TextView.class);
    target.tvTimeHh = Utils.findRequiredViewAsType(source, R.id.tv_time_hh, "field 'tvTimeHh'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    // findRequiredView still fails if the id is absent, but any View subclass is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvWlNotes = Utils.findRequiredViewAsType(source, R.id.tv_wl_notes, "field 'tvWlNotes'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.layout2 = Utils.findRequiredView(source, R.id.layout2, "field 'layout2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WlListAdapter.ViewHolder target = this.target;
    // Stops a second unbind from running on an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeDate = null;
    target.tvTimeHh = null;
    target.layoutTime = null;
    target.view1 = null;
    target.img = null;
    target.tvWlNotes = null;
    target.layout = null;
    target.layout2 = null;
  }
}
