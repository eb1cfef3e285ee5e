/*
 * Connects a CourseTwoFragment to the views of its inflated layout and releases them again. The
 * constructor looks up each view by id and stores it in the fragment's field. For four of those
 * views it also keeps its own reference and installs a debouncing click listener that forwards to
 * the fragment's onViewClicked with the clicked view, so one handler tells the four apart by the
 * view it receives. unbind reverses this: it may run only once, clears the fragment's fields and
 * detaches the four listeners.
 */
package com.lansanex.education.ui.fragment;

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

public class CourseTwoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a second
   * call.
   */
  private CourseTwoFragment target;

  /**
   * Kept only so unbind can detach the click listener set on this view; the three fields below
   * serve the same purpose.
   */
  private View layoutZbView;

  private View layoutLbView;

  private View tvKaoshiView;

  private View tvAddressView;

  @UiThread
  public CourseTwoFragment_ViewBinding(final CourseTwoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, if the id is missing from the layout, and
    // castView throws if the view is not a LinearLayout. The local view is reused to keep the raw
    // view for the listener.
    target.layoutZb = Utils.castView(view = Utils.findRequiredView(source, R.id.layout_zb, "field 'layoutZb' and method 'onViewClicked'"), R.id.layout_zb, "field 'layoutZb'", LinearLayout.class);
    layoutZbView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so a widget of any type with this id is accepted; viewZb and viewLb
    // below work the same way.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.layoutLb = Utils.castView(view = Utils.findRequiredView(source, R.id.layout_lb, "field 'layoutLb' and method 'onViewClicked'"), R.id.layout_lb, "field 'layoutLb'", LinearLayout.class);
    layoutLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKaoshi = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_kaoshi, "field 'tvKaoshi' and method 'onViewClicked'"), R.id.tv_kaoshi, "field 'tvKaoshi'", TextView.class);
    tvKaoshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'"), R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views get no listener, so unbind only needs to null their fields.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.courseViewpager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'courseViewpager'", ViewPager.class);
    target.tvZb = Utils.findRequiredViewAsType(source, R.id.tv_zb, "field 'tvZb'", TextView.class);
    target.viewZb = Utils.findRequiredView(source, R.id.view_zb, "field 'viewZb'");
    target.tvLb = Utils.findRequiredViewAsType(source, R.id.tv_lb, "field 'tvLb'", TextView.class);
    target.viewLb = Utils.findRequiredView(source, R.id.view_lb, "field 'viewLb'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTwoFragment target = this.target;
    // A second call throws here instead of reaching the already cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutZb = null;
    target.view = null;
    target.layoutLb = null;
    target.tvKaoshi = null;
    target.tvAddress = null;
    target.magicIndicator = null;
    target.courseViewpager = null;
    target.tvZb = null;
    target.viewZb = null;
    target.tvLb = null;
    target.viewLb = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the fragment.
    layoutZbView.setOnClickListener(null);
    layoutZbView = null;
    layoutLbView.setOnClickListener(null);
    layoutLbView = null;
    tvKaoshiView.setOnClickListener(null);
    tvKaoshiView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
  }
}
