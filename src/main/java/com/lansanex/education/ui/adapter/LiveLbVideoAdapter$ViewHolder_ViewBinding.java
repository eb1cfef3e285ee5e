/*
 * Looks up the eleven views of one video lesson row by id and stores them in the matching fields
 * of a LiveLbVideoAdapter.ViewHolder, then clears those fields again on unbind. The constructor
 * must run before the holder's views are used, and unbind may run only once per binding.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lansanex.education.R;

public class LiveLbVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private LiveLbVideoAdapter.ViewHolder target;

  @UiThread
  public LiveLbVideoAdapter$ViewHolder_ViewBinding(LiveLbVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with this id or if the view has another type;
    // the quoted field name goes into that error message.
    target.imgClassTv = Utils.findRequiredViewAsType(source, R.id.img_class_tv, "field 'imgClassTv'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvIsHc = Utils.findRequiredViewAsType(source, R.id.tv_is_hc, "field 'tvIsHc'", TextView.class);
    target.tvIsIsbuy = Utils.findRequiredViewAsType(source, R.id.tv_is_isbuy, "field 'tvIsIsbuy'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.imgHc = Utils.findRequiredViewAsType(source, R.id.img_hc, "field 'imgHc'", ImageView.class);
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'numberProgressBar'", NumberProgressBar.class);
    target.tvPronum = Utils.findRequiredViewAsType(source, R.id.tv_pronum, "field 'tvPronum'", TextView.class);
    target.flayoutPro = Utils.findRequiredViewAsType(source, R.id.flayout_pro, "field 'flayoutPro'", FrameLayout.class);
    target.fayoutLayout = Utils.findRequiredViewAsType(source, R.id.fayout_layout, "field 'fayoutLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the holder into a local and nulls the field first, so any later unbind call hits the
    // null check and throws.
    LiveLbVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer points at the row's views after unbinding.
    target.imgClassTv = null;
    target.tvClassName = null;
    target.tvTeacherName = null;
    target.tvIsHc = null;
    target.tvIsIsbuy = null;
    target.tvClassTime = null;
    target.imgHc = null;
    target.numberProgressBar = null;
    target.tvPronum = null;
    target.flayoutPro = null;
    target.fayoutLayout = null;
  }
}
