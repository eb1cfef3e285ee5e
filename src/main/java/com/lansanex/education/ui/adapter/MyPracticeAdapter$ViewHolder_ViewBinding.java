/*
 * Binds the four views of a MyPracticeAdapter.ViewHolder row into the holder's fields by id and
 * type, and clears them on unbind.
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

public class MyPracticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPracticeAdapter.ViewHolder target;

  @UiThread
  public MyPracticeAdapter$ViewHolder_ViewBinding(MyPracticeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every view is required: a missing id or wrong type fails with an exception naming the field
    // instead of leaving the field null.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvKindContunt = Utils.findRequiredViewAsType(source, R.id.tv_kind_contunt, "field 'tvKindContunt'", TextView.class);
    target.imgMainBack = Utils.findRequiredViewAsType(source, R.id.img_main_back, "field 'imgMainBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPracticeAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds, since it nulls target and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvKindContunt = null;
    target.imgMainBack = null;
  }
}
