/*
 * Connects the section title and the nested result list of an AnswerRseultManyAdapter row to its
 * view holder, and nulls both fields on unbind.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class AnswerRseultManyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerRseultManyAdapter.ViewHolder target;

  @UiThread
  public AnswerRseultManyAdapter$ViewHolder_ViewBinding(AnswerRseultManyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTestType = Utils.findRequiredViewAsType(source, R.id.tv_test_type, "field 'tvTestType'", TextView.class);
    target.reclyResult = Utils.findRequiredViewAsType(source, R.id.recly_result, "field 'reclyResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and cleared before its fields are nulled, so calling unbind twice on the
    // same object throws IllegalStateException instead of running again.
    AnswerRseultManyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTestType = null;
    target.reclyResult = null;
  }
}
