/*
 * Binds JPushActivity's two text views by id under a root view, assigns them to the activity's
 * fields, and gives each one a debounced click listener that forwards to onViewClicked. Both views
 * are kept in fields so that unbind can remove their listeners later. unbind nulls the target's
 * fields and listeners, and throws if it is called a second time.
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

public class JPushActivity_ViewBinding implements Unbinder {
  private JPushActivity target;

  private View tvShareView;
  private View tvNotesView;

  @UiThread
  public JPushActivity_ViewBinding(JPushActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JPushActivity_ViewBinding(final JPushActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming tvShare and onViewClicked if the id is not found in the layout.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    // Repeat clicks that arrive in quick succession are filtered before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notes, "field 'tvNotes' and method 'onViewClicked'");
    target.tvNotes = Utils.castView(view, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    tvNotesView = view;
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
    JPushActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShare = null;
    target.tvNotes = null;

    // Removing the listeners drops the anonymous classes that hold the activity reference.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvNotesView.setOnClickListener(null);
    tvNotesView = null;
  }
}
