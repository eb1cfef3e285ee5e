/*
 * Connects a DakaNotesDialog to its layout. It finds the close icon, the add button and the cancel
 * button by id in a source view and assigns them to the dialog's fields. Clicks on the close icon
 * and the cancel button go to onViewClicked. The add button is only assigned, because the dialog
 * installs its own handler for it. unbind clears the fields and removes the two listeners, and it
 * throws if called a second time.
 */
package com.lansanex.education.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class DakaNotesDialog_ViewBinding implements Unbinder {
  /**
   * unbind nulls this, so a null value marks a binding that is already cleared.
   */
  private DakaNotesDialog target;

  /**
   * Both view references are kept so unbind can detach the listeners it attached.
   */
  private View imgCloseViewRef;
  private View tvBtQuxiaoViewRef;

  @UiThread
  public DakaNotesDialog_ViewBinding(DakaNotesDialog target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DakaNotesDialog_ViewBinding(final DakaNotesDialog target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps because the same view also gets a listener. If the id is
    // missing or the view has the wrong type, it throws, and the quoted text appears in that
    // error.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseViewRef = view;
    // A debounced listener; the close and cancel views feed the same handler, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Assigned only; no listener is installed here, since the dialog wires the add click itself in
    // initview.
    target.tvBtAdd = Utils.findRequiredViewAsType(source, R.id.tv_bt_add, "field 'tvBtAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bt_quxiao, "field 'tvBtQuxiao' and method 'onViewClicked'");
    target.tvBtQuxiao = Utils.castView(view, R.id.tv_bt_quxiao, "field 'tvBtQuxiao'", TextView.class);
    tvBtQuxiaoViewRef = view;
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
    DakaNotesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.tvBtAdd = null;
    target.tvBtQuxiao = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released dialog.
    imgCloseViewRef.setOnClickListener(null);
    imgCloseViewRef = null;
    tvBtQuxiaoViewRef.setOnClickListener(null);
    tvBtQuxiaoViewRef = null;
  }
}
