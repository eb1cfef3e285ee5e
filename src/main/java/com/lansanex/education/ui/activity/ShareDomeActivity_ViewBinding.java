/*
 * Binds ShareDomeActivity's two text views to tvTest and tvTest2 and sends clicks on both to
 * onViewClicked. The one-argument constructor uses the decor view as the search root. Each view is
 * looked up as required, cast to TextView, and stored both in the activity field and here. unbind
 * can then clear the listeners without going through the activity.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class ShareDomeActivity_ViewBinding implements Unbinder {
  private ShareDomeActivity target;

  private View view2131297690;

  private View view2131297691;

  @UiThread
  public ShareDomeActivity_ViewBinding(ShareDomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDomeActivity_ViewBinding(final ShareDomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_test, "field 'tvTest' and method 'onViewClicked'");
    target.tvTest = Utils.castView(view, R.id.tv_test, "field 'tvTest'", TextView.class);
    view2131297690 = view;
    // Debouncing lets only the first of several quick taps through to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test2, "field 'tvTest2' and method 'onViewClicked'");
    target.tvTest2 = Utils.castView(view, R.id.tv_test2, "field 'tvTest2'", TextView.class);
    view2131297691 = view;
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
    ShareDomeActivity target = this.target;
    // Fails fast if the bindings were already released by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTest = null;
    target.tvTest2 = null;

    // Setting each listener to null breaks the link from the view back to the activity.
    view2131297690.setOnClickListener(null);
    view2131297690 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
  }
}
