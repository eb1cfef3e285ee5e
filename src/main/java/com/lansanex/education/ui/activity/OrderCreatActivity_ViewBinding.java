// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import org.raphets.roundimageview.RoundImageView;

/**
 * Binds 31 view fields of OrderCreatActivity to the views found under source, and wires eleven of
 * those views to the same onViewClicked(View) handler; unbind reverses all of it.
 */
public class OrderCreatActivity_ViewBinding implements Unbinder {
  private OrderCreatActivity target;

  /**
   * Each of these eleven fields keeps one clickable view, so unbind can remove its listener later.
   */
  private View view2131297354;

  private View view2131297858;

  private View view2131297866;

  private View view2131297867;

  private View view2131297868;

  private View view2131297869;

  private View view2131297871;

  private View view2131297873;

  private View view2131297874;

  private View view2131297875;

  private View view2131297878;

  @UiThread
  public OrderCreatActivity_ViewBinding(OrderCreatActivity target) {
    // Binding against the decor view lets every id in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCreatActivity_ViewBinding(final OrderCreatActivity target, View source) {
    this.target = target;

    View view;
    // For views that have both a field and a click handler, the view is looked up once, cast to
    // the field's type and then given its listener.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView, naming the field in the message.
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    view2131297354 = view;
    // Every listener passes the clicked view to onViewClicked, which must then tell the views
    // apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain findRequiredViewAsType calls bind display-only fields and attach no listener.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressTel = Utils.findRequiredViewAsType(source, R.id.tv_address_tel, "field 'tvAddressTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The whole address row is clickable as well as the separate "add address" text bound below.
    view = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onViewClicked'");
    target.layoutAddress = Utils.castView(view, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    view2131297858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", RoundImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseLable = Utils.findRequiredViewAsType(source, R.id.tv_course_lable, "field 'tvCourseLable'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.layoutBuyCourse = Utils.findRequiredViewAsType(source, R.id.layout_buy_course, "field 'layoutBuyCourse'", LinearLayout.class);
    // The price text and its row, layoutPrice, both route to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view2131297866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_price, "field 'layoutPrice' and method 'onViewClicked'");
    target.layoutPrice = Utils.castView(view, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
    view2131297867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coupon-price text and its row, layoutQuan, are each clickable, as is tvQuan further
    // down.
    view = Utils.findRequiredView(source, R.id.tv_quan_price, "field 'tvQuanPrice' and method 'onViewClicked'");
    target.tvQuanPrice = Utils.castView(view, R.id.tv_quan_price, "field 'tvQuanPrice'", TextView.class);
    view2131297868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_quan, "field 'layoutQuan' and method 'onViewClicked'");
    target.layoutQuan = Utils.castView(view, R.id.layout_quan, "field 'layoutQuan'", RelativeLayout.class);
    view2131297869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tcShuoming is bound for display only and gets no listener.
    target.tcShuoming = Utils.findRequiredViewAsType(source, R.id.tc_shuoming, "field 'tcShuoming'", TextView.class);
    // The add-address text is clickable separately from layoutAddress above.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    view2131297871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three order-entry fields are EditText views bound without listeners.
    target.etOrderName = Utils.findRequiredViewAsType(source, R.id.et_order_name, "field 'etOrderName'", EditText.class);
    target.etOrderTel = Utils.findRequiredViewAsType(source, R.id.et_order_tel, "field 'etOrderTel'", EditText.class);
    target.etOrderAddress = Utils.findRequiredViewAsType(source, R.id.et_order_address, "field 'etOrderAddress'", EditText.class);
    target.layoutNewAdd = Utils.findRequiredViewAsType(source, R.id.layout_new_add, "field 'layoutNewAdd'", LinearLayout.class);
    // The buy button, customer-service text and favourite text below all route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_bt_buy, "field 'tvBtBuy' and method 'onViewClicked'");
    target.tvBtBuy = Utils.castView(view, R.id.tv_bt_buy, "field 'tvBtBuy'", TextView.class);
    view2131297873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view2131297874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoucang, "field 'tvShoucang' and method 'onViewClicked'");
    target.tvShoucang = Utils.castView(view, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    view2131297875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view and viewLine are bound as plain View with no cast, since no subtype is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // tvQuan is the last clickable view; its listener is stored in the eleventh field.
    view = Utils.findRequiredView(source, R.id.tv_quan, "field 'tvQuan' and method 'onViewClicked'");
    target.tvQuan = Utils.castView(view, R.id.tv_quan, "field 'tvQuan'", TextView.class);
    view2131297878 = view;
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
    OrderCreatActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds those views after unbinding.
    target.topImgBack = null;
    target.topTitle = null;
    target.topRight = null;
    target.topBarRoot = null;
    target.tvAddressName = null;
    target.tvAddressTel = null;
    target.tvAddress = null;
    target.layoutAddress = null;
    target.imgAddress = null;
    target.imgRight = null;
    target.imgLogo = null;
    target.tvCourseName = null;
    target.tvCourseLable = null;
    target.tvCourseTime = null;
    target.layoutBuyCourse = null;
    target.tvPrice = null;
    target.layoutPrice = null;
    target.tvQuanPrice = null;
    target.layoutQuan = null;
    target.tcShuoming = null;
    target.tvAddAddress = null;
    target.etOrderName = null;
    target.etOrderTel = null;
    target.etOrderAddress = null;
    target.layoutNewAdd = null;
    target.tvBtBuy = null;
    target.tvKefu = null;
    target.tvShoucang = null;
    target.view = null;
    target.viewLine = null;
    target.tvQuan = null;

    // Each stored clickable view loses its listener before its reference is dropped.
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297858.setOnClickListener(null);
    view2131297858 = null;
    view2131297866.setOnClickListener(null);
    view2131297866 = null;
    view2131297867.setOnClickListener(null);
    view2131297867 = null;
    view2131297868.setOnClickListener(null);
    view2131297868 = null;
    view2131297869.setOnClickListener(null);
    view2131297869 = null;
    view2131297871.setOnClickListener(null);
    view2131297871 = null;
    view2131297873.setOnClickListener(null);
    view2131297873 = null;
    view2131297874.setOnClickListener(null);
    view2131297874 = null;
    view2131297875.setOnClickListener(null);
    view2131297875 = null;
    view2131297878.setOnClickListener(null);
    view2131297878 = null;
  }
}
