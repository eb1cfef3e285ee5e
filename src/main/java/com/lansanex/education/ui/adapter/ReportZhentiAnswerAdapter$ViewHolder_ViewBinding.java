/*
 * Wires a ReportZhentiAnswerAdapter.ViewHolder to its item layout. The constructor finds the type
 * label and the nested result list inside source by id and stores them in the holder's fields, and
 * unbind later clears those fields. Butter Knife's required lookup fails at construction if either
 * view is absent or has another type.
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

public class ReportZhentiAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportZhentiAnswerAdapter.ViewHolder target;

  @UiThread
  public ReportZhentiAnswerAdapter$ViewHolder_ViewBinding(ReportZhentiAnswerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.reclyResult = Utils.findRequiredViewAsType(source, R.id.recly_result, "field 'reclyResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportZhentiAnswerAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKind = null;
    target.reclyResult = null;
  }
}
