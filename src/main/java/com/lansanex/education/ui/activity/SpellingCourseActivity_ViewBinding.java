/*
 * Binds SpellingCourseActivity's annotated fields to views found in a source view, and routes
 * clicks on the three filter labels to its onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the source. unbind reverses this: it
 * nulls the activity's view fields, removes the three click listeners and drops the held views,
 * and it throws if called a second time.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SpellingCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private SpellingCourseActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View tvKaoshiView;
  private View tvAddressView;
  private View tvFenleiView;

  @UiThread
  public SpellingCourseActivity_ViewBinding(SpellingCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpellingCourseActivity_ViewBinding(final SpellingCourseActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another type, naming the quoted field in the
    // message.
    target.tvZb = Utils.findRequiredViewAsType(source, R.id.tv_zb, "field 'tvZb'", TextView.class);
    target.layoutZb = Utils.findRequiredViewAsType(source, R.id.layout_zb, "field 'layoutZb'", LinearLayout.class);
    View view;
    // Clickable views are first found as plain Views so the same reference can be kept for
    // listener removal, then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.tv_kaoshi, "field 'tvKaoshi' and method 'onViewClicked'");
    target.tvKaoshi = Utils.castView(view, R.id.tv_kaoshi, "field 'tvKaoshi'", TextView.class);
    tvKaoshiView = view;
    // The debouncing listener drops clicks that arrive before the previous one is re-enabled, so a
    // quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.courseViewpager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'courseViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_fenlei, "field 'tvFenlei' and method 'onViewClicked'");
    target.tvFenlei = Utils.castView(view, R.id.tv_fenlei, "field 'tvFenlei'", TextView.class);
    tvFenleiView = view;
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
    SpellingCourseActivity target = this.target;
    // A second call fails loudly instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZb = null;
    target.layoutZb = null;
    target.tvKaoshi = null;
    target.tvAddress = null;
    target.magicIndicator = null;
    target.courseViewpager = null;
    target.tvFenlei = null;

    // Removing the listeners stops the views from calling back into an unbound activity.
    tvKaoshiView.setOnClickListener(null);
    tvKaoshiView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvFenleiView.setOnClickListener(null);
    tvFenleiView = null;
  }
}
