/*
 * Binds the views of an AnswerWritingActivity layout into that activity's fields and sends clicks
 * on eleven of them to its single onViewClicked(View) method, then undoes both in unbind. The
 * constructor looks up each view under a root view, checks its type and assigns it to the target.
 * For each clickable view it also keeps the view in a private field so its listener can be removed
 * later. After construction, unbind may run only once, and the target field serves as the
 * bound/unbound flag shared by the two.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AnswerWritingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects that it
   * has already run.
   */
  private AnswerWritingActivity target;

  /**
   * Each of these eleven fields holds one clickable view whose listener was set in the
   * constructor, kept only so unbind can detach that listener; views bound without a click handler
   * get no such field.
   */
  private View view2131296614;

  private View view2131297736;

  private View view2131297734;

  private View view2131296655;

  private View view2131296616;

  private View view2131296660;

  private View view2131296619;

  private View view2131296663;

  private View view2131296664;

  private View view2131297735;

  private View view2131297696;

  @UiThread
  public AnswerWritingActivity_ViewBinding(AnswerWritingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is found, cast and stored before its listener is attached, and every lookup is
   * required, so a layout missing one of these ids or using a different widget type fails here
   * with an exception naming the field.
   */
  @UiThread
  public AnswerWritingActivity_ViewBinding(final AnswerWritingActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is absent, which is why
    // it names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296616 = view;
    // The debouncing listener drops any click that arrives before the main thread re-enables
    // clicks after the previous one, across all debounced views, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target method with itself as the argument, so the
        // activity has to tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update, "field 'imgUpdate' and method 'onViewClicked'");
    target.imgUpdate = Utils.castView(view, R.id.img_update, "field 'imgUpdate'", ImageView.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shoucan, "field 'imgShoucan' and method 'onViewClicked'");
    target.imgShoucan = Utils.castView(view, R.id.img_shoucan, "field 'imgShoucan'", ImageView.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131297696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_writing_downlod, "field 'imgWritingDownlod' and method 'onViewClicked'");
    target.imgWritingDownlod = Utils.castView(view, R.id.img_writing_downlod, "field 'imgWritingDownlod'", ImageView.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_writing_result, "field 'imgWritingResult' and method 'onViewClicked'");
    target.imgWritingResult = Utils.castView(view, R.id.img_writing_result, "field 'imgWritingResult'", ImageView.class);
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no click handling are fetched and cast in one call and leave no private
    // reference, so unbind only has to null the target field.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.tvAnswerLable = Utils.findRequiredViewAsType(source, R.id.tv_answer_lable, "field 'tvAnswerLable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_answer_question, "field 'imgAnswerQuestion' and method 'onViewClicked'");
    target.imgAnswerQuestion = Utils.castView(view, R.id.img_answer_question, "field 'imgAnswerQuestion'", ImageView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnswernum = Utils.findRequiredViewAsType(source, R.id.tv_answernum, "field 'tvAnswernum'", TextView.class);
    target.htmlTextCl = Utils.findRequiredViewAsType(source, R.id.html_text_cl, "field 'htmlTextCl'", HtmlTextView.class);
    target.htmlTextQuestion = Utils.findRequiredViewAsType(source, R.id.html_text_question, "field 'htmlTextQuestion'", HtmlTextView.class);
    target.tvMyanswer = Utils.findRequiredViewAsType(source, R.id.tv_myanswer, "field 'tvMyanswer'", HtmlTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutMyanswer = Utils.findRequiredViewAsType(source, R.id.layout_myanswer, "field 'layoutMyanswer'", LinearLayout.class);
    target.tvCkanswer = Utils.findRequiredViewAsType(source, R.id.tv_ckanswer, "field 'tvCkanswer'", HtmlTextView.class);
    target.layoutCkanswer = Utils.findRequiredViewAsType(source, R.id.layout_ckanswer, "field 'layoutCkanswer'", LinearLayout.class);
    target.tvCkanswerSource = Utils.findRequiredViewAsType(source, R.id.tv_ckanswer_source, "field 'tvCkanswerSource'", HtmlTextView.class);
    target.layoutSourceAnswer = Utils.findRequiredViewAsType(source, R.id.layout_source_answer, "field 'layoutSourceAnswer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_writing_cl, "field 'tvWritingCl' and method 'onViewClicked'");
    // Typed as CheckBox here; if the layout declares another widget type for this id, the cast
    // throws instead of binding.
    target.tvWritingCl = Utils.castView(view, R.id.tv_writing_cl, "field 'tvWritingCl'", CheckBox.class);
    view2131297735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_writing_question, "field 'tvWritingQuestion' and method 'onViewClicked'");
    target.tvWritingQuestion = Utils.castView(view, R.id.tv_writing_question, "field 'tvWritingQuestion'", CheckBox.class);
    view2131297736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_writing_bj, "field 'tvWritingBj' and method 'onViewClicked'");
    target.tvWritingBj = Utils.castView(view, R.id.tv_writing_bj, "field 'tvWritingBj'", TextView.class);
    view2131297734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onViewClicked'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs at most once per instance: a second call throws IllegalStateException because the target
   * was already nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnswerWritingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call is caught by the check above.
    this.target = null;

    // Nulling all twenty-three view fields stops the activity from holding on to its views after
    // unbinding.
    target.imgBack = null;
    target.imgUpdate = null;
    target.imgShoucan = null;
    target.tvTime = null;
    target.imgWritingDownlod = null;
    target.imgWritingResult = null;
    target.topLayout = null;
    target.tvAnswerLable = null;
    target.imgAnswerQuestion = null;
    target.tvAnswernum = null;
    target.htmlTextCl = null;
    target.htmlTextQuestion = null;
    target.tvMyanswer = null;
    target.recyclerView = null;
    target.layoutMyanswer = null;
    target.tvCkanswer = null;
    target.layoutCkanswer = null;
    target.tvCkanswerSource = null;
    target.layoutSourceAnswer = null;
    target.tvWritingCl = null;
    target.tvWritingQuestion = null;
    target.tvWritingBj = null;
    target.imgCamera = null;

    // Removing each listener detaches the anonymous click classes, which capture the target, from
    // the views; the private field is then released. Each of the eleven fields is non-null here
    // because the constructor set it.
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131297696.setOnClickListener(null);
    view2131297696 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131297735.setOnClickListener(null);
    view2131297735 = null;
    view2131297736.setOnClickListener(null);
    view2131297736 = null;
    view2131297734.setOnClickListener(null);
    view2131297734 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
  }
}
