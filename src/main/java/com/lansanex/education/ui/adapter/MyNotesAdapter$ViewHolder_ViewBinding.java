/*
 * Finds the six views of a MyNotesAdapter.ViewHolder row by id, checks each one's type, and
 * assigns them to the holder's fields; unbind sets those fields back to null.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class MyNotesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyNotesAdapter.ViewHolder target;

  @UiThread
  public MyNotesAdapter$ViewHolder_ViewBinding(MyNotesAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type raises an exception that names the field, so the row
    // layout must hold every id listed here.
    target.imgWl = Utils.findRequiredViewAsType(source, R.id.img_wl, "field 'imgWl'", ImageView.class);
    target.tvWlNum = Utils.findRequiredViewAsType(source, R.id.tv_wl_num, "field 'tvWlNum'", TextView.class);
    target.tvWl = Utils.findRequiredViewAsType(source, R.id.tv_wl, "field 'tvWl'", TextView.class);
    target.tvWlNotes = Utils.findRequiredViewAsType(source, R.id.tv_wl_notes, "field 'tvWlNotes'", TextView.class);
    target.tvWlTime = Utils.findRequiredViewAsType(source, R.id.tv_wl_time, "field 'tvWlTime'", TextView.class);
    target.layoutWl = Utils.findRequiredViewAsType(source, R.id.layout_wl, "field 'layoutWl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNotesAdapter.ViewHolder target = this.target;
    // Unbinding is allowed once: target is cleared before the fields, so a second call finds it
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWl = null;
    target.tvWlNum = null;
    target.tvWl = null;
    target.tvWlNotes = null;
    target.tvWlTime = null;
    target.layoutWl = null;
  }
}
