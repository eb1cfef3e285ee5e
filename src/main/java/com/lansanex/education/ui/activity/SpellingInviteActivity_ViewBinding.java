/*
 * Wires the invite screen's views into SpellingInviteActivity's fields and sends clicks on three
 * of them to its onViewClicked handler. unbind later undoes both. The constructor finds each view
 * by resource id under the source view. It fails fast with an exception naming the field when a
 * view is absent or has the wrong type. The three clickable views are also kept in this binder's
 * own fields, because unbind needs them to detach their listeners after the activity's fields are
 * nulled. Binding runs on the UI thread, and unbind may run only once per binding.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import org.raphets.roundimageview.RoundImageView;

public class SpellingInviteActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private SpellingInviteActivity target;

  /**
   * Held apart from the activity's field so its listener can still be removed after
   * target.topImgBack is cleared.
   */
  private View topImgBackView;

  private View btToShareView;

  private View tvTuanNotesView;

  @UiThread
  public SpellingInviteActivity_ViewBinding(SpellingInviteActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's current content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpellingInviteActivity_ViewBinding(final SpellingInviteActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, this description goes into the exception message, naming both the
    // field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    topImgBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap calls onViewClicked once. All three clickable views share this one
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRightImg = Utils.findRequiredViewAsType(source, R.id.top_right_img, "field 'topRightImg'", ImageView.class);
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", RoundImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseLabe = Utils.findRequiredViewAsType(source, R.id.tv_course_labe, "field 'tvCourseLabe'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvCourseKeshi = Utils.findRequiredViewAsType(source, R.id.tv_course_keshi, "field 'tvCourseKeshi'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tvNewPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvLastPeople = Utils.findRequiredViewAsType(source, R.id.tv_last_people, "field 'tvLastPeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_to_share, "field 'btToShare' and method 'onViewClicked'");
    target.btToShare = Utils.castView(view, R.id.bt_to_share, "field 'btToShare'", TextView.class);
    btToShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShareNotes = Utils.findRequiredViewAsType(source, R.id.tv_share_notes, "field 'tvShareNotes'", TextView.class);
    target.reclyTodaylive = Utils.findRequiredViewAsType(source, R.id.recly_todaylive, "field 'reclyTodaylive'", RecyclerView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // Bound without a cast because the target field is a plain View.
    target.lineXu = Utils.findRequiredView(source, R.id.line_xu, "field 'lineXu'");
    view = Utils.findRequiredView(source, R.id.tv_tuan_notes, "field 'tvTuanNotes' and method 'onViewClicked'");
    target.tvTuanNotes = Utils.castView(view, R.id.tv_tuan_notes, "field 'tvTuanNotes'", TextView.class);
    tvTuanNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellingInviteActivity target = this.target;
    // Guards against unbinding twice. The local copy lets the method keep clearing the old
    // activity's fields after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topImgBack = null;
    target.topTitle = null;
    target.topRightImg = null;
    target.topBarRoot = null;
    target.imgLogo = null;
    target.tvCourseName = null;
    target.tvCourseLabe = null;
    target.tvTeacherName = null;
    target.tvCourseKeshi = null;
    target.tvNewPrice = null;
    target.tvOldPrice = null;
    target.tvBuyNum = null;
    target.tvLastTime = null;
    target.tvLastPeople = null;
    target.btToShare = null;
    target.tvShareNotes = null;
    target.reclyTodaylive = null;
    target.tvStartTime = null;
    target.lineXu = null;
    target.tvTuanNotes = null;

    // Removing the listeners drops the references from the views back to the old activity that the
    // anonymous listeners hold.
    topImgBackView.setOnClickListener(null);
    topImgBackView = null;
    btToShareView.setOnClickListener(null);
    btToShareView = null;
    tvTuanNotesView.setOnClickListener(null);
    tvTuanNotesView = null;
  }
}
