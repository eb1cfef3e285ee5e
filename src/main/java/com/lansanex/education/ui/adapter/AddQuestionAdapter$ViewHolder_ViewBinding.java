/*
 * Wires the course TextView of an AddQuestionAdapter row holder to its row view when constructed.
 * On unbind it clears that reference and its own target, so neither points at the view any longer.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class AddQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddQuestionAdapter.ViewHolder target;

  @UiThread
  public AddQuestionAdapter$ViewHolder_ViewBinding(AddQuestionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQuestionAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCourse = null;

    this.target = null;
  }
}
