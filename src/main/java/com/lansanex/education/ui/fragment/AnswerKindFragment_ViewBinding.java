/*
 * Connects an AnswerKindFragment to its views by finding tv_kind_name and tv_kind_notes in source
 * and casting them to TextView. Utils fails with a message naming the field if either view is
 * missing or mistyped. No listeners are attached, so unbind only nulls the two fields.
 */
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class AnswerKindFragment_ViewBinding implements Unbinder {
  private AnswerKindFragment target;

  @UiThread
  public AnswerKindFragment_ViewBinding(AnswerKindFragment target, View source) {
    this.target = target;

    target.tvKindName = Utils.findRequiredViewAsType(source, R.id.tv_kind_name, "field 'tvKindName'", TextView.class);
    target.tvKindNotes = Utils.findRequiredViewAsType(source, R.id.tv_kind_notes, "field 'tvKindNotes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerKindFragment target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKindName = null;
    target.tvKindNotes = null;
  }
}
