// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Attaches one debounced click listener to each of six menu text views, tv_menu_daka through
 * tv_menu_search, and each one calls target.onViewClicked with the tapped view; the fragment has
 * no view fields to fill.
 */
public class MainMenuOneFragment_ViewBinding implements Unbinder {
  private MainMenuOneFragment target;

  /**
   * Six fields, one per menu entry in the order daka, mokao, everyear, score, history and search,
   * kept only so unbind can detach their listeners.
   */
  private View view2131298126;

  private View view2131298127;

  private View view2131298128;

  private View view2131298129;

  private View view2131298130;

  private View view2131298131;

  @UiThread
  public MainMenuOneFragment_ViewBinding(final MainMenuOneFragment target, View source) {
    this.target = target;

    View view;
    // The "method 'onViewClicked'" text is what findRequiredView reports if this id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_menu_daka, "method 'onViewClicked'");
    view2131298126 = view;
    // The listeners use the final constructor parameter, not the field, so clicks keep reaching
    // the fragment until unbind removes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_mokao, "method 'onViewClicked'");
    view2131298127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_everyear, "method 'onViewClicked'");
    view2131298128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_score, "method 'onViewClicked'");
    view2131298129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_history, "method 'onViewClicked'");
    view2131298130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_search, "method 'onViewClicked'");
    view2131298131 = view;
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
    // There are no fragment fields to clear, so after this double-unbind guard only the six
    // listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing each listener drops its reference to the fragment, so the menu views stop holding
    // it.
    view2131298126.setOnClickListener(null);
    view2131298126 = null;
    view2131298127.setOnClickListener(null);
    view2131298127 = null;
    view2131298128.setOnClickListener(null);
    view2131298128 = null;
    view2131298129.setOnClickListener(null);
    view2131298129 = null;
    view2131298130.setOnClickListener(null);
    view2131298130 = null;
    view2131298131.setOnClickListener(null);
    view2131298131 = null;
  }
}
