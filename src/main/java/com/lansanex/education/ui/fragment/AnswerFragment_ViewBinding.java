/*
 * Connects an AnswerFragment to its inflated views. The constructor looks up each view in source
 * by id and casts it to the field's type. Utils fails with a message naming the field if a view is
 * missing or has the wrong type. Four clickable views get listeners that forward to onViewClicked.
 * unbind clears the target, every field and those listeners, and a second call throws.
 */
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class AnswerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a repeated call.
   */
  private AnswerFragment target;

  /**
   * The four view fields keep the clickable views so unbind can detach their listeners later.
   */
  private View view2131296624;

  private View view2131297391;

  private View view2131296614;

  private View view2131297394;

  @UiThread
  public AnswerFragment_ViewBinding(final AnswerFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view, because those views need both a field
    // assignment and a listener.
    View view;
    target.tvClTitle = Utils.findRequiredViewAsType(source, R.id.tv_cl_title, "field 'tvClTitle'", TextView.class);
    target.tvClDetail = Utils.findRequiredViewAsType(source, R.id.tv_cl_detail, "field 'tvClDetail'", TextView.class);
    target.scllCl = Utils.findRequiredViewAsType(source, R.id.scll_cl, "field 'scllCl'", ScrollView.class);
    // Lookup and cast are separate steps here so the uncast view can also be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.img_cl_up, "field 'imgClUp' and method 'onViewClicked'");
    target.imgClUp = Utils.castView(view, R.id.img_cl_up, "field 'imgClUp'", ImageView.class);
    view2131296624 = view;
    // The debouncing listener ignores rapid repeat clicks, then passes the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call.
    target.rlayoutCl = Utils.findRequiredViewAsType(source, R.id.rlayout_cl, "field 'rlayoutCl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_answer_lable, "field 'tvAnswerLable' and method 'onViewClicked'");
    target.tvAnswerLable = Utils.castView(view, R.id.tv_answer_lable, "field 'tvAnswerLable'", TextView.class);
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_answer_question, "field 'imgAnswerQuestion' and method 'onViewClicked'");
    target.imgAnswerQuestion = Utils.castView(view, R.id.img_answer_question, "field 'imgAnswerQuestion'", ImageView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answernum, "field 'tvAnswernum' and method 'onViewClicked'");
    target.tvAnswernum = Utils.castView(view, R.id.tv_answernum, "field 'tvAnswernum'", TextView.class);
    view2131297394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four lookups run after the listeners are set, but the fragment only reads them once
    // the constructor returns.
    target.tvAnswerNotes = Utils.findRequiredViewAsType(source, R.id.tv_answer_notes, "field 'tvAnswerNotes'", TextView.class);
    target.reclyAnswer = Utils.findRequiredViewAsType(source, R.id.recly_answer, "field 'reclyAnswer'", RecyclerView.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
    target.scllList = Utils.findRequiredViewAsType(source, R.id.scll_list, "field 'scllList'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerFragment target = this.target;
    // Guards against double unbinding, which would otherwise find the fields already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails at the guard above.
    this.target = null;

    target.tvClTitle = null;
    target.tvClDetail = null;
    target.scllCl = null;
    target.imgClUp = null;
    target.rlayoutCl = null;
    target.tvAnswerLable = null;
    target.imgAnswerQuestion = null;
    target.tvAnswernum = null;
    target.tvAnswerNotes = null;
    target.reclyAnswer = null;
    target.layoutList = null;
    target.scllList = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
  }
}
