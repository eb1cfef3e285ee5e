/*
 * Connects TestActivity's views to its fields and click handler. The constructor looks up nine
 * views in the given root. It stores seven of them into the activity's TextView fields and gives
 * all nine a debouncing click listener that forwards to target.onViewClicked. Each looked-up view
 * is also kept in a private field so that unbind can later detach its listener. Call unbind at
 * most once after construction: it clears the activity fields, removes the listeners and drops the
 * references.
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

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value marks the bindings as cleared, and unbind checks for it.
   */
  private TestActivity target;

  /**
   * These references exist so that unbind can remove the click listeners. For dialog and answer,
   * which have no matching activity field, this is their only use.
   */
  private View tvShareView;
  private View tvNotesView;
  private View tvLoginView;
  private View tvWxplayView;
  private View tvAlplayView;
  private View tvZhiboView;
  private View tvDianboView;
  private View dialogView;
  private View answerView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // The window's decor view is the search root, so every id must already be in the activity's
    // content. Call this only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, if the id is absent. A layout missing
    // this view therefore fails here rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    // castView fails with the field name if the found view is not a TextView.
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled, so rapid taps reach onViewClicked once. All nine views share that one handler,
    // which has to tell them apart by view id.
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
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wxplay, "field 'tvWxplay' and method 'onViewClicked'");
    target.tvWxplay = Utils.castView(view, R.id.tv_wxplay, "field 'tvWxplay'", TextView.class);
    tvWxplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alplay, "field 'tvAlplay' and method 'onViewClicked'");
    target.tvAlplay = Utils.castView(view, R.id.tv_alplay, "field 'tvAlplay'", TextView.class);
    tvAlplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhibo, "field 'tvZhibo' and method 'onViewClicked'");
    target.tvZhibo = Utils.castView(view, R.id.tv_zhibo, "field 'tvZhibo'", TextView.class);
    tvZhiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dianbo, "field 'tvDianbo' and method 'onViewClicked'");
    target.tvDianbo = Utils.castView(view, R.id.tv_dianbo, "field 'tvDianbo'", TextView.class);
    tvDianboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click. The activity has no field for this view, so unbind only clears its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_dialog, "method 'onViewClicked'");
    dialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer, "method 'onViewClicked'");
    answerView = view;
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
    TestActivity target = this.target;
    // A second call to unbind ends up here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the check above rejects any later call.
    this.target = null;

    target.tvShare = null;
    target.tvNotes = null;
    target.tvLogin = null;
    target.tvWxplay = null;
    target.tvAlplay = null;
    target.tvZhibo = null;
    target.tvDianbo = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the activity.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvNotesView.setOnClickListener(null);
    tvNotesView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvWxplayView.setOnClickListener(null);
    tvWxplayView = null;
    tvAlplayView.setOnClickListener(null);
    tvAlplayView = null;
    tvZhiboView.setOnClickListener(null);
    tvZhiboView = null;
    tvDianboView.setOnClickListener(null);
    tvDianboView = null;
    dialogView.setOnClickListener(null);
    dialogView = null;
    answerView.setOnClickListener(null);
    answerView = null;
  }
}
