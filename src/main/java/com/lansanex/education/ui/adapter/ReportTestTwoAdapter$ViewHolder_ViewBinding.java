/*
 * Wires a ReportTestTwoAdapter.ViewHolder to the five views in its row and releases them on
 * unbind; ButterKnife.bind in the holder's constructor locates this class by name.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class ReportTestTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportTestTwoAdapter.ViewHolder target;

  @UiThread
  public ReportTestTwoAdapter$ViewHolder_ViewBinding(ReportTestTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: an absent id or a view of the wrong class throws, naming the field
    // in the message.
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.reclyList = Utils.findRequiredViewAsType(source, R.id.recly_list, "field 'reclyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTestTwoAdapter.ViewHolder target = this.target;
    // Once unbind has run, target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder's view fields read as null.
    target.imgUp = null;
    target.tvTitle = null;
    target.tvCourse = null;
    target.tvResult = null;
    target.reclyList = null;
  }
}
