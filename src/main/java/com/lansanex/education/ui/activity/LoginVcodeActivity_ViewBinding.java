// Generated code from Butter Knife. Do not modify!
package com.lansanex.education.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lansanex.education.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LoginVcodeActivity's phone field, code field, get-code link and agreement checkbox, and
 * sends four views' clicks to onViewClicked.
 */
public class LoginVcodeActivity_ViewBinding implements Unbinder {
  private LoginVcodeActivity target;

  /**
   * Get-code link, held here as well as on the activity so unbind can remove its listener.
   */
  private View view2131297909;

  /**
   * The back button, login button and agreement link fields below are likewise held only so their
   * listeners can be cleared.
   */
  private View view2131297354;

  private View view2131296952;

  private View view2131296966;

  @UiThread
  public LoginVcodeActivity_ViewBinding(LoginVcodeActivity target) {
    // Looks views up from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginVcodeActivity_ViewBinding(final LoginVcodeActivity target, View source) {
    this.target = target;

    View view;
    target.loginEdName = Utils.findRequiredViewAsType(source, R.id.login_ed_name, "field 'loginEdName'", EditText.class);
    target.loginEtYzm = Utils.findRequiredViewAsType(source, R.id.login_et_yzm, "field 'loginEtYzm'", EditText.class);
    // The get-code link is both a field and a click target, so it is found once and then
    // type-checked by castView.
    view = Utils.findRequiredView(source, R.id.login_tv_get_yzm, "field 'loginTvGetYzm' and method 'onViewClicked'");
    target.loginTvGetYzm = Utils.castView(view, R.id.login_tv_get_yzm, "field 'loginTvGetYzm'", TextView.class);
    view2131297909 = view;
    // Debounced, so a quick second tap does not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no click binding. login reads its checked state directly.
    target.loginCbService = Utils.findRequiredViewAsType(source, R.id.login_cb_service, "field 'loginCbService'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.top_img_back, "method 'onViewClicked'");
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt_login, "method 'onViewClicked'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_service, "method 'onViewClicked'");
    view2131296966 = view;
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
    LoginVcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    // Nulling the four fields stops them from holding views after teardown.
    target.loginEdName = null;
    target.loginEtYzm = null;
    target.loginTvGetYzm = null;
    target.loginCbService = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    view2131297909.setOnClickListener(null);
    view2131297909 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
  }
}
