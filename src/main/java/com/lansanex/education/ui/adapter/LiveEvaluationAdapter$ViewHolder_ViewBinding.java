/*
 * Binds the views of one evaluation row to the fields of its adapter's ViewHolder: a round avatar,
 * a name, five star images, a name layout, the note text and the time. The constructor looks up
 * each view by id in the row's root view, and unbind() clears every field again. Construction
 * comes first, and unbind() may run only once.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import org.raphets.roundimageview.RoundImageView;

public class LiveEvaluationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null in unbind(), which marks the binding as released.
   */
  private LiveEvaluationAdapter.ViewHolder target;

  @UiThread
  public LiveEvaluationAdapter$ViewHolder_ViewBinding(LiveEvaluationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // item_live_evaluation must define every id used here.
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.imgXin1 = Utils.findRequiredViewAsType(source, R.id.img_xin1, "field 'imgXin1'", ImageView.class);
    target.imgXin2 = Utils.findRequiredViewAsType(source, R.id.img_xin2, "field 'imgXin2'", ImageView.class);
    target.imgXin3 = Utils.findRequiredViewAsType(source, R.id.img_xin3, "field 'imgXin3'", ImageView.class);
    target.imgXin4 = Utils.findRequiredViewAsType(source, R.id.img_xin4, "field 'imgXin4'", ImageView.class);
    target.imgXin5 = Utils.findRequiredViewAsType(source, R.id.img_xin5, "field 'imgXin5'", ImageView.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    target.tvTeacherNotes = Utils.findRequiredViewAsType(source, R.id.tv_teacher_notes, "field 'tvTeacherNotes'", TextView.class);
    target.tvTeacherTime = Utils.findRequiredViewAsType(source, R.id.tv_teacher_time, "field 'tvTeacherTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEvaluationAdapter.ViewHolder target = this.target;
    // A repeated unbind() fails here instead of clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the guard above stays reliable.
    this.target = null;

    target.imgHeader = null;
    target.tvTeacherName = null;
    target.imgXin1 = null;
    target.imgXin2 = null;
    target.imgXin3 = null;
    target.imgXin4 = null;
    target.imgXin5 = null;
    target.layoutName = null;
    target.tvTeacherNotes = null;
    target.tvTeacherTime = null;
  }
}
