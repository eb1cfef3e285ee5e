// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds OrderPayActivity's twelve view fields and wires five of them to onViewClicked(View);
 * unbind releases the fields and detaches those listeners.
 */
public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * These five fields keep the clickable views so unbind can clear their listeners.
   */
  private View view2131297354;

  private View view2131297971;

  private View view2131297973;

  private View view2131297975;

  private View view2131297976;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // The one-argument form searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // Back button: the view is found once, cast to ImageView for the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    view2131297354 = view;
    // The debouncing listener ignores rapid repeat taps and passes the tapped view on, so the
    // activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, time, order kind and amount views are bound for display only.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderKind = Utils.findRequiredViewAsType(source, R.id.tv_order_kind, "field 'tvOrderKind'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The two payment options are bound as CheckBox; their taps also go to onViewClicked, where
    // any choice between them is made.
    view = Utils.findRequiredView(source, R.id.img_pay_wx, "field 'imgPayWx' and method 'onViewClicked'");
    target.imgPayWx = Utils.castView(view, R.id.img_pay_wx, "field 'imgPayWx'", CheckBox.class);
    view2131297971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The label next to each payment option has no listener of its own.
    target.tvPayWx = Utils.findRequiredViewAsType(source, R.id.tv_pay_wx, "field 'tvPayWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pay_ali, "field 'imgPayAli' and method 'onViewClicked'");
    target.imgPayAli = Utils.castView(view, R.id.img_pay_ali, "field 'imgPayAli'", CheckBox.class);
    view2131297973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayAli = Utils.findRequiredViewAsType(source, R.id.tv_pay_ali, "field 'tvPayAli'", TextView.class);
    // The pay button and the customer-service text are the last two clickable views.
    view = Utils.findRequiredView(source, R.id.tv_bt_pay, "field 'tvBtPay' and method 'onViewClicked'");
    target.tvBtPay = Utils.castView(view, R.id.tv_bt_pay, "field 'tvBtPay'", TextView.class);
    view2131297975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_kf, "field 'tvCallKf' and method 'onViewClicked'");
    target.tvCallKf = Utils.castView(view, R.id.tv_call_kf, "field 'tvCallKf'", TextView.class);
    view2131297976 = view;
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
    OrderPayActivity target = this.target;
    // unbind may run only once; a second call throws because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the activity holds no views after unbinding.
    target.topImgBack = null;
    target.topTitle = null;
    target.topRight = null;
    target.tvTime = null;
    target.tvOrderKind = null;
    target.tvMoney = null;
    target.imgPayWx = null;
    target.tvPayWx = null;
    target.imgPayAli = null;
    target.tvPayAli = null;
    target.tvBtPay = null;
    target.tvCallKf = null;

    // Each clickable view loses its listener before the stored reference is dropped.
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297971.setOnClickListener(null);
    view2131297971 = null;
    view2131297973.setOnClickListener(null);
    view2131297973 = null;
    view2131297975.setOnClickListener(null);
    view2131297975 = null;
    view2131297976.setOnClickListener(null);
    view2131297976 = null;
  }
}
