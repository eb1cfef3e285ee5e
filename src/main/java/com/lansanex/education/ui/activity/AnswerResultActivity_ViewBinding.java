/*
 * Binds AnswerResultActivity's top bar, title, result grid and submit button to the activity's
 * fields, and wires top_img_back, tv_answer_title and tv_bt_result to onViewClicked through
 * debouncing listeners. Those three views are also kept in private fields so that unbind, after
 * nulling the activity's seven fields, can remove their listeners. A second unbind throws.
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

public class AnswerResultActivity_ViewBinding implements Unbinder {
  private AnswerResultActivity target;

  private View view2131297354;

  private View view2131297393;

  private View view2131297421;

  @UiThread
  public AnswerResultActivity_ViewBinding(AnswerResultActivity target) {
    // Searches the whole window content via the decor view, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerResultActivity_ViewBinding(final AnswerResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description if the id is missing, and castView
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener, so unbind only nulls their fields.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_answer_title, "field 'tvAnswerTitle' and method 'onViewClicked'");
    target.tvAnswerTitle = Utils.castView(view, R.id.tv_answer_title, "field 'tvAnswerTitle'", TextView.class);
    view2131297393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reclyResult = Utils.findRequiredViewAsType(source, R.id.recly_result, "field 'reclyResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_bt_result, "field 'tvBtResult' and method 'onViewClicked'");
    target.tvBtResult = Utils.castView(view, R.id.tv_bt_result, "field 'tvBtResult'", TextView.class);
    view2131297421 = view;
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
    AnswerResultActivity target = this.target;
    // this.target is null after the first unbind, so a repeated call fails here before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topImgBack = null;
    target.topTitle = null;
    target.topRight = null;
    target.topBarRoot = null;
    target.tvAnswerTitle = null;
    target.reclyResult = null;
    target.tvBtResult = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // listener classes.
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
  }
}
