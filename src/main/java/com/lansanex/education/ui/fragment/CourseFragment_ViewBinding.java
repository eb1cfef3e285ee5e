/*
 * Connects CourseFragment's annotated fields to views in its inflated layout and sends clicks on
 * five of them to onViewClicked. The constructor looks up each view by id, casts it to the field's
 * type and, for clickable views, keeps a reference and installs a debouncing click listener.
 * unbind undoes this by nulling the fragment's fields and detaching those listeners, and it may
 * run only once.
 */
package com.lansanex.education.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lansanex.education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as cleared.
   */
  private CourseFragment target;

  /**
   * Kept separately so unbind can still detach the click listeners after it has nulled the
   * fragment's fields.
   */
  private View layoutZbView;
  private View layoutLbView;
  private View tvKaoshiView;
  private View tvAddressView;
  private View topImgBackView;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.layout_zb, "field 'layoutZb' and method 'onViewClicked'");
    target.layoutZb = Utils.castView(view, R.id.layout_zb, "field 'layoutZb'", LinearLayout.class);
    layoutZbView = view;
    // Drops a click that arrives while an earlier debounced click is still pending, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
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
    // Combines the lookup and the cast for fields that need no click listener.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.courseViewpager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'courseViewpager'", ViewPager.class);
    target.tvZb = Utils.findRequiredViewAsType(source, R.id.tv_zb, "field 'tvZb'", TextView.class);
    target.viewZb = Utils.findRequiredView(source, R.id.view_zb, "field 'viewZb'");
    target.tvLb = Utils.findRequiredViewAsType(source, R.id.tv_lb, "field 'tvLb'", TextView.class);
    target.viewLb = Utils.findRequiredView(source, R.id.view_lb, "field 'viewLb'");
    target.reclyTodaylive = Utils.findRequiredViewAsType(source, R.id.recly_todaylive, "field 'reclyTodaylive'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutListLb = Utils.findRequiredViewAsType(source, R.id.layout_list_lb, "field 'layoutListLb'", FrameLayout.class);
    target.layoutListZb = Utils.findRequiredViewAsType(source, R.id.layout_list_zb, "field 'layoutListZb'", LinearLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    topImgBackView = view;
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
    CourseFragment target = this.target;
    // A second call fails loudly instead of silently clearing nothing; CourseFragment calls unbind
    // once, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call sees null and throws.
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
    target.reclyTodaylive = null;
    target.refreshLayout = null;
    target.layoutListLb = null;
    target.layoutListZb = null;
    target.tvNodata = null;
    target.layoutNodata = null;
    target.topImgBack = null;

    // Removing the listeners stops the detached views from calling back into the fragment.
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
