/*
 * Wires a SelectAreaTwoAdapter.ViewHolder to the item_select_area views. The constructor looks up
 * the label and the right-hand arrow image in source by id and assigns them to the holder, failing
 * if either is missing or of the wrong type. unbind clears both fields and throws if it is called
 * a second time.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class SelectAreaTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectAreaTwoAdapter.ViewHolder target;

  @UiThread
  public SelectAreaTwoAdapter$ViewHolder_ViewBinding(SelectAreaTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaTwoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotes = null;
    target.imgRight = null;
  }
}
