/*
 * Connects a MainAdDialog to its image and close icon, found by id in a source view. Only the
 * close icon gets a debounced listener, which calls onViewClicked. unbind nulls both fields,
 * detaches that listener and fails if it is called twice.
 */
package com.lansanex.education.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class MainAdDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the binding as cleared.
   */
  private MainAdDialog target;

  /**
   * Kept so unbind can remove the close icon's listener.
   */
  private View imgCloseViewRef;

  @UiThread
  public MainAdDialog_ViewBinding(MainAdDialog target) {
    // Searches the decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAdDialog_ViewBinding(final MainAdDialog target, View source) {
    this.target = target;

    View view;
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", ImageView.class);
    // Throws if img_close is missing from source, and the quoted text appears in that error.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseViewRef = view;
    // Drops rapid repeat taps before forwarding one to the dialog.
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
    MainAdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call hits the guard above.
    this.target = null;

    target.imgAd = null;
    target.imgClose = null;

    imgCloseViewRef.setOnClickListener(null);
    imgCloseViewRef = null;
  }
}
