/*
 * Wires the views of a LoginRegisteredActivity into its fields and routes its clicks. The second
 * constructor finds each required view by id and stores it in the activity. Five views get
 * listeners that all call onViewClicked: the back image, the code text view, the register button,
 * the agreement text and the login link. Those five views are also kept in this object's fields so
 * that unbind can detach their listeners before clearing every field. unbind may run once only.
 */
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansanex.education.R;

public class LoginRegisteredActivity_ViewBinding implements Unbinder {
  private LoginRegisteredActivity target;

  /**
   * Holds the back image view so unbind can clear its listener; each following view field plays
   * the same role for one clickable view.
   */
  private View view7f080379;

  private View view7f08027b;

  private View view7f080219;

  private View view7f0802dc;

  private View view7f080371;

  @UiThread
  public LoginRegisteredActivity_ViewBinding(LoginRegisteredActivity target) {
    // Searching from the decor view means every bound id must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegisteredActivity_ViewBinding(final LoginRegisteredActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException with this description, so
    // the layout and the fields must match.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    view7f080379 = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so one fast double tap on any bound view triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    target.registerEdName = Utils.findRequiredViewAsType(source, R.id.register_ed_name, "field 'registerEdName'", EditText.class);
    target.registerEdYzm = Utils.findRequiredViewAsType(source, R.id.register_ed_yzm, "field 'registerEdYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_ed_yzm_bt, "field 'registerEdYzmBt' and method 'onViewClicked'");
    target.registerEdYzmBt = Utils.castView(view, R.id.register_ed_yzm_bt, "field 'registerEdYzmBt'", TextView.class);
    view7f08027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerEdPasswd = Utils.findRequiredViewAsType(source, R.id.register_ed_passwd, "field 'registerEdPasswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_bt_register, "field 'registerBtRegister' and method 'onViewClicked'");
    target.registerBtRegister = Utils.castView(view, R.id.register_bt_register, "field 'registerBtRegister'", Button.class);
    view7f080219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox takes no click binding; loginRegister only reads its checked state.
    target.registerCbService = Utils.findRequiredViewAsType(source, R.id.register_cb_service, "field 'registerCbService'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_tv_service, "field 'registerTvService' and method 'onViewClicked'");
    target.registerTvService = Utils.castView(view, R.id.register_tv_service, "field 'registerTvService'", TextView.class);
    view7f0802dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login link must be bound here, since onViewClicked handles its id by finishing the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin' and method 'onViewClicked'");
    target.tvToLogin = Utils.castView(view, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
    view7f080371 = view;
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
    LoginRegisteredActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity without references to the views.
    target.topImgBack = null;
    target.topTitle = null;
    target.topRight = null;
    target.topBarRoot = null;
    target.registerEdName = null;
    target.registerEdYzm = null;
    target.registerEdYzmBt = null;
    target.registerEdPasswd = null;
    target.registerBtRegister = null;
    target.registerCbService = null;
    target.registerTvService = null;
    target.tvToLogin = null;

    // Removing each listener frees the anonymous listener holding target, so the views stop
    // keeping the activity alive.
    view7f080379.setOnClickListener(null);
    view7f080379 = null;
    view7f08027b.setOnClickListener(null);
    view7f08027b = null;
    view7f080219.setOnClickListener(null);
    view7f080219 = null;
    view7f0802dc.setOnClickListener(null);
    view7f0802dc = null;
    view7f080371.setOnClickListener(null);
    view7f080371 = null;
  }
}
