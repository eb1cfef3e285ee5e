// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Links AnswerResultManyActivity's title and list views to its fields, and both buttons to
 * onViewClicked. unbind undoes all of it.
 */
public class AnswerResultManyActivity_ViewBinding implements Unbinder {
  private AnswerResultManyActivity target;

  private View view2131297354;

  private View view2131297831;

  @UiThread
  public AnswerResultManyActivity_ViewBinding(AnswerResultManyActivity target) {
    // Searches the window's decor view, so the layout must already be set. A missing required view
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerResultManyActivity_ViewBinding(final AnswerResultManyActivity target, View source) {
    this.target = target;

    View view;
    target.tvAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_title, "field 'tvAnswerTitle'", TextView.class);
    target.reclyResult = Utils.findRequiredViewAsType(source, R.id.recly_result, "field 'reclyResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onViewClicked'");
    view2131297354 = view;
    // The debouncing listener drops further clicks that arrive while one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bt_result, "method 'onViewClicked'");
    view2131297831 = view;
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
    AnswerResultManyActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnswerTitle = null;
    target.reclyResult = null;

    // Removing the listeners drops the views' references to the activity.
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297831.setOnClickListener(null);
    view2131297831 = null;
  }
}
