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
 * Binds top_title to FragmentHostActivity.topTitle and makes top_img_back call the activity's
 * no-argument onViewClicked. The clicked view passed to doClick is not forwarded, because that
 * method takes no parameter.
 */
public class FragmentHostActivity_ViewBinding implements Unbinder {
  private FragmentHostActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view2131297354;

  @UiThread
  public FragmentHostActivity_ViewBinding(FragmentHostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FragmentHostActivity_ViewBinding(final FragmentHostActivity target, View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onViewClicked'");
    view2131297354 = view;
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
    FragmentHostActivity target = this.target;
    // Throws on a second call. target is cleared before the fields, so this binding no longer
    // reaches the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;

    // Removing the listener ends the anonymous listener's hold on the activity.
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
  }
}
