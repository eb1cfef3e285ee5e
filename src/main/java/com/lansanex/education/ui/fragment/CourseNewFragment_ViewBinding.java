/*
 * Connects CourseNewFragment's annotated fields and its click handler to the inflated layout. The
 * constructor looks up every view by id and stores it in the matching fragment field. For the five
 * clickable views it also installs a listener that forwards to onViewClicked, and it keeps those
 * five views in fields here. unbind reverses all of this exactly once, nulling the fragment fields
 * and removing the listeners.
 */
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseNewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CourseNewFragment target;

  /**
   * Clickable views kept only so that unbind can remove their listeners after the fragment fields
   * are cleared.
   */
  private View layoutZbView;
  private View layoutLbView;
  private View tvKaoshiView;
  private View tvAddressView;
  private View topImgBackView;

  @UiThread
  public CourseNewFragment_ViewBinding(final CourseNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or the view has another type.
    target.tvZb = Utils.findRequiredViewAsType(source, R.id.tv_zb, "field 'tvZb'", TextView.class);
    target.viewZb = Utils.findRequiredView(source, R.id.view_zb, "field 'viewZb'");
    // Local reused for each clickable view: looked up once, cast for the field, saved, then given
    // a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_zb, "field 'layoutZb' and method 'onViewClicked'");
    target.layoutZb = Utils.castView(view, R.id.layout_zb, "field 'layoutZb'", LinearLayout.class);
    layoutZbView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after the
    // previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no click handler, so it is bound as a plain field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvLb = Utils.findRequiredViewAsType(source, R.id.tv_lb, "field 'tvLb'", TextView.class);
    target.viewLb = Utils.findRequiredView(source, R.id.view_lb, "field 'viewLb'");
    view = Utils.findRequiredView(source, R.id.layout_lb, "field 'layoutLb' and method 'onViewClicked'");
    target.layoutLb = Utils.castView(view, R.id.layout_lb, "field 'layoutLb'", LinearLayout.class);
    layoutLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaoshi, "field 'tvKaoshi' and method 'onViewClicked'");
    target.tvKaoshi = Utils.castView(view, R.id.tv_kaoshi, "field 'tvKaoshi'", TextView.class);
    tvKaoshiView = view;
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
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    topImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers; the fragment's init methods need these pagers and strips.
    target.magicIndicatorLb = Utils.findRequiredViewAsType(source, R.id.magic_indicator_lb, "field 'magicIndicatorLb'", MagicIndicator.class);
    target.courseViewpagerLb = Utils.findRequiredViewAsType(source, R.id.course_viewpager_lb, "field 'courseViewpagerLb'", ViewPager.class);
    target.layoutListLb = Utils.findRequiredViewAsType(source, R.id.layout_list_lb, "field 'layoutListLb'", LinearLayout.class);
    target.magicIndicatorZb = Utils.findRequiredViewAsType(source, R.id.magic_indicator_zb, "field 'magicIndicatorZb'", MagicIndicator.class);
    target.courseViewpagerZb = Utils.findRequiredViewAsType(source, R.id.course_viewpager_zb, "field 'courseViewpagerZb'", ViewPager.class);
    target.layoutListZb = Utils.findRequiredViewAsType(source, R.id.layout_list_zb, "field 'layoutListZb'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it holds no views of a destroyed layout; any later use
    // of them in the fragment sees null.
    target.tvZb = null;
    target.viewZb = null;
    target.layoutZb = null;
    target.view = null;
    target.tvLb = null;
    target.viewLb = null;
    target.layoutLb = null;
    target.tvKaoshi = null;
    target.tvAddress = null;
    target.topImgBack = null;
    target.magicIndicatorLb = null;
    target.courseViewpagerLb = null;
    target.layoutListLb = null;
    target.magicIndicatorZb = null;
    target.courseViewpagerZb = null;
    target.layoutListZb = null;

    // Removing each listener drops the view's reference back to the fragment through the anonymous
    // forwarder.
    layoutZbView.setOnClickListener(null);
    layoutZbView = null;
    layoutLbView.setOnClickListener(null);
    layoutLbView = null;
    tvKaoshiView.setOnClickListener(null);
    tvKaoshiView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    topImgBackView.setOnClickListener(null);
    topImgBackView = null;
  }
}
