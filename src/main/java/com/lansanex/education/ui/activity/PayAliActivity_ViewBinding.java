/*
 * Connects a PayAliActivity to its views. The two-argument constructor looks up tv_share and
 * tv_notes under the given root, stores them in the activity's fields, and gives both views a
 * debouncing listener that forwards to onViewClicked. unbind undoes each of those steps. The
 * one-argument form uses the window's decor view as the root, so the layout must already be set
 * when it runs.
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

public class PayAliActivity_ViewBinding implements Unbinder {
  private PayAliActivity target;

  private View view7f0800d8;

  private View view7f0800d9;

  @UiThread
  public PayAliActivity_ViewBinding(PayAliActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAliActivity_ViewBinding(final PayAliActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view7f0800d8 = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // delivered, and both views route to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notes, "field 'tvNotes' and method 'onViewClicked'");
    target.tvNotes = Utils.castView(view, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    view7f0800d9 = view;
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
    PayAliActivity target = this.target;
    // unbind may run only once; clearing `target` first makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShare = null;
    target.tvNotes = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f0800d9.setOnClickListener(null);
    view7f0800d9 = null;
  }
}
