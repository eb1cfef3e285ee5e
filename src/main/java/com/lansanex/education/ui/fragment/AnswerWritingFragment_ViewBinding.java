/*
 * Connects an answer-writing fragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It also wires five clickable views
 * so that every click reaches the fragment's single onViewClicked(View). unbind reverses this by
 * nulling the fragment's fields and removing the listeners, and each binding instance can be
 * unbound only once.
 */
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AnswerWritingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private AnswerWritingFragment target;

  /**
   * Kept only so unbind can detach this view's click listener after the fragment's own field has
   * been nulled; the same holds for the other four View fields below.
   */
  private View tvAnswerLableView;

  private View tvWritingClView;

  private View tvWritingQuestionView;

  private View tvWritingBjView;

  private View imgCameraView;

  @UiThread
  public AnswerWritingFragment_ViewBinding(final AnswerWritingFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. findRequiredView plus castView is used here instead of
    // findRequiredViewAsType so the untyped View can be remembered for later listener removal.
    View view;
    // Throws if the id is absent from the layout; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_answer_lable, "field 'tvAnswerLable' and method 'onViewClicked'");
    target.tvAnswerLable = Utils.castView(view, R.id.tv_answer_lable, "field 'tvAnswerLable'", TextView.class);
    tvAnswerLableView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so the fragment can tell them apart only by the
        // View argument it receives.
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and type-checked in one step; a layout element of the
    // wrong widget type throws here.
    target.imgAnswerQuestion = Utils.findRequiredViewAsType(source, R.id.img_answer_question, "field 'imgAnswerQuestion'", ImageView.class);
    target.tvAnswernum = Utils.findRequiredViewAsType(source, R.id.tv_answernum, "field 'tvAnswernum'", TextView.class);
    target.htmlTextCl = Utils.findRequiredViewAsType(source, R.id.html_text_cl, "field 'htmlTextCl'", HtmlTextView.class);
    target.htmlTextQuestion = Utils.findRequiredViewAsType(source, R.id.html_text_question, "field 'htmlTextQuestion'", HtmlTextView.class);
    target.tvMyanswer = Utils.findRequiredViewAsType(source, R.id.tv_myanswer, "field 'tvMyanswer'", HtmlTextView.class);
    target.layoutMyanswer = Utils.findRequiredViewAsType(source, R.id.layout_myanswer, "field 'layoutMyanswer'", LinearLayout.class);
    target.tvCkanswerSource = Utils.findRequiredViewAsType(source, R.id.tv_ckanswer_source, "field 'tvCkanswerSource'", HtmlTextView.class);
    target.layoutSourceAnswer = Utils.findRequiredViewAsType(source, R.id.layout_source_answer, "field 'layoutSourceAnswer'", LinearLayout.class);
    target.tvCkanswer = Utils.findRequiredViewAsType(source, R.id.tv_ckanswer, "field 'tvCkanswer'", HtmlTextView.class);
    target.layoutCkanswer = Utils.findRequiredViewAsType(source, R.id.layout_ckanswer, "field 'layoutCkanswer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_writing_cl, "field 'tvWritingCl' and method 'onViewClicked'");
    // The field is a CheckBox, so the layout element with this id must be a CheckBox or a
    // subclass, or the cast fails.
    target.tvWritingCl = Utils.castView(view, R.id.tv_writing_cl, "field 'tvWritingCl'", CheckBox.class);
    tvWritingClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_writing_question, "field 'tvWritingQuestion' and method 'onViewClicked'");
    target.tvWritingQuestion = Utils.castView(view, R.id.tv_writing_question, "field 'tvWritingQuestion'", CheckBox.class);
    tvWritingQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_writing_bj, "field 'tvWritingBj' and method 'onViewClicked'");
    target.tvWritingBj = Utils.castView(view, R.id.tv_writing_bj, "field 'tvWritingBj'", TextView.class);
    tvWritingBjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onViewClicked'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    imgCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scllRoot = Utils.findRequiredViewAsType(source, R.id.scll_root, "field 'scllRoot'", ScrollView.class);
    target.tvKaodian = Utils.findRequiredViewAsType(source, R.id.tv_kaodian, "field 'tvKaodian'", HtmlTextView.class);
    target.layoutKaodian = Utils.findRequiredViewAsType(source, R.id.layout_kaodian, "field 'layoutKaodian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerWritingFragment target = this.target;
    // A second unbind fails fast rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so this binding no longer references the fragment.
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // instance itself stays alive.
    target.tvAnswerLable = null;
    target.imgAnswerQuestion = null;
    target.tvAnswernum = null;
    target.htmlTextCl = null;
    target.htmlTextQuestion = null;
    target.tvMyanswer = null;
    target.layoutMyanswer = null;
    target.tvCkanswerSource = null;
    target.layoutSourceAnswer = null;
    target.tvCkanswer = null;
    target.layoutCkanswer = null;
    target.tvWritingCl = null;
    target.tvWritingQuestion = null;
    target.tvWritingBj = null;
    target.imgCamera = null;
    target.recyclerView = null;
    target.scllRoot = null;
    target.tvKaodian = null;
    target.layoutKaodian = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment. These
    // views are non-null here because the constructor set all five.
    tvAnswerLableView.setOnClickListener(null);
    tvAnswerLableView = null;
    tvWritingClView.setOnClickListener(null);
    tvWritingClView = null;
    tvWritingQuestionView.setOnClickListener(null);
    tvWritingQuestionView = null;
    tvWritingBjView.setOnClickListener(null);
    tvWritingBjView = null;
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
  }
}
