/*
 * Wires LoginActivity's view fields to the views with matching IDs under a source view, and gives
 * each clickable one a debounced listener that forwards to target.onViewClicked. The constructor
 * does all lookups up front, keeping the activity and each clickable view in fields so that unbind
 * can later null the activity's view fields and detach every listener. Lookup and cast failures
 * surface immediately as exceptions from the ButterKnife Utils helpers. unbind may run only once
 * after construction, because a second call finds target already null and throws.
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

/**
 * Implements Unbinder so the owner can release view references with a single unbind call.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is how unbind detects a repeated call.
   */
  private LoginActivity target;

  /**
   * Each view7f… field keeps one clickable view, assigned once in the constructor, so that unbind
   * can clear that view's listener.
   */
  private View view7f09044a;

  private View view7f0902c8;

  private View view7f0902c4;

  private View view7f0902c7;

  private View view7f0902b8;

  private View view7f0902c6;

  private View view7f0902bf;

  private View view7f0902be;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, naming both the field and the click
    // method bound to this view.
    view = Utils.findRequiredView(source, R.id.top_img_back, "field 'topImgBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, rather than leaving a wrongly typed
    // field.
    target.topImgBack = Utils.castView(view, R.id.top_img_back, "field 'topImgBack'", ImageView.class);
    view7f09044a = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap reaches onViewClicked
    // once. Each of these anonymous listeners captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers use the combined find-and-cast call, and no view7f… field is
    // kept for them, since unbind has no listener to remove.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRight = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'topRight'", TextView.class);
    target.topBarRoot = Utils.findRequiredViewAsType(source, R.id.top_bar_root, "field 'topBarRoot'", LinearLayout.class);
    target.loginEdName = Utils.findRequiredViewAsType(source, R.id.login_ed_name, "field 'loginEdName'", EditText.class);
    target.loginEdPasswd = Utils.findRequiredViewAsType(source, R.id.login_ed_passwd, "field 'loginEdPasswd'", EditText.class);
    target.loginLlByPassword = Utils.findRequiredViewAsType(source, R.id.login_ll_by_password, "field 'loginLlByPassword'", LinearLayout.class);
    target.loginEtYzm = Utils.findRequiredViewAsType(source, R.id.login_et_yzm, "field 'loginEtYzm'", EditText.class);
    target.loginTvGetYzm = Utils.findRequiredViewAsType(source, R.id.login_tv_get_yzm, "field 'loginTvGetYzm'", TextView.class);
    target.loginLlByYzm = Utils.findRequiredViewAsType(source, R.id.login_ll_by_yzm, "field 'loginLlByYzm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_tv_zhuce, "field 'loginTvZhuce' and method 'onViewClicked'");
    target.loginTvZhuce = Utils.castView(view, R.id.login_tv_zhuce, "field 'loginTvZhuce'", TextView.class);
    view7f0902c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no cast is performed.
    target.viewLine12 = Utils.findRequiredView(source, R.id.view_line12, "field 'viewLine12'");
    view = Utils.findRequiredView(source, R.id.login_tv_czmm, "field 'loginTvCzmm' and method 'onViewClicked'");
    target.loginTvCzmm = Utils.castView(view, R.id.login_tv_czmm, "field 'loginTvCzmm'", TextView.class);
    view7f0902c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.login_tv_veriCode_login, "field 'loginTvVeriCodeLogin' and method 'onViewClicked'");
    target.loginTvVeriCodeLogin = Utils.castView(view, R.id.login_tv_veriCode_login, "field 'loginTvVeriCodeLogin'", TextView.class);
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt_login, "field 'loginBtLogin' and method 'onViewClicked'");
    target.loginBtLogin = Utils.castView(view, R.id.login_bt_login, "field 'loginBtLogin'", Button.class);
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginCbService = Utils.findRequiredViewAsType(source, R.id.login_cb_service, "field 'loginCbService'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_tv_service, "field 'loginTvService' and method 'onViewClicked'");
    target.loginTvService = Utils.castView(view, R.id.login_tv_service, "field 'loginTvService'", TextView.class);
    view7f0902c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_img_wx, "field 'loginImgWx' and method 'onViewClicked'");
    target.loginImgWx = Utils.castView(view, R.id.login_img_wx, "field 'loginImgWx'", ImageView.class);
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_img_qq, "field 'loginImgQq' and method 'onViewClicked'");
    target.loginImgQq = Utils.castView(view, R.id.login_img_qq, "field 'loginImgQq'", ImageView.class);
    view7f0902be = view;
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
    // Copies the field to a local before nulling it, so the rest of the method still reaches the
    // activity.
    LoginActivity target = this.target;
    // A second unbind lands here because the field was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding views after they are released.
    target.topImgBack = null;
    target.topTitle = null;
    target.topRight = null;
    target.topBarRoot = null;
    target.loginEdName = null;
    target.loginEdPasswd = null;
    target.loginLlByPassword = null;
    target.loginEtYzm = null;
    target.loginTvGetYzm = null;
    target.loginLlByYzm = null;
    target.loginTvZhuce = null;
    target.viewLine12 = null;
    target.loginTvCzmm = null;
    target.viewLine = null;
    target.loginTvVeriCodeLogin = null;
    target.loginBtLogin = null;
    target.loginCbService = null;
    target.loginTvService = null;
    target.loginImgWx = null;
    target.loginImgQq = null;

    // Listeners are detached because each one captures target, and a view still holding its
    // listener would keep the activity reachable.
    view7f09044a.setOnClickListener(null);
    view7f09044a = null;
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
    view7f0902c4.setOnClickListener(null);
    view7f0902c4 = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;
  }
}
