/*
 * Connects the option-label TextView and the option-content TextView of an AnswerAdapter row
 * holder to the row layout by id, and releases both references on unbind.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class AnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerAdapter.ViewHolder target;

  @UiThread
  public AnswerAdapter$ViewHolder_ViewBinding(AnswerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvXuhao = Utils.findRequiredViewAsType(source, R.id.tv_xuhao, "field 'tvXuhao'", TextView.class);
    // Both lookups throw, naming the field, if the layout lacks the id or the view has the wrong
    // type.
    target.htmlText = Utils.findRequiredViewAsType(source, R.id.html_text, "field 'htmlText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvXuhao = null;
    target.htmlText = null;

    this.target = null;
  }
}
