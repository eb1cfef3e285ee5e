/*
 * Attaches the order detail screen's views to MyOrderDetailActivity's fields and routes clicks on
 * three of them to the activity's onViewClicked. The one-argument constructor searches the
 * window's decor view. The two-argument one looks up each id under the given root, checks its type
 * and stores it on the target, failing if any view is absent. Views with click handlers are also
 * kept in this object so that unbind can detach their listeners after clearing every bound field
 * on the target; unbind may run only once per binding.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private MyOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the back button's listener, since the target's own field is
   * nulled before that happens.
   */
  private View topImgBackClickView;

  private View tvMoreWlClickView;

  private View layoutBtClickView;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // Delegates to the full constructor with the whole window as search root, so the content view
    // must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error message when the id is missing under source,
    // naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    topImgBackClickView = view;
    // Debounced, so a further click that arrives before the previous one has been handled does not
    // run onViewClicked a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressTel = Utils.findRequiredViewAsType(source, R.id.tv_address_tel, "field 'tvAddressTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", RoundImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseLable = Utils.findRequiredViewAsType(source, R.id.tv_course_lable, "field 'tvCourseLable'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    // Bound as a plain View with no type check, unlike the neighbouring lookups.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAddTk = Utils.findRequiredViewAsType(source, R.id.tv_add_tk, "field 'tvAddTk'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
    target.tvWlNum = Utils.findRequiredViewAsType(source, R.id.tv_wl_num, "field 'tvWlNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Same pattern as the back button: looked up once, cast to TextView for the field, and the raw
    // view kept so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.tv_more_wl, "field 'tvMoreWl' and method 'onViewClicked'");
    target.tvMoreWl = Utils.castView(view, R.id.tv_more_wl, "field 'tvMoreWl'", TextView.class);
    tvMoreWlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderBuytime = Utils.findRequiredViewAsType(source, R.id.tv_order_buytime, "field 'tvOrderBuytime'", TextView.class);
    target.tvOrderOktime = Utils.findRequiredViewAsType(source, R.id.tv_order_oktime, "field 'tvOrderOktime'", TextView.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    // Bound as a LinearLayout container, so the whole layout is the click target and onViewClicked
    // receives this layout as its argument.
    view = Utils.findRequiredView(source, R.id.layout_bt, "field 'layoutBt' and method 'onViewClicked'");
    target.layoutBt = Utils.castView(view, R.id.layout_bt, "field 'layoutBt'", LinearLayout.class);
    layoutBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWlNodata = Utils.findRequiredViewAsType(source, R.id.tv_wl_nodata, "field 'tvWlNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // A second unbind throws here instead of passing silently, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.topImgBack = null;
    target.topTitle = null;
    target.topRight = null;
    target.topBarRoot = null;
    target.imgAddress = null;
    target.tvAddressName = null;
    target.tvAddressTel = null;
    target.tvAddress = null;
    target.imgRight = null;
    target.layoutAddress = null;
    target.imgLogo = null;
    target.tvCourseName = null;
    target.tvCourseLable = null;
    target.tvCourseTime = null;
    target.view = null;
    target.tv1 = null;
    target.tvPrice = null;
    target.tvAddTk = null;
    target.layoutPrice = null;
    target.tvWlNum = null;
    target.recyclerView = null;
    target.tvMoreWl = null;
    target.tvOrderNum = null;
    target.tvOrderBuytime = null;
    target.tvOrderOktime = null;
    target.tvBt = null;
    target.layoutBt = null;
    target.tvWlNodata = null;

    // Listeners are removed through the retained views, not through the target's fields, because
    // those were nulled just above.
    topImgBackClickView.setOnClickListener(null);
    topImgBackClickView = null;
    tvMoreWlClickView.setOnClickListener(null);
    tvMoreWlClickView = null;
    layoutBtClickView.setOnClickListener(null);
    layoutBtClickView = null;
  }
}
