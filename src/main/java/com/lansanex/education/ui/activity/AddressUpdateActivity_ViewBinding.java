/*
 * Connects AddressUpdateActivity's annotated fields, including the three form inputs, to the views
 * in its layout, and routes clicks on the back image and tv_bt to onViewClicked. The constructor
 * looks up each view by id and fails if a view is missing or has the wrong type. unbind clears
 * every field and both click listeners, and it works only once.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class AddressUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AddressUpdateActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back image.
   */
  private View topImgBackView;

  private View tvBtView;

  @UiThread
  public AddressUpdateActivity_ViewBinding(AddressUpdateActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressUpdateActivity_ViewBinding(final AddressUpdateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    topImgBackView = view;
    // ButterKnife's debouncing listener ignores a click that follows another in quick succession,
    // so a double tap on submit does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    target.tvSh = Utils.findRequiredViewAsType(source, R.id.tv_sh, "field 'tvSh'", TextView.class);
    target.etOrderName = Utils.findRequiredViewAsType(source, R.id.et_order_name, "field 'etOrderName'", EditText.class);
    target.etOrderTel = Utils.findRequiredViewAsType(source, R.id.et_order_tel, "field 'etOrderTel'", EditText.class);
    target.etOrderAddress = Utils.findRequiredViewAsType(source, R.id.et_order_address, "field 'etOrderAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bt, "field 'tvBt' and method 'onViewClicked'");
    target.tvBt = Utils.castView(view, R.id.tv_bt, "field 'tvBt'", TextView.class);
    tvBtView = view;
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
    AddressUpdateActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topImgBack = null;
    target.topTitle = null;
    target.topRight = null;
    target.topBarRoot = null;
    target.tvSh = null;
    target.etOrderName = null;
    target.etOrderTel = null;
    target.etOrderAddress = null;
    target.tvBt = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    topImgBackView.setOnClickListener(null);
    topImgBackView = null;
    tvBtView.setOnClickListener(null);
    tvBtView = null;
  }
}
