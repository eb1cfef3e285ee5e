/*
 * Connects a fragment's inflated layout to that fragment's view fields and releases those links
 * again. The constructor finds each required view by id under the source view, casts it to the
 * field's type and stores it on the target. Three of those views also get a click listener that
 * forwards to the target's onViewClicked. unbind is called once, after construction, to null the
 * fields and listeners so the fragment no longer holds the views; a second call throws.
 */
package com.lansanex.education.ui.fragment;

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

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AnswerSingleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private AnswerSingleFragment target;

  /**
   * Kept only so unbind can remove the click listeners set on these three views.
   */
  private View tvAnswerLableView;
  private View imgAnswerQuestionView;
  private View tvAnswernumView;

  @UiThread
  public AnswerSingleFragment_ViewBinding(final AnswerSingleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent under source; the description string names the
    // field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.tv_answer_lable, "field 'tvAnswerLable' and method 'onViewClicked'");
    target.tvAnswerLable = Utils.castView(view, R.id.tv_answer_lable, "field 'tvAnswerLable'", TextView.class);
    tvAnswerLableView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted after the current
    // click has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three clickable views share onViewClicked; the clicked view is passed so the target
        // can tell which one fired.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_answer_question, "field 'imgAnswerQuestion' and method 'onViewClicked'");
    target.imgAnswerQuestion = Utils.castView(view, R.id.img_answer_question, "field 'imgAnswerQuestion'", ImageView.class);
    imgAnswerQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answernum, "field 'tvAnswernum' and method 'onViewClicked'");
    target.tvAnswernum = Utils.castView(view, R.id.tv_answernum, "field 'tvAnswernum'", TextView.class);
    tvAnswernumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views need only lookup and cast with no listener, so no separate view reference is
    // kept for them.
    target.htmlText = Utils.findRequiredViewAsType(source, R.id.html_text, "field 'htmlText'", HtmlTextView.class);
    target.reclyAnswer = Utils.findRequiredViewAsType(source, R.id.recly_answer, "field 'reclyAnswer'", RecyclerView.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
    target.tvSuccesAnswer = Utils.findRequiredViewAsType(source, R.id.tv_succes_answer, "field 'tvSuccesAnswer'", TextView.class);
    target.tvDttime = Utils.findRequiredViewAsType(source, R.id.tv_dttime, "field 'tvDttime'", TextView.class);
    target.tvDtzql = Utils.findRequiredViewAsType(source, R.id.tv_dtzql, "field 'tvDtzql'", TextView.class);
    target.tvDterror = Utils.findRequiredViewAsType(source, R.id.tv_dterror, "field 'tvDterror'", TextView.class);
    target.layoutSuccessAnswer = Utils.findRequiredViewAsType(source, R.id.layout_success_answer, "field 'layoutSuccessAnswer'", LinearLayout.class);
    target.tvCkanswerSource = Utils.findRequiredViewAsType(source, R.id.tv_ckanswer_source, "field 'tvCkanswerSource'", HtmlTextView.class);
    target.layoutSourceAnswer = Utils.findRequiredViewAsType(source, R.id.layout_source_answer, "field 'layoutSourceAnswer'", LinearLayout.class);
    target.tvCkanswer = Utils.findRequiredViewAsType(source, R.id.tv_ckanswer, "field 'tvCkanswer'", HtmlTextView.class);
    target.layoutCkanswer = Utils.findRequiredViewAsType(source, R.id.layout_ckanswer, "field 'layoutCkanswer'", LinearLayout.class);
    target.tvKaodian = Utils.findRequiredViewAsType(source, R.id.tv_kaodian, "field 'tvKaodian'", HtmlTextView.class);
    target.layoutKaodian = Utils.findRequiredViewAsType(source, R.id.layout_kaodian, "field 'layoutKaodian'", LinearLayout.class);
    target.textTitleNew = Utils.findRequiredViewAsType(source, R.id.text_title_new, "field 'textTitleNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSingleFragment target = this.target;
    // A null target means unbind already ran, so a second release fails here instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call stops at the check above.
    this.target = null;

    target.tvAnswerLable = null;
    target.imgAnswerQuestion = null;
    target.tvAnswernum = null;
    target.htmlText = null;
    target.reclyAnswer = null;
    target.layoutList = null;
    target.tvSuccesAnswer = null;
    target.tvDttime = null;
    target.tvDtzql = null;
    target.tvDterror = null;
    target.layoutSuccessAnswer = null;
    target.tvCkanswerSource = null;
    target.layoutSourceAnswer = null;
    target.tvCkanswer = null;
    target.layoutCkanswer = null;
    target.tvKaodian = null;
    target.layoutKaodian = null;
    target.textTitleNew = null;

    // Each listener's anonymous class refers to the target, so removing it lets the fragment be
    // collected even if these views outlive it.
    tvAnswerLableView.setOnClickListener(null);
    tvAnswerLableView = null;
    imgAnswerQuestionView.setOnClickListener(null);
    imgAnswerQuestionView = null;
    tvAnswernumView.setOnClickListener(null);
    tvAnswernumView = null;
  }
}
