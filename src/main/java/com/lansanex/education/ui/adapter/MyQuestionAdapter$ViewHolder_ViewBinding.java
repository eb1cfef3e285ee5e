/*
 * Binds the course title text and the close icon of a MyQuestionAdapter.ViewHolder row into its
 * fields. It throws an exception naming the field if either id is absent or has the wrong type.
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

public class MyQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyQuestionAdapter.ViewHolder target;

  @UiThread
  public MyQuestionAdapter$ViewHolder_ViewBinding(MyQuestionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionAdapter.ViewHolder target = this.target;
    // unbind works once: it clears target first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourse = null;
    target.imgClose = null;
  }
}
