/*
 * Binds the sign-course activity's views from its layout. The constructor looks up each required
 * view by id and stores it in the activity's field. It also gives the back image, the exam text
 * and the address text a debounced click listener that forwards to the activity's onClick. unbind
 * reverses this by nulling the fields and detaching the listeners, and it can run only once.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MySignCourseActivity_ViewBinding implements Unbinder {
  private MySignCourseActivity target;

  /**
   * Holds the back image so unbind can remove its click listener; the two fields below do the same
   * for the tv_kaoshi and address texts.
   */
  private View view2131297354;

  private View view2131297525;

  private View view2131297385;

  @UiThread
  public MySignCourseActivity_ViewBinding(MySignCourseActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySignCourseActivity_ViewBinding(final MySignCourseActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method if the layout has no view with this id; the
    // cast below fails the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onClick'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kaoshi, "field 'tvKaoshi' and method 'onClick'");
    target.tvKaoshi = Utils.castView(view, R.id.tv_kaoshi, "field 'tvKaoshi'", TextView.class);
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.courseViewpager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'courseViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySignCourseActivity target = this.target;
    // A second call finds the target already null and throws, so each binding can be undone only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topImgBack = null;
    target.topTitle = null;
    target.tvKaoshi = null;
    target.tvAddress = null;
    target.magicIndicator = null;
    target.courseViewpager = null;

    // Each listener captures the activity, so clearing it stops the view from referring to the
    // activity after unbinding.
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
  }
}
