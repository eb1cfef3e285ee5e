/*
 * Binds the single tab label of an AnswerTabAdapter row to its view holder and nulls it on unbind.
 * A second unbind on the same object throws IllegalStateException because the target is cleared
 * the first time.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class AnswerTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerTabAdapter.ViewHolder target;

  @UiThread
  public AnswerTabAdapter$ViewHolder_ViewBinding(AnswerTabAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvItemTab = Utils.findRequiredViewAsType(source, R.id.tv_item_tab, "field 'tvItemTab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerTabAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemTab = null;
  }
}
