/*
 * Looks up the six row views of a MyLessonAdapter.ViewHolder in an inflated item layout and stores
 * them in the holder's fields. unbind sets those fields back to null. Build it with the row view
 * as source. unbind can run only once, because it clears target and a second call throws.
 */
package com.lansanex.education.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansanex.education.R;
import com.lansanex.education.view.widget.CircularProgressView;

import org.raphets.roundimageview.RoundImageView;

public class MyLessonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyLessonAdapter.ViewHolder target;

  @UiThread
  public MyLessonAdapter$ViewHolder_ViewBinding(MyLessonAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so any layout used with this holder must contain all six ids.
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseKind = Utils.findRequiredViewAsType(source, R.id.tv_course_kind, "field 'tvCourseKind'", TextView.class);
    target.tvCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher, "field 'tvCourseTeacher'", TextView.class);
    target.pvJd = Utils.findRequiredViewAsType(source, R.id.pv_jd, "field 'pvJd'", CircularProgressView.class);
    target.tvJd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tvJd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLessonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeader = null;
    target.tvCourseName = null;
    target.tvCourseKind = null;
    target.tvCourseTeacher = null;
    target.pvJd = null;
    target.tvJd = null;
  }
}
