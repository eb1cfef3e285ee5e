// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds InfoUpdateNameActivity to its layout by filling etName and routing the back and confirm
 * buttons to onViewClicked.
 */
public class InfoUpdateNameActivity_ViewBinding implements Unbinder {
  private InfoUpdateNameActivity target;

  /**
   * Back button, kept only so unbind can remove its listener.
   */
  private View view2131297354;

  /**
   * Confirm button, kept for the same reason.
   */
  private View view2131297854;

  @UiThread
  public InfoUpdateNameActivity_ViewBinding(InfoUpdateNameActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoUpdateNameActivity_ViewBinding(final InfoUpdateNameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks et_name or it is not an EditText, naming the field in the
    // message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onViewClicked'");
    view2131297354 = view;
    // A DebouncingOnClickListener drops a tap that follows right after another, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
    view2131297854 = view;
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
    InfoUpdateNameActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field and detaching listeners leaves the views with no path back to the
    // activity.
    target.etName = null;

    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297854.setOnClickListener(null);
    view2131297854 = null;
  }
}
