/*
 * Looks up and type-checks the six views of a MyErrorTwoAdapter row holder in the shared row
 * layout, assigns them to its fields, and clears them on unbind. Construction must come before
 * unbind. A second unbind throws, because the holder reference is nulled the first time.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class MyErrorTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor. unbind reads it and then nulls it.
   */
  private MyErrorTwoAdapter.ViewHolder target;

  @UiThread
  public MyErrorTwoAdapter$ViewHolder_ViewBinding(MyErrorTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is required. A missing id or a mismatched class produces an error that quotes the
    // field's name.
    target.imgMainClick = Utils.findRequiredViewAsType(source, R.id.img_main_click, "field 'imgMainClick'", ImageView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tvKindContunt = Utils.findRequiredViewAsType(source, R.id.tv_kind_contunt, "field 'tvKindContunt'", TextView.class);
    target.imgMainBack = Utils.findRequiredViewAsType(source, R.id.img_main_back, "field 'imgMainBack'", ImageView.class);
    target.reclyKindOne = Utils.findRequiredViewAsType(source, R.id.recly_kind_one, "field 'reclyKindOne'", RecyclerView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyErrorTwoAdapter.ViewHolder target = this.target;
    // A null target means bindings were already cleared, so the call fails rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference the constructor set.
    target.imgMainClick = null;
    target.tvKind = null;
    target.tvKindContunt = null;
    target.imgMainBack = null;
    target.reclyKindOne = null;
    target.layoutRoot = null;
  }
}
