// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MyErrorActivity's title, list and empty-view fields, and the back button's click, to views
 * found under source; unbind undoes both. Each required lookup throws if its view is missing.
 */
public class MyErrorActivity_ViewBinding implements Unbinder {
  private MyErrorActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View view2131297354;

  @UiThread
  public MyErrorActivity_ViewBinding(MyErrorActivity target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyErrorActivity_ViewBinding(final MyErrorActivity target, View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.reclyTodaylive = Utils.findRequiredViewAsType(source, R.id.recly_todaylive, "field 'reclyTodaylive'", RecyclerView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onViewClicked'");
    view2131297354 = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyErrorActivity target = this.target;
    // unbind may run only once; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.reclyTodaylive = null;
    target.layoutNodata = null;

    view2131297354.setOnClickListener(null);
    view2131297354 = null;
  }
}
