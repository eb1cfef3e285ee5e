/*
 * Binds OrderDetailActivity's view fields to the views found under a root view, and sends clicks
 * on six of them to the activity's onViewClicked. The constructor looks up each view by id and
 * casts it, so it must run on the UI thread after the activity's layout is in place. A lookup or
 * cast that does not match the layout fails with an exception. The six view fields keep the
 * clickable views so unbind can remove their listeners after it clears the target's fields. unbind
 * works once; a second call throws.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

import org.raphets.roundimageview.RoundImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. unbind checks it for null to tell whether
   * the bindings are already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Each of the six view fields holds one clickable view assigned in the constructor. This one
   * holds top_img_back. unbind uses them to clear the click listeners without looking the views up
   * again.
   */
  private View view2131297354;

  private View view2131297530;

  private View view2131297650;

  private View view2131297382;

  private View view2131297412;

  private View view2131296784;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps here because the same view is stored in a field and also
    // given a listener. The description string only appears in the exception raised when the view
    // is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    view2131297354 = view;
    // The debouncing listener drops a second click that arrives before the first one is
    // dispatched, so a double tap calls onViewClicked once. Every listener passes the clicked
    // view, and onViewClicked tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    view2131297382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressTel = Utils.findRequiredViewAsType(source, R.id.tv_address_tel, "field 'tvAddressTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", RoundImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseLable = Utils.findRequiredViewAsType(source, R.id.tv_course_lable, "field 'tvCourseLable'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAddBz = Utils.findRequiredViewAsType(source, R.id.tv_add_bz, "field 'tvAddBz'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view2131297530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoucang, "field 'tvShoucang' and method 'onViewClicked'");
    target.tvShoucang = Utils.castView(view, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    view2131297650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bt_buy, "field 'tvBtBuy' and method 'onViewClicked'");
    target.tvBtBuy = Utils.castView(view, R.id.tv_bt_buy, "field 'tvBtBuy'", TextView.class);
    view2131297412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onViewClicked'");
    target.layoutAddress = Utils.castView(view, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // This is the last binding. If a lookup above throws, the fields after it stay unset and no
    // binding object is returned.
    target.layoutBuyCourse = Utils.findRequiredViewAsType(source, R.id.layout_buy_course, "field 'layoutBuyCourse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and nulled before any cleanup, so a repeated unbind sees null and throws
    // instead of clearing twice.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views once the bindings are
    // released.
    target.topImgBack = null;
    target.topTitle = null;
    target.topRight = null;
    target.topBarRoot = null;
    target.tvAddAddress = null;
    target.imgAddress = null;
    target.tvAddressName = null;
    target.tvAddressTel = null;
    target.tvAddress = null;
    target.imgLogo = null;
    target.tvCourseName = null;
    target.tvCourseLable = null;
    target.tvCourseTime = null;
    target.view = null;
    target.tv1 = null;
    target.tvPrice = null;
    target.tvAddBz = null;
    target.layoutPrice = null;
    target.tvKefu = null;
    target.tvShoucang = null;
    target.tvBtBuy = null;
    target.imgRight = null;
    target.layoutAddress = null;
    target.viewLine = null;
    target.layoutBuyCourse = null;

    // Listeners are removed last. Each anonymous listener holds the target, so detaching it drops
    // the view's reference back to the activity.
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297382.setOnClickListener(null);
    view2131297382 = null;
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
    view2131297650.setOnClickListener(null);
    view2131297650 = null;
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
  }
}
