// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MainActivity's five tab TextViews and routes each one's click to onViewClicked, which
 * turns the view into its tab index.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * One field per tab view, in tab order, held only so unbind can remove the listeners.
   */
  private View view2131297926;

  private View view2131297927;

  private View view2131297928;

  private View view2131297929;

  private View view2131297930;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each tab is found once, checked to be a TextView by castView and stored on the activity. A
    // missing or mistyped view throws with the field name in the message.
    view = Utils.findRequiredView(source, R.id.tab_main, "field 'tabMain' and method 'onViewClicked'");
    target.tabMain = Utils.castView(view, R.id.tab_main, "field 'tabMain'", TextView.class);
    view2131297926 = view;
    // Debounced, so a fast double tap on a tab calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_course, "field 'tabCourse' and method 'onViewClicked'");
    target.tabCourse = Utils.castView(view, R.id.tab_course, "field 'tabCourse'", TextView.class);
    view2131297927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_spelling, "field 'tabSpelling' and method 'onViewClicked'");
    target.tabSpelling = Utils.castView(view, R.id.tab_spelling, "field 'tabSpelling'", TextView.class);
    view2131297928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_find, "field 'tabFind' and method 'onViewClicked'");
    target.tabFind = Utils.castView(view, R.id.tab_find, "field 'tabFind'", TextView.class);
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine, "field 'tabMine' and method 'onViewClicked'");
    target.tabMine = Utils.castView(view, R.id.tab_mine, "field 'tabMine'", TextView.class);
    view2131297930 = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    // The activity's tab fields are nulled before the listeners are detached.
    target.tabMain = null;
    target.tabCourse = null;
    target.tabSpelling = null;
    target.tabFind = null;
    target.tabMine = null;

    // After this no tab click reaches the activity, and the listeners no longer hold it.
    view2131297926.setOnClickListener(null);
    view2131297926 = null;
    view2131297927.setOnClickListener(null);
    view2131297927 = null;
    view2131297928.setOnClickListener(null);
    view2131297928 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297930.setOnClickListener(null);
    view2131297930 = null;
  }
}
